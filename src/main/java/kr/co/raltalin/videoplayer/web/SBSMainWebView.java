/*
 * A web view that acts as a nested-scrolling child for vertical drags. Each touch event is copied
 * and shifted by how far the view has moved in the window during the gesture. The vertical delta
 * is offered to a nested-scrolling parent before and after the view's own scroll, and then the
 * copy goes to the superclass. All NestedScrollingChild methods forward to one helper. lastTouchY
 * and the offset arrays carry state between events, and nestedOffset is reset only on ACTION_DOWN.
 */
package kr.co.raltalin.videoplayer.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import logging.Logger;

import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class SBSMainWebView extends IAWebView implements NestedScrollingChild {

    public final NestedScrollingChildHelper nestedScrollHelper = new NestedScrollingChildHelper(this);
    /**
     * Filled by the helper with how far this view moved in its window during the last pre-scroll
     * or scroll dispatch.
     */
    public final int[] scrollOffset = new int[2];
    /**
     * Running total of that movement for the current gesture, added to every event's location.
     */
    public final int[] nestedOffset = new int[2];
    /**
     * Filled by the helper with the parts of a pre-scroll that the parent consumed.
     */
    public final int[] scrollConsumed = new int[2];
    public int lastTouchY;

    public SBSMainWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public SBSMainWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On press, the parent is asked not to intercept, so the web view keeps the drag
                // until onOverScrolled releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        ViewParent parent = getParent();
        if (parent != null) {
            // At a content edge the parent may intercept again, so an outer container can take
            // over the drag.
            parent.requestDisallowInterceptTouchEvent(false);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // A copy is changed rather than the caller's event, and it is recycled once dispatching is
        // done.
        MotionEvent retval = MotionEvent.obtain(event);
        int action = retval.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffset[1] = nestedOffset[0] = 0;
        }
        retval.getX();
        int y = (int) retval.getY();
        // y is read before this shift, so deltas use raw positions while the superclass sees
        // positions corrected for window movement.
        retval.offsetLocation(nestedOffset[0], nestedOffset[1]);

        int[] consumed = scrollConsumed;

        boolean handled;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            {
                lastTouchY = y;
                // start NestedScroll
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                handled = super.onTouchEvent(retval);
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                // Positive means the finger moved up: lastTouchY 500 and y 480 give deltaY 20.
                int deltaY = lastTouchY - y;

                // Try to consume scroll before
                // onInterceptTouchEvent of the
                // view start.
                if (dispatchNestedPreScroll(0, deltaY, consumed, scrollOffset)) {
                    // Simulate
                    // relative
                    // scroll
                    deltaY -= consumed[1];
                    // The parent moved the view, so the copy is shifted by the same amount to keep
                    // its position relative to the content.
                    retval.offsetLocation(0, scrollOffset[1]);
                    nestedOffset[1] += scrollOffset[1];
                }

                // Update the last
                // touched y.
                lastTouchY = y - scrollOffset[1];
                // Scroll view.
                int currentY = getScrollY();
                // Keeps the scroll from going above the top. With currentY 10 and deltaY -30,
                // actualDeltaY is max(0, -20) - 10 = -10, and the other -20 goes to the parent as
                // unconsumed.
                int actualDeltaY = Math.max(0, currentY + deltaY) - currentY;

                if (dispatchNestedScroll(0, actualDeltaY, 0, deltaY - actualDeltaY, scrollOffset)) {
                    // Subtracting the parent's movement keeps the next deltaY measured against
                    // where the view now sits.
                    lastTouchY -= scrollOffset[1];
                    retval.offsetLocation(0, scrollOffset[1]);
                    nestedOffset[1] += scrollOffset[1];
                }

                handled = super.onTouchEvent(retval);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                handled = super.onTouchEvent(retval);
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_UP:
                handled = super.onTouchEvent(retval);
                stopNestedScroll();
                break;
            default:
                // Other actions, such as extra pointers, are passed to the superclass as well.
                handled = super.onTouchEvent(retval);
                break;
        }
        // The log below reads only saved ints, so the copy can be recycled first.
        retval.recycle();
        Logger.debug("++ [\uc6f9\ubdf0] onTouchEvent - act: %s, lastY: %s, y: %s, scrollOffset: %s, nestedOffset: %s, consumed: %s",
                action, lastTouchY, y, scrollOffset[1], nestedOffset[1], consumed[1]);
        return handled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        // The helper calls here pass type 0, the touch type, so every dispatch goes to the
        // touch-driven nested-scrolling parent.
        return nestedScrollHelper.startNestedScroll(axes, 0);
    }

    @Override
    public final void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll(0);
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent(0);
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

}
