/*
 * A FrameLayout that inflates a WebView and wires it at construction to its own ZenviTixViewModel:
 * the URL and chrome clients, the JS bridge under the name "inapp", and the file-chooser and
 * page-load listeners. It also adds a theme marker to the user agent. loadUrl sets the model
 * active and loads the URL merged with the one saved under stateKey. pause clears the active flag,
 * and the injected page script reads that flag through isConnected. JS-bridge and file-chooser
 * observers are registered with observeForever, one of each at a time, and the caller removes them
 * with the remove methods.
 */
package zenvitix

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import analytics.tracking.EventTracker
import logging.Logger.d as logv
import app.prefs.PrefsHelper
import app.resource.layoutInflater
import app.resource.mergeQuery
import app.resource.normalizeWithPattern
import app.resource.parseUri
import app.ui.DarkModeUtils
import app.ui.ThemeMode
import app.util.OneTimeValue
import app.util.Prefs
import weblistener.CustomViewListener
import databinding.WebViewBinding
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver

class ZenviTixView (context : Context): FrameLayout(context, null, 0){

    /**
     * Each ZenviTixView gets its own ZenviTixViewModel, built on the first read of viewModel.
     */
    private val viewModelLazy = lazy(ViewModelFactory.instance)
    /**
     * Inflated in init and attached to this layout.
     */
    private val binding : WebViewBinding

    /**
     * 해당 뷰에서 사용 할 데이터 홀더
     * */
    private val viewModel : ZenviTixViewModel
        get() = viewModelLazy.value

    /**
     * The observer currently registered, kept so that a new one replaces it and the remove method
     * can find it.
     */
    private var openFileChooserObserver: Observer<ZenviTixWebState.OpenFileParams>? = null

    /**
     * Same role as openFileChooserObserver, but for jsBridgeEvents.
     */
    private var jsInterfaceObserver: Observer<OneTimeValue<Pair<String, ZenviTixViewModel.ZenviTixJavaScriptParam?>>>? = null

    init{
        // attachToParent true makes the inflated layout a child of this FrameLayout.
        this.binding = WebViewBinding.inflate(this.layoutInflater, this, true)
        val webView = binding.ewWebView
        // This first read builds the model, and every later viewModel read returns the same
        // instance.
        val vm = viewModel

        if(webView != null){
            webView.apply{
                settings.apply {
                    PrefsHelper.getInstance(webView.context)
                    val savedUserAgent = PrefsHelper.getString("User-Agent", "")
                    val darkModeContext = webView.context

                    // The saved User-Agent preference (empty if unset) is run through
                    // normalizeWithPattern with "theme/light" or "theme/dark", depending on system
                    // dark mode. When the "sbs_dev_analytics_log" flag is on, "EADebugLog" is
                    // added the same way.
                    normalizeWithPattern(savedUserAgent,
                        "theme/${if(!DarkModeUtils.isSystemInDarkMode(darkModeContext)) "light" else "dark"}")
                        .also {
                            userAgentString =
                                if (Prefs.getBoolean(webView.context, "sbs_dev_analytics_log", false))
                                    normalizeWithPattern(it, "EADebugLog")
                                else
                                    it
                        }
                }
                // Storing the WebView in the holder lets onCleared destroy it, and the interface
                // and listener calls below reach it through the holder.
                vm.webStateHolder.webView = webView
            }
        }

        webView?.run {
            iaWebViewClient?.run {
                // All URL decisions go to UrlOverrideClient, and the secondary handler is cleared.
                primaryUrlHandler = vm.webStateHolder.webViewClient
                secondaryUrlHandler = null
            }
            setChromeClient(vm.webStateHolder.chromeClient)
        }

        // Page scripts see the bridge as window.inapp, the name the injected dialog script calls
        // isConnected on.
        vm.webStateHolder.webView?.addJavascriptInterface(vm.jsBridge, "inapp")

        (vm.webStateHolder.webView as? IAWebView)?.setOpenFileChooser(vm.chooserListener)
        (vm.webStateHolder.webView as? IAWebView)?.setPageLoadListener(vm.pageLoadListener)

        // Applied once here; resume applies it again so a changed preference takes effect.
        binding.ewWebView.applyWebDarkMode()
    }

