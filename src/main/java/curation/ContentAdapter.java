/*
 * Shows one pager page for each inner list of curation items. Each page is a vertical LinearLayout
 * of TextViews, one for each item's title. A tap passes that item to the
 * MediaContentClickListener.
 */
package curation;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.datatype.CurationItemInfo;

import page.MediaContentClickListener;

/**
 * The pages of a curation pager, each a column of its items by title; a tap goes to the click
 * listener.
 */
public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<ArrayList<CurationItemInfo>> pages = new ArrayList<>();
    public final MediaContentClickListener clickListener;

    public ContentAdapter(ArrayList<ArrayList<CurationItemInfo>> pages, MediaContentClickListener clickListener) {
        if (pages != null) {
            // Copies the outer list, so later changes to the caller's list do not change the page
            // count; the inner lists are the same objects.
            this.pages.addAll(pages);
        }
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The page is built in code without a layout file, and it fills its parent in both
        // directions.
        LinearLayout page = new LinearLayout(parent.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the page.
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout page = (LinearLayout) holder.itemView;
        // A recycled page still holds the previous page's titles, so they are cleared before
        // adding new ones.
        page.removeAllViews();
        ArrayList<CurationItemInfo> items = pages.get(position);
        // A null inner list leaves the page empty.
        if (items == null) {
            return;
        }
        for (final CurationItemInfo item : items) {
            TextView title = new TextView(page.getContext());
            title.setText(item.title);
            // Each lambda captures its own item, so a tap reports the item shown on that row.
            title.setOnClickListener(v -> clickListener.onMediaContentClick(item));
            page.addView(title);
        }
    }
}
