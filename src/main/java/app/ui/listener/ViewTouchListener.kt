package app.ui.listener

import android.view.MotionEvent
import android.view.View

/**
 * Mode 0 expects a TapGestureHandler target; a mismatch throws ClassCastException on the first
 * touch.
 */
class ViewTouchListener(
    val target: Any,
    val mode: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                (target as TapGestureHandler).apply {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // A negative gap, from the clock moving backwards, also falls outside
                        // 0..300 and resets the sequence.
                        val timeGap = System.currentTimeMillis() - lastTapTime
                        // a tap outside the 300 ms window starts a new sequence
                        if (timeGap !in 0L..300L)
                            tapped = false
                        handleTap()
                        // tapped is set only after handleTap, so handleTap sees whether the
                        // previous up fell within the window.
                        tapped = true
                        lastTapTime = System.currentTimeMillis()
                    }
                }
                // Returning false leaves the event to the view's own handling.
                return false
            }

            else -> {
                // VerticalSeekBar's own thumb-touch lambda, merged here by R8; the seek bar runs its
                // own copy.
                // Consuming the event keeps the MOVE and UP events of the gesture coming here.
                return true
            }
        }
    }
}
