/*
 * Every row gets an 8 dp bottom gap and, unless isFullWidth is set, 8 dp left and right.
 */
package horizontaleventlist;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between program rows; with isFullWidth the rows reach the screen edges.
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    public boolean isFullWidth;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converted from dp on each call with the view's density, so 8 dp is 16 px at density 2.0;
        // the int cast drops fractions.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, view.getResources().getDisplayMetrics());
        outRect.bottom = gap;
        if (!isFullWidth) {
            outRect.left = gap;
            outRect.right = gap;
        }
    }
}
