package kr.co.raltalin.videoplayer.ui.main.fragment.home

import android.view.View

/**
 * Click handler of the home tab's toolbar; [kind] picks the view. It holds no screen, so kind 0,
 * the logo of the home tab, leads nowhere: the home tab is already shown.
 */
class HomeBindingHandler(private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
    }
}
