/*
 * Dialog listener for the user-section login prompt: cancel only logs, while confirm asks
 * MyFragment to launch a login app link.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import app.applink.AppLinkSource2
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import app.resource.parseUri
import dialog.Dialog2
import dialog.DialogListener
import logging.Logger2

class LoginDialogCallback2(private val fragment: MyFragment) : DialogListener {
    override fun onCancel(dialog: Dialog2?, value: Boolean) {
        Logger2.e("cancel")
    }

    override fun onConfirm(dialog: Dialog2?, value: Boolean) {
        Logger2.e("ok")
        // The link comes from a constant string, and the not-null assertion throws if parseUri
        // returns null.
        fragment.launchAppLink(
            AppLinkLauncher.AppLinkIntent(
                AppLinkSource2,
                parseUri("siapp://login?type=my")!!
            )
        )
    }
}
