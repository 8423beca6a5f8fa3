/*
 * Keeps a RecyclerView's layout manager and a single replaceable item decoration in public fields
 * for later access.
 */
package kr.co.raltalin.videoplayer.main.curationlist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public final class CurationContentPagerItemListView extends RecyclerView {
    public LayoutManager layoutManager;
    public ItemDecoration itemDecoration;

    public CurationContentPagerItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final ItemDecoration getItemDecoration() {
        return this.itemDecoration;
    }

    /**
     * The previous decoration is removed before the new one is added, so this method keeps at most
     * one attached; passing null only removes the current one.
     */
    public final void setItemDecoration(ItemDecoration decoration) {
        ItemDecoration current = this.itemDecoration;
        if (current != null) {
            removeItemDecoration(current);
        }

        this.itemDecoration = decoration;
        if (decoration != null) {
            this.addItemDecoration(decoration);
        }

    }

    @Override
    public void setLayoutManager(LayoutManager manager)
    {
        // Calls super first, then caches the manager for direct access.
        super.setLayoutManager(manager);
        this.layoutManager = manager;
    }

}
