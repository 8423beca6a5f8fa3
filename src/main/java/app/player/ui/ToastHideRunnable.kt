/*
 * Delayed hide step for a toast. If the toast's current fade-in is the animation that scheduled
 * it, it loads the fade-out resource, attaches a ToastAnimationEndListener, sets that animation on
 * the view and makes the view invisible.
 */
package app.player.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.function.NullaryFunction
import kr.co.raltalin.videoplayer.player.view.PlayerToastView

class ToastHideRunnable(val toastView: PlayerToastView, val animation: Animation, val animationId: Int, val onHidden: NullaryFunction<Unit>? ) : Runnable {
    override fun run() {
        val animation_t = toastView.fadeInAnimation
        // A null fade-in means nothing happens.
        if (animation_t != null) {
            // A different fade-in means the toast was shown again, so this stale hide is dropped.
            if (animation_t != animation)
                return

            val fadeOut = AnimationUtils.loadAnimation(toastView.getContext(), animationId)
            toastView.fadeOutAnimation = fadeOut

            if (fadeOut != null) {
                fadeOut.setAnimationListener(ToastAnimationEndListener(toastView, onHidden))
            }

            toastView.setAnimation(toastView.fadeOutAnimation)
            toastView.setVisibility(View.INVISIBLE)
        }
    }
}
