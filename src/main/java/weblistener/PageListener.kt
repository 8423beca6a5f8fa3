package weblistener

import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * Page load events of an IAWebView, passed on by WebViewClientImpl.
 */
interface PageListener {
    fun onPageStarted(view: WebView?, url: String?)

    fun onPageFinished(view: WebView?, url: String?)

    /**
     * A request failed; request.isForMainFrame tells whether the page itself failed.
     */
    fun onMainFrameRequest(request: WebResourceRequest?)

    fun onReceivedSslError(handler: SslErrorHandler?)

    /**
     * The page could not be loaded at all.
     */
    fun showFallbackView()
}
