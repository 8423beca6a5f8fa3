/*
 * Handles a click by its fixed index: 0 sets the main view model's tab to 0, and any other index
 * hides the ad.
 */
package kr.co.raltalin.videoplayer

import android.view.View

/** MainActivity 화면의 클릭 처리 */
class MainClickListener(val activity: MainActivity, val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> activity.mainViewModel.tabIndex.value = 0
            else -> activity.mainViewModel.adVisibility.value = false
        }
    }
}
