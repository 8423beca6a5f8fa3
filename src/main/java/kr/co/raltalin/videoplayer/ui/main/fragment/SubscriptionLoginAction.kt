/*
 * On the dialog action, sets isPipSuppressed on the LiveMiniFragment and opens the login app link
 * for a fixed siapp URI.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import app.applink.LoginCode as LoginLinkCode
import dialog.Dialog2 as AppDialog
import app.resource.parseUri
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher

internal class SubscriptionLoginAction(
    private val fragment: LiveMiniFragment
) : (AppDialog) -> Unit {
    override fun invoke(it: AppDialog) {
        fragment.run {
            // Set before launchAppLink, so the flag is already true when the login link starts.
            isPipSuppressed = true
            // The force-unwrap throws if parseUri returns null.
            launchAppLink(
                AppLinkLauncher.AppLinkIntent(
                    LoginLinkCode,
                    parseUri("siapp://login?type=livepreview")!!,
                ),
            )
        }
    }
}
