package kr.co.cyvevia.sdk.offerwall.ui.adapters;

import android.view.View;
import android.widget.TextView;

import b3.a_2;

import butterknife.Unbinder;

import kr.co.raltalin.videoplayer.R;

public class ActionMoreTabAdapter_ViewBinding implements Unbinder {
  public ActionMoreTabAdapter target;

  /**
   * Fills the target's view field from the source view. The field name string is the label used
   * when the lookup fails.
   */
  public ActionMoreTabAdapter_ViewBinding(ActionMoreTabAdapter target, View source) {
    this.target = target;

    target.tvHistoryDateLimit = a_2.b(source, R.id.tv_history_date_limit, "field 'tvHistoryDateLimit'", TextView.class);
  }

  @Override
  public final void a() {
    ActionMoreTabAdapter target = this.target;
    // Unbinding twice throws, so callers must call a() only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistoryDateLimit = null;
  }
}
