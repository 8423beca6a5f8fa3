/*
 * Dialog listener tied to a clip adapter view holder. Cancel only logs, while confirm forwards to
 * the holder's listener as a completed login whichever button was used, since isNegative is not
 * read.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import dialog.Dialog2 as CommonDialog
import dialog.DialogListener
import logging.Logger

class EngagementDialogListener(
    val dialogHost: HomeListRecommClipAdapter.ViewHolder
) : DialogListener {
    override fun onCancel(dialog: CommonDialog, isBackPress: Boolean) {
        Logger.e("cancel")
    }
    override fun onConfirm(dialog: CommonDialog, isNegative: Boolean) {
        Logger.e("ok")
        dialogHost.listener.onLoginComplete()
    }
}
