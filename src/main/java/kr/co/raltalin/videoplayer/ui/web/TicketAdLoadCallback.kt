/*
 * Handles the result of loading the ticket interstitial ad. On success, and only while the
 * fragment is still attached, it asks the fragment's ad manager to show the ad and passes a
 * TicketAdEventListener for the display events. On failure it does the same cleanup as a
 * dismissal: it tells the page script the ad is complete and resets the manager's flags and held
 * ad.
 */
package kr.co.raltalin.videoplayer.ui.web

import app.ads.ConsentManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import logging.Logger2

class TicketAdLoadCallback(
    fragment: TicketWebFragment,
    adUnitId: String?
) : AdManagerInterstitialAdLoadCallback() {
    private val fragment: TicketWebFragment = fragment
    private val adUnitId: String? = adUnitId
    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
        // The load can finish after the fragment has been detached, and requireActivity below
        // would then throw.
        if (!fragment.isAdded) {
            return
        }
        Logger2.log("==> [TICKETAD] 광고 로딩 성공")

        val activity = fragment.requireActivity()

        val interstitialAd = fragment.adManager
        interstitialAd?.interstitialAd?.setImmersiveMode(true)

        val adManager = fragment.adManager
        if (adManager != null) {
            val callback: ConsentManager.AdCallback = TicketAdEventListener(fragment)
            adManager.show(activity, adUnitId, callback, false)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Logger2.log("==> [TICKETAD] 광고 로딩 실패")
        val webView = fragment.webView
        if (webView != null) {
            // The page is told the ad is complete even though none was shown, so its flow can go
            // on.
            webView.evaluateJavascript(
                """
    (function(){
        try {
            appApplicationAdComplete();
        } catch (e) {}
    })();
    """.trimIndent(),
                null
            )
        }

        val adManager = fragment.adManager
        if (adManager != null) {
            adManager.showing = false
            adManager.loaded = false
            adManager.loading = false
            adManager.interstitialAd = null
        }
    }
}
