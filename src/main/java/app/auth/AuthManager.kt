/*
 * Central login facade that picks an AuthProvider by the current AuthType and forwards token,
 * cookie, session and login-state queries to it. Providers are searched in insertion order by
 * their getType result, falling back to a NullAuthProvider, and each lookup also records the
 * requested type as current. Observers of loginState are tracked in a list so they can be detached
 * later.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import kr.co.raltalin.videoplayer.auth.CookieModel
import kr.co.raltalin.videoplayer.auth.NonMemberAuth
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver

object AuthManager {
    var currentType: AuthType = NoAuthType
    val providers: LinkedHashSet<AuthProvider> = linkedSetOf(
        WebViewAuthProvider(),
        NonMemberAuth(),
    )
    val defaultProvider = NullAuthProvider()

    val observers = mutableListOf<OnceObserver<Boolean>>()

    val loginState = MutableLiveData<Boolean>()

    /**
     * The initializer replaces the NoAuthType default, so the web view provider is current from
     * first use.
     */
    init {
        currentType = WebViewAuthType
    }

    /**
     * Registers with loginState on every call but keeps at most one list entry per observer;
     * removeObserver detaches from loginState only for observers found in the list.
     */
    fun addObserver(observer: OnceObserver<Boolean>) {
        synchronized(observers) {
            loginState.observeForever(observer)
            if (observers.contains(observer).not()) {
                observers.add(observer)
            }
        }
    }

    fun removeObserver(observer: OnceObserver<Boolean>) {
        synchronized(observers) {
            if (observers.contains(observer)) {
                observers.remove(observer)
                loginState.removeObserver(observer)
            }
        }
    }

    fun login(webView: AuthWebView?, cleanupAction: (() -> Unit)?) {
        val provider = getProvider(currentType)
        provider.requestLogin(webView, cleanupAction)
    }

    // Falls back to the no-op provider; the requested type becomes current either way.
    fun getProvider(type: AuthType): AuthProvider {
        synchronized(providers) {
            return (providers.find {
                it.getType() == type
            } ?: defaultProvider).also {
                currentType = type
            }
        }
    }

    fun getAccessToken(): String? = getProvider(currentType).getAccessToken()

    fun getCookie(): CookieModel? = getProvider(currentType).cookie

    fun getSessionId(): String? = getProvider(currentType).getSessionId()

    fun isLoggedIn(): Boolean = getProvider(currentType).isLoggedIn()

    fun needsCookieRefresh(): Boolean = getProvider(currentType).needsCookieRefresh()

}
