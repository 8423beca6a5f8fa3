/*
 * Hosts a web page in the program home and connects its web view to the activity-shared
 * MainViewModel. Scroll position reaches the view model as a flag, and custom intents become
 * app-link requests. Back navigation walks web history before popping the fragment.
 * observeViewModel and onBeforeDestroyView work as a pair: each observer the first registers, the
 * second removes, and the login observer takes part only when the page requires login.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import android.content.Intent
import android.os.Build
import android.webkit.JavascriptInterface
import androidx.fragment.app.activityViewModels
import app.applink.WebCode
import app.auth.AuthManager
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import logging.Logger2

class ProgramHomeZenviTixFragment : BaseWebFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }


    private val viewModel: MainViewModel by activityViewModels()

    /**
     * Scrolls the web view vertically to each value that tabIndex emits; it does nothing while
     * webView is null.
     */
    val scrollYObserver = OnceObserver<Int> { webView?.scrollTo(0, it) }

    override fun onWebViewReady(webView: IAWebView) {

        // API 23 and above use the view's own scroll listener; older versions listen through the
        // view tree observer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener(
                WebScrollChangeListener(this@ProgramHomeZenviTixFragment)
            )
        } else {
            webView.viewTreeObserver.addOnScrollChangedListener(
                WebScrollChangedListener(webView, this@ProgramHomeZenviTixFragment)
            )
        }

        // The flag starts at false, matching a page at scrollY 0.
        resolveViewModel().setFlagValue(false)
    }

    override fun onBooleanResult(result: Boolean) {
        webView?.reload()
    }

    /**
     * Returns true only when the intent carries a data URI, which is forwarded to the view model
     * as a WebCode app link; intents without data return false.
     */
    override fun handleCustomIntent(intent: Intent): Boolean {
        val uri = intent.data
        uri?.let {
            resolveViewModel().appLinkIntent.setValue(AppLinkLauncher.AppLinkIntent(WebCode, it))
        }
        return uri != null
    }

    override fun resolveViewModel(): MainViewModel {
        return viewModel
    }

    /**
     * Callable from page JavaScript; the work runs on the UI thread, closing the opener window and
     * then stepping the web view back one page if it has history.
     */
    @JavascriptInterface
    override fun closeWebPage() = runOnUiThreadSafely {
        closeOpenerWindow()
        webView?.let {
            if (it.canGoBack())
                it.goBack()
        }
    }

    /**
     * Returns true on every path, so back never propagates past this fragment. A full-screen
     * video closes first, then web history is tried.
     */
    override fun onBackPressed(): Boolean {
        // While a full-screen custom view is shown, back is delegated to the base class.
        if (webInfo.customView != null) return super.onBackPressed()
        Logger2.e("ProgramHomeZenviTixFragment back")
        webView?.let {
            if (it.canGoBack()) {
                it.goBack()
                return true
            }
        }
        if (isAdded) {
            parentFragmentManager?.popBackStack()
            return true
        }
        return true
    }

    override fun observeViewModel() {
        // Skipped when the fragment is not attached, since requireActivity would throw.
        if (!isAdded) return
        val owner = requireActivity()

        // Each registration here is followed by enabling it and must have a matching removal in
        // onBeforeDestroyView.
        resolveViewModel().appLinkResult.observeForever(appLinkEvent)
        appLinkEvent.enabled = true

        resolveViewModel().loginResult.observeForever(loginResultEvent)
        loginResultEvent.enabled = true

        resolveViewModel().permissionGranted.observeForever(permissionEvent)
        permissionEvent.enabled = true

        resolveViewModel().billingResult.observeForever(billingEvent)
        billingEvent.enabled = true

        // tabIndex is bound to the activity lifecycle, unlike the observeForever registrations
        // above.
        resolveViewModel().tabIndex.observe(owner, scrollYObserver)
        scrollYObserver.enabled = true


        if (webInfo.requiresLogin) {
            booleanEvent.enabled = true
            AuthManager.addObserver(booleanEvent)
        }
    }

    override fun onBeforeDestroyView() {
        resolveViewModel().appLinkResult.removeObserver(appLinkEvent)
        resolveViewModel().loginResult.removeObserver(loginResultEvent)
        resolveViewModel().permissionGranted.removeObserver(permissionEvent)
        resolveViewModel().billingResult.removeObserver(billingEvent)
        resolveViewModel().tabIndex.removeObserver(scrollYObserver)

        if (webInfo.requiresLogin) {
            AuthManager.removeObserver(booleanEvent)
        }
    }
}
