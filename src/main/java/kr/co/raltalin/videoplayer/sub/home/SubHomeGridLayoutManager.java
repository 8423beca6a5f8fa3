package kr.co.raltalin.videoplayer.sub.home;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that builds its own smooth scroller for each position request.
 */
public class  SubHomeGridLayoutManager extends GridLayoutManager {

    /**
     * Inner rather than static, so a(targetPosition) can delegate to the enclosing manager
     * instance.
     */
    public final class PositionSmoothScroller extends LinearSmoothScroller {

        public PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final PointF a(int targetPosition) {
            return SubHomeGridLayoutManager.this.a(targetPosition);
        }

        @Override
        public final int h() {
            return SNAP_TO_START;
        }
    }

    public SubHomeGridLayoutManager(int spanCount) {
        super(spanCount);
    }

    public SubHomeGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void p0(int position) {
        super.p0(position);
    }

    @Override
    public final void z0(RecyclerView recyclerView, int position) {
        // A new scroller is made on every call, with the RecyclerView's context. It gets the
        // requested position before it is handed to A0.
        PositionSmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.a = position;
        A0(smoothScroller);
    }

    @Override
    public final boolean d() {
        return false;
    }
}
