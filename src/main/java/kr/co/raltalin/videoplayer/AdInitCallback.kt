package kr.co.raltalin.videoplayer

import app.ads.ConsentManager
import app.ads2.AdsHelper

/**
 * Runs once consent gathering is done: initializes ads if they may be requested,
 * then shows an ad through one of the application's ad managers.
 */
class AdInitCallback(
    val activity: IntroActivity,
    val app: SBSApplication,
    val useSecondary: Boolean,
    val target: String
) : ConsentManager.ConsentGatheringListener {

    override fun onConsentGatheringComplete() {
        // Ads are initialized only when consent allows requesting them; a missing consent manager
        // counts as not allowed.
        if (activity.consentManager?.consentInformation?.canRequestAds() == true) {
            AdsHelper.initializeAds(activity.applicationContext)
        }
        val listener = InterstitialEventListener(activity)
        // The ad is shown whatever the consent result; a null manager shows nothing.
        if (useSecondary) {
            app.sessionManager?.show(activity, target, listener, false)
        } else {
            app.adManager?.show(activity, target, listener, false)
        }
    }
}
