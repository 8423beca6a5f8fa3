package kr.co.raltalin.videoplayer

import android.animation.Animator

/**
 * Marks the splash animation as ended; whichever of the animation and the cookie refresh ends
 * second continues the intro, unless an intro ad is still due.
 */
class IntroAnimatorListener(private val activity: IntroActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        activity.viewModel.isAnimationEnded = true
        if (activity.viewModel.isCookieRefreshed && !IntroActivity.shouldShowIntroAd(activity)) {
            activity.handleInstallReferrer()
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
