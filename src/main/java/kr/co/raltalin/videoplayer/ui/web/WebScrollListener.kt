package kr.co.raltalin.videoplayer.ui.web

import android.view.ViewTreeObserver
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView

/**
 * Each scroll change resends the flag even when unchanged; any positive offset counts the same as
 * scrolled.
 */
class WebScrollListener(webView: IAWebView, fragment: WebFragment) : ViewTreeObserver.OnScrollChangedListener {
    private val webView: IAWebView = webView; private val fragment: WebFragment = fragment
    override fun onScrollChanged() {
        val scrollY = webView.scrollY
        // Tell the view model whether the page has been scrolled away from the top
        fragment.resolveViewModel().setScrolled(scrollY > 0)
    }
}
