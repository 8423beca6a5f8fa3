/*
 * Adds 1 dp of bottom offset under each RecyclerView item, converted to pixels again on every
 * getItemOffsets call.
 */
package decoration;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin gap under each item.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 1 dp scaled by density and truncated by the int cast: density 3.0 gives 3 px, 2.75 gives
        // 2 px, and 0.75 gives 0.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, view.getResources().getDisplayMetrics());
        outRect.bottom = gap;
    }
}
