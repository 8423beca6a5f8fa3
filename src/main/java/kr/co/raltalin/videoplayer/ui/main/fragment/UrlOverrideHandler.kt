/*
 * Decides, for each URL a LiveFragment web view tries to load, whether the app takes it over.
 * Returning true means the app handled it, and false lets the view load normally. Checks run in a
 * fixed order: attachment, exception URLs, siapp scheme, allowed host, external app links, and a
 * final in-app web fallback. The web-scene branches store this handler's webView in the shared
 * PendingWebViewHolder before posting their intent.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import android.net.Uri
import android.webkit.WebView
import access.AccessChecker
import app.applink.JoinCode
import app.applink.LoginCode
import app.applink.MyZoneCode
import app.applink.SpassCode
import app.applink.WebCode
import app.resource.decodeUrl
import weblistener.UrlHandler
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment

/**
 * LiveFragment 웹뷰의 URL 로딩 가로채기 핸들러.
 *
 * siapp:// 앱 링크, 허용 도메인의 로그인/스페셜/가입/마이존/웹 코드,
 * 그 밖의 외부 URL을 각각 처리한다.
 */
internal class UrlOverrideHandler(
    private val fragment: LiveFragment,
    private val webView: IAWebView
) : UrlHandler {

    override fun handleUrl(view: WebView?, uri: Uri): Boolean {
        // detached fragment 방어
        if (!fragment.isAdded) return false

        // An exception URL stops and destroys the view, so the view must not be used after this
        // returns.
        if (fragment.handleExceptionUrl(uri)) {
            view?.stopLoading()
            view?.destroy()
            return true
        }

        // siapp:// 프로토콜 수신 처리
        if (uri.scheme == "siapp") {
            // The code is read from the siapp URI, and the ViewModel's observers act on the intent
            // after postValue delivers it.
            val code = AppLinkLauncher.parseCodeFromUri(uri)
            fragment.resolveViewModel().appLinkIntent.postValue(AppLinkLauncher.AppLinkIntent(code, uri))
            view?.stopLoading()
            view?.destroy()
            return true
        }

        // 허용 도메인 검사
        if (AccessChecker.ALLOWED_HOST.matches("${uri.host}")) {
            // The host is interpolated, so a null host is matched as the text "null" instead of
            // failing.
            val code = AppLinkLauncher.parseCodeFromWebUrl(uri)
            // These four codes leave the page: the link is launched directly and the view is
            // destroyed.
            if (code == LoginCode || code == SpassCode || code == JoinCode || code == MyZoneCode) {
                fragment.launchingExternal = true
                // returnurl 이 비어 있으면 returnUrl 파라미터를 사용
                var returnUrl: String? = null
                // getQueryParameter throws on an opaque URI, so non-hierarchical URIs keep a null
                // returnUrl.
                if (uri.isHierarchical) {
                    // Example: with ?returnurl=&returnUrl=x, the first value decodes empty and
                    // becomes null, so decodeUrl of x is used.
                    returnUrl = decodeUrl(uri.getQueryParameter("returnurl")).ifEmpty { null }
                        ?: decodeUrl(uri.getQueryParameter("returnUrl"))
                }
                fragment.launchAppLink(AppLinkLauncher.AppLinkIntent(code, uri, returnUrl))
                view?.stopLoading()
                view?.destroy()
                return true
            }

            // Unlike the other branches, the view is not destroyed here; it is parked in
            // PendingWebViewHolder before the intent is posted.
            if (code == WebCode) {
                // 내부 웹 씬
                BaseWebFragment.PendingWebViewHolder.pendingWebView = webView
                fragment.resolveViewModel().appLinkIntent.postValue(AppLinkLauncher.AppLinkIntent(code, uri))
                return true
            }

            // Allowed-host URLs with any other code load normally in this view.
            return false
        }

        // 외부 도메인
        if (fragment.handleAppLink(uri, true)) {
            view?.stopLoading()
            view?.destroy()
            return true
        }

        // Any remaining URL becomes a WebCode intent, with the webView stored first, and true
        // keeps the current view from loading it.
        BaseWebFragment.PendingWebViewHolder.pendingWebView = webView
        fragment.resolveViewModel().appLinkIntent.postValue(AppLinkLauncher.AppLinkIntent(WebCode, uri))
        return true
    }
}
