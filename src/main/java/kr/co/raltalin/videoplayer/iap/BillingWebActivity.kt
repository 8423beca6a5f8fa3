/*
 * Hosts BillingWebFragment inside the shared WebActivity shell and replaces the default enter
 * transition with a slide in from the right.
 */
package kr.co.raltalin.videoplayer.iap

import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.WebActivity
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment

class BillingWebActivity : WebActivity() {
    override fun createFragment(): BaseWebFragment = BillingWebFragment()

    override fun applyEnterAnimation() {
        overridePendingTransition(R.anim.slide_right, R.anim.slide_left_close)
    }
}
