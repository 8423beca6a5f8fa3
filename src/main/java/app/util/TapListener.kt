/*
 * Handles taps for TouchController. A double tap picks a touch mode from which horizontal third of
 * the view was hit and passes it to every listener's onDoubleTapSeek. It then stores that mode on
 * the controller and sets isTapPending, which TouchHandler's 257 message clears before sending
 * onLongPressEnd. A confirmed single tap only notifies onSingleTap.
 */
package app.util

import android.view.GestureDetector
import android.view.MotionEvent
import logging.Logger2

class TapListener(private val controller: TouchController) : GestureDetector.OnDoubleTapListener {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        Logger2.logMessage("++ onDoubleTap [e: $e]")
        val displayMetrics = controller.resources?.displayMetrics
        val touchMode = if (displayMetrics != null) {
            val x = e.getX(0)
            // A zero viewWidth falls back to the screen width. For a width of 900 px, x below 300
            // gives 66, x above 600 gives 65, and the middle third gives 0.
            val viewWidth = if (controller.viewWidth > 0) {
                controller.viewWidth
            } else {
                displayMetrics.widthPixels
            }

            when {
                x < viewWidth / 3 -> {
                    // TOUCH_MODE_SEEK_TO_BY_DOUBLE_TAPPING_REWARD
                    66
                }
                x > (viewWidth * 2) / 3 -> {
                    // TOUCH_MODE_SEEK_TO_BY_DOUBLE_TAPPING_FORWARD
                    65
                }
                else -> {
                    0
                }
            }
        } else {
            0
        }

        synchronized(controller.listeners) {
            if (!controller.listeners.isNullOrEmpty()) {
                controller.listeners.forEach { listener ->
                    listener.onDoubleTapSeek(touchMode)
                }
            }
        }
        controller.touchMode = touchMode
        controller.isTapPending = true
        Logger2.logMessage("++ touch mode [${TouchController.touchModeName(touchMode)}]")
        // Returning true consumes the double tap, while the other two callbacks return false.
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        Logger2.logMessage("++ onDoubleTapEvent [e: $e]")
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        Logger2.logMessage("++ onSingleTapConfirmed [e: $e]")
        synchronized(controller.listeners) {
            if (!controller.listeners.isNullOrEmpty()) {
                controller.listeners.forEach { listener ->
                    listener.onSingleTap()
                }
            }
        }
        return false
    }
}
