package kr.co.raltalin.videoplayer.ui.web

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import access.LoginCodeNews
import app.auth.AuthManager
import kr.co.raltalin.videoplayer.LiveDataObserver
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView
import kr.co.raltalin.videoplayer.ui.my.ScrollChangeListener
import kr.co.raltalin.videoplayer.ui.my.ScrollChangedListener
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import access.AccessChecker
import promotion.NetworkErrorDialogFragment
import promotion.PromotionDialogs
import app.intent.PlayerHelpers
import app.ui.DarkModeUtils
import app.util.NetworkUtils

/**
 * IAWebView 기반 WebView와 activity 스코프의 [MainViewModel]을 사용하는 웹 페이지 프래그먼트입니다.
 *
 * JS confirm()/alert()를 앱 다이얼로그로 표시하고,
 * 네트워크 오류 시 재시도 다이얼로그를 표시합니다.
 *
 * @see BaseWebFragment
 * @see IAWebView
 * @see MainViewModel
 * @see PlainWebFragment
 */
class WebViewFragment : BaseWebFragment() {

    /**
     * Resolved on first access to value; the providers call requireActivity, so reading it before
     * attach throws. The MainViewModel lives in the activity's store and is shared with other
     * fragments using that store.
     */
    val viewModel: ViewModelLazy<MainViewModel>

    /** [MainViewModel]의 상태 이벤트를 받는 옵서버 */
    val stateLiveData: OnceObserver<Int>

    override fun createInstance(): BaseWebFragment {
        return PlainWebFragment()
    }

    override fun resolveViewModel(): MainViewModel {
        return viewModel.value
    }

    // ─── ViewModel 초기화 ───
    /**
     * 부모 activity의 [ViewModelStore]를 사용하는 [MainViewModel]과
     * 상태 이벤트 옵서버를 초기화합니다.
     */
    init {
        viewModel = ViewModelLazy(
            MainViewModel::class,
            WebViewFragmentStoreProvider(this),
            WebViewFragmentFactoryProvider(this),
            WebViewFragmentExtrasProvider(this)
        )
        // Starts disabled; it is registered on tabIndex in observeViewModel and removed in
        // onBeforeDestroyView.
        val observer = OnceObserver<Int>(0)
        observer.observer = LiveDataObserver(this, 10)
        observer.enabled = false
        stateLiveData = observer
    }

    /** WebView의 줌을 끄고, 사용자 동작 없이 미디어를 재생할 수 있게 설정합니다. */
    override fun setupWebView(inflater: LayoutInflater, layout: CoordinatorLayout?) {
        super.setupWebView(inflater, layout)
        // Settings change only after super.setupWebView; without a WebView or settings nothing is
        // changed.
        val webView = webView ?: return
        val settings = webView.getSettings() ?: return
        settings.setSupportZoom(false)
        // Lets page media start without a tap, e.g. autoplaying video.
        settings.setMediaPlaybackRequiresUserGesture(false)
    }

