/*
 * No-op AuthProvider that AuthManager uses when no registered provider matches a type: it reports
 * logged out with no token, cookie or session, ignores login and token calls, and identifies as
 * NoAuthType.
 */
package app.auth

import android.webkit.WebView
import kr.co.raltalin.videoplayer.auth.CookieModel

class NullAuthProvider : AuthProvider {
    override fun getAccessToken(): String? = null
    override val cookie: CookieModel? = null
    override fun isLoggedIn(): Boolean = false
    override fun hasSession(): Boolean = false
    override fun getSessionId(): String? = null
    override fun isLoginPage(view: WebView?): Boolean = false
    override fun shouldHandleLogin(webView: AuthWebView?): Boolean = false
    override fun handleLoginPage(view: WebView?, callback: (() -> Unit)?): Boolean = false
    override fun requestLogin(webView: AuthWebView?, cleanupAction: (() -> Unit)?) = Unit
    override fun saveToken(token: String?) = Unit
    override fun needsCookieRefresh(): Boolean = false

    override fun getType(): AuthType = NoAuthType
}
