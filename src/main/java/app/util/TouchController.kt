/*
 * Owns the gesture state and passes events on to registered GestureListeners. A
 * GestureDetectorCompat with long press turned off is paired with TapListener for taps, and a
 * ScaleGestureDetector handles pinches. TouchHandler, on the main looper, turns posted messages
 * into long-press and post-double-tap steps. TapListener writes touchMode and isTapPending, which
 * TouchHandler then reads and updates. Every listener notification holds the listeners list's
 * lock, and the companion builds log text for scale detectors and touch-mode codes.
 */
package app.util

import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.annotation.VisibleForTesting
import androidx.core.view.GestureDetectorCompat

class TouchController (context:ContextWrapper) {
    companion object {
        fun describeScaleDetector(scaleGestureDetector: ScaleGestureDetector?): String {
            // A null detector is shown as [X].
            scaleGestureDetector ?: return "[X]"
            return StringBuilder()
                .apply {
                    append("currentSpan: ").append(scaleGestureDetector.currentSpan)
                    append(", currentSpanX: ").append(scaleGestureDetector.currentSpanX)
                    append(", currentSpanY: ").append(scaleGestureDetector.currentSpanY)
                    append(", eventTime: ").append(scaleGestureDetector.eventTime)
                    append(", focusX: ").append(scaleGestureDetector.focusX)
                    append(", focusY: ").append(scaleGestureDetector.focusY)
                    append(", isInProgress: ").append(scaleGestureDetector.isInProgress)
                    append(", isQuickScaleEnabled: ").append(scaleGestureDetector.isQuickScaleEnabled)
                    // isStylusScaleEnabled exists only from API 23.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        append(", isStylusScaleEnabled: ").append(scaleGestureDetector.isStylusScaleEnabled)
                    }
                    append(", previousSpan: ").append(scaleGestureDetector.previousSpan)
                    append(", previousSpanX: ").append(scaleGestureDetector.previousSpanX)
                    append(", previousSpanY: ").append(scaleGestureDetector.previousSpanY)
                    append(", scaleFactor: ").append(scaleGestureDetector.scaleFactor)
                    append(", timeDelta: ").append(scaleGestureDetector.timeDelta)
                }
                .toString()
        }

        /**
         * Unknown codes, including 0, print as TOUCH_MODE_NONE.
         */
        fun touchModeName(touchMode: Int): String {
            return when(touchMode) {
                16 -> "TOUCH_MODE_BRIGHTNESS_UP_DOWN"
                32 -> "TOUCH_MODE_VOLUME_UP_DOWN"
                48 -> "TOUCH_MODE_SEEK_TO_BY_DRAGGING"
                49 -> "TOUCH_MODE_SEEK_TO_BY_DRAGGING_FORWARD"
                50 -> "TOUCH_MODE_SEEK_TO_BY_DRAGGING_REWARD"
                51 -> "TOUCH_MODE_SEEK_TO_BY_LONG_PRESS"
                52 -> "TOUCH_MODE_SEEK_TO_BY_LONG_PRESS_AND_DRAGGING_HORIZONTAL"
                64 -> "TOUCH_MODE_SEEK_TO_BY_DOUBLE_TAPPING"
                65 -> "TOUCH_MODE_SEEK_TO_BY_DOUBLE_TAPPING_FORWARD"
                66 -> "TOUCH_MODE_SEEK_TO_BY_DOUBLE_TAPPING_REWARD"
                80 -> "TOUCH_MODE_PINCH_TO"
                81 -> "TOUCH_MODE_PINCH_TO_EXPAND"
                82 -> "TOUCH_MODE_PINCH_TO_COLLAPSE"
                else -> "TOUCH_MODE_NONE"
            }
        }
    }

    /**
     * This list doubles as the lock: every notification loop synchronizes on it while iterating.
     */
    val listeners = arrayListOf<GestureListener>()

    /**
     * 0 means no width is known yet, and TapListener then uses the screen width.
     */
    @JvmField var viewWidth = 0
    
    /**
     * Read once at construction. When it is null, TapListener falls back to mode 0 for any double
     * tap.
     */
    @VisibleForTesting
    internal var resources: Resources? = context.resources

    // 0 is TOUCH_MODE_NONE
    @VisibleForTesting
    @JvmField internal var touchMode = 0

    @JvmField var isSeeking = false
    var isLongPressing = false
    var isTapPending = false

    @JvmField val tmpRect = Rect()
    @JvmField val visibleRect = Rect()

    /**
     * Double taps go to TapListener and other gestures to TouchGestureListener. With long press
     * off, the detector reports none, so long-press state comes from message 256 in TouchHandler.
     */
    val gestureDetector = TouchGestureListener(this).let {
        GestureDetectorCompat(context, it).apply {
            this.setOnDoubleTapListener(TapListener(this@TouchController))
            this.setIsLongpressEnabled(false)
        }
    }

    val scaleGestureDetector = ScaleGestureDetector(context, ScaleGestureListener(this))

    fun notifyGestureEnd(event: MotionEvent?) {
        // Each listener gets onGestureEnd while the list lock is held.
        synchronized(listeners) {
            if (!listeners.isNullOrEmpty()) {
                listeners.forEach { listener ->
                    listener.onGestureEnd()
                }
            }
        }
    }

    inner class TouchHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // long press
                256 -> {
                    // Only the first long-press message acts; repeats do nothing while
                    // isLongPressing stays true.
                    if (!isLongPressing) {
                        isLongPressing = true
                        // TOUCH_MODE_SEEK_TO_BY_LONG_PRESS
                        touchMode = 51
                        val obj = msg.obj
                        // A payload of any other type still sets the mode but skips the
                        // notification.
                        if (obj == null || obj is MotionEvent) {
                            notifyGestureEnd(obj as? MotionEvent)
                        }
                    }
                }
                // follow-up of a double tap
                257 -> {
                    // Consumes the flag TapListener sets, so each pending double tap produces
                    // onLongPressEnd only once.
                    if (isTapPending) {
                        isTapPending = false
                        (msg.obj as? MotionEvent)?.let { }

                        synchronized(listeners) {
                            if (!listeners.isNullOrEmpty()) {
                                listeners.forEach { listener ->
                                    listener.onLongPressEnd()
                                }
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Bound to the main looper, so handleMessage always runs on the main thread.
     */
    @VisibleForTesting
    internal val touchHandler = TouchHandler(Looper.getMainLooper())

}
