/*
 * A GridLayoutManager whose smooth scrolls align the target item with the start edge, and which
 * turns off predictive item animations. smoothScrollToPosition builds an inner
 * PositionSmoothScroller that takes its scroll direction from this manager, then starts it;
 * scrollToPosition only calls GridLayoutManager's version.
 */
package kr.co.raltalin.videoplayer.sub.home;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class  SubHomeGridLayoutManager extends GridLayoutManager {

    /**
     * Inner rather than static, so computeScrollVectorForPosition can delegate to the enclosing manager
     * instance.
     */
    public final class PositionSmoothScroller extends LinearSmoothScroller {

        public PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final PointF computeScrollVectorForPosition(int targetPosition) {
            return SubHomeGridLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public final int getVerticalSnapPreference() {
            // SNAP_TO_START lines the target item's top up with the RecyclerView's top, whether
            // the item started above or below the visible area.
            return SNAP_TO_START;
        }
    }

    public SubHomeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SubHomeGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made on every call, with the RecyclerView's context. It gets the
        // requested position before it is handed to startSmoothScroll.
        PositionSmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        // False tells RecyclerView not to run the predictive pre-layout pass, so item animations
        // use simple appear and disappear effects.
        return false;
    }
}
