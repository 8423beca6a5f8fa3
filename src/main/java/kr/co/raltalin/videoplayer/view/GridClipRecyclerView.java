/*
 * Grid list that disables nested scrolling and window-resize shrinking, then marks its touch
 * handlers final so subclasses keep plain RecyclerView behaviour.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class GridClipRecyclerView extends RecyclerView {

    public GridClipRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
        setScrollContainer(false);
        // 1 selects RecyclerView's paging touch slop, so a drag must travel farther before
        // scrolling starts.
        setScrollingTouchSlop(1);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }
}
