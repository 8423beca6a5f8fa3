/*
 * Removes the network error dialog with a committed transaction, then calls setupTabs on the
 * activity.
 */
package kr.co.raltalin.videoplayer.ui.alarm

import promotion.NetworkErrorDialogFragment

class RetryDialogListener(
    val activity: AlarmActivity,
    val dialog: NetworkErrorDialogFragment
) : NetworkErrorDialogFragment.Callback {
    override fun onAction() {
        activity.supportFragmentManager.beginTransaction().apply {
            remove(dialog)
            commit()
        }
        activity.setupTabs()
    }
}
