/*
 * Handles clicks in MyTicketActivity, with the action fixed by clickType when the listener is
 * built.
 */
package kr.co.raltalin.videoplayer

import android.view.View
import android.widget.ImageView

class TicketClickListener(val activity: MyTicketActivity, val clickType: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Type 0 hides the activity's image view if it is visible and otherwise does nothing; any
        // other value behaves like pressing back.
        when (clickType) {
            0 -> {
                val imageView: ImageView = activity.binding.imageView
                if (imageView.visibility == View.VISIBLE) {
                    imageView.visibility = View.GONE
                    return
                }
                return
            }

            else -> {
                activity.onBackPressed()
            }
        }
    }
}
