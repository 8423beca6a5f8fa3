/*
 * Per-view web state: the WebView reference, the app-link listener, and the clients built on it.
 * UrlOverrideClient handles URL loading and chromeClient handles new windows. Both send native
 * handling through appLinkListener. With the listener null, URLs load in the WebView, and dialog
 * windows are still set up but no app link is sent. OpenFileParams carries a file-chooser request
 * to observers.
 */
package zenvitix

import android.content.Context
import android.net.Uri
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.applink.AppLinkSource2
import app.resource.parseUri
import weblistener.WebChromeListener
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.library.iaweb.IANestedScrollingWebView
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment

class ZenviTixWebState {
    data class OpenFileParams(
        var valueCallback: ValueCallback<Array<Uri>>? = null,
        var legacyValueCallback: ValueCallback<Uri>? = null,
        var fileChooserParams: WebChromeClient.FileChooserParams? = null,
        var acceptTypes: Array<out String?>? = null,
        var capture: String? = null,
        var title: String? = null,
    )

    /**
     * Set by ZenviTixView and destroyed in ZenviTixViewModel.onCleared.
     */
    internal var webView: WebView? = null

    var appLinkListener: AppLinkLauncher.AppLinkListener? = null
    /**
     * The client holds this state, not the listener, so a later setApplink takes effect.
     */
    val webViewClient = UrlOverrideClient(this)

    val chromeClient = object  : WebChromeListener {
        // Windows created through this client are IANestedScrollingWebView instances.
        override fun createWebView(context: Context): IANestedScrollingWebView {
            return IANestedScrollingWebView(context)
        }

        override fun onBackRequested() {
            // event
        }

        override fun onCreateWindow(
            view: IAWebView,
            isDialog: Boolean,
            resultMsg: Message?
        ): Boolean {
            if (isDialog) {
                // Without a message nothing is stored or sent, and false is returned.
                resultMsg ?: return false
                BaseWebFragment.PendingWebViewHolder.pendingWebView =  view
                appLinkListener?.onAppLink(
                    AppLinkLauncher.AppLinkIntent(
                        AppLinkSource2,
                        parseUri("siapp://zenvitix/webview")
                    )
                )

                // The view passed in is itself handed back as the new window's WebView.
                if (resultMsg.obj is WebView.WebViewTransport)
                    (resultMsg.obj as WebView.WebViewTransport).webView = view
                resultMsg.sendToTarget()
            } else {
                // A non-dialog window stays in the same WebView, which gets a URL handler tied to
                // this state.
                view.setUrlHandler(UrlOverrideClient(this@ZenviTixWebState))

                // Returns true only when a message was present and sent.
                if (resultMsg != null) {
                    if (resultMsg.obj is WebView.WebViewTransport)
                        (resultMsg.obj as WebView.WebViewTransport).webView = view
                    resultMsg.sendToTarget()
                    return true
                }
                return false
            }

            return false
        }
        override fun onAdditionalHook() {
            // event
        }
    }

    /**
     * [UrlOverrideClient] 에서 url 판단 결과 native 에서 처리해야하는 uri 로 판단한 값에 대해 처리하는 동작.
     * */
    fun handleUri(uri: Uri?): Boolean {
        // Returns true only when both the listener and the uri are non-null.
        return when {
            appLinkListener != null && uri != null -> {
                appLinkListener?.onAppLink(AppLinkLauncher.AppLinkIntent(AppLinkSource2, uri))
                true
            }
            else -> false
        }
    }
}
