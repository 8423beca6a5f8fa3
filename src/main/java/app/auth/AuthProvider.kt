/*
 * Contract each login backend implements: token, cookie and session access, login-page detection
 * and handling inside a WebView, and its AuthType, which AuthManager matches to select it.
 */
package app.auth

import android.webkit.WebView
import kr.co.raltalin.videoplayer.auth.CookieModel

interface AuthProvider {
    fun getAccessToken(): String?
    val cookie: CookieModel?
    fun isLoggedIn(): Boolean
    fun needsCookieRefresh(): Boolean
    fun hasSession(): Boolean
    fun getSessionId(): String?
    fun isLoginPage(view: WebView?): Boolean
    fun shouldHandleLogin(webView: AuthWebView?): Boolean
    fun handleLoginPage(view: WebView?, callback: (() -> Unit)?): Boolean
    fun requestLogin(webView: AuthWebView?, cleanupAction: (() -> Unit)?)
    fun saveToken(token: String?)

    fun getType(): AuthType
}
