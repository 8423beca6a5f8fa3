/*
 * A BaseWebFragment subclass that closes with the slide_left and slide_right_close pending
 * transitions.
 */
package kr.co.raltalin.videoplayer.ui.alarm

import androidx.fragment.app.FragmentActivity
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment

class SlideLeftActivity : BaseWebFragment() {
    override fun applyCloseTransition(activity: FragmentActivity) =
        activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_right_close)
}
