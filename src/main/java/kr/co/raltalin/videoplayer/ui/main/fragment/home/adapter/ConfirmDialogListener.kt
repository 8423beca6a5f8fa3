/*
 * Routes a shared dialog's two outcomes back to the listener of the owning RecommListAdapter.
 * Cancelling refreshes the home feed, and confirming reports a completed login.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import dialog.Dialog2 as CommonDialog
import dialog.DialogListener
import logging.Logger

class ConfirmDialogListener(val host: RecommListAdapter) : DialogListener {
    override fun onCancel(dialog: CommonDialog, isBackPress: Boolean) {
        Logger.e("cancel")
        host.listener.refreshHomeFeed()
    }
    override fun onConfirm(dialog: CommonDialog, isNegative: Boolean) {
        Logger.e("ok")
        host.listener.onLoginComplete()
    }
}
