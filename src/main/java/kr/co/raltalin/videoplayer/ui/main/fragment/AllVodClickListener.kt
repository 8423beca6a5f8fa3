/*
 * Handles clicks on the AllVod header, with the behaviour fixed by the integer mode given at
 * construction. Mode 0 posts a home-tab app link into the owner's view model and logs a menu
 * selection. Any other mode hides the header buttons, starts a login through the activity view
 * model's web view, clears the tracker's play flag and may drop the player fragment.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import android.view.View
import app.applink.HomeCode
import app.auth.AuthManager
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import analytics.tracking.EventTracker
import app.resource.parseUri
import app.util.AnalyticsLogger

class AllVodClickListener(private val owner: AllVodFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = owner
        // AllVodFragment passes mode 0 for the share button and mode 1 for the cast button; every
        // value other than 0 takes the login branch.
        when (mode) {
            0 -> {
                fragment.resolveViewModel().appLinkIntent.setValue(
                    AppLinkLauncher.AppLinkIntent(HomeCode, parseUri("siapp://home?tab=home"))
                )
                AnalyticsLogger.EventHelper.logMenuSelection2("Station play(BI)")
            }

            else -> {
                // onResult(false) hides the share and cast buttons before the login starts.
                fragment.onResult(false)
                AuthManager.login(
                    fragment.activityViewModelPublic.loginWebView,
                    null
                )
                EventTracker.playOn = false
                val router = fragment.fragmentRouter
                val playerFragment = router.findFragment(R.id.fragment_container_player)
                // The player fragment is removed only when one sits in the player container and
                // the view model's pending flag is also set.
                if (playerFragment != null &&
                    fragment.resolveViewModel().pending
                ) {
                    router.removeFragment(playerFragment)
                }
            }
        }
    }
}
