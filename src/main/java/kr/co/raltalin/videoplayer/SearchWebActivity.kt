/*
 * Web activity variant that supplies a SearchWebFragment as its content, enters with a slide
 * transition, and logs the screen name "검색" to EventTracker once setup finishes.
 */
package kr.co.raltalin.videoplayer

import analytics.tracking.EventTracker
import kr.co.raltalin.eventanalytics.model.ScreenModel
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import kr.co.raltalin.videoplayer.ui.web.SearchWebFragment

class SearchWebActivity : WebActivity() {

    override fun onPostSetup() {
        val screenModel = ScreenModel("검색")

        EventTracker.logScreenName2(screenModel)
    }

    override fun applyEnterAnimation() {
        overridePendingTransition(R.anim.slide_right, R.anim.slide_left_close)
    }

    override fun createFragment(): BaseWebFragment {
        return SearchWebFragment()
    }
}
