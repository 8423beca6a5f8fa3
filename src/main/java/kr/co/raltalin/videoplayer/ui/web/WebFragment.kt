/*
 * Hosts a web page on top of BaseWebFragment and keeps the app's stored mute setting in step with
 * the page. onViewCreated caches the stored value, onPageFinished and onResume push it into the
 * page through AvApp.mute, and the page reports changes back through onMute. observeViewModel
 * subscribes to the activity-scoped MainViewModel and, for login-gated pages, to AuthManager;
 * onBeforeDestroyView removes those same observers, so the two lists must stay paired. JavaScript
 * confirm and alert calls become app dialogs, matching URLs launch login, and load failures show a
 * network-error screen with a retry button.
 */
package kr.co.raltalin.videoplayer.ui.web

import access.LoginCodeAllVOD
import access.AccessChecker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.auth.AuthManager
import app.intent.PlayerHelpers
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.ScrollChangeListener
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import promotion.NetworkErrorDialogFragment
import promotion.PromotionDialogs
import app.ui.DarkModeUtils
import app.util.Prefs
import app.util.NetworkUtils

class WebFragment : BaseWebFragment() {

    companion object {
        private const val DEFAULT_ID = 0
    }

    /**
     * Last mute state this fragment knows the page to have. onMute compares against it to skip
     * repeated writes, and onResume compares against it to decide whether to push the stored
     * value.
     */
    private var muted = false

    val viewModel: MainViewModel by activityViewModels()
    /**
     * The emitted tab index is ignored: any delivery while the fragment is attached calls
     * onProgressChange with DEFAULT_ID.
     */
    private val progressEvent = OnceObserver<Int> { value ->
        if (!isAdded) return@OnceObserver
        onProgressChange(DEFAULT_ID)
    }

    override val isBottomBarEnabled: Boolean
        get() = false


    /**
     * New instances are PlainWebFragment, not WebFragment.
     */
    override fun createInstance(): BaseWebFragment {
        return PlainWebFragment()
    }

    override fun resolveViewModel(): MainViewModel {
        return viewModel
    }

    /**
     * After the base setup, this turns off zoom and lets page media start without a user gesture.
     */
    override fun setupWebView(inflater: LayoutInflater, parent: CoordinatorLayout?) {
        super.setupWebView(inflater, parent)
        webView?.let { view ->
            view.settings?.apply {
                setSupportZoom(false)
                mediaPlaybackRequiresUserGesture = false
            }
        }
    }

    /**
     * Left empty, so this fragment registers no back callback of its own; back handling goes only
     * through onBackPressed.
     */
    override fun registerBackCallback() {
        // Do nothing
    }

    override fun disableBackCallback() {
        // Do nothing
    }

    /**
     * Returns true only when a full-screen video closed or WebView history consumed the back
     * press. False leaves it to the caller.
     */
    override fun onBackPressed(): Boolean {
        // While a full-screen custom view is shown, the base class handles the back press.
        if (webInfo.customView != null) return super.onBackPressed()
        webView?.let {  webView ->
            if (webView.canGoBack()) {
                webView.goBack()
                return true
            }
        }
        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url);
        val context = view?.context
        val muted = Prefs.isMute(context)

