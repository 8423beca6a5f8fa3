/*
 * Closes the shortform activity on click; both branches call finish, so pageIndex does not change
 * the outcome.
 */
package kr.co.raltalin.videoplayer.ui.shortform

import android.view.View

class ShortformCloseClickListener(val activity: ShortformActivity, val pageIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (pageIndex) {
            0 -> {
                activity.finish()
            }

            else -> {
                activity.finish()
            }
        }
    }
}
