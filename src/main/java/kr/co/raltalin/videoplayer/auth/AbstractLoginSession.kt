/*
 * Reads the login state of a web portal from the WebView cookie store and turns it into a cached
 * CookieModel, a token and a login flag for the rest of the app. parseCookieModel is the single
 * reader. getAccessToken and lifetime reparse the live cookies, and through them so do isLoggedIn,
 * isExpired, hasSession and needsCookieRefresh. Each successful parse overwrites cookieModel and
 * may replace token. Logout goes through logoutWebView, which runs a script in the page;
 * handleLoginPage adds clearing of the cached model, analytics user properties and
 * AuthManager.loginState on top of it, so a non-null cookieModel serves as the known-logged-in
 * marker that isLoginPage and needsCookieRefresh test.
 */
package kr.co.raltalin.videoplayer.auth

import app.util.AnalyticsLogger
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebView
import java.text.SimpleDateFormat
import app.auth.AuthManager
import app.auth.AuthProvider
import app.auth.AuthWebView
import app.auth.CookieFlushCallback
import app.auth.ValueCallbackHandler

abstract class AbstractLoginSession : AuthProvider {
    /**
     * Session id handed out by getSessionId. saveToken fills it, including from parseCookieModel
     * when the play-on cookie is non-empty, and requestLogin sets it back to null.
     */
    @JvmField
    var token: String? = null
    /**
     * Last model built by parseCookieModel. Only the logout callback in handleLoginPage resets it
     * to null, so a parse that finds no LOGIN_JWT leaves the previous model in place.
     */
    @JvmField
    var cookieModel: CookieModel? = null

    /**
     * Drops the stored token before the script runs, then expires the play-on cookie by giving it
     * an expiry in the past, which removes it from the page's cookie jar. cleanupAction is wrapped
     * in CookieFlushCallback and passed along with the script. With a null webView only the token
     * is cleared.
     */
    final override fun requestLogin(webView: AuthWebView?, cleanupAction: (() -> Unit)?) {
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            getCookie("videoportal.example")
        }

        webView?.settings?.userAgentString

