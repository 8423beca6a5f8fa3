/*
 * Handles the buttons of a dialog shown by ProgramHomeFragment, choosing the action by whether the
 * tag equals the fragment's networkType. Cancelling the dialog whose tag matches closes the
 * current screen. Confirming any other dialog removes a pending player fragment and launches the
 * subscribe login app link.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import app.applink.AppLinkSource2
import app.resource.parseUri
import dialog.Dialog2
import dialog.DialogListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import logging.Logger2

/**
 * Serves both the close dialog and the login prompt, told apart by comparing the tag with
 * networkType.
 */
class LoginDialogListener(private val dailogTag: String, private val fg : ProgramHomeFragment) : DialogListener {

    override fun onCancel(dialog: Dialog2, flag: Boolean) {
        Logger2.e("cancel")
        if (dailogTag == fg.networkType) {
            fg.closeCurrentScreen()
        }
    }

    override fun onConfirm(dialog: Dialog2, flag: Boolean) {
        Logger2.e("ok")
        if (dailogTag != fg.networkType) {
            // A pending player fragment in the player container is removed before the login link
            // is launched.
            if(fg.mainActivityViewModel.pending){
                val fragment = fg.fragmentRouter.findFragment(R.id.fragment_container_player)
                fragment?.let { fg.fragmentRouter.removeFragment(it) }
            }
            val playerLink = "siapp://login?type=subscribe_programhome"
            val uri = parseUri(playerLink)!!
            fg.launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkSource2, uri))
        }
    }
}
