package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

import app.applink.AppLinkSource2
import dialog.Dialog2
import dialog.DialogListener
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import logging.Logger2
import app.resource.parseUri

/**
 * Handles the login prompt: cancelling notifies the listener, confirming opens the login app link.
 */
class LoginDialogListener(val viewHolder: HotPlayAdapter.VideoViewHolder) : DialogListener {
    override fun onCancel(dialog: Dialog2, isChecked: Boolean) {
        Logger2.e("cancel")

        // The adapter's listener decides how the page reacts to a declined login.
        viewHolder.listener.refreshHomeFeed()
    }

    override fun onConfirm(dialog: Dialog2, isChecked: Boolean) {
        Logger2.e("ok")

        // The app link's code is resolved from its uri (AppLinkSource2). The !! throws if the fixed URI fails
        // to parse.
        viewHolder.activityViewModel.appLinkIntent.setValue(
            AppLinkLauncher.AppLinkIntent(
                AppLinkSource2,
                parseUri("siapp://login?type=shortform")!!
            )
        )
    }
}
