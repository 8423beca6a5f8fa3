/*
 * Implements Unbinder for AdItemDetailActivity. The constructor looks up eleven views by id in the
 * given root view and writes them into the activity's public fields. unbind reverses this field by
 * field and refuses a second call.
 */
package kr.co.cyvevia.sdk.offerwall.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import kr.co.raltalin.videoplayer.R;

/**
 * @noinspection ALL
 */
public class AdItemDetailActivity_ViewBinding implements Unbinder
{
    public AdItemDetailActivity target;

    /**
     * Every lookup below must succeed, so the layout used by the activity has to contain all
     * eleven ids with matching view types.
     */
    public AdItemDetailActivity_ViewBinding(AdItemDetailActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws on a missing id or a wrong view type; the quoted field
        // name appears in the error message.
        target.tbAdItemDetailTitle = Utils.findRequiredViewAsType(source, R.id.tb_ad_item_detail_title, "field 'tbAdItemDetailTitle'", Toolbar.class);
        target.tvActionbarAdItemDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_ad_item_detail_title, "field 'tvActionbarAdItemDetailTitle'", TextView.class);
        target.ivAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_ad_icon, "field 'ivAdIcon'", ImageView.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
        target.tvAdSubName = Utils.findRequiredViewAsType(source, R.id.tv_ad_subName, "field 'tvAdSubName'", TextView.class);
        target.rlJoinAdButtonArea = Utils.findRequiredViewAsType(source, R.id.rl_join_ad_button_area, "field 'rlJoinAdButtonArea'", RelativeLayout.class);
        target.tvJoinAdCondition = Utils.findRequiredViewAsType(source, R.id.tv_join_ad_condition, "field 'tvJoinAdCondition'", TextView.class);
        target.tvJoinAdProfit = Utils.findRequiredViewAsType(source, R.id.tv_join_ad_profit, "field 'tvJoinAdProfit'", TextView.class);
        target.tvJoinAdProfitUnit = Utils.findRequiredViewAsType(source, R.id.tv_join_ad_profit_unit, "field 'tvJoinAdProfitUnit'", TextView.class);
        target.tvJoinAdDetailInfo = Utils.findRequiredViewAsType(source, R.id.tv_join_ad_detail_info, "field 'tvJoinAdDetailInfo'", TextView.class);
        target.btnAskQuestion = Utils.findRequiredViewAsType(source, R.id.btn_ask_question, "field 'btnAskQuestion'", Button.class);
    }

    @Override
    public final void unbind()
    {
        AdItemDetailActivity target = this.target;
        // A second unbind throws instead of quietly nulling fields again.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared so any later call reaches
        // the check above.
        this.target = null;

        // Each field set in the constructor is nulled here; a view added to the constructor needs
        // a matching line here.
        target.tbAdItemDetailTitle = null;
        target.tvActionbarAdItemDetailTitle = null;
        target.ivAdIcon = null;
        target.tvAdTitle = null;
        target.tvAdSubName = null;
        target.rlJoinAdButtonArea = null;
        target.tvJoinAdCondition = null;
        target.tvJoinAdProfit = null;
        target.tvJoinAdProfitUnit = null;
        target.tvJoinAdDetailInfo = null;
        target.btnAskQuestion = null;
    }
}
