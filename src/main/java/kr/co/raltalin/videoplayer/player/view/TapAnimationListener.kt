/*
 * Resets a PlayerTapView's arc when its tap animation set is cancelled, but only if that set was
 * not started over a still-running one. Ending does nothing.
 */
package kr.co.raltalin.videoplayer.player.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class TapAnimationListener(
    private val running: Boolean,
    private val tapView: PlayerTapView
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        if (!running) {
            tapView.arcRadius = 0f
            tapView.arcAlpha = 0
            tapView.arcPaint.alpha = 0
        }
    }

    override fun onAnimationEnd(animation: Animator) {
    }
}
