/*
 * Interprets single-pointer gestures from Android's GestureDetector for a shared TouchController.
 * A down event clears the long-press flag, tells listeners a gesture started and may queue a
 * delayed 256 message, which scrolling cancels. Scroll steps are classified into
 * controller.touchMode: 52 for mostly horizontal movement, 16 or 32 for vertical movement kept
 * within the left or right half, otherwise 0. Listeners hear each new mode under the listeners
 * lock before it is stored.
 */
package app.util

import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import logging.Logger2

class TouchGestureListener(private val controller: TouchController) : GestureDetector.OnGestureListener  {

    override fun onDown(e: MotionEvent): Boolean {
        Logger2.e("++ onDown [e: $e]")

        controller.isLongPressing = false
        synchronized(controller.listeners) {
            if (controller.listeners.isNotEmpty()) {
                for (listener in controller.listeners) {
                    listener.onGestureStart()
                }
            }
        }

        // A new 256 is queued only when no tap is pending; clearing 257 and 256 first leaves at
        // most one delayed 256 in the queue.
        if (!controller.isTapPending) {
            val h = controller.touchHandler
            h.removeMessages(257)
            h.removeMessages(256)
            // message 256 carries the down event and is delivered after 500 ms unless removed first
            h.sendMessageDelayed(
                    h.obtainMessage(256, e),
                    500L)
        }

        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        Logger2.e("++ onFling [e1: $e1, e2: $e2, velocityX: $velocityX, velocityY: $velocityY]")
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        Logger2.e("++ onLongPress [e: $e]")
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        Logger2.e("++ onScroll [e1: $e1, e2: $e2, distanceX: $distanceX, distanceY: $distanceY]")

        val currentMode = controller.touchMode

        // touch mode of pinch cases (above 80) should not be changed upon scrolling
        if (currentMode > 80) {
            return true
        }

        // ignore continuous scroll upon long pressing gesture
        if (controller.isLongPressing) {
            return true
        }

        // A scroll step that passes the pinch and long-press checks cancels the delayed 256 from
        // onDown, so it is not delivered once the finger moves.
        controller.touchHandler.removeMessages(256)

        // scrolling state machine
        val resources = controller.resources
        val displayMetrics: DisplayMetrics? = resources?.displayMetrics

        val deltaDeadZone: Float
        val isVerticalScrollZone: Boolean

        val newMode: Int = when (currentMode) {
            // a scroll mode already chosen is kept for the rest of the gesture
            52, 16, 32 -> currentMode
            else -> {
                if (displayMetrics != null) {
                    // A width of zero or less falls back to the screen width from the display
                    // metrics.
                    val viewWidth = controller.viewWidth.let { if (it <= 0) displayMetrics.widthPixels else it }
                    val resDensityX = displayMetrics.density

                    // With no first event, x0 is 0, which counts as the left half.
                    val x0 = if (e1 == null) 0f else e1.getX(0)
                    val x1 = e2.getX(0)
                    val dx = Math.abs(distanceX)
                    val dy = Math.abs(distanceY)
                    val touchSlop = ViewConfiguration.getTouchSlop()
                    // For example, a slop of 8 at density 2.0 gives a dead zone of 32.
                    deltaDeadZone = touchSlop * 2 * resDensityX

                    // mostly horizontal movement
                    if (dx > dy && dy < deltaDeadZone) {
                        52
                    } else {
                        // Example with width 1080 and dead zone 32: dx 3, dy 40 is vertical; x0
                        // 200 and x1 220 give 16; x0 600 and x1 700 give 32; x0 500 and x1 600
                        // cross the middle and give 0. dx 50, dy 40 fits neither zone and gives 0.
                        isVerticalScrollZone = ((dx < dy) && dx < deltaDeadZone)

                        val halfWidth = (viewWidth / 2).toFloat()
                        val isLeft = (isVerticalScrollZone && x0 < halfWidth && x1 < halfWidth)
                        val isRight = (isVerticalScrollZone && x0 > halfWidth && x1 > halfWidth)
                        when {
                            isLeft -> 16
                            isRight -> 32
                            else -> 0
                        }
                    }
                } else {
                    // Without resources or display metrics, every step not already in 52, 16 or 32
                    // yields 0.
                    0
                }
            }
        }

        // notify with transition condition
        synchronized(controller.listeners) {
            if (controller.listeners.isNotEmpty()) {
                for (listener in controller.listeners) {
                    listener.onScroll(newMode, e1, e2, distanceX, distanceY)
                }
            }
        }
        controller.touchMode = newMode

        Logger2.e("++ touch mode [${TouchController.touchModeName(newMode)}]")
        return true
    }



    override fun onShowPress(e: MotionEvent) {
        Logger2.e("++ onShowPress [e: $e]")
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        Logger2.e("++ onSingleTapUp [e: $e]")
        return false
    }
}
