/*
 * Drives a form for sending a question about an ad. onCreateView inflates the layout and binds its
 * views. It fills a spinner from a list that starts with a placeholder and ends with an "other"
 * entry, and it attaches listeners that each receive this fragment. The ad list comes from a view
 * model owned by the main activity, and its LiveData is passed to an observer along with the same
 * list the spinner adapter wraps. validateAndShowErrors turns the numbered result of validateInput
 * into at most one visible error label. The bound view fields hold views only between onCreateView
 * and onDestroyView.
 */
package kr.co.cyvevia.sdk.offerwall.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import listeners.ContactNumberTextWatcher;
import listeners.EmailTextWatcher;
import listeners.NameTextWatcher;
import listeners.PrivacyPolicyClickListener;
import listeners.QuestionsTextWatcher;
import listeners.SpinnerItemSelectedListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.internal.ads.a2;

import observers.AvailableQnaObserver;

import java.util.LinkedList;
import java.util.List;

import kr.co.cyvevia.sdk.offerwall.core.consts.REQUEST_KIND;
import kr.co.cyvevia.sdk.offerwall.core.models.AdItem;
import kr.co.cyvevia.sdk.offerwall.core.models.PointClickViewModel;
import kr.co.cyvevia.sdk.offerwall.ui.activities.ActionMoreActivity;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;
import kr.co.raltalin.videoplayer.R;

import api.ApiHolder;

import adapters.AdItemAdapter;

import handlers.RegisterClickListener;

public class RegisterQnAFragment extends Fragment {

    public Unbinder unbinder;
    /**
     * Keeps a reference to this fragment so the observer and the listener constructors below
     * receive it explicitly.
     */
    public final RegisterQnAFragment fragment = this;
    /**
     * Read from ApiHolder when the fragment object is constructed, not when its view is created.
     * onCreateView uses it as the view model owner and for placementUid and pickerUid.
     */
    public final PointClickOfferwallMainActivity mainActivity = ApiHolder.mainActivity;
    public final ActionMoreActivity actionMoreActivity = ApiHolder.actionMoreActivity;
    public PointClickViewModel viewModel;
    public AdItemAdapter qnaAdListAdapter;
    public InputMethodManager inputMethodManager;

