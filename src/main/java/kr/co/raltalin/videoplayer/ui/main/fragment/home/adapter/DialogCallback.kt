/*
 * Routes dialog button callbacks to the adapter. Cancelling only logs, while confirming logs and
 * then calls onLoginComplete on the adapter's listener.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import dialog.Dialog2 as AppDialog
import dialog.DialogListener
import logging.Logger

class DialogCallback(val adapter: HomeListRecommProgramAdapter) : DialogListener {
    override fun onCancel(dialog: AppDialog?, isBackGround: Boolean) {
        Logger.e("cancel")
    }
    override fun onConfirm(dialog: AppDialog?, isBackGround: Boolean) {
        Logger.e("ok")
        adapter.listener.onLoginComplete()
    }
}
