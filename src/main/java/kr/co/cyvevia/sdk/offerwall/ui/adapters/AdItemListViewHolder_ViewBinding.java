/*
 * Fills and clears five of AdItemListViewHolder's views: the constructor looks each one up in
 * source and casts it to its type, and unbind() nulls them again. The view fields the holder
 * assigns itself in its constructor are not touched here.
 */
package kr.co.cyvevia.sdk.offerwall.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import kr.co.raltalin.videoplayer.R;

public class AdItemListViewHolder_ViewBinding implements Unbinder {
  public AdItemListViewHolder target;

  public AdItemListViewHolder_ViewBinding(AdItemListViewHolder target, View source) {
    this.target = target;

    // The icon goes through Utils.castView with a prior lookup, while the other four views go through
    // Utils.findRequiredViewAsType.
    target.ivAdIcon = Utils.castView(source.findViewById(R.id.iv_ad_icon), R.id.iv_ad_icon, "field 'ivAdIcon'", ImageView.class);
    // findRequiredViewAsType throws when the id is absent from source or the view is not a
    // TextView.
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
    target.tvJoinProfit = Utils.findRequiredViewAsType(source, R.id.tv_join_ad_profit, "field 'tvJoinProfit'", TextView.class);
    target.tvAdProfitUnit = Utils.findRequiredViewAsType(source, R.id.tv_join_ad_profit_unit, "field 'tvAdProfitUnit'", TextView.class);
    target.tvJoinAdCondition = Utils.findRequiredViewAsType(source, R.id.tv_join_ad_condition, "field 'tvJoinAdCondition'", TextView.class);
  }

  @Override
  public final void unbind() {
    AdItemListViewHolder target = this.target;
    // Since target is cleared on the next line, a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdIcon = null;
    target.tvAdTitle = null;
    target.tvJoinProfit = null;
    target.tvAdProfitUnit = null;
    target.tvJoinAdCondition = null;
  }
}
