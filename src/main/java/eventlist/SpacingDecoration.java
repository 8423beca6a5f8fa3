/*
 * Puts an 8 dp gap below, left and right of every card and none above it; at density 2.0 that is
 * 16 px on each of those sides.
 */
package eventlist;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around each event card.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, view.getResources().getDisplayMetrics());
        outRect.bottom = gap;
        outRect.left = gap;
        outRect.right = gap;
    }
}
