/*
 * Reads the gap from a dimension resource once, in the constructor, then insets each item after
 * the first on its left.
 */
package hg;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.R;

/**
 * Space between the items of a horizontal VOD row.
 */
public class MyVodListItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public MyVodListItemDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.dimen_9);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0, and a view with no adapter position (-1), get no left offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = spacing;
        }
    }
}
