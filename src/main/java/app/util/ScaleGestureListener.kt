/*
 * Turns pinch gestures from an Android ScaleGestureDetector into touch-mode changes on a shared
 * TouchController. When a scale begins, the controller handler's pending 256 and 257 messages are
 * dropped. Each scale step classifies the span change, tells every registered listener under the
 * listeners lock, then stores the mode. When the scale ends, listeners get whatever mode the last
 * step stored.
 */
package app.util

import android.view.ScaleGestureDetector
import logging.Logger2

class ScaleGestureListener(private val controller: TouchController) : ScaleGestureDetector.OnScaleGestureListener  {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        Logger2.e("++ onScale [${TouchController.describeScaleDetector(detector)}]")

        val newMode: Int

        val currentSpan = detector.currentSpan
        val previousSpan = detector.previousSpan
        // 81: spreading, 82: pinching, 0: unchanged span
        newMode = when {
            currentSpan > previousSpan -> 81
            currentSpan < previousSpan -> 82
            else -> 0
        }

        // Listeners are called before touchMode is written, so a listener reading the controller
        // still sees the previous mode.
        synchronized(controller.listeners) {
            if (controller.listeners.isNotEmpty()) {
                for (listener in controller.listeners) {
                    listener.onPinchStart(newMode, detector)
                }
            }
        }
        controller.touchMode = newMode

        Logger2.e("++ touch mode [${TouchController.touchModeName(newMode)}]")
        // Returning true marks the step as handled, so the detector measures the next span change
        // from this event.
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        Logger2.e("++ onScaleBegin [${TouchController.describeScaleDetector(detector)}]")
        val h = controller.touchHandler
        h.removeMessages(257)
        h.removeMessages(256)
        return true // return false to skip current gesture
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        Logger2.e("++ onScaleEnd [${TouchController.describeScaleDetector(detector)}]")
        val newMode = controller.touchMode
        synchronized(controller.listeners) {
            if (controller.listeners.isNotEmpty()) {
                for (listener in controller.listeners) {
                    listener.onPinchModeChanged(newMode)
                }
            }
        }
    }


}
