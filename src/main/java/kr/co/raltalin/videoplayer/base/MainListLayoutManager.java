/*
 * Single-column GridLayoutManager that never scrolls on either axis, and that logs exceptions
 * thrown while laying out children instead of passing them on.
 */
package kr.co.raltalin.videoplayer.base;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;

public final class MainListLayoutManager extends GridLayoutManager {

    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    @Override
    public final boolean canScrollHorizontally() {
        return false;
    }

    public MainListLayoutManager(Context context) {
        // Span count 1 puts one item on each row.
        super(context, 1);
    }


    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An exception from the base layout pass is logged and not rethrown.
            super.onLayoutChildren(recycler, state);
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }
}