    /** 뉴스 로그인 요청의 결과이면 WebView를 새로고침합니다. */
    override fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        val code = result.code
        result.obj
        // Unlike the tutorial, resultCode is not checked, so the page reloads after any news login
        // result; super runs in every case.
        if (code == LoginCodeNews) {
            val webView = webView
            if (webView != null) {
                webView.reload()
            }
        }
        super.onLoginResult(result)
    }

    /** 로그인 링크 Intent이면 로그인 화면을 띄우고 true를 반환합니다. */
    override fun handleCustomIntent(intent: Intent): Boolean {
        val data = intent.data
        if (data != null) {
            val url = data.toString()
            // Only a URI matching AccessChecker.urlMatcher on an attached fragment is taken; the
            // LoginCodeNews request makes onLoginResult reload the page. true marks the intent as
            // consumed.
            if (AccessChecker.urlMatcher.matches(url) && isAdded()) {
                val activity = requireActivity()
                val loginActivityIntent = LoginIntentLauncher.LoginIntentFactory.createIntent(activity, "news", null)
                val loginIntent = LoginIntentLauncher.LoginIntent(LoginCodeNews, loginActivityIntent)
                loginLauncher.launch(loginIntent)
                return true
            }
        }
        return false
    }

    // ─── ViewModel provider 클래스들 ───
    /** 부모 activity의 [ViewModelStore]를 제공합니다. */
    class WebViewFragmentStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore {
            // Each provider throws IllegalStateException through requireActivity when the fragment
            // is not attached.
            return fragment.requireActivity().viewModelStore
        }
    }

    /** 부모 activity의 기본 [ViewModelProvider.Factory]를 제공합니다. */
    class WebViewFragmentFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    /** 부모 activity의 기본 [CreationExtras]를 제공합니다. */
    class WebViewFragmentExtrasProvider(private val fragment: Fragment) : () -> CreationExtras {

        override fun invoke(): CreationExtras {
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    override fun onJsPrompt() {
    }

    override fun registerBackCallback() {
    }

    override fun disableBackCallback() {
    }

    /**
     * WebView에 뒤로 갈 이력이 있으면 뒤로 이동하고 true를 반환합니다.
     * 그 외에는 false를 반환합니다.
     */
    override fun onBackPressed(): Boolean {
        if (webInfo.customView != null) return super.onBackPressed()
        val webView = webView
        // true only when a full-screen video closed or WebView history was consumed; false leaves back handling to the caller.
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    /** 상위 클래스의 뷰 생성을 그대로 사용합니다. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // ─── JS 인터셉션 (confirm/alert) ───
    /**
     * JS confirm() 호출 처리 — 취소/확인 버튼이 있는 다이얼로그를 표시합니다.
     * 선택 결과는 [JsResult]를 통해 WebView에 전달됩니다.
     */
    override fun onJsConfirm(webView: WebView?, message: String?, result: JsResult?): Boolean {
        // Returns false when detached, before requireActivity could throw.
        if (!isAdded()) return false
        val activity = requireActivity()
        val fm = getChildFragmentManager()
        // A null webView leaves both button texts null.
        val cancelText = webView?.getContext()?.getString(R.string.str_cancel)
        val confirmText = webView?.getContext()?.getString(R.string.button_confirm)
        val isDarkMode = DarkModeUtils.isSystemInDarkMode(activity)
        PromotionDialogs.showChoiceDialog(
            fm,
            "",
            message ?: "",
            cancelText,
            confirmText,
            CancelJsResult2(result),
            ConfirmJsResult4(result)
        )
        // true tells the WebView the app shows the dialog itself and settles the JsResult.
        return true
    }

    /**
     * JS alert() 호출 처리 — 확인 버튼이 있는 메시지 다이얼로그를 표시합니다.
     */
    override fun onJsAlert(webView: WebView?, message: String?, result: JsResult?): Boolean {
        if (!isAdded()) return false
        val activity = requireActivity()
        val fm = getChildFragmentManager()
        val confirmText = webView?.getContext()?.getString(R.string.button_confirm)
        val isDarkMode = DarkModeUtils.isSystemInDarkMode(activity)
        PromotionDialogs.showMessageDialog(fm, message, confirmText, ConfirmJsResult3(result))
        return true
    }

    /** WebView 스크롤 리스너를 등록합니다. */
    override fun onWebViewReady(webView: IAWebView) {
        // View.setOnScrollChangeListener exists from API 23; older versions fall back to the
        // ViewTreeObserver listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener(ScrollChangeListener(this, 1))
        } else {
            webView.getViewTreeObserver().addOnScrollChangedListener(
                ScrollChangedListener(webView, this, 1)
            )
        }
        // Scroll state restarts as not scrolled for each new WebView.
        resolveViewModel().setScrolled(false)
    }

    /** 기존 오류 다이얼로그를 정리하고 네트워크 오류 다이얼로그를 새로 표시합니다. */
    override fun showFallbackView() {
        // Without a binding nothing happens, including handling of an older dialog.
        val binding = this.binding ?: return
        val existingDialog = getChildFragmentManager().findFragmentByTag("network_error")
        if (existingDialog != null) {
            val fm = getChildFragmentManager()
            PlayerHelpers.commitFragment(fm, fm, existingDialog)
        }
        val networkDialog = NetworkErrorDialogFragment()
        val view = binding.coordinatorLayout
        networkDialog.subtitle = view.getContext().getString(R.string.label_error_retry_network_error)
        networkDialog.cancelText = view.getContext().getString(R.string.popup_btn_retry)
        networkDialog.negativeListener = ReloadAndReattachListener(this, networkDialog)

        val fm = getChildFragmentManager()
        val viewId = view.getId()
        // The dialog is placed against coordinatorLayout's id in the child FragmentManager.
        networkDialog.showDialog(fm, viewId)
    }

    /**
     * 기존 오류 다이얼로그를 정리한 뒤, 네트워크 연결이 없거나
     * 메인 프레임 요청이면 재시도 다이얼로그를 표시합니다.
     */
    override fun onMainFrameRequest(request: WebResourceRequest?) {
        var shouldShow = false
        val binding = this.binding ?: return
        val overlay = getChildFragmentManager().findFragmentByTag("network_error")
        if (overlay != null) {
            val fm = getChildFragmentManager()
            PlayerHelpers.commitFragment(fm, fm, overlay)
        }
        val view = binding.coordinatorLayout
        if (!NetworkUtils.isNetworkAvailable2(view.getContext())) {
            shouldShow = true
        }
        if (request != null) {
            if (request.isForMainFrame()) {
                shouldShow = true
            }
        }
        // Example: connected with a sub-resource request gives no new dialog, though an existing
        // one is still handled above; offline, any request shows it.
        if (shouldShow) {
            val dialog = NetworkErrorDialogFragment()
            dialog.subtitle = view.getContext().getString(R.string.label_error_retry_network_error)
            dialog.cancelText = view.getContext().getString(R.string.popup_btn_retry)
            dialog.negativeListener = WebRetryListener(this, dialog)

            val fm = getChildFragmentManager()
            val viewId = view.getId()
            dialog.showDialog(fm, viewId)
        }
    }

    /** ViewModel 이벤트 옵서버를 등록합니다. */
    override fun observeViewModel() {
        if (!isAdded()) return
        val activity = requireActivity()
        val appLinkResultData = resolveViewModel().appLinkResult
        val appLinkObserver = this.appLinkEvent
        // Each registration here has a matching call in onBeforeDestroyView; keep both lists in
        // step.
        appLinkResultData.observeForever(appLinkObserver)
        OnceObserver.markDelivered(appLinkObserver)
        val loginResultData = resolveViewModel().loginResult
        val loginObserver = this.loginResultEvent
        loginResultData.observeForever(loginObserver)
        OnceObserver.markDelivered(loginObserver)
        val permissionGrantedData = resolveViewModel().permissionGranted
        val permissionObserver = this.permissionEvent
        permissionGrantedData.observeForever(permissionObserver)
        OnceObserver.markDelivered(permissionObserver)
        val billingResultData = resolveViewModel().billingResult
        val billingObserver = this.billingEvent
        billingResultData.observeForever(billingObserver)
        OnceObserver.markDelivered(billingObserver)

        val tabIndexData = resolveViewModel().tabIndex
        val stateObserver = stateLiveData
        // tabIndex alone is observed with the activity as lifecycle owner.
        tabIndexData.observe(activity, stateObserver)
        OnceObserver.markDelivered(stateObserver)

        // requiresLogin must hold the same value in onBeforeDestroyView, or the AuthManager
        // observer is not removed.
        if (webInfo.requiresLogin) {
            val authObserver = this.booleanEvent
            AuthManager.addObserver(authObserver)
            // Enabled only after it has been added to AuthManager.
            authObserver.enabled = true
        }
    }

    /**
     * [observeViewModel]에서 등록한 옵서버를 모두 해제합니다.
     * [AuthManager] 옵서버는 webInfo.requiresLogin가 true일 때만 해제합니다.
     */
    override fun onBeforeDestroyView() {
        resolveViewModel().appLinkResult.removeObserver(appLinkEvent)
        resolveViewModel().loginResult.removeObserver(loginResultEvent)
        resolveViewModel().permissionGranted.removeObserver(permissionEvent)
        resolveViewModel().billingResult.removeObserver(billingEvent)
        resolveViewModel().tabIndex.removeObserver(stateLiveData)
        if (webInfo.requiresLogin) {
            AuthManager.removeObserver(booleanEvent)
        }
    }

    override val isBottomBarEnabled: Boolean get() {
        return false
    }
}
