package app.task

import android.app.Activity
import app.auth.AuthWebView
import kr.co.raltalin.videoplayer.iap.BillingManager

/**
 * Work posted to the main thread; kind picks what is done with target.
 * 20: the web page asked to close its web view: the screen showing it (attached) is finished.
 * 21: the purchase flow finished OK: the billing listener is told.
 */
class PostDelayedRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            20 -> {
                val webView = target as AuthWebView
                if (webView.isAttachedToWindow) {
                    (webView.context as? Activity)?.finish()
                }
            }
            else -> (target as BillingManager).listener.onPurchaseSuccess()
        }
    }
}
