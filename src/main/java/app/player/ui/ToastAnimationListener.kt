/*
 * Runs when a toast's animation ends and posts a ToastHideRunnable to the toast's handler after
 * delayMs. The finished animation is passed along so the runnable can detect whether a newer
 * fade-in has replaced it.
 */
package app.player.ui

import android.view.animation.Animation
import app.function.NullaryFunction
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.player.view.PlayerToastView
import kr.co.raltalin.videoplayer.ui.player.ToastConstraintUpdater

class ToastAnimationListener(val toastView: PlayerToastView, val delayMs: Int, onHidden: ToastConstraintUpdater? ) : Animation.AnimationListener {
    val fadeOutAnimationId: Int = R.anim.fade_out_controller
    val onHidden: NullaryFunction<Unit>? = onHidden

    override fun onAnimationEnd(animation: Animation) {
        // Clearing every pending callback first leaves at most one hide scheduled per toast.
        toastView.toastHandler.removeCallbacksAndMessages(null)

        toastView.toastHandler.postDelayed(ToastHideRunnable(toastView, animation, fadeOutAnimationId, onHidden),
            delayMs.toLong()
        )
    }
    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationStart(animation: Animation?) {}

}