        // Sync the stored mute state with the page and route navigator.share to the app
        val script = """
            (function(){
                try {
                    let muted = localStorage.getItem('allvod-muted');
                    let mute = $muted;
                    if (muted != mute) {
                        AvApp.mute($muted);
                        return true;
                    }
                } catch (e) {}
                
                return false;
            })();
            
            navigator.share = function(data) {
                try {
                    let title = data.title;
                    let url = data.url;
                    console.log("title: " + title + ", url: " + url);
                    window.inapp.sharePage(title, url)
                } catch (e) {}
            }
        """.trimIndent()
        // The first part of the script calls AvApp.mute only when the page's stored value differs
        // from the app's. The second part replaces navigator.share so that a share from the page
        // reaches window.inapp.sharePage. The script's result is ignored because no callback is
        // passed.
        view?.evaluateJavascript(script, null);
    }

    /**
     * The observers added with observeForever ignore lifecycle and stay registered until
     * onBeforeDestroyView removes them, while tabIndex is bound to the activity's lifecycle. Each
     * subscription is followed straight away by markDelivered on the same observer. booleanEvent
     * is added only for pages with requiresLogin.
     */
    override fun observeViewModel() {
        if (!isAdded) return
        val activity = requireActivity()
        val viewModel = resolveViewModel()
        viewModel.appLinkResult.observeForever(appLinkEvent)
        OnceObserver.markDelivered(appLinkEvent)
        viewModel.loginResult.observeForever(loginResultEvent)
        OnceObserver.markDelivered(loginResultEvent)
        viewModel.permissionGranted.observeForever(permissionEvent)
        OnceObserver.markDelivered(permissionEvent)
        viewModel.billingResult.observeForever(billingEvent)
        OnceObserver.markDelivered(billingEvent)
        viewModel.tabIndex.observe(activity, progressEvent)
        OnceObserver.markDelivered(progressEvent)
        if (webInfo.requiresLogin) {
            AuthManager.addObserver(booleanEvent)
            booleanEvent.enabled = true
        }
    }

    /**
     * Removes exactly the observers added in observeViewModel, and uses the same requiresLogin
     * check for booleanEvent.
     */
    override fun onBeforeDestroyView() {
        val viewModel = resolveViewModel()
        viewModel.appLinkResult.removeObserver(appLinkEvent)
        viewModel.loginResult.removeObserver(loginResultEvent)
        viewModel.permissionGranted.removeObserver(permissionEvent)
        viewModel.billingResult.removeObserver(billingEvent)
        viewModel.tabIndex.removeObserver(progressEvent)
        if (webInfo.requiresLogin) {
            AuthManager.removeObserver(booleanEvent)
        }
    }

    /**
     * The page reloads only for a login started with LoginCodeAllVOD, which handleCustomIntent
     * uses, and it reloads before the base class sees the result.
     */
    override fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        if (result.code == LoginCodeAllVOD) {
            webView?.reload()
        }
        super.onLoginResult(result)
    }

    /**
     * Returning true tells the WebView that the app owns the dialog, so result must be settled:
     * cancel and confirm each settle it once. The URL is shown as the message, with an empty
     * title. When the fragment is detached, false leaves the WebView's default handling in place.
     */
    override fun onJsConfirm(view: WebView?, url: String?, result: JsResult?): Boolean {
        if (!isAdded) {
            return false
        }
        val activity = requireActivity()
        val context = view?.context
        val cancelText = context?.getString(R.string.str_cancel)
        val confirmText = context?.getString(R.string.button_confirm)
        val isDark = DarkModeUtils.isSystemInDarkMode(activity)
        PromotionDialogs.showChoiceDialog(
            childFragmentManager,
            "",
            url.orEmpty(),
            cancelText,
            confirmText,
            { dialog: DialogFragment ->
                result?.cancel()
            },
            { dialog: DialogFragment ->
                result?.confirm()
            },
            isDark
        )
        return true
    }

    override fun onJsPrompt() {}

    /**
     * This shows a single-button dialog whose button confirms result. It returns true so the
     * WebView shows no alert of its own, or false when the fragment is detached.
     */
    override fun onJsAlert(view: WebView?, url: String?, result: JsResult?): Boolean {
        if (!isAdded) {
            return false
        }
        val activity = requireActivity()
        val confirmText = view?.context?.getString(R.string.button_confirm)
        PromotionDialogs.showMessageDialog(
            childFragmentManager, url, confirmText,
            { dialog: DialogFragment ->
            result?.confirm()
            }, DarkModeUtils.isSystemInDarkMode(activity)
        )
        return true
    }

    /**
     * Called by page script through the JavaScript bridge. A change is saved only for the "allvod"
     * tag and only when it differs from the cached state. For example, with muted false,
     * onMute("allvod", true) saves true and posts it, and a repeated call is ignored.
     */
    @JavascriptInterface
    fun onMute(time: String?, mute: Boolean) {
        if (!isAdded) return
        val activity = requireActivity()
        if (time == "allvod" && this.muted != mute) {
            Prefs.setMute(activity, mute)
            (activity.application as? SBSApplication)?.loginState?.postValue(mute)
            this.muted = mute
        }
    }


    /**
     * If the stored mute setting now differs from the cached state, for example after it was
     * changed elsewhere, the new value is pushed into the page.
     */
    override fun onResume() {
        super.onResume()
        if (!isAdded) return
        val activity = requireActivity()
        val muted = Prefs.isMute(activity)
        if (this.muted != muted) {
            val script = """
                (function(){
                    try {
                        AvApp.mute(${muted});
                        return true;
                    } catch (e) {}
                    
                    return false;
                })();
            """.trimIndent()
            webView?.evaluateJavascript(script, null);
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cached state is seeded from the stored setting before the base class sets up the
        // view.
        muted = Prefs.isMute(view.context)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * A URL matching AccessChecker.urlMatcher is consumed by launching login with LoginCodeAllVOD,
     * and onLoginResult later reloads the page. Any other intent, or a detached fragment, returns
     * false so it is left to the caller.
     */
    override fun handleCustomIntent(intent: Intent): Boolean {
        intent.data?.let {url ->
            val matcher = AccessChecker.urlMatcher
            if (matcher.matches(url.toString()) && isAdded) {
                val activity = requireActivity()
                val loginIntent = LoginIntentLauncher.LoginIntent(
                    LoginCodeAllVOD,
                    LoginIntentLauncher.LoginIntentFactory.createIntent(activity, "allvod", null)
                )
                loginLauncher.launch(loginIntent)
                return true
            }
        }
        return false
    }


    override fun onMainFrameRequest(request: WebResourceRequest?) {
        binding?.let { binding ->
            childFragmentManager.executePendingTransactions() // an error screen added just before is found
            // Any earlier "network_error" screen is removed first, so at most one is shown.
            val dialog = childFragmentManager.findFragmentByTag("network_error")
            if (dialog != null) {
                // commitAllowingStateLoss lets the removal go through even after the fragment
                // state has been saved, where commit would throw.
                childFragmentManager.beginTransaction().remove(dialog).commitAllowingStateLoss()
            }

            val bottomLayout = binding.bottomLayout
            // The error screen appears when the network is unavailable or the request is for the
            // main frame. Its retry button reloads the page and removes that screen.
            if (!NetworkUtils.isNetworkAvailable2(bottomLayout.context) || (request != null && request.isForMainFrame)) {
                val networkErrorDialog = NetworkErrorDialogFragment()
                networkErrorDialog.subtitle = bottomLayout.context.getString(R.string.label_error_retry_network_error)
                networkErrorDialog.cancelText = bottomLayout.context.getString(R.string.popup_btn_retry)
                networkErrorDialog.negativeListener = NetworkErrorDialogFragment.Callback {
                    reload()

                    childFragmentManager.beginTransaction().remove(networkErrorDialog).commitAllowingStateLoss()
                }
                networkErrorDialog.showDialog(childFragmentManager, bottomLayout.id)
            }
        }
    }

    override fun showFallbackView() {
        // Unlike onMainFrameRequest, this checks nothing: it clears any earlier "network_error"
        // screen and always shows a new one with a retry button.
        binding?.let { binding ->
            childFragmentManager.executePendingTransactions() // an error screen added just before is found
            val dialog = childFragmentManager.findFragmentByTag("network_error")
            if (dialog != null) {
                childFragmentManager.beginTransaction().remove(dialog).commitAllowingStateLoss()
            }

            val bottomLayout = binding.bottomLayout
            val networkErrorDialog = NetworkErrorDialogFragment()
            networkErrorDialog.subtitle = bottomLayout.context.getString(R.string.label_error_retry_network_error)
            networkErrorDialog.cancelText = bottomLayout.context.getString(R.string.popup_btn_retry)
            networkErrorDialog.negativeListener = NetworkErrorDialogFragment.Callback {
                reload()

                childFragmentManager.beginTransaction().remove(networkErrorDialog).commitAllowingStateLoss()
            }
            networkErrorDialog.showDialog(childFragmentManager, bottomLayout.id)
        }
    }

    /**
     * The background color is set after super.onCreateView has created the web view; if there is
     * no web view, the step is skipped.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        webView?.apply {
            setBackgroundColor(resources.getColor(R.color.surfacebase0_dark))
        }
        return root
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23 (M), so older devices listen through
     * the ViewTreeObserver instead. After the listener is set, the view model flag is reset to
     * false.
     */
    override fun onWebViewReady(webView: IAWebView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener(ScrollChangeListener(this, 1))
        } else {
            webView.getViewTreeObserver()
                .addOnScrollChangedListener(WebScrollListener(webView, this))
        }
        val viewModel = resolveViewModel()
        viewModel.setFlagValue(false)
    }
}
