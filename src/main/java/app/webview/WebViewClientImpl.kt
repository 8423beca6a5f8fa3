/*
 * Handles page loading for a WebView by deciding which URLs leave the WebView and by driving
 * progress display. shouldOverrideUrlLoading tries several handlers in turn, and the first that
 * returns true stops the load. The order is the primary handler, intent and Play Store links,
 * known media files, and the secondary handler. Page start and finish toggle the shared chrome
 * client's progress tracking and the progress bar. Errors and SSL problems are passed to
 * pageListener.
 */
package app.webview

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import weblistener.PageListener
import weblistener.UrlHandler
import logging.Logger2

@Suppress("unused")
class WebViewClientImpl(context: Context, val chromeClient: WebChromeHandler?) : WebViewClient() {
    val intentHandler: IntentUrlHandler = IntentUrlHandler(context)
    val mimeHandler: MimeUrlHandler = MimeUrlHandler(context)
    var primaryUrlHandler: UrlHandler ?= null
    var secondaryUrlHandler: UrlHandler ?= null
    var progressBar: ProgressBar? = null
    var pageListener: PageListener ?= null

    /**
     * Legacy error callback; it shows the fallback view for any failure it reports.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (pageListener != null) {
            pageListener!!.showFallbackView()
        }
    }

    /**
     * Super is not called here, so the outcome of the error is left to the listener when one is
     * set; otherwise the load is cancelled.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        if (pageListener != null) {
            pageListener!!.onReceivedSslError(handler)
        } else {
            handler.cancel()
        }
    }

    /**
     * This callback also runs for failing subresource requests, and each request is passed to the
     * listener as it arrives.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        if (pageListener != null) {
            pageListener!!.onMainFrameRequest(request)
        }
    }

    /**
     * Handlers are tried in a fixed order, and the first to return true ends the check.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)

        if (primaryUrlHandler != null) {
            if (primaryUrlHandler!!.handleUrl(view, uri)) {
                return true
            }
        }

        // check Intent or Mail
        val isLink = URLUtil.isHttpUrl(uri.toString()) || URLUtil.isHttpsUrl(uri.toString())
        var moveToAppStore = false

        try {
            // 안드로이드 마켓 링크클릭시 예외처리
            val host = uri.host
            val path = uri.path
            val id = uri.getQueryParameter("id")

            // This test matches isPlayStoreDetailsUrl, so Play Store web links go to the intent
            // handler even though they are https.
            moveToAppStore = (host == "play.google.com" && path == "/store/apps/details"
                    && !TextUtils.isEmpty(id))
        } catch (ignored: java.lang.Exception) {
        }

        // Non-http schemes such as "tel:" or "intent:" and Play Store pages are tried as outside
        // intents first.
        if (!isLink || moveToAppStore) {
            if (intentHandler.handleUrl(view, uri)) {
                return true
            }
        }

        // check downloadable file
        val ext = MimeUrlHandler.getFileExtension(uri)
        // Only extensions listed in mimeTypes reach the media handler, so ordinary pages skip it.
        if (mimeHandler.mimeTypes.containsKey(ext) && mimeHandler.handleUrl(view, uri)) {
            return true
        }

        // check secondary url handler
        if (secondaryUrlHandler != null) {
            if (secondaryUrlHandler!!.handleUrl(view, uri)) {
                return true
            }
        }

        // No handler took the URL, so the default result lets the WebView load it.
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Logger2.debug("## onPageStarted()")
        Logger2.debug("++ url : $url")
        // Tracking starts from 0 so the chrome client forwards every rising progress value of the
        // new page.
        chromeClient?.trackProgress = true
        chromeClient?.lastProgress = 0
        progressBar?.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
        if (pageListener != null) {
            pageListener!!.onPageStarted(view, url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        Logger2.debug("## onPageFinished()")
        Logger2.debug("++ url : $url")
        // Tracking stops, so late progress reports after the finish are not forwarded.
        chromeClient?.trackProgress = false
        chromeClient?.lastProgress = 0
        progressBar?.visibility = View.GONE
        super.onPageFinished(view, url)
        if (pageListener != null) {
            pageListener!!.onPageFinished(view, url)
        }
    }
}
