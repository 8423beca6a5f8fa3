/*
 * RecyclerView decoration that sets each child's offsets from four fixed pixel sizes, using the
 * child's adapter position to decide which horizontal gaps apply.
 */
package listui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around the items of a horizontal row: before the first, between items, above and after
 * the last.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int start;
    private final int end;
    private final int between;
    private final int top;

    public SpacingItemDecoration(int start, int end, int between, int top) {
        this.start = start;
        this.end = end;
        this.between = between;
        this.top = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        // Only the left side gets between, so each gap between neighbours is counted once: with
        // start 16, between 8, end 16 and three items, left offsets are 16, 8, 8 and right offsets
        // 0, 0, 16.
        outRect.left = position == 0 ? start : between;
        // A single item matches both checks and gets start on the left and end on the right.
        outRect.right = position == count - 1 ? end : 0;
        outRect.top = top;
    }
}
