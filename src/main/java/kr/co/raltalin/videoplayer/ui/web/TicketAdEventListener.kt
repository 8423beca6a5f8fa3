/*
 * Follows the ticket interstitial ad once it is displayed. Shown and clicked events are only
 * logged. Dismissal tells the page script the ad is finished and clears the fragment's ad manager
 * flags and its held ad.
 */
package kr.co.raltalin.videoplayer.ui.web

import app.ads.ConsentManager
import logging.Logger2

class TicketAdEventListener(fragment: TicketWebFragment) :
    ConsentManager.AdCallback {
    private val fragment: TicketWebFragment = fragment
    override fun onDismissed() {
        Logger2.log("==> [TICKETAD] 광고 노출 종료")
        val webView = fragment.webView
        if (webView != null) {
            // The try/catch keeps a page without appApplicationAdComplete from raising an error,
            // and the null callback discards the script's result.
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

    override fun onShown() {
        Logger2.log("==> [TICKETAD] 광고 노출")
    }

    override fun onClicked() {
        Logger2.log("==> [TICKETAD] 광고 클릭")
    }
}
