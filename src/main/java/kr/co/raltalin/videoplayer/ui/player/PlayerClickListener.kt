package kr.co.raltalin.videoplayer.ui.player

import android.view.View

/**
 * Mode 0 hides the controls; any other mode shows the voucher (purchase) notice.
 */
class PlayerClickListener(
    private val fragment: PlayerFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.setControlsVisible(false, true)
            }

            else -> ListLayoutCoroutine.showPurchaseNotice(fragment, view)
        }
    }
}
