/*
 * Scroll listener for versions below API 23: this callback gets no coordinates, so it reads
 * scrollY from the held web view and sets the flag true when scrollY is above zero.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.view.ViewTreeObserver
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import kr.co.raltalin.videoplayer.ui.web.WebViewFragment

class ScrollChangedListener(private val webView: IAWebView, private val target: BaseWebFragment, private val kind: Int) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        // Kind picks the target's cast as in ScrollChangeListener, and a mismatched target makes
        // the cast throw.
        when (kind) {
            0 -> (target as MyVodWebFragment).resolveViewModel().setFlagValue(webView.getScrollY() > 0)
            else -> (target as WebViewFragment).resolveViewModel().setFlagValue(webView.getScrollY() > 0)
        }
    }
}
