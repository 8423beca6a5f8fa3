/*
 * Pre-API-23 counterpart of the scroll listener: on each view-tree scroll event it reads the web
 * view's current scrollY and sets the view model flag true when above 0.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import android.view.ViewTreeObserver
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeZenviTixFragment.Companion.DEFAULT_INDEX

class WebScrollChangedListener(
    private val webView: IAWebView,
    private val fg: ProgramHomeZenviTixFragment
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        val scrollY = webView.scrollY
        fg.resolveViewModel().setFlagValue(scrollY > DEFAULT_INDEX)
    }
}
