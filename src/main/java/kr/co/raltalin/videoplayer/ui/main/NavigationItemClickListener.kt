package kr.co.raltalin.videoplayer.ui.main

import android.view.View

/**
 * Click listener of one navigation bar child: selects the child at [index].
 */
class NavigationItemClickListener(
    private val navigationBar: NavigationBarView,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        navigationBar.selectItem(index, null)
    }
}
