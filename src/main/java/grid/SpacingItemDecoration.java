/*
 * Splits a 4 dp gap between columns so that every cell keeps the same width. With 8 px of spacing
 * and three columns, the left and right offsets are 0 and 6, then 2 and 3, then 5 and 0, so each
 * inner gap is 8 px.
 */
package grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space between the cells of a grid of spanCount columns.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;

    public SpacingItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position and gets no offsets.
        if (position < 0) {
            return;
        }
        int spacing = Math.round(4 * view.getResources().getDisplayMetrics().density);
        int column = position % spanCount;
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - spacing * (column + 1) / spanCount;
        // Cells in the first row get no top space.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
