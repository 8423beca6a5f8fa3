/*
 * Sets the view model flag from the scroll position on API 23 and up, e.g. scrollY 120 gives true
 * and 0 gives false.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.view.View
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import kr.co.raltalin.videoplayer.ui.web.WebViewFragment

class ScrollChangeListener(private val target: BaseWebFragment, private val kind: Int) :
    View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Kind 0 needs a MyVodWebFragment target and any other kind a WebViewFragment, or the cast
        // throws.
        when (kind) {
            0 -> (target as MyVodWebFragment).resolveViewModel().setFlagValue(scrollY > 0)
            else -> (target as WebViewFragment).resolveViewModel().setFlagValue(scrollY > 0)
        }
    }
}
