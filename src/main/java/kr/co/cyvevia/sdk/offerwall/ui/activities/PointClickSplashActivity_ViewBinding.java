/*
 * Binds the splash screen's three annotated text views by id when ButterKnife.bind runs, and fails
 * if any of them is missing or has another type. unbind nulls them, dropping the target first so
 * that a second call throws an IllegalStateException.
 */
package kr.co.cyvevia.sdk.offerwall.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import kr.co.raltalin.videoplayer.R;

public class PointClickSplashActivity_ViewBinding implements Unbinder {
    public PointClickSplashActivity target;

    /**
     * Each lookup throws if its id is not in source's layout, so the splash layout must contain
     * all three views.
     */
    public PointClickSplashActivity_ViewBinding(PointClickSplashActivity target, View source) {
        this.target = target;

        target.tvTotalAvailableRewardPointValue = Utils.findRequiredViewAsType(source, R.id.tv_total_available_reward_point_value, "field 'tvTotalAvailableRewardPointValue'", TextView.class);
        target.tvTotalAvailableRewardPointUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_available_reward_point_unit, "field 'tvTotalAvailableRewardPointUnit'", TextView.class);
        target.tvDoNotShowToday = Utils.findRequiredViewAsType(source, R.id.tv_do_not_show_today, "field 'tvDoNotShowToday'", TextView.class);
    }

    @Override
    public final void unbind() {
        PointClickSplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTotalAvailableRewardPointValue = null;
        target.tvTotalAvailableRewardPointUnit = null;
        target.tvDoNotShowToday = null;
    }
}
