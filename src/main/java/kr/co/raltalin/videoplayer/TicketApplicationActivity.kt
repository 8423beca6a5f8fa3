/*
 * Web activity variant whose only customization is supplying a TicketWebFragment as its content.
 */
package kr.co.raltalin.videoplayer

import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import kr.co.raltalin.videoplayer.ui.web.TicketWebFragment

class TicketApplicationActivity : WebActivity() {

    override fun createFragment(): BaseWebFragment {
        return TicketWebFragment()
    }
}
