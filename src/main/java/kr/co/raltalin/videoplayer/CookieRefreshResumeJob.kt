/*
 * Marks cookies refreshed, then calls handleInstallReferrer only if the animation already ended
 * and no intro ad is due.
 */
package kr.co.raltalin.videoplayer

class CookieRefreshResumeJob(
    private val activity: IntroActivity
) {
    fun run() {
        activity.viewModel.isCookieRefreshed = true
        if (activity.viewModel.isAnimationEnded && !IntroActivity.shouldShowIntroAd(activity)) {
            activity.handleInstallReferrer()
        }
    }
}
