/*
 * Hosts the My VOD web page in the base web fragment and turns off its back handling, swipe
 * refresh, header and footer. On network failure it shows an error dialog in the bottom layout
 * whose retry reloads the web view. Each error path first removes any earlier dialog tagged
 * network_error, so only one stays. Scrolling is reported to the shared MainViewModel as a flag.
 * observeViewModel registers observers, and onBeforeDestroyView must remove every one of them so
 * they do not outlive the view.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.content.Intent
import android.os.Build
import android.webkit.WebResourceRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.applink.AppLinkCode
import app.applink.WebCode
import app.auth.AuthManager
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import kr.co.raltalin.videoplayer.ui.web.PlainWebFragment
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import promotion.NetworkErrorDialogFragment
import app.util.NetworkUtils

class MyVodWebFragment : BaseWebFragment() {
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Both observers reload the page on any value they receive, a tab index change or an intro
     * event.
     */
    private val pageCountObserver: OnceObserver<Int> = OnceObserver { webView?.reload() }
    private val loadingEvent: OnceObserver<AppLinkCode> = OnceObserver { webView?.reload() }

    override fun resolveViewModel(): MainViewModel {
        return viewModel
    }

    override fun createInstance(): BaseWebFragment {
        return PlainWebFragment()
    }

    /** The My tab (MyFragment) takes back, as AllVOD's and News' pages (WebFragment) leave it to theirs. */
    override fun registerBackCallback() {
    }

    /**
     * False reports the back press as unhandled and leaves it to the caller.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun useSwipeRefresh(): Boolean {
        return false
    }

    override fun onInitHeader() {}

    override fun onInitFooter() {}

    /**
     * Unlike onMainFrameRequest, this always shows the error screen once the binding exists, and
     * it uses a ReloadRetryListener.
     */
    override fun showFallbackView() {
        val binding = binding?: return
        childFragmentManager.executePendingTransactions() // an error screen added just before is found
        val fragment: Fragment? =
            childFragmentManager.findFragmentByTag("network_error")


        fragment?.also {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        //  网络错误界面
        NetworkErrorDialogFragment().apply {
            subtitle = binding.bottomLayout.context.getString(R.string.label_error_retry_network_error)
            cancelText = binding.bottomLayout.context.getString(R.string.popup_btn_retry)
            negativeListener = ReloadRetryListener(this@MyVodWebFragment, this@apply)
            showDialog(this@MyVodWebFragment.childFragmentManager, binding.bottomLayout.id)
        }

    }

    override fun onMainFrameRequest(request: WebResourceRequest?) {

        val binding = binding?: return

        // 移除已存在的网络错误界面
        childFragmentManager.executePendingTransactions() // an error screen added just before is found
        val fragment: Fragment? =
            childFragmentManager.findFragmentByTag("network_error")


        fragment?.also {
            childFragmentManager.beginTransaction().remove(it).commit()
        }

        // The error screen appears when the network check fails, or when a non-null request is for
        // the main frame; otherwise the old screen is only removed.
        if (!NetworkUtils.isNetworkAvailable2(binding.bottomLayout.context)
            || (request != null && request.isForMainFrame)) {

            // 网络错误界面
            NetworkErrorDialogFragment().apply {
                subtitle = binding.bottomLayout.context.getString(R.string.label_error_retry_network_error)
                cancelText = binding.bottomLayout.context.getString(R.string.popup_btn_retry)
                negativeListener = ErrorRetryListener(this@MyVodWebFragment, this@apply)
                showDialog(this@MyVodWebFragment.childFragmentManager, binding.bottomLayout.id)
            }
        }

    }


    override fun onWebViewReady(webView: IAWebView) {
        // View.setOnScrollChangeListener exists only from API 23; older versions use a tree
        // observer that reads scrollY itself. Kind 0 matches this fragment's type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener(ScrollChangeListener(this,0))
        } else {
            webView.getViewTreeObserver().addOnScrollChangedListener(ScrollChangedListener(webView, this, 0))
        }
        // Starts with the flag false, the value for an unscrolled page.
        viewModel.setFlagValue(false)
    }

    override fun observeViewModel() {
        // requireActivity would throw on a detached fragment, so registration is skipped.
        if (!isAdded) return
        val activity = requireActivity()

        viewModel.appLinkResult.observeForever(appLinkEvent)
        OnceObserver.activate(appLinkEvent)
        viewModel.loginResult.observeForever(loginResultEvent)
        OnceObserver.activate(loginResultEvent)
        viewModel.permissionGranted.observeForever(permissionEvent)
        OnceObserver.activate(permissionEvent)
        viewModel.billingResult.observeForever(billingEvent)
        OnceObserver.activate(billingEvent)
        // This observer is bound to the activity's lifecycle, but onBeforeDestroyView still
        // removes it.
        viewModel.tabIndex.observe(activity, pageCountObserver)
        OnceObserver.activate(pageCountObserver)
        // Auth changes are watched only for pages that need login; onBeforeDestroyView checks the
        // same condition to remove the observer.
        if (webInfo.requiresLogin) {
            AuthManager.addObserver(booleanEvent)
            booleanEvent.enabled = true
        }
        activityViewModelPublic.introEvents.observeForever(loadingEvent)
        loadingEvent.enabled = true
    }

    override fun onAppLinkResult(result: AppLinkLauncher.AppLinkResult) {
        super.onAppLinkResult(result)
    }

    /**
     * Reloads for true and false alike.
     */
    override fun onBooleanResult(result: Boolean) {
        webView?.reload()
    }

    /**
     * observeForever registrations ignore the lifecycle, so each one is removed here to stop
     * callbacks after the view is gone.
     */
    override fun onBeforeDestroyView() {
        viewModel.appLinkResult.removeObserver(appLinkEvent)
        viewModel.loginResult.removeObserver(loginResultEvent)
        viewModel.permissionGranted.removeObserver(permissionEvent)
        viewModel.billingResult.removeObserver(billingEvent)
        viewModel.tabIndex.removeObserver(pageCountObserver)
        if (webInfo.requiresLogin) {
            AuthManager.removeObserver(booleanEvent)
        }
        activityViewModelPublic.introEvents.removeObserver(loadingEvent)
    }

    /**
     * Returns true only when the intent carries a data URI, which is posted to the view model as a
     * WebCode app link intent.
     */
    override fun handleCustomIntent(intent: Intent): Boolean {
        val uri = intent.getData()
        if (uri != null)
            viewModel.appLinkIntent.value = AppLinkLauncher.AppLinkIntent(WebCode, uri)
        return uri != null
    }

    companion object {
        /**
         * Zero is the kind value that makes the scroll listeners cast their target to
         * MyVodWebFragment.
         */
        @JvmField
        val DEFAULT_KIND: Int = 0
    }
}
