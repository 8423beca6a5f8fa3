/*
 * Connects ActionMoreTabAdapter to its view: the constructor stores the target and looks up the
 * required TextView for tvHistoryDateLimit in source, and unbind() clears both the stored target
 * and that field.
 */
package kr.co.cyvevia.sdk.offerwall.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import kr.co.raltalin.videoplayer.R;

public class ActionMoreTabAdapter_ViewBinding implements Unbinder {
  public ActionMoreTabAdapter target;

  public ActionMoreTabAdapter_ViewBinding(ActionMoreTabAdapter target, View source) {
    this.target = target;

    target.tvHistoryDateLimit = Utils.findRequiredViewAsType(source, R.id.tv_history_date_limit, "field 'tvHistoryDateLimit'", TextView.class);
  }

  @Override
  public final void unbind() {
    ActionMoreTabAdapter target = this.target;
    // Unbinding twice throws, so callers must call unbind() only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a second call reach the exception above.
    this.target = null;

    target.tvHistoryDateLimit = null;
  }
}
