/*
 * Moves overlay views in step with a running ValueAnimator, once per update frame. The mode given
 * at construction decides how target is cast and handled: 0 fades a FadingOverlay by the animated
 * value, while 1 and any other number make a layout's overlay controls copy its player view's
 * current translation. In the two translation modes the animated value itself is never read, so
 * the animator only supplies the timing of each copy. Target and mode must match, since a wrong
 * pairing throws ClassCastException on the first frame.
 */
package app.ui.listener

import android.animation.ValueAnimator
import kr.co.raltalin.videoplayer.player.view.LiveMotionLayout
import kr.co.raltalin.videoplayer.player.view.PlayerMotionLayout

class LayoutAnimationListener(
    val target: Any,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                (target as FadingOverlay).also {
                    // The animator must produce Float values; for example, animating from 0f to 1f
                    // takes the fade view from fully transparent to fully opaque.
                    val v = animation.animatedValue as Float
                    it.fadeView.alpha = v
                }
            }

            1 -> {
                (target as LiveMotionLayout).also {
                    // When playerView is null every overlay is snapped back to a 0f offset, and
                    // any overlay view that is itself null is skipped by the safe call.
                    it.pipDimView?.translationX = it.playerView?.translationX?: 0f
                    it.pipDimView?.translationY = it.playerView?.translationY?: 0f
                    it.pipCloseView?.translationX = it.playerView?.translationX?: 0f
                    it.pipCloseView?.translationY = it.playerView?.translationY?: 0f
                    it.pipGotoScreenView?.translationX = it.playerView?.translationX?: 0f
                    it.pipGotoScreenView?.translationY = it.playerView?.translationY?: 0f
                    it.pipPlayView?.translationX = it.playerView?.translationX?: 0f
                    it.pipPlayView?.translationY = it.playerView?.translationY?: 0f
                    it.pipAdInfoView?.translationX = it.playerView?.translationX?: 0f
                    it.pipAdInfoView?.translationY = it.playerView?.translationY?: 0f
                    it.pipAdSkipView?.translationX = it.playerView?.translationX?: 0f
                    it.pipAdSkipView?.translationY = it.playerView?.translationY?: 0f
                }
            }

            else -> {
                (target as PlayerMotionLayout).also {
                    // Any mode other than 0 and 1 lands here; this layout also has seek bars, skip
                    // and step buttons and a loading view, and each one is kept aligned with the
                    // player.
                    it.dimView?.translationX = it.playerView?.translationX?: 0f
                    it.dimView?.translationY = it.playerView?.translationY?: 0f
                    it.closeButton?.translationX = it.playerView?.translationX?: 0f
                    it.closeButton?.translationY = it.playerView?.translationY?: 0f
                    it.gotoScreenButton?.translationX = it.playerView?.translationX?: 0f
                    it.gotoScreenButton?.translationY = it.playerView?.translationY?: 0f
                    it.playButton?.translationX = it.playerView?.translationX?: 0f
                    it.playButton?.translationY = it.playerView?.translationY?: 0f
                    it.adInfoView?.translationX = it.playerView?.translationX?: 0f
                    it.adInfoView?.translationY = it.playerView?.translationY?: 0f
                    it.adSkipButton?.translationX = it.playerView?.translationX?: 0f
                    it.adSkipButton?.translationY = it.playerView?.translationY?: 0f
                    it.seekBar?.translationX = it.playerView?.translationX?: 0f
                    it.seekBar?.translationY = it.playerView?.translationY?: 0f
                    it.adSeekBar?.translationX = it.playerView?.translationX?: 0f
                    it.adSeekBar?.translationY = it.playerView?.translationY?: 0f
                    it.backwardButton?.translationX = it.playerView?.translationX?: 0f
                    it.backwardButton?.translationY = it.playerView?.translationY?: 0f
                    it.forwardButton?.translationX = it.playerView?.translationX?: 0f
                    it.forwardButton?.translationY = it.playerView?.translationY?: 0f
                    it.nextLoadingView?.translationX = it.playerView?.translationX?: 0f
                    it.nextLoadingView?.translationY = it.playerView?.translationY?: 0f
                }
            }
        }
    }
}
