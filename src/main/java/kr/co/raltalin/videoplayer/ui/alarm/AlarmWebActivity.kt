/*
 * Hosts a web page in a SlideLeftActivity fragment and replaces the enter transition with
 * slide_right and slide_left_close.
 */
package kr.co.raltalin.videoplayer.ui.alarm

import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.WebActivity
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment

class AlarmWebActivity : WebActivity() {
    override fun createFragment(): BaseWebFragment = SlideLeftActivity()
    override fun applyEnterAnimation() {
        overridePendingTransition(R.anim.slide_right, R.anim.slide_left_close)
    }
}
