/*
 * Makes a WebView act as a nested scrolling child, so that a parent can take part of each vertical
 * finger drag. On each move it first offers the drag to the parent, scrolls with what is left, and
 * then reports the consumed and unconsumed amounts back to the parent. The NestedScrollingChild
 * overrides all delegate to one helper. The touchOffset array adds up how far the view has shifted
 * in the window during the gesture and is reset on each down. The touchDownScrollY field holds the
 * scroll position at the start of a gesture until up or cancel.
 */
package kr.co.raltalin.videoplayer.library.iaweb

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent

import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

import kotlin.math.max

import logging.Logger2

class IANestedScrollingWebView: IAWebView, NestedScrollingChild {
    /**
     * The NestedScrollingChild overrides below route through this helper and pass TYPE_TOUCH to
     * every call except the fling dispatch.
     */
    private val childHelper = NestedScrollingChildHelper(this)

    /**
     * This is the previous touch Y in view coordinates, corrected for window shifts so that the
     * next delta measures only real finger movement.
     */
    private var lastY = 0
    /**
     * This array receives the view's shift in the window from each nested dispatch.
     */
    private val scrollOffset = IntArray(2)
    /**
     * This array holds the sum of all window shifts during the current gesture and is added to
     * every copied event.
     */
    private val touchOffset = IntArray(2)
    /**
     * This array receives how much the parent consumed in the pre-scroll.
     */
    private val childOffset = IntArray(2)

    /**
     * This value is set on a down seen by onInterceptTouchEvent and cleared to 0 on up or cancel.
     */
    private var touchDownScrollY = 0

    /**
     * Returns true if the gesture began away from the top, or if the content is currently scrolled
     * down at all.
     */
    fun hasScrolled(): Boolean {
        return if (touchDownScrollY != 0) {
            true
        } else {
            computeVerticalScrollOffset() > 0
        }
    }

    /**
     * Nested scrolling is turned on in the constructor body, after childHelper exists, because the
     * override delegates to it.
     */
    constructor(context: Context): super(context) {
        isNestedScrollingEnabled = true
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        isNestedScrollingEnabled = true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchDownScrollY = scrollY
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Each overscroll at an edge lets the parent intercept the touch again, so an ancestor can
     * take over the gesture.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        val parent: ViewParent? = parent
        parent?.requestDisallowInterceptTouchEvent(false)
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var returnValue = false

        // The work is done on a copy so that offsetLocation does not change the caller's event.
        // The copy is recycled below.
        val mEvent = MotionEvent.obtain(event)
        val action = mEvent.actionMasked

        if (action == MotionEvent.ACTION_DOWN) {
            touchOffset[0] = 0
            touchOffset[1] = 0
        }

        // These coordinates are read before the offset is applied, so lastY and deltaY stay in the
        // view's own frame.
        val eventX = mEvent.x.toInt()
        val eventY = mEvent.y.toInt()

        mEvent.offsetLocation(touchOffset[0].toFloat(), touchOffset[1].toFloat())

        when (action) {
            MotionEvent.ACTION_CANCEL -> {
                returnValue = super.onTouchEvent(mEvent)

                stopNestedScroll()
                touchDownScrollY = 0
            }

            MotionEvent.ACTION_UP -> {
                returnValue = super.onTouchEvent(mEvent)

                stopNestedScroll()
                touchDownScrollY = 0
            }

            MotionEvent.ACTION_DOWN -> {
                lastY = eventY
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                returnValue = super.onTouchEvent(mEvent)
            }

            MotionEvent.ACTION_MOVE -> {
                // A positive delta means the finger moved up. For example, lastY 500 and eventY
                // 480 give a deltaY of 20.
                var deltaY = lastY - eventY

                // NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, childOffset, scrollOffset)) {
                    // If the parent consumed 12 of that 20, only 8 is left for the WebView.
                    deltaY -= childOffset[1]
                    mEvent.offsetLocation(0f, scrollOffset[1].toFloat())
                    touchOffset[1] += scrollOffset[1]
                }

                // For example, if the view moved up 10px (scrollOffset[1] = -10), lastY becomes
                // 480 + 10 = 490. A finger that then stays still reads y 490 and gives a delta of
                // 0.
                lastY = eventY - scrollOffset[1]

                // NestedScroll
                val oldY = scrollY
                // Only the top edge is clamped here. With scrollY 5 and deltaY -20, newScrollY is
                // 0, dyConsumed is -5 and dyUnconsumed is -15.
                val newScrollY = max(0, oldY + deltaY)
                val dyConsumed = newScrollY - oldY
                val dyUnconsumed = deltaY - dyConsumed

                // The leftover is passed to the parent, which may scroll and move the view again.
                // That shift is folded into lastY and touchOffset as well.
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastY -= scrollOffset[1]
                    mEvent.offsetLocation(0f, scrollOffset[1].toFloat())
                    touchOffset[1] += scrollOffset[1]
                }

                // The WebView does its own scrolling from the shifted event, so it sees the finger
                // where it now is relative to the moved view.
                returnValue = super.onTouchEvent(mEvent)
            }

            else -> returnValue = super.onTouchEvent(mEvent)
        }
        mEvent.recycle()

        Logger2.e(
            "++ [웹뷰] onTouchEvent - act: %s, lastY: %s, y: %s, scrollOffset: %s, nestedOffset: %s, consumed: %s",
            action,
            lastY,
            eventY,
            scrollOffset[1],
            touchOffset[1],
            childOffset[1]
        )

        return returnValue
    }

    // ChildHelper

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.setNestedScrollingEnabled(enabled)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }
}