        token = null
        webView?.evaluateJavascript("""(function() {
    try {
        document.cookie = '__SBS_PLAY_ON_TOKEN=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
    }
    catch(e) { 
        document.cookie = '__SBS_PLAY_ON_TOKEN=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
    }


})();""", CookieFlushCallback(cleanupAction))
    }

    /**
     * Returns true when the portal cookies lack LOGIN_JWT= while cookieModel is non-null, and in
     * that case also starts a logout with no extra callback. A null cookie string counts as
     * lacking it. Example: with a model cached, the cookie string "A=1" gives true; with no model
     * cached the result is false whatever the cookies hold.
     */
    final override fun isLoginPage(view: WebView?): Boolean {
        // A login page is assumed when no login token cookie is present while a model is still cached
        val loginPage = CookieManager.getInstance().getCookie("videoportal.example")?.contains("LOGIN_JWT=") != true &&
            cookieModel != null

        if (loginPage) {
            handleLoginPage(view, null)
        }
        return loginPage
    }

    /**
     * Reparses on every call, so it also refreshes cookieModel and possibly token as a side
     * effect. A LOGIN_JWT cookie with an empty value yields "" rather than null, and isLoggedIn
     * treats both as logged out.
     */
    override fun getAccessToken(): String? {
        val cookieModel = parseCookieModel()
        cookieModel?.loginJwt?.let {
            CookieManager.getInstance().flush()
            return it
        }
        return null
    }

    /**
     * Always returns true. The block passed to logoutWebView clears the analytics user properties,
     * forgets the cached model and posts false to loginState before calling onLogout, so onLogout
     * runs after that state is set. With a null view no script is evaluated and the block is never
     * handed over.
     */
    final override fun handleLoginPage(view: WebView?, onLogout: (() -> Unit)?): Boolean {
        logoutWebView(view, object : () -> Unit {
            override fun invoke() {
                AnalyticsLogger.EventHelper.setUserProperty(null, null, null, null)
                cookieModel = null
                AuthManager.loginState.postValue(false)
                onLogout?.invoke()
            }
        })

        return true
    }

    /**
     * Logs out without a callback, so cookieModel and loginState keep their values; always returns
     * true.
     */
    override fun shouldHandleLogin(webView: AuthWebView?): Boolean {
        logoutWebView(webView, null)
        return true
    }

    /**
     * Acts only when no model is cached. isLoggedIn reparses the cookies, and that parse stores a
     * fresh cookieModel, which the block below reads. Returns the login result, so true means a
     * session was just picked up from the cookies.
     */
    final override fun needsCookieRefresh(): Boolean {
        if (cookieModel != null) return false
        val loginStatus = isLoggedIn()
        if (loginStatus) {
            // cookieModel here is the one just stored by the parse inside isLoggedIn; the safe
            // calls keep this from failing if it is still null.
            with(cookieModel) {
                val joinPlatform = this?.joinPlatform
                val guid = this?.sbsUno
                val gender = this?.sbsSex
                val age = this?.sbsAge
                AnalyticsLogger.EventHelper.setUserProperty(joinPlatform, age, guid, gender)
            }
            AuthManager.loginState.postValue(true)
        }
        return loginStatus
    }

    /**
     * Returns the cached model without reparsing, so it stays null until one of the parsing calls
     * has run.
     */
    final override val cookie: CookieModel? get() {
        return cookieModel
    }

    // 0 for a session without expiry, the expiry time in millis, or -1 when missing or unreadable
    val lifetime: Long
        get() {
            // The value stays -1 when there is no model, no APP_VAL entry or no LIFETIME key.
            var lifetime = -1L
            parseCookieModel()?.appValMap?.get("LIFETIME")?.let {
                lifetime = when {
                    // Only digit strings are parsed. "0" means no expiry, and any other digit
                    // string is read as yyyyMMddHHmmss in the device's default time zone. A value
                    // containing letters or separators gives -1.
                    TextUtils.isDigitsOnly(it) -> {
                        if (it == "0") 0L else {
                            val format = SimpleDateFormat("yyyyMMddHHmmss")
                            // A null parse result falls through to the ?: -1L below.
                            val date = format.parse(it)
                            date?.time
                        }
                    }
                    else -> -1L
                } ?: -1L
            }
            return lifetime
        }
    /**
     * A positive lifetime counts as expired once it is earlier than the current time, and 0 never
     * expires. -1 counts as expired, so a missing or unreadable LIFETIME makes isLoggedIn false.
     */
    open val isExpired: Boolean
        get() {
            val lifetime = this.lifetime
            return if (lifetime > 0) lifetime < System.currentTimeMillis() else lifetime != 0L
        }

    /**
     * Needs both a non-empty LOGIN_JWT and a lifetime that isExpired accepts; getAccessToken and
     * isExpired each reparse the cookies.
     */
    override fun isLoggedIn(): Boolean {
        val token = getAccessToken()
        return !token.isNullOrEmpty() && !isExpired
    }

    /**
     * True only when APP_VAL carries LIFETIME exactly "0"; a dated lifetime gives false even if it
     * has not been reached yet.
     */
    final override fun hasSession(): Boolean {
        return lifetime == 0L
    }

    final override fun saveToken(token: String?) {
        this.token = token
    }

    final override fun getSessionId(): String? {
        return token
    }

    /**
     * Builds the model from the portal's cookie header and returns null when that header is absent
     * or has no LOGIN_JWT key. On success it overwrites cookieModel, may replace token and flushes
     * the cookie store.
     */
    open fun parseCookieModel(): CookieModel? {
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            getCookie("videoportal.example")?.let { cookie ->
                val cookieMap = cookie.replace("; ", ";").split(";").map {
                    val arr = it.split("=", limit=2)
                    arr[0] to arr.getOrElse(1) { "" }
                }.toMap()

                if (cookieMap.isNotEmpty() && cookieMap.contains("LOGIN_JWT")) {
                    // Missing text fields become "", and missing or non-numeric number fields
                    // become -1. SBS_SeX maps "0" to "F", "1" to "M" and anything else to "".
                    val cookieModel = CookieModel(
                            cookieMap["SBS_DL"] ?: "" ,
                            cookieMap["SBS_AUTH"] ?: "" ,
                            cookieMap["SBS_ID"] ?: "" ,
                            cookieMap["SBS_USER_ID"] ?: "" ,
                            cookieMap["SBS_NAME"] ?: "" ,
                            (cookieMap["SBS_aGe"] ?: "-1").toIntOrNull() ?: -1 ,
                            when (cookieMap["SBS_SeX"]) {
                                "0" -> { "F" }
                                "1" -> { "M" }
                                else -> { "" }
                            },
                            cookieMap["SBS_UN"] ?: "" ,
                            cookieMap["SBS_VAL"] ?: "" ,
                            (cookieMap["NAME_CHK"] ?: "-1").toIntOrNull() ?: -1 ,
                            cookieMap["SBS_BINF01"] ?: "" ,
                            cookieMap["SBS_BINF02"] ?: "" ,
                            (cookieMap["FOREIGN_CHK"] ?: "-1").toIntOrNull() ?: -1 ,
                            cookieMap["SBS_UNO"] ?: "" ,
                            cookieMap["USER_IMG"] ?: "" ,
                            (cookieMap["LOGIN_PATH"] ?: "-1").toIntOrNull() ?: -1 ,
                            cookieMap["IDSAFE_YN"] ?: "" ,
                            cookieMap["LOGIN_JWT"] ?: "" ,
                            cookieMap["JOIN_PLATFORM"] ?: "" ,
                            cookieMap["USER_ID"] ?: "" ,
                            cookieMap["USER_NO"] ?: "" ,
                            cookieMap["CO_CD"] ?: "" ,
                            cookieMap["DEPT_CD"] ?: "" ,
                            cookieMap["__suuid"] ?: "" ,
                            cookieMap["chk_info"] ?: "" ,
                            cookieMap["LtpaToken"] ?: "" ,
                            cookieMap["SBSTOKEN"] ?: "" ,
                            cookieMap["__SBS_PLAY_ON_TOKEN"] ?: "" ,
                            cookieMap["__stid_info"] ?: "" ,
                            cookieMap["LAST_LOGIN_PLATFORM"] ?: "" ,
                            // APP_VAL holds alternating keys and values separated by '|'
                            cookieMap["APP_VAL"]?.let { appVal ->
                                appVal.split("|").chunked(2).map { pair ->
                                    arrayOf(
                                        pair.getOrElse(0) { "" },
                                        pair.getOrElse(1) { "" }
                                    )
                                }.associate {
                                    // Example: "LIFETIME|0|K|V" gives {LIFETIME=0, K=V}. An odd
                                    // count such as "A|B|C" pairs C with "", and a repeated key
                                    // keeps its last value.
                                    it[0] to it[1]
                                }
                            } ?: emptyMap()
                    )
                    // The model is stored before returning, so needsCookieRefresh and cookie see
                    // the result of this parse.
                    this@AbstractLoginSession.cookieModel = cookieModel
                    // The PlayOn page leaves its token in __SBS_PLAY_ON_TOKEN; requestLogin clears both
                    if (cookieModel.sbsPlayOnToken.isNotEmpty()) saveToken(cookieModel.sbsPlayOnToken)

                    // This flush is CookieManager's, reached through the apply receiver; it writes
                    // the cookie store out to persistent storage.
                    flush()
                    return cookieModel
                }
            }
        }
        return null
    }

    companion object {
        /**
         * Backslashes are doubled first so that the backslashes added before quotes are not
         * doubled again. For example, a'b\c becomes a\'b\\c, which stays one single-quoted JS
         * literal in the script below. A null value would become the text "null", so the caller
         * passes "" instead.
         */
        private fun escapeJsString(value: String?): String {
            return value.toString().replace("\\", "\\\\").replace("'", "\\'")
        }

        // Calls the logout endpoint and clears the login cookies when that request fails
        fun logoutWebView(view: WebView?, callback: (() -> Unit)?) {
            // The user agent is read here and embedded as text into the script; the cookies go
            // with the request itself.
            val currentUserAgent = view?.settings?.userAgentString

            // The fetch sends the WebView's portal cookies through credentials: include. A 200
            // response leaves cookie clearing to the server; any other status, or a rejected
            // fetch, expires the listed cookies from script. The callback goes to
            // ValueCallbackHandler along with the script's value, and the script returns that
            // value as soon as the fetch is started.
            view?.evaluateJavascript("""
            (function() {
                fetch("https://join.videoportal.example/login/logout.do?div=m_logout&returnUrl=https%3A%2F%2Fwww.videoportal.example%2Fm", {
                    method: "GET",
                    credentials: "include",
                    headers: {
                        "User-Agent": '${escapeJsString(if (currentUserAgent.isNullOrEmpty()) "" else currentUserAgent)}'
                    }
                }).then((response) => {
                    if (response.status != 200) {
                        document.cookie = 'SBS_LOGIN_INFO=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_ID=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_USER_ID=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_AUTH=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_NAME=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_aGe=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_SeX=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_LEV=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_ENC=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_UN=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_VAL=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_BINF01=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_BINF02=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'NAME_CHK=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_PKPL_KEY=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'FOREIGN_CHK=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_UNO=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'USER_IMG=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'LOGIN_PATH=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'IDSAFE_YN=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'APP_VAL=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'LOGIN_JWT=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'GOREALRA_LOGIN_JWT=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SIMPLE_LOGIN_JWT=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'JOIN_PLATFORM=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_DL=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                    }
                }).catch ((exception) => {
                    try {
                        document.cookie = 'SBS_LOGIN_INFO=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_ID=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_USER_ID=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_AUTH=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_NAME=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_aGe=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_SeX=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_LEV=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_ENC=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_UN=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_VAL=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_BINF01=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_BINF02=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'NAME_CHK=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_PKPL_KEY=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'FOREIGN_CHK=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_UNO=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'USER_IMG=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'LOGIN_PATH=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'IDSAFE_YN=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'APP_VAL=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'LOGIN_JWT=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'GOREALRA_LOGIN_JWT=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SIMPLE_LOGIN_JWT=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'JOIN_PLATFORM=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                        document.cookie = 'SBS_DL=; Domain=videoportal.example; Expires=Thu, 01 Jan 1970 00:00:10 GMT; Path=/';
                    } catch (e) {}
                });
            })();
        """.trimIndent(), ValueCallbackHandler(callback, 0))
        }
    }
}
