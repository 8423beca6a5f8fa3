/*
 * On the dialog action, marks the LiveFragment as launching an external screen and opens the login
 * app link built from a fixed siapp URI.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import app.applink.LoginCode as LoginLinkCode
import dialog.Dialog2 as AppDialog
import app.resource.parseUri
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher

internal class LivePreviewLoginAction(
    private val fragment: LiveFragment
) : (AppDialog) -> Unit {
    override fun invoke(it: AppDialog) {
        fragment.run {
            launchingExternal = true
            // A null result from parseUri makes the force-unwrap throw NullPointerException.
            launchAppLink(
                AppLinkLauncher.AppLinkIntent(
                    LoginLinkCode,
                    parseUri("siapp://login?type=livepreview")!!,
                ),
            )
        }
    }
}
