/*
 * Shows filter thumbnails, and once attached to a list, hands the base its listener and selects
 * the first filter.
 */
package uf;

import android.widget.ImageView;

import java.util.ArrayList;

import adapter.BaseFilterAdapter;

import filter.FilterItem;
import filter.FilterItemBase;

import listener.FilterSelectListener;

/**
 * The image filters with their thumbnails. The first filter is chosen when the list is shown.
 */
public class FilterThumbnailAdapter extends BaseFilterAdapter {

    public FilterSelectListener selectListener;

    public FilterThumbnailAdapter(ArrayList<FilterItemBase> items) {
        super(0, items);
    }

    @Override
    public void onAttachedToRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // selectListener must be set before attaching, since it is copied here only then and later
        // assignments don't reach the base.
        listener = selectListener;
        if (selectListener != null && !items.isEmpty()) {
            selectListener.onFilterSelected(items.get(0), 0, true);
        }
    }

    @Override
    public void bindImage(ImageView image, FilterItemBase item) {
        // Every item must be a FilterItem, or the cast throws.
        image.setImageBitmap(((FilterItem) item).thumbnail);
    }
}
