package kr.co.raltalin.videoplayer.ui.web

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import app.webview.WebViewRegistry

/**
 * URL 기반 범용 웹 페이지 프래그먼트입니다.
 *
 * @see PlainWebFragment
 * @see WebViewFragment
 */
open class WebPageFragment : BaseWebFragment() {

    /** 범용 웹 페이지 프래그먼트를 생성합니다. */
    final override fun createInstance(): BaseWebFragment = WebPageFragment()

    /** 현재 화면을 닫습니다. */
    @JavascriptInterface
    final override fun closeWebPage() {
        closeCurrentScreen()
    }

    /** 변경된 URL로 WebView를 이동합니다. */
    final override fun onUrlChanged(url: String?) {
        // Only http and https URLs are loaded; null, other schemes and a missing WebView are
        // ignored.
        if (url == null || !URLUtil.isNetworkUrl(url)) return
        val webView = webView
        if (webView != null) webView.loadUrl(url)
    }

    /** 앱 ViewModel을 사용합니다. */
    final override fun resolveViewModel(): LauncherViewModel = getAppViewModel()

    /** 프래그먼트 뷰 제거 시 웹뷰 리스너를 해제합니다. */
    final override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the add in onViewCreated so the registry no longer holds this fragment as a
        // listener.
        WebViewRegistry.provider.getInstance().removeListener(this)
    }

    /** WebViewRegistry에 리스너를 등록하고 현재 웹뷰로 지정합니다. */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val registry = WebViewRegistry.provider.getInstance()
        // This fragment also replaces any earlier one as the registry's current entry.
        registry.listeners.add(this)
        registry.current = this
    }
}
