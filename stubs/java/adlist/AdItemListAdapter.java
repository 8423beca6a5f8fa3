package adlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import kr.co.cyvevia.sdk.offerwall.core.consts.JOIN_CONDITION_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.OFFERWALL_DISPLAY_KIND;
import kr.co.cyvevia.sdk.offerwall.core.models.AdItem;
import kr.co.cyvevia.sdk.offerwall.ui.adapters.AdItemListViewHolder;
import kr.co.raltalin.videoplayer.R;

/**
 * Stand-in for the offerwall SDK's ad list adapter (not in the tree): a card a row, or a history
 * row in HISTORY_MODE, bound through AdItemListViewHolder.
 */
public class AdItemListAdapter extends RecyclerView.Adapter<AdItemListViewHolder> {

    public OFFERWALL_DISPLAY_KIND displayKind;
    public final List<AdItem> adItems = new ArrayList<>();

    @Override
    public AdItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = displayKind == OFFERWALL_DISPLAY_KIND.HISTORY_MODE ? R.layout.offerwall_item_ad_history : R.layout.offerwall_item_ad_card;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new AdItemListViewHolder(itemView, displayKind.ordinal());
    }

    @Override
    public void onBindViewHolder(AdItemListViewHolder holder, int position) {
        AdItem adItem = adItems.get(position);
        holder.adItem = adItem;
        holder.tvAdTitle.setText(adItem.getAdName());
        holder.tvJoinProfit.setText(adItem.getRewardView());
        holder.tvAdProfitUnit.setText(adItem.getRewardUnit());
        holder.tvJoinAdCondition.setText(JOIN_CONDITION_KIND.getJoinCondition(adItem.getAdTypeSub()).getJoinCondition());
        if (holder.tvAdSubName != null) {
            holder.tvAdSubName.setText(adItem.getAdSubName());
        }
        if (holder.historyMode) {
            holder.tvCheckJoinInProgress.setVisibility(adItem.isRewarded() ? View.GONE : View.VISIBLE);
            holder.tvCheckJoinFinish.setVisibility(adItem.isRewarded() ? View.VISIBLE : View.GONE);
            holder.tvJoinAdDate.setText(adItem.getCheckDate());
        }
        if (adItem.getCreativeIcon() != null && !adItem.getCreativeIcon().isEmpty()) {
            Picasso.get().load(adItem.getCreativeIcon()).into(holder.ivAdIcon);
        }
    }

    @Override
    public int getItemCount() {
        return adItems.size();
    }
}
