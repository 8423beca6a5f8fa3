/*
 * Keeps intro-screen state: the intro response sits in the SavedStateHandle under "intro", and the
 * model owns two AuthWebViews and an event LiveData. initWebView builds the main web view once,
 * gives it a tagged mobile user agent, may load an auto-login page, and saves the agent to prefs.
 * releaseResources drops the stored intro, destroys that view and calls clearObservers on
 * introEvents. onCleared destroys the login view first and then calls releaseResources.
 */
package kr.co.raltalin.videoplayer.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import app.applink.AppLinkCode
import app.auth.AuthWebView
import app.prefs.PrefsHelper
import app.resource.languageCode
import app.resource.normalizeWithPattern
import app.ui.DarkModeUtils.isSystemInDarkMode
import app.util.Prefs
import kr.co.raltalin.videoplayer.model.IntroResponse
import java.util.regex.Pattern

class IntroViewModel(application: Application, private val handle: SavedStateHandle) : AndroidViewModel(application) {
    var loginWebView: AuthWebView? = null
    val introEvents = ObserverTrackingLiveData<AppLinkCode>()
    var loaded = false
    var webView: AuthWebView? = null
    /**
     * Null when nothing is stored under the key, or after releaseResources removed it; other code
     * writes it through savedStateHandle.
     */
    fun getIntro(): IntroResponse? = handle[KEY_INTRO]

    val savedStateHandle: SavedStateHandle get() = handle

    override fun onCleared() {
        loginWebView?.let {
            it.destroy()
            loginWebView = null
        }
        releaseResources()
    }

    fun releaseResources() {
        if (handle.contains(KEY_INTRO)) {
            handle.remove<IntroResponse>(KEY_INTRO)
        }
        // Nulling webView here lets a later initWebView call build a fresh view, because
        // initWebView only builds when webView is null.
        webView?.let {
            it.destroy()
            webView = null
        }
        introEvents.clearObservers()
    }

    fun initWebView(context: Context, bodyAutoLogin: Boolean, cookieRefreshListener: AuthWebView.CookieRefreshListener?) {
        // A call made while a view exists does nothing, so its bodyAutoLogin and listener
        // arguments are ignored.
        if (webView == null) {
            AuthWebView(context, null).let { view ->
                val language = "(Lang;${context.resources.languageCode()})"
                val isDark = if (isSystemInDarkMode(context)) "dark" else "light"
                // Make sure the user agent identifies the web view as a mobile browser
                var ua = view.settings.userAgentString.orEmpty()
                // Chrome is checked first so that "Mobile" lands right after the version:
                // "Chrome/85.0.4183.81 Safari/537.36" becomes "Chrome/85.0.4183.81 Mobile
                // Safari/537.36", and a "Mobile" token elsewhere only counts when no Chrome token
                // is present.
                ua = when {
                    Pattern.compile("Chrome/[.0-9]*").matcher(ua).find() -> {
                        if (!Pattern.compile("Chrome/[.0-9]* Mobile").matcher(ua).find()) {
                            Pattern.compile("Chrome/[.0-9]*").matcher(ua).replaceFirst("\$0 Mobile")
                        } else {
                            ua
                        }
                    }
                    ua.contains("Mobile", false) -> ua.trim()
                    ua.isEmpty() -> "Mozilla/5.0 (Linux; Android 10, K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.0 Mobile Safari/537.36"
                    else -> "$ua Chrome/85.0.0 Mobile"
                }
                // Appended after the when, so every branch gets the app tag, including the fixed
                // default agent.
                ua += " PlayerApp/3.18.0"
                ua = normalizeWithPattern(ua, language)
                ua = normalizeWithPattern(ua, "theme/$isDark")
                view.applyUserAgent(ua)
                view.cookieRefreshListener = cookieRefreshListener
                if (bodyAutoLogin) {
                    when {
                        Prefs.getBoolean(context, "sbs_dev_login_refresh_web", false) -> view.loadUrl("https://join.dev.example/login/appAutoLogin.do")
                        else -> view.loadUrl("https://join.example/login/appAutoLogin.do")
                    }
                }
                webView = view
                PrefsHelper.getInstance(context)
                // Saves the agent read back from the view after applyUserAgent, not the local
                // string.
                PrefsHelper.putString("User-Agent", view.settings.userAgentString.orEmpty())
            }
        }
    }

    companion object {
        private const val KEY_INTRO = "intro"
    }
}
