package kr.co.raltalin.videoplayer.ui.alarm

import androidx.fragment.app.BackStackRecord
import promotion.NetworkErrorDialogFragment

class DialogDismissHandler(
    private val dialog: NetworkErrorDialogFragment,
    private val fragment: AlarmRootFragment
) : NetworkErrorDialogFragment.Callback2 {

    /**
     * The root fragment's tabs are set up only after the dialog's transaction is committed.
     */
    override fun onAction() {
        val transaction = BackStackRecord(dialog.parentFragmentManager)
        transaction.remove(dialog)
        transaction.commitAllowingStateLoss()
        fragment.setupTabs()
    }
}
