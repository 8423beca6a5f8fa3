/*
 * Logs each interstitial ad event to analytics. When the ad is dismissed, it marks the intro as
 * skipped and re-runs the activity's startup check so the intro can continue.
 */
package kr.co.raltalin.videoplayer

import app.ads.ConsentManager
import app.util.AnalyticsLogger
import kr.co.raltalin.eventanalytics.model.InterstitialStatus

internal class InterstitialEventListener(private val activity : IntroActivity) : ConsentManager.AdCallback {
    override fun onDismissed() {
        AnalyticsLogger.EventHelper.logInterstitial(InterstitialStatus.HIDE)
        // The skip flag is set before the check runs, so that check sees the ad as done.
        activity.viewModel.isSkip = true
        activity.checkStartupConditions()
    }

    override fun onShown() {
        AnalyticsLogger.EventHelper.logInterstitial(InterstitialStatus.SHOW)
    }

    override fun onClicked() {
        AnalyticsLogger.EventHelper.logInterstitial(InterstitialStatus.CLICK)
    }
}
