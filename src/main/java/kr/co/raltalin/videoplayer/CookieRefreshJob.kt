package kr.co.raltalin.videoplayer

import app.auth.AuthManager

/**
 * Refreshes the cookie; when done, continues the intro if the intro animation has already ended.
 */
class CookieRefreshJob(
    private val activity: IntroActivity
) {
    fun run() {
        AuthManager.getProvider(AuthManager.currentType).refresh(
            activity.getIntroViewModel().authParams
        ) {
            activity.getViewModel().isCookieRefreshed = true
            // Whichever of cookie refresh and animation finishes second continues the intro. When
            // an intro ad is due, the intro does not continue from here.
            if (activity.getViewModel().isAnimationEnded && !IntroActivity.shouldShowIntroAd(activity)) {
                activity.handleInstallReferrer()
            }
        }
    }
}
