package kr.co.raltalin.videoplayer.ui.web

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import app.webview.WebViewRegistry

/**
 * 범용 웹 페이지 컨테이너 프래그먼트입니다.
 *
 * @see BaseWebFragment
 * @see WebViewFragment
 */
open class PlainWebFragment : BaseWebFragment() {

    /** 범용 웹 페이지 컨테이너를 생성합니다. */
    final override fun createInstance(): BaseWebFragment = PlainWebFragment()

    /** 변경된 URL로 WebView를 이동합니다. */
    final override fun onUrlChanged(url: String?) {
        // Only http and https URLs are loaded; anything else, or a missing WebView, is ignored.
        if (url == null || !URLUtil.isNetworkUrl(url)) return
        val webView = webView
        if (webView != null) webView.loadUrl(url)
    }

    /** 프래그먼트 뷰 제거 시 웹뷰 리스너를 해제합니다. */
    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the listener added in onViewCreated.
        WebViewRegistry.provider.getInstance().removeListener(this)
    }

    /** WebViewRegistry에 리스너를 등록하고 현재 웹뷰로 지정합니다. */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val registry = WebViewRegistry.provider.getInstance()
        // The most recently created view becomes the registry's current entry.
        registry.listeners.add(this)
        registry.current = this
    }
}
