/*
 * Binds the main activity's annotated view fields. The constructor looks up each view by id in
 * source, checks its type and stores it on the target, and unbind clears the same fields.
 * ButterKnife.bind creates this object and returns it as the Unbinder that the activity keeps in
 * its unbinder field.
 */
package kr.co.cyvevia.sdk.offerwall.ui.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import kr.co.raltalin.videoplayer.R;

public class PointClickOfferwallMainActivity_ViewBinding implements Unbinder {
	public PointClickOfferwallMainActivity target;

	/**
	 * findRequiredViewAsType throws an IllegalStateException naming the field when an id is absent
	 * or the view has another type. The layout must therefore hold all eleven views.
	 */
	public PointClickOfferwallMainActivity_ViewBinding(PointClickOfferwallMainActivity target, View source) {
		this.target = target;
		
		target.tvActionBarMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_main_title, "field 'tvActionBarMainTitle'", TextView.class);
		target.toolbarActionMainTitle = Utils.findRequiredViewAsType(source, R.id.tb_action_bar_main_title, "field 'toolbarActionMainTitle'", Toolbar.class);
		target.tvTotalAvailableRewardPointValue = Utils.findRequiredViewAsType(source, R.id.tv_total_available_reward_point_value, "field 'tvTotalAvailableRewardPointValue'", TextView.class);
		target.tvTotalAvailableRewardPointUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_available_reward_point_unit, "field 'tvTotalAvailableRewardPointUnit'", TextView.class);
		target.btnMoveToMore = Utils.findRequiredViewAsType(source, R.id.btn_move_to_more, "field 'btnMoveToMore'", ImageButton.class);
		target.vpAdList = Utils.findRequiredViewAsType(source, R.id.vp_ad_list, "field 'vpAdList'", ViewPager.class);
		target.tlAdType = Utils.findRequiredViewAsType(source, R.id.tl_ad_type, "field 'tlAdType'", TabLayout.class);
		target.rlFullscreenArea = Utils.findRequiredViewAsType(source, R.id.rl_fullscreen_area, "field 'rlFullscreenArea'", RelativeLayout.class);
		target.rlTabArea = Utils.findRequiredViewAsType(source, R.id.rl_tab_area, "field 'rlTabArea'", RelativeLayout.class);
		target.vpAdListInterstitial = Utils.findRequiredViewAsType(source, R.id.vp_ad_list_interstitial, "field 'vpAdListInterstitial'", ViewPager.class);
		target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
	}

	/**
	 * The target is nulled first, so a second unbind throws instead of repeating the work.
	 * Afterwards every bound field on the activity is null and must not be used.
	 */
	@Override
	public final void unbind() {
		PointClickOfferwallMainActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.tvActionBarMainTitle = null;
		target.toolbarActionMainTitle = null;
		target.tvTotalAvailableRewardPointValue = null;
		target.tvTotalAvailableRewardPointUnit = null;
		target.btnMoveToMore = null;
		target.vpAdList = null;
		target.tlAdType = null;
		target.rlFullscreenArea = null;
		target.rlTabArea = null;
		target.vpAdListInterstitial = null;
		target.tvErrorMessage = null;
	}
}
