/*
 * Retry action for a network error dialog: if the network is available, it asks the view model to
 * retry index and removes the dialog; otherwise nothing changes and the dialog stays.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.widget.FrameLayout
import promotion.NetworkErrorDialogFragment
import app.util.NetworkUtils

class ShowFragmentCallback(
    private val layout: FrameLayout,
    private val fragment: PlayerFragment,
    private val index: Int,
    private val dialog: NetworkErrorDialogFragment,
) : NetworkErrorDialogFragment.Callback {
    override fun onAction() {
        if (NetworkUtils.isNetworkAvailable2(layout.context)) {
            fragment.playerViewModel.retry(index)
            val fm = fragment.childFragmentManager.beginTransaction()
            fm.remove(dialog)
            fm.commitAllowingStateLoss()
        }
    }
}
