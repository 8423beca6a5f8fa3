/*
 * Connects a dialog's buttons to a video view holder. On confirm, it wraps a fixed login URI and
 * AppLinkSource2 in an AppLinkLauncher.AppLinkIntent. It then hands that intent over by setting it
 * on the holder's activityViewModel.appLinkIntent.
 */
package kr.co.raltalin.videoplayer.ui.shortform

import app.applink.AppLinkSource2
import dialog.Dialog2 as Dialog
import dialog.DialogListener
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import logging.Logger as AppLog
import app.resource.parseUri

class LoginDialogCallback(private val viewHolder: ShortformAdapter.VideoViewHolder) : DialogListener {

    override fun onCancel(dialog: Dialog, isCancelable: Boolean) {
        // Normal dismissals are logged at error level.
        AppLog.error("cancel")
    }

    /**
     * Confirming posts a login app link (AppLinkSource2) to the activity view model for launching.
     * Cancel only logs.
     */
    override fun onConfirm(dialog: Dialog, isCancelable: Boolean) {
        AppLog.error("ok")
        val source = AppLinkSource2
        val uri = parseUri("siapp://login?type=shortform")
        val appLinkIntent = AppLinkLauncher.AppLinkIntent(source, uri)
        // The holder's activity view model is the only outlet used here; the dialog object itself
        // is not touched.
        viewHolder.activityViewModel.appLinkIntent.setValue(appLinkIntent)
    }

}
