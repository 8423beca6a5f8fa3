package app.ui.listener

import android.view.MotionEvent
import android.view.View
import ads.AdsManagerFactory
import com.lukelorusso.verticalseekbar.VerticalSeekBar
import seekbar.ThumbProgressUpdater

/**
 * Mode 0 expects a TapGestureHandler target, any other mode a VerticalSeekBar; a mismatch throws
 * ClassCastException on the first touch.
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
                (target as VerticalSeekBar).apply {
                    val updateProgress = ThumbProgressUpdater(
                        v, AdsManagerFactory.roundToInt(event.y), this
                    )
                    // Masking drops the pointer index bits; pointer-down and pointer-up actions
                    // match no branch.
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_DOWN -> {
                            updateProgress()
                            // On down, progress is updated before b is called; on up, c gets the
                            // last progress without an update.
                            b?.invoke(progress)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            if (useThumbToSetProgress)
                                updateProgress()
                        }

                        MotionEvent.ACTION_UP -> {
                            c?.invoke(progress)
                        }
                    }
                }
                // Consuming the event keeps the MOVE and UP events of the gesture coming here.
                return true
            }
        }
    }
}
