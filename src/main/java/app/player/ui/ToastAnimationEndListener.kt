/*
 * Final step of a toast's fade-out: when the animation ends, it clears both stored animations and
 * the text, then runs the optional onHidden callback. The early return skips all of this once
 * fadeOutAnimation is already null.
 */
package app.player.ui

import android.view.animation.Animation
import app.function.NullaryFunction
import kr.co.raltalin.videoplayer.player.view.PlayerToastView

class ToastAnimationEndListener( val toastView: PlayerToastView, val onHidden: NullaryFunction<Unit>? ): Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        if (toastView.fadeOutAnimation == null) return

        toastView.fadeInAnimation  = null
        toastView.fadeOutAnimation = null
        toastView.toastTextView.setText("")
        if (onHidden != null) { onHidden.invoke() }
    }
    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationStart(animation: Animation?) {}
}