    /**
     * active is set and the WebView resumed even when nothing is loaded. A null or empty url
     * reloads the current page. Otherwise the merged URL is loaded and saved only if it is http or
     * https.
     */
    fun loadUrl(url: String?) {
        viewModel.active = true
        resume()

        binding.ewWebView?.apply {
            val vm = viewModel

            // Merges the URL saved by an earlier loadUrl or updateUrl with the new one.
            val newUrl = mergeQuery(vm.savedState.get<String>(vm.stateKey), url)
            if (url.isNullOrEmpty())
                reload()
            else if (URLUtil.isNetworkUrl(newUrl)) {
                val uri = parseUri(newUrl)
                val host = uri.host
                if (host != null && host.endsWith("videoplayer.example", false)) {
                    val hasSuuid = uri.queryParameterNames.contains("suuid")
                    val appUuid = EventTracker.session?.tidKey ?: ""
                    if (hasSuuid) {
                        appUuid == uri.getQueryParameter("suuid")
                    }
                }
                logv("++ EventAnalyticsHelper.getUrlWithAppUUID: $newUrl")
                // Saved before loading, so a later call merges onto this URL.
                vm.savedState.set(vm.stateKey, newUrl)
                // isNetworkUrl returns false for null, so newUrl cannot be null here.
                loadUrl(newUrl!!)
            }
        }
    }

    /**
     * With active false, the injected script suppresses alert, confirm and prompt until the next
     * loadUrl.
     */
    fun pause() {
        viewModel.active = false
        binding.ewWebView?.stopLoading()
        binding.ewWebView?.onPause()
    }

    /**
     * Changes only the stored URL and loads nothing. The next loadUrl merges onto it.
     */
    fun updateUrl(url: String?) {
        viewModel.run {
            savedState.set(stateKey, mergeQuery(savedState.get<String>(stateKey), url))
        }
    }

    fun removeJsInterfaceObserver() {
        jsInterfaceObserver?.apply{
            viewModel.jsBridgeEvents.removeObserver(this)
        }
    }

    fun removeOpenFileChooserObserver() {
        openFileChooserObserver?.apply {
            viewModel.openFileChooserEvents.removeObserver(this)
        }
    }

    /**
     * 웹뷰를 다시 동작시키고 저장된 다크 모드 설정을 적용한다.
     */
    fun resume() {
        binding.ewWebView?.apply{
            onResume()
            applyWebDarkMode()
        }
    }

    /**
     * 저장된 다크 모드 설정(2: 라이트, 0: 시스템 설정, 그 외: 다크)을 웹뷰에 적용한다.
     */
    private fun IAWebView.applyWebDarkMode() {
        val themeMode = when (Prefs.getDarkMode(context)) {
            2 -> ThemeMode.LIGHT
            0 -> ThemeMode.FOLLOW_SYSTEM
            else -> ThemeMode.DARK
        }
        DarkModeUtils.applyWebDarkMode(this, themeMode)
    }

    /**
     * Both getters read the last posted OpenFileParams. chooserListener always posts a null legacy
     * callback.
     */
    val openFileChooserLegacyValueCallback: ValueCallback<Uri>?
        get() = viewModel.openFileChooserEvents.value?.legacyValueCallback

    val openFileChooserValueCallback: ValueCallback<Array<Uri>>?
        get() = viewModel.openFileChooserEvents.value?.valueCallback

    /**
     * The listener receives app links from URL loading and from dialog windows. Passing null makes
     * URLs load in the WebView.
     */
    fun setApplink(listener: AppLinkLauncher.AppLinkListener?) {
        viewModel.run {
            webStateHolder.appLinkListener = listener
        }
    }

    /**
     * Has an effect only when the WebView is an IAWebView.
     */
    fun setCustomViewListener(customListener: CustomViewListener?){
        (viewModel.webStateHolder.webView as? IAWebView)?.setShowCustomViewListener(customListener)
    }

    /**
     * The previous observer is removed first, so at most one is attached. A null argument only
     * removes.
     */
    fun setJavaScriptInterfaceObserver(observer: Observer<OneTimeValue<Pair<String, ZenviTixViewModel.ZenviTixJavaScriptParam?>>>?) {
        removeJsInterfaceObserver()
        observer?.apply {
            viewModel.jsBridgeEvents.observeForever(this)
            (this as? OnceObserver<*>)?.enabled = true

            jsInterfaceObserver = this
        }
    }

    /**
     * Same replace-then-register rule as setJavaScriptInterfaceObserver.
     */
    fun setOpenFileChooserObserver(observer: Observer<ZenviTixWebState.OpenFileParams>?) {
        removeOpenFileChooserObserver()
        observer?.apply {
            viewModel.openFileChooserEvents.observeForever(this)
            (this as? OnceObserver<*>)?.enabled = true

            openFileChooserObserver = this
        }
    }
}
