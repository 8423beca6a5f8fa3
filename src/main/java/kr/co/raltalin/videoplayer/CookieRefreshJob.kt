package kr.co.raltalin.videoplayer

import kr.co.raltalin.videoplayer.auth.AbstractLoginSession

/**
 * Clears the login cookies after the auto-login page reported a logout; when done, continues the
 * intro if the intro animation has already ended.
 */
class CookieRefreshJob(
    private val activity: IntroActivity
) {
    fun run() {
        AbstractLoginSession.logoutWebView(
            activity.introViewModel.webView
        ) {
            activity.viewModel.isCookieRefreshed = true
            // Whichever of cookie refresh and animation finishes second continues the intro. When
            // an intro ad is due, the intro does not continue from here.
            if (activity.viewModel.isAnimationEnded && !IntroActivity.shouldShowIntroAd(activity)) {
                activity.handleInstallReferrer()
            }
        }
    }
}
