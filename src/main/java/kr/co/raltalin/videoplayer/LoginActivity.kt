/*
 * Keeps WebActivity's hosting but supplies a ViewModelWebFragment as the page fragment.
 */
package kr.co.raltalin.videoplayer

import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import kr.co.raltalin.videoplayer.ui.web.ViewModelWebFragment

class LoginActivity: WebActivity() {

    override fun createFragment(): BaseWebFragment {
        return ViewModelWebFragment()
    }
}
