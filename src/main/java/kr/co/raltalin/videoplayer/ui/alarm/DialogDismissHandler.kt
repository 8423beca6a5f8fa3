/*
 * Implements the error dialog's callback so that the action removes the dialog and then asks the
 * alarm root fragment to rebuild its tabs.
 */
package kr.co.raltalin.videoplayer.ui.alarm

import promotion.NetworkErrorDialogFragment

class DialogDismissHandler(
    private val dialog: NetworkErrorDialogFragment,
    private val fragment: AlarmRootFragment
) : NetworkErrorDialogFragment.Callback {

    override fun onAction() {
        // The removal is committed with state loss allowed, so the action still works after the
        // host's state is saved; the tabs are set up only after the removal is queued.
        val transaction = dialog.parentFragmentManager.beginTransaction()
        transaction.remove(dialog)
        transaction.commitAllowingStateLoss()
        fragment.setupTabs()
    }
}