    /**
     * Position of the placeholder entry, which is selected first so the form opens with no ad
     * chosen.
     */
    public static final int
            DEFAULT_INDEX = 0;
    @BindView(R.id.qna_ad_list_spinner) @SuppressLint("NonConstantResourceId") public Spinner qnaAdListSpinner;
    @BindView(R.id.et_input_questions) @SuppressLint("NonConstantResourceId") public EditText etInputQuestions;
    @BindView(R.id.et_input_name) @SuppressLint("NonConstantResourceId") public EditText etInputName;
    @BindView(R.id.et_input_email_address) @SuppressLint("NonConstantResourceId") public EditText etInputEmailAddress;
    @BindView(R.id.et_input_contact_number) @SuppressLint("NonConstantResourceId") public EditText etInputContactNumber;
    @BindView(R.id.chkbx_qna_agree_privacy_policy) @SuppressLint("NonConstantResourceId") public CheckBox checkBoxQnaAgreePrivacyPolicy;
    @BindView(R.id.btn_register_qna) @SuppressLint("NonConstantResourceId") public Button btnRegisterQna;
    @BindView(R.id.tv_check_spinner) @SuppressLint("NonConstantResourceId") public TextView tvCheckSpinner;
    @BindView(R.id.tv_check_input_questions) @SuppressLint("NonConstantResourceId") public TextView tvCheckInputQuestions;
    @BindView(R.id.tv_check_input_name) @SuppressLint("NonConstantResourceId") public TextView tvCheckInputName;
    @BindView(R.id.tv_check_input_email_address) @SuppressLint("NonConstantResourceId") public TextView tvCheckInputEmailAddress;
    @BindView(R.id.tv_check_input_contact_number) @SuppressLint("NonConstantResourceId") public TextView tvCheckInputContactNumber;
    @BindView(R.id.tv_qna_privacy_policy) @SuppressLint("NonConstantResourceId") public TextView tvQnaPrivacyPolicy;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_qna, container, false);
        // The returned Unbinder is kept so onDestroyView can release the views. Every field marked
        // with BindView is null until this call.
        unbinder = ButterKnife.bind(this, view);

        List<AdItem> qnaList = new LinkedList<>();
        // The placeholder gets no ad key here, so selecting it fails the first check in
        // validateInput, unless AdItem supplies a non-empty key by default.
        AdItem selectQna = new AdItem();
        selectQna.setAdName("문의할 광고 선택");
        qnaList.add(selectQna);

        // With mainActivity as owner, fragments of that activity share one PointClickViewModel
        // instance.
        viewModel = new ViewModelProvider(mainActivity, new ViewModelProvider.NewInstanceFactory()).get(PointClickViewModel.class);
        LiveData qna_list = viewModel.getAvailableQnAList(REQUEST_KIND.BASIC_AVAILABLE_QNA_LIST, ApiHolder.getAppKey(), mainActivity.placementUid, mainActivity.pickerUid, ApiHolder.getUserKey());
        // The observer receives qnaList, the same list the adapter wraps below. Its delivery
        // follows this fragment's lifecycle.
        qna_list.observe(fragment, new AvailableQnaObserver(fragment, qnaList));

        // Added after the observer is registered. Its key "0" is non-empty, so this entry passes
        // the spinner check in validateInput.
        AdItem etc = new AdItem();
        etc.setAdName("기타 문의");
        etc.setAdKey("0");
        qnaList.add(etc);

        qnaAdListAdapter = new AdItemAdapter(getActivity(), qnaList);
        qnaAdListSpinner.setAdapter(qnaAdListAdapter);
        qnaAdListSpinner.setSelection(DEFAULT_INDEX);
        // Every error label starts hidden, and validateAndShowErrors later shows at most one at a
        // time.
        tvCheckSpinner.setVisibility(View.GONE);
        tvCheckInputQuestions.setVisibility(View.GONE);
        tvCheckInputName.setVisibility((View.GONE));
        tvCheckInputEmailAddress.setVisibility(View.GONE);
        tvCheckInputContactNumber.setVisibility(View.GONE);

        qnaAdListSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(fragment));
        checkBoxQnaAgreePrivacyPolicy.setOnClickListener(new PrivacyPolicyClickListener(fragment, 0));
        etInputQuestions.addTextChangedListener(new QuestionsTextWatcher(fragment));
        etInputName.addTextChangedListener(new NameTextWatcher(fragment));
        etInputEmailAddress.addTextChangedListener(new EmailTextWatcher(fragment));
        etInputContactNumber.addTextChangedListener(new ContactNumberTextWatcher(fragment));
        btnRegisterQna.setOnClickListener(new RegisterClickListener(fragment, 1));

        // LinkMovementMethod lets links in the text respond to taps. The checkbox gets it too, so
        // links in its label work.
        tvQnaPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        checkBoxQnaAgreePrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance()) ;

        return view;
    }

    @Override
    public final void onDestroyView() {
        // Guarded because unbinder is set only once onCreateView has run. After unbind the bound
        // view fields are null, so validateInput cannot run past this point.
        if (unbinder != null){
            unbinder.unbind();
            a2.q("ButterKnife unbinded successfully.");
        }

        super.onDestroyView();
    }

    /**
     * Returns the code of the first failing check, or -1 when all pass. Code 1 is a spinner item
     * without a key, codes 2 to 5 are an empty questions, name, email or contact field, and codes
     * 6 to 8 are a name, email or contact value that fails its pattern. Every emptiness check runs
     * before any pattern check, so an empty contact number (5) is reported ahead of a malformed
     * name (6).
     */
    public final int validateInput(){
        if (!(qnaAdListSpinner.getSelectedItem() instanceof AdItem) || ((AdItem)qnaAdListSpinner.getSelectedItem()).getAdKey() == null || ((AdItem)qnaAdListSpinner.getSelectedItem()).getAdKey().isEmpty()){
            return 1;
        }

        if (etInputQuestions.getText().toString() == null || etInputQuestions.getText().toString().isEmpty()){
            return 2;
        }

        // A name that is exactly one space counts as empty here.
        if (etInputName.getText().toString() == null || etInputName.getText().toString().isEmpty() || etInputName.getText().toString().equals(" ")){
            return 3;
        }

        if (etInputEmailAddress.getText().toString() == null || etInputEmailAddress.getText().toString().isEmpty()){
            return 4;
        }

        if (etInputContactNumber.getText().toString() == null || etInputContactNumber.getText().toString().isEmpty()){
            return 5;
        }

        // Allows Hangul syllables, Latin letters and whitespace, 1 to 32 characters. For example,
        // "홍길동" passes, while "Kim2" returns 6.
        if (!etInputName.getText().toString().matches("^[가-힣a-zA-Z\\s]{1,32}$")){
            return 6;
        }

        if (!etInputEmailAddress.getText().toString().matches("^[a-z0-9\\.\\-_]+@([a-z0-9\\-]+\\.)+[a-z]{2,6}$")){
            return 7;
        }

        // Accepts a prefix of 01 plus one of 0,1,6,7,8,9, or 02, or 0 plus a digit 3 to 9 and any
        // digit. Then come 3 or 4 digits and 4 digits, with optional dashes. For example,
        // "010-1234-5678" and "0212345678" pass.
        if (!etInputContactNumber.getText().toString().matches("^(01[016789]{1}|02|0[3-9]{1}[0-9]{1})-?[0-9]{3,4}-?[0-9]{4}$")){
            return 8;
        }

        return -1;
    }

    /**
     * Hides every label first so an error from an earlier attempt does not stay visible. Returns
     * true when the input is invalid and false only for code -1.
     */
    public final boolean validateAndShowErrors(){
        tvCheckSpinner.setVisibility(View.GONE);
        tvCheckInputQuestions.setVisibility(View.GONE);
        tvCheckInputName.setVisibility((View.GONE));
        tvCheckInputEmailAddress.setVisibility(View.GONE);
        tvCheckInputContactNumber.setVisibility(View.GONE);

        switch (validateInput()){
            case 1:
                tvCheckSpinner.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvCheckInputQuestions.setVisibility(View.VISIBLE);
                break;
            // The name, email and contact labels each serve two codes with different messages, so
            // the text is set every time a label is shown.
            case 3:
                tvCheckInputName.setText(requireContext().getResources().getString(R.string.str_check_input_name));
                tvCheckInputName.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvCheckInputEmailAddress.setText(requireContext().getResources().getString(R.string.str_check_input_email_address));
                tvCheckInputEmailAddress.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvCheckInputContactNumber.setText(requireContext().getResources().getString(R.string.str_check_input_contact_number));
                tvCheckInputContactNumber.setVisibility(View.VISIBLE);
                break;
            case 6:
                tvCheckInputName.setText(requireContext().getResources().getString(R.string.str_check_input_valid_name));
                tvCheckInputName.setVisibility(View.VISIBLE);
                break;
            case 7:
                tvCheckInputEmailAddress.setText(requireContext().getResources().getString(R.string.str_check_input_valid_email_address));
                tvCheckInputEmailAddress.setVisibility(View.VISIBLE);
                break;
            case 8:
                tvCheckInputContactNumber.setText(requireContext().getResources().getString(R.string.str_check_input_valid_contact_number));
                tvCheckInputContactNumber.setVisibility(View.VISIBLE);
                break;
            case -1:
                return false;
        }

        return true;
    }
}
