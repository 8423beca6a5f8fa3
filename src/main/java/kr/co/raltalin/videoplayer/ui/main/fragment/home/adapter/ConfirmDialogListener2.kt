/*
 * Handles the two buttons of a confirm dialog for HomeListLiveAdapter: cancel only logs, while
 * confirm logs and then calls the adapter listener's onLoginComplete.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import dialog.Dialog2
import dialog.DialogListener
import logging.Logger2

internal class ConfirmDialogListener2(private val adapter: HomeListLiveAdapter) : DialogListener {
    override fun onCancel(dialog: Dialog2?, deliverable: Boolean) {
        Logger2.debug("cancel")
    }

    override fun onConfirm(dialog: Dialog2?, deliverable: Boolean) {
        Logger2.debug("ok")
        adapter.listener.onLoginComplete()
    }
}
