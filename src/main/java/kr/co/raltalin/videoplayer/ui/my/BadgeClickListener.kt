/*
 * Handles taps on the badge screen: action 0 runs the fragment's back handling, and any other
 * action reloads the badges.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.view.View

class BadgeClickListener(val fragment: MyBadgeFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.onBackPressed()
            }

            else -> {
                fragment.loadBadges()
            }
        }
    }
}
