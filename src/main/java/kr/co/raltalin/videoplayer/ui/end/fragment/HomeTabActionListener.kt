/*
 * Click routing for the program home: action 0 shares the program, and any other value calls
 * onLiveBannerClick with the view.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import android.view.View

class HomeTabActionListener(val host: ProgramHomeFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> host.shareProgram()
            else -> host.onLiveBannerClick(view)
        }
    }
}
