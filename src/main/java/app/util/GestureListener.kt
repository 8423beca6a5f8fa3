/*
 * Callbacks for gesture events, some carrying an integer touch or pinch mode. TouchController and
 * TapListener call each listener in the controller's list while holding that list's lock.
 */
package app.util

import android.view.MotionEvent
import android.view.ScaleGestureDetector

interface GestureListener {
    fun onTouchModeChanged(touchMode: Int)

    fun onPinchModeChanged(pinchMode: Int)

    fun onGestureStart()
    fun onGestureEnd()

    fun onSingleTap()
    fun onDoubleTapSeek(touchMode:Int)
    fun onLongPressEnd()

    fun onScroll(touchMode:Int, e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float)
    fun onPinchStart(pinchMode: Int, scaleGestureDetector: ScaleGestureDetector)
}
