/*
 * Web view that drives cookie refresh and reports outcomes to a CookieRefreshListener, either from
 * page events or from script calls through the "inapp" JavaScript interface. A main-frame request
 * or the fallback view counts as failure, while cookieRefreshComplete reports success. Setting
 * canHandleLogin arms a one-time login-state check on the next finished page.
 */
package app.auth

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView
import logging.Logger2
import weblistener.PageListener
import app.task.PostDelayedRunnable

class AuthWebView(context: Context, attrs: AttributeSet?) : IAWebView(context, attrs), PageListener {
    /**
     * Both registrations happen at construction, so page callbacks and script calls reach this
     * instance from the start.
     */
    init {
        setPageLoadListener(this)
        addJavascriptInterface(this, "inapp")
    }

    fun interface CookieRefreshListener {
        fun onResult(message: String?, success: Boolean)
    }

    var canHandleLogin: Boolean = false
    var cookieRefreshListener: CookieRefreshListener? = null

    override fun onPageStarted(view: WebView?, url: String?) = Unit

    override fun onMainFrameRequest(request: WebResourceRequest?) {
        cookieRefreshListener?.onResult(null, false)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (canHandleLogin) {
            // Cleared before checking, so later page loads skip the check until canHandleLogin is
            // set again.
            canHandleLogin = false

            if (AuthManager.isLoggedIn()) {
                // The returned Boolean is not used here.
                AuthManager.needsCookieRefresh()
            }
        }
    }

    override fun onReceivedSslError(handler: SslErrorHandler?) = Unit

    override fun showFallbackView() {
        cookieRefreshListener?.onResult(null, false)
    }

    @JavascriptInterface
    fun closeWebView() {
        // Script-interface calls run off the main thread, so closing is posted to the view's
        // queue.
        post(PostDelayedRunnable(this, 20))
    }

    fun setReplyCount(value: String?) = Unit

    fun setSwipeRefresh(isEnabled: Boolean) = Unit

    @JavascriptInterface
    fun cookieRefreshComplete() {
        val accessToken = AuthManager.getAccessToken()
        Logger2.info(">> cookieRefreshComplete")
        // Logs the token as is only when it is null or empty; any other value is printed as "***".
        Logger2.debug("++ accessToken: ${if (accessToken.isNullOrEmpty()) accessToken else "***"}")

        cookieRefreshListener?.onResult(null, true)
    }

    @JavascriptInterface
    fun cookieRefreshFail() {
        val accessToken = AuthManager.getAccessToken()
        Logger2.info(">> cookieRefreshFail")
        Logger2.debug("++ accessToken: ${if (accessToken.isNullOrEmpty()) accessToken else "***"}")

        cookieRefreshListener?.onResult(null, false)
    }

    @JavascriptInterface
    fun cookieRefreshFail(message: String?) {
        val accessToken = AuthManager.getAccessToken()
        Logger2.info(">> cookieRefreshFail")
        Logger2.debug("++ message: $message")
        Logger2.debug("++ accessToken: ${if (accessToken.isNullOrEmpty()) accessToken else "***"}")

        cookieRefreshListener?.onResult(message, false)
    }

    companion object {
        const val DEFAULT_FLAG = 0x00000000
    }
}
