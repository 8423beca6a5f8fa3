/*
 * Listens to a dialog for the AllVod fragment. Cancelling only logs. Confirming logs and asks the
 * owner fragment to launch a login app link of type like_homefeed.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import app.applink.AppLinkSource2
import dialog.Dialog2
import dialog.DialogListener
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import logging.Logger2
import app.resource.parseUri

class LoginDialogCallback(private val owner: AllVodFragment) :
DialogListener {

    override fun onCancel(dialog: Dialog2, checked: Boolean) {
        Logger2.e("cancel")
    }

    override fun onConfirm(dialog: Dialog2, checked: Boolean) {
        Logger2.e("ok")
        owner.launchAppLink(
            AppLinkLauncher.AppLinkIntent(
                AppLinkSource2,
                parseUri("siapp://login?type=like_homefeed")
            )
        )
    }
}
