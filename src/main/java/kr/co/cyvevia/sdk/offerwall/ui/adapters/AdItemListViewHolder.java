/*
 * Holds the views of one ad row for a RecyclerView. The constructor binds the annotated views
 * through ButterKnife, maps the displayKind number to an OFFERWALL_DISPLAY_KIND and looks up only
 * the extra views that kind's layout has: the sub-name in card mode, and the in-progress, finished
 * and date texts in history mode. historyMode records whether the history layout was chosen.
 * Clicks on the whole row go to an ItemClickListener given 0, this holder and the item view.
 */
package kr.co.cyvevia.sdk.offerwall.ui.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import itemclick.ItemClickListener;

import kr.co.cyvevia.sdk.offerwall.core.consts.OFFERWALL_DISPLAY_KIND;
import kr.co.cyvevia.sdk.offerwall.core.models.AdItem;
import kr.co.raltalin.videoplayer.R;

public class AdItemListViewHolder extends RecyclerView.ViewHolder {
    public AdItem adItem;
    public final boolean historyMode;

    @BindView(R.id.iv_ad_icon)
    @SuppressLint("NonConstantResourceId")
    public ImageView ivAdIcon;

    @BindView(R.id.tv_ad_title)
    @SuppressLint("NonConstantResourceId")
    public TextView tvAdTitle;
    /**
     * Non-null only in CARD_MODE; every other kind leaves it null, so code using it must check for
     * null.
     */
    public final TextView tvAdSubName;
    @BindView(R.id.tv_join_ad_profit)
    @SuppressLint("NonConstantResourceId")
    public TextView tvJoinProfit;
    @BindView(R.id.tv_join_ad_profit_unit)
    @SuppressLint("NonConstantResourceId")
    public TextView tvAdProfitUnit;
    @BindView(R.id.tv_join_ad_condition)
    @SuppressLint("NonConstantResourceId")
    public TextView tvJoinAdCondition;
    /**
     * These three are non-null only in HISTORY_MODE.
     */
    public final TextView tvCheckJoinInProgress;
    public final TextView tvCheckJoinFinish;
    public final TextView tvJoinAdDate;

    // Constructor
    public AdItemListViewHolder(View itemView, int displayKind) {
        super(itemView);

        // Fills the @BindView fields through AdItemListViewHolder_ViewBinding before the per-mode
        // lookups below.
        ButterKnife.bind(this, itemView);

        // Every branch, including default, assigns all four final fields because Java requires
        // each final field to be assigned exactly once on every path; the displayKind number is
        // first turned into an enum constant.
        switch (OFFERWALL_DISPLAY_KIND.getOfferwallLayoutModeKindByKindNum(displayKind)) {
            case BANNER_MODE:
            case INTERSTITIAL_MODE:
                // Layout Mode: Other Mode
                tvAdSubName = null;
                RelativeLayout layoutJoinBtnArea = itemView.findViewById(R.id.rl_join_ad_button_area);
                historyMode = false;
                tvCheckJoinInProgress = null;
                tvCheckJoinFinish = null;
                tvJoinAdDate = null;
                break;

            case CARD_MODE:
                // Layout Mode: Card Mode
                tvAdSubName = itemView.findViewById(R.id.tv_ad_subName);
                RelativeLayout layoutJoinBtnAreaCardMode = itemView.findViewById(R.id.rl_join_ad_button_area);
                historyMode = false;
                tvCheckJoinInProgress = null;
                tvCheckJoinFinish = null;
                tvJoinAdDate = null;
                break;

            case HISTORY_MODE:
                // Layout Mode: History Mode
                historyMode = true;
                tvAdSubName = null;
                tvCheckJoinInProgress = itemView.findViewById(R.id.tv_check_join_ad_inprogress);
                tvCheckJoinFinish = itemView.findViewById(R.id.tv_check_join_ad_finish);
                tvJoinAdDate = itemView.findViewById(R.id.tv_join_ad_date);
                break;

            // Any kind not listed above lands here with no optional views and historyMode false.
            default:
                // Exception case
                historyMode = false;
                tvAdSubName = null;
                tvCheckJoinInProgress = null;
                tvCheckJoinFinish = null;
                tvJoinAdDate = null;
        }

        // Set Listener
        itemView.setOnClickListener(new ItemClickListener(0, this, itemView));
    }
}
