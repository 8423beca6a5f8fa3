/*
 * Connects the fragment's view fields to views in the inflated layout and later releases them.
 * ButterKnife.bind finds this class by the fragment's class name, and the instance it creates is
 * the Unbinder the fragment keeps. The constructor looks up each view by id and assigns it to the
 * matching field, and unbind clears each of those fields. Binding happens once per inflated view,
 * and unbinding once before that view is discarded.
 */
package kr.co.cyvevia.sdk.offerwall.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import kr.co.raltalin.videoplayer.R;

public class RegisterQnAFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as spent.
   */
  public RegisterQnAFragment target;

  public RegisterQnAFragment_ViewBinding(RegisterQnAFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the message names the field. A layout change that drops one of these views therefore
    // fails at bind time.
    target.qnaAdListSpinner = Utils.findRequiredViewAsType(source, R.id.qna_ad_list_spinner, "field 'qnaAdListSpinner'", Spinner.class);
    target.etInputQuestions = Utils.findRequiredViewAsType(source, R.id.et_input_questions, "field 'etInputQuestions'", EditText.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.etInputEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_input_email_address, "field 'etInputEmailAddress'", EditText.class);
    target.etInputContactNumber = Utils.findRequiredViewAsType(source, R.id.et_input_contact_number, "field 'etInputContactNumber'", EditText.class);
    target.checkBoxQnaAgreePrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.chkbx_qna_agree_privacy_policy, "field 'checkBoxQnaAgreePrivacyPolicy'", CheckBox.class);
    target.btnRegisterQna = Utils.findRequiredViewAsType(source, R.id.btn_register_qna, "field 'btnRegisterQna'", Button.class);
    target.tvCheckSpinner = Utils.findRequiredViewAsType(source, R.id.tv_check_spinner, "field 'tvCheckSpinner'", TextView.class);
    target.tvCheckInputQuestions = Utils.findRequiredViewAsType(source, R.id.tv_check_input_questions, "field 'tvCheckInputQuestions'", TextView.class);
    target.tvCheckInputName = Utils.findRequiredViewAsType(source, R.id.tv_check_input_name, "field 'tvCheckInputName'", TextView.class);
    target.tvCheckInputEmailAddress = Utils.findRequiredViewAsType(source, R.id.tv_check_input_email_address, "field 'tvCheckInputEmailAddress'", TextView.class);
    target.tvCheckInputContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_check_input_contact_number, "field 'tvCheckInputContactNumber'", TextView.class);
    target.tvQnaPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_qna_privacy_policy, "field 'tvQnaPrivacyPolicy'", TextView.class);
  }

  @Override
  public final void unbind() {
    RegisterQnAFragment target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment.
    this.target = null;

    // After these assignments, any fragment code that touches these views throws
    // NullPointerException. This is why the fragment stops using them once onDestroyView runs.
    target.qnaAdListSpinner = null;
    target.etInputQuestions = null;
    target.etInputName = null;
    target.etInputEmailAddress = null;
    target.etInputContactNumber = null;
    target.checkBoxQnaAgreePrivacyPolicy = null;
    target.btnRegisterQna = null;
    target.tvCheckSpinner = null;
    target.tvCheckInputQuestions = null;
    target.tvCheckInputName = null;
    target.tvCheckInputEmailAddress = null;
    target.tvCheckInputContactNumber = null;
    target.tvQnaPrivacyPolicy = null;
  }
}
