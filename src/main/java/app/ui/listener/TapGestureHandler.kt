package app.ui.listener

/**
 * Target of ViewTouchListener mode 0: counts taps that follow each other within 300 ms. tapped
 * tells handleTap whether the previous release fell in that window.
 */
interface TapGestureHandler {
    var lastTapTime: Long
    var tapped: Boolean

    fun handleTap()
}
