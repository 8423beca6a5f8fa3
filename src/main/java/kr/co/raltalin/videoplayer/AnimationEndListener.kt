/*
 * Marks the intro animation as finished and calls handleInstallReferrer only once cookies are
 * refreshed and no intro ad is due.
 */
package kr.co.raltalin.videoplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(val activity: IntroActivity) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.viewModel.isAnimationEnded = true
        if (activity.viewModel.isCookieRefreshed && !IntroActivity.shouldShowIntroAd(activity)) {
            activity.handleInstallReferrer()
        }
    }
}
