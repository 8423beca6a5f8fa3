package itemclick;

import android.content.Intent;
import android.view.View;

import kr.co.cyvevia.sdk.offerwall.ui.activities.AdItemDetailActivity;
import kr.co.cyvevia.sdk.offerwall.ui.adapters.AdItemListViewHolder;

/**
 * Stand-in for the offerwall SDK's ad row listener (not in the tree): opens the detail screen of
 * the row's ad. kind is the number of the SDK's merged listener; this one has a single kind.
 */
public class ItemClickListener implements View.OnClickListener {

    private final AdItemListViewHolder holder;
    private final View itemView;

    public ItemClickListener(int kind, AdItemListViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (holder.adItem == null) {
            return;
        }
        Intent intent = new Intent(itemView.getContext(), AdItemDetailActivity.class);
        intent.putExtra("selected_ad_item", holder.adItem);
        itemView.getContext().startActivity(intent);
    }
}
