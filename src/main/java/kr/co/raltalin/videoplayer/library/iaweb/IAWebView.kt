/*
 * Gives the app one WebView type whose settings and clients are fixed at creation, with listeners
 * attached afterwards. Kotlin runs the two client initializers before the init block because they
 * are declared first, so init can install them. The view client is built with the chrome client.
 * Each set method only stores its listener on one of the two clients, which call it later; passing
 * null stores null.
 */
package kr.co.raltalin.videoplayer.library.iaweb

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import app.webview.JsDialogListener
import app.webview.WebChromeHandler
import app.webview.WebViewClientImpl
import weblistener.CustomViewListener
import weblistener.FileChooserListener
import weblistener.PageListener
import weblistener.ProgressListener
import weblistener.UrlHandler
import weblistener.WebChromeListener

/**
 * In-app WebView: pages run with JavaScript and DOM storage, URLs go through [WebViewClientImpl]
 * (app links, intents, media files) and page events through [WebChromeHandler] to the listeners
 * set here.
 */
@SuppressLint("SetJavaScriptEnabled")
open class IAWebView : WebView {
    val iaWebChromeClient: WebChromeHandler = WebChromeHandler()
    /**
     * context is the view's own, which the super constructor sets before these initializers run.
     */
    val iaWebViewClient: WebViewClientImpl = WebViewClientImpl(context, iaWebChromeClient)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Together with multiple-window support, window.open and target links from script reach
        // the chrome client as new-window requests instead of loading in this view.
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        webChromeClient = iaWebChromeClient
        webViewClient = iaWebViewClient
    }

    fun setPageLoadListener(listener: PageListener?) {
        iaWebViewClient.pageListener = listener
    }

    fun setUrlHandler(handler: UrlHandler?) {
        iaWebViewClient.primaryUrlHandler = handler
    }

    fun setChromeClient(listener: WebChromeListener?) {
        iaWebChromeClient.windowListener = listener
    }

    fun setOpenFileChooser(listener: FileChooserListener?) {
        iaWebChromeClient.fileChooserListener = listener
    }

    fun getOpenFileChooser(): FileChooserListener? = iaWebChromeClient.fileChooserListener

    fun setShowCustomViewListener(listener: CustomViewListener?) {
        iaWebChromeClient.customViewListener = listener
    }

    fun setProgressListener(listener: ProgressListener?) {
        iaWebChromeClient.progressListener = listener
    }

    fun setJsDialogListener(listener: JsDialogListener?) {
        iaWebChromeClient.jsDialogListener = listener
    }

    /**
     * Null makes WebView fall back to its default user agent.
     */
    fun applyUserAgent(userAgent: String?) {
        settings.userAgentString = userAgent
    }
}
