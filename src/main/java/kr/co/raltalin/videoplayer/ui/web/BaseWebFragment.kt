package kr.co.raltalin.videoplayer.ui.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.CallbackDispatcher
import app.debug.BaseFragment
import app.dispatch2.DispatchTask
import app.webview.BaseFileChooser
import app.webview.IntentUrlHandler
import app.webview.JsDialogListener
import app.webview.WebViewRegistry
import com.google.android.material.appbar.AppBarLayout
import databinding.BaseDetailBinding
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.library.iaweb.IANestedScrollingWebView
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView
import kr.co.raltalin.videoplayer.viewmodel.FileChooserViewModel
import weblistener.CustomViewListener
import weblistener.PageListener
import weblistener.ProgressListener
import weblistener.UrlHandler
import weblistener.WebChromeListener

/**
 * Base of the in-app web screens. The page to show comes from the "intent" argument: its data is
 * an http(s) URL or an app link (siapp://webview?targeturl=..&title=..); the extras "showtitle",
 * "usetitletext" and the arguments "observeLoginState", "applyBottomMargin" (dp) and
 * "isRefreshable" shape the screen. Page script reaches the @JavascriptInterface methods as
 * window.inapp.
 */
abstract class BaseWebFragment : BaseFragment(), PageListener, JsDialogListener, ProgressListener,
    CustomViewListener, WebViewRegistry.UrlListener {

    /**
     * A web view a page opened as a new window; the next web fragment created takes it over.
     */
    object PendingWebViewHolder {
        var pendingWebView: IAWebView? = null
    }

    /**
     * State of the page shown: its address, title, the full-screen view it asked for, and whether
     * the page follows the login state.
     */
    class WebInfo {
        var url: String? = null
        var title: String? = null
        var requiresLogin: Boolean = false
        var customView: View? = null
        var customViewCallback: WebChromeClient.CustomViewCallback? = null
    }

    companion object {
        /**
         * Scrolls the page of the fragment to the given offset; if the page script cannot, the
         * web view itself goes to the top.
         */
        @JvmStatic
        fun scrollToPosition(fragment: BaseWebFragment, position: Int) {
            val view = fragment.webView ?: return
            view.evaluateJavascript(
                """
            (function() {
                try {
                    window.scrollTo(0, $position);
                    return true;
                } catch (e) {}
                return false;
            })();
        """.trimIndent(), ScriptResultCallback(view)
            )
        }
    }

    var binding: BaseDetailBinding? = null
    var webView: IAWebView? = null
    val webInfo = WebInfo()

    /**
     * Set while a login or another screen started from the page is open.
     */
    var launchingExternal = false

    open val isBottomBarEnabled: Boolean
        get() = true

    private val windowListener = object : WebChromeListener {
        override fun createWebView(context: Context): IAWebView {
            val view = IANestedScrollingWebView(context)
            view.setUrlHandler(AppLinkWebNavigator(this@BaseWebFragment, view))
            return view
        }

        override fun onCreateWindow(view: IAWebView, isDialog: Boolean, resultMsg: Message?): Boolean {
            val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false
            transport.webView = view
            resultMsg.sendToTarget()
            return true
        }

        override fun onAdditionalHook() {}

        override fun onBackRequested() {
            closeOpenerWindow()
        }
    }

    /**
     * A page's file input goes to the activity's file chooser: the screen launches the chooser
     * intent posted on intentResult and hands the answer to the page's callback.
     */
    private val fileChooserViewModel: FileChooserViewModel by activityViewModels()

    private val fileChooser = object : BaseFileChooser() {
        override fun onAcceptTypes(acceptTypes: Array<out String?>?) {
            val chooser = fileChooserViewModel
            chooser.filePathCallback = this.acceptTypes
            // a screen that launches no chooser answers at once, as the web view does without one
            if (!chooser.intentResult.hasObservers()) return chooser.deliverResult(null)
            chooser.intentResult.value = FileChooserViewModel.createFileChooserIntent(chooser, requireActivity())
        }
    }

    /**
     * Fragment shown for a window the page opens.
     */
    open fun createInstance(): BaseWebFragment = PlainWebFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<BaseDetailBinding>(inflater, R.layout.fragment_web, container, false)
        this.binding = binding
        readArguments()
        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(binding))
        setupWebView(inflater, binding.coordinatorLayout)
        // The title bar shows unless the intent says "showtitle" false, whatever header a screen sets up.
        val showTitle = arguments?.getParcelable<Intent>("intent")?.getBooleanExtra("showtitle", true) ?: true
        binding.appBarLayout.visibility = if (showTitle) View.VISIBLE else View.GONE
        onInitHeader()
        onInitFooter()
        return binding.root
    }

    private fun readArguments() {
        val intent = arguments?.getParcelable<Intent>("intent")
        val uri = intent?.data
        if (uri != null && uri.scheme == "siapp" && uri.isHierarchical) {
            webInfo.url = uri.getQueryParameter("targeturl").takeUnless { it.isNullOrEmpty() }
                ?: uri.getQueryParameter("url")
            webInfo.title = uri.getQueryParameter("title")
        } else if (uri != null) {
            webInfo.url = uri.toString()
            webInfo.title = if (uri.isHierarchical) uri.getQueryParameter("title") else null
        }
        webInfo.requiresLogin = arguments?.getBoolean("observeLoginState", false) ?: false
    }

    /**
     * Creates the web view (or takes over the one a page opened as a window) and puts it under
     * the app bar.
     */
    open fun setupWebView(inflater: LayoutInflater, parent: CoordinatorLayout?) {
        // Only a window a page opened (shown nowhere yet); a page's own web view stays on its screen.
        val pending = PendingWebViewHolder.pendingWebView?.takeIf { it.parent == null }
        PendingWebViewHolder.pendingWebView = null
        val view = pending ?: IANestedScrollingWebView(inflater.context)
        view.setPageLoadListener(this)
        // Routed as a window's links are, but the page's own view is not handed over to be stopped and destroyed.
        val navigator = AppLinkWebNavigator(this, view)
        view.setUrlHandler(object : UrlHandler {
            override fun handleUrl(view: WebView?, uri: Uri): Boolean = navigator.handleUrl(null, uri)
        })
        view.setChromeClient(windowListener)
        view.setShowCustomViewListener(this)
        view.setProgressListener(this)
        view.setJsDialogListener(this)
        view.setOpenFileChooser(fileChooser)
        view.addJavascriptInterface(this, "inapp")
        val params = CoordinatorLayout.LayoutParams(-1, -1)
        params.behavior = AppBarLayout.ScrollingViewBehavior()
        val bottomMargin = arguments?.getFloat("applyBottomMargin", 0f) ?: 0f
        params.bottomMargin = (bottomMargin * inflater.context.resources.displayMetrics.density).toInt()
        // A refreshable page sits in a pull-to-refresh layout, whose pull reloads it (CallbackDispatcher.onRefresh).
        parent?.addView(if (!useSwipeRefresh()) view else SwipeRefreshLayout(inflater.context).apply {
            addView(view)
            setOnRefreshListener(CallbackDispatcher(this@BaseWebFragment, 0))
        }, params)
        webView = view
        onWebViewReady(view)
    }

    open fun onWebViewReady(webView: IAWebView) {}

    /**
     * Title bar's text and buttons: the page title is used when the intent asks for "usetitletext".
     */
    open fun onInitHeader() {
        val binding = binding ?: return
        val intent = arguments?.getParcelable<Intent>("intent")
        if (intent?.getBooleanExtra("usetitletext", false) == true) {
            binding.titleText.text = webInfo.title ?: ""
        }
        // Through the binding's handlers, which its pending bindings set on these views (a listener
        // set on the view itself is cleared by them): the second goes to backImage, the third to shareImage.
        binding.setSecondClickHandler { goBackOrClose() }
        binding.setClickHandler { closeCurrentScreen() }
        binding.setThirdClickHandler(WebClickHandler(this, 0))
    }

    open fun onInitFooter() {}

    open fun useSwipeRefresh(): Boolean {
        return arguments?.getBoolean("isRefreshable", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
            onRestoreFragment(savedInstanceState)
            return
        }
        val url = webInfo.url
        if (!url.isNullOrEmpty()) {
            setLoadingVisible(true)
            webView?.loadUrl(url)
        }
    }

    open fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) webView?.restoreState(savedInstanceState)
    }

    open fun onRestoreFragment(savedInstanceState: Bundle?) {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    /**
     * Lets a subclass take over a link of its page (AppLinkWebNavigator); true means it is not loaded.
     */
    open fun handleCustomIntent(intent: Intent): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        hideCustomView()
        super.onDestroyView()
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
        binding = null
    }

    /**
     * The login state changed while the page watches it ("observeLoginState"): the page is loaded
     * again with the session now held, as the My tab's and the program talk's pages do.
     */
    override fun onBooleanResult(result: Boolean) {
        webView?.reload()
        if (result) onLoginSuccess()
    }

    open fun onLoginSuccess() {}

    fun reload() {
        webView?.reload()
    }

    fun setLoadingVisible(visible: Boolean) {
        binding?.loadingView?.root?.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) (webView?.parent as? SwipeRefreshLayout)?.isRefreshing = false
    }

    /**
     * Scrolls the page to the given offset (posted by the activity, e.g. on a tab tap).
     */
    fun onProgressChange(position: Int) {
        scrollToPosition(this, position)
    }

    fun startBilling(intent: BillingLauncher.BillingIntent) {
        launchBilling(intent)
    }

    /**
     * Web history first; without history the screen closes.
     */
    open fun goBackOrClose() {
        val view = webView
        if (view != null && view.canGoBack()) {
            view.goBack()
        } else {
            closeCurrentScreen()
        }
    }

    open fun handleBackResult() {
        goBackOrClose()
    }

    /** The system's back on the page: a full-screen view closes first, then its web history, else the screen closes (handleBackResult). */
    override fun onBackPressed(): Boolean {
        if (webInfo.customView != null) {
            hideCustomView()
            return true
        }
        handleBackResult()
        return true
    }

    fun finishWithResult(resultCode: Int) {
        if (isAdded) requireActivity().setResult(resultCode)
    }

    fun closeOpenerWindow() {
        closeCurrentScreen()
    }

    @JavascriptInterface
    open fun closeWebPage() {
        runOnUiThreadSafely { goBackOrClose() }
    }

    @JavascriptInterface
    open fun sharePage(title: String, url: String) {
        runOnUiThreadSafely {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, url)
            startActivity(Intent.createChooser(send, title))
        }
    }

    @JavascriptInterface
    fun isDownloadedAllApp() {
        runOnUiThreadSafely { isDownloadedAllAppCoroutine() }
    }

    @JavascriptInterface
    fun purchaseProduct(method: String, productType: String, productId: String, combiId: String, billingUrl: String) {
        runOnUiThreadSafely(ProductPurchaseTask(this, method, productType, productId, combiId, billingUrl))
    }

    @JavascriptInterface
    fun purchaseProductWithName(
        method: String, productType: String, productId: String, combiId: String, combiName: String,
        productPrice: Int, billingUrl: String
    ) {
        runOnUiThreadSafely(
            ProductPurchaseWithNameTask(this, method, productType, productId, combiId, combiName, productPrice, billingUrl)
        )
    }

    /**
     * Restores the vouchers bought with the store account (productType "subs" or "inapp"): the
     * billing screen's restore flow, DispatchTask's restore kind.
     */
    @JavascriptInterface
    fun restorePurchase(productType: String) {
        runOnUiThreadSafely(DispatchTask(21, this, productType))
    }

    /**
     * Non-web addresses (intent:, tel:, mailto:, market:) and the Play Store's app pages are opened
     * by the system, never loaded (as IntentUrlHandler takes them).
     */
    fun handleExceptionUrl(uri: Uri): Boolean {
        val scheme = uri.scheme ?: return false
        if (scheme != "intent" && scheme != "tel" && scheme != "mailto" && scheme != "market"
            && !IntentUrlHandler.isPlayStoreDetailsUrl(uri)) return false
        val context = context ?: return false
        return IntentUrlHandler(context).handleUrl(webView, uri)
    }

    /**
     * A link of an outside host: web addresses stay in the app (false); other schemes open the
     * app that handles them when forceDeepLink is set.
     */
    fun handleExternalUri(uri: Uri, forceDeepLink: Boolean = false): Boolean {
        if (URLUtil.isNetworkUrl(uri.toString()) || !forceDeepLink || !isAdded) return false
        return try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    override fun onUrlChanged(url: String?) {}

    override fun onPageStarted(view: WebView?, url: String?) {}

    override fun onPageFinished(view: WebView?, url: String?) {
        setLoadingVisible(false)
        if (view != null) {
            webInfo.url = url
            if (arguments?.getParcelable<Intent>("intent")?.getBooleanExtra("usetitletext", false) != true) {
                binding?.titleText?.text = view.title ?: ""
            }
        }
    }

    override fun onMainFrameRequest(request: WebResourceRequest?) {}

    override fun onReceivedSslError(handler: SslErrorHandler?) {
        handler?.cancel()
    }

    override fun showFallbackView() {
        setLoadingVisible(false)
    }

    override fun onProgressChanged(progress: Int) {
        binding?.progressBar?.progress = progress
        if (progress >= 100) setLoadingVisible(false)
    }

    override fun onJsAlert(view: WebView?, message: String?, result: JsResult?): Boolean = false

    override fun onJsConfirm(view: WebView?, message: String?, result: JsResult?): Boolean = false

    override fun onJsPrompt() {}

    override fun showCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        val customView = view ?: return
        val decorView = activity?.window?.decorView as? FrameLayout ?: return
        decorView.addView(customView, FrameLayout.LayoutParams(-1, -1))
        webInfo.customView = customView
        webInfo.customViewCallback = callback
    }

    override fun showCustomViewWithCallback(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        showCustomView(view, callback)
    }

    override fun hideCustomView() {
        val customView = webInfo.customView ?: return
        (customView.parent as? ViewGroup)?.removeView(customView)
        webInfo.customViewCallback?.onCustomViewHidden()
        webInfo.customView = null
        webInfo.customViewCallback = null
    }
}
