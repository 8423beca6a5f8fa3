package kr.co.raltalin.videoplayer.ui.main.fragment

import android.view.View
import app.applink.HomeCode as AppLinkCodeHome
import app.auth.AuthManager
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import app.resource.parseUri
import analytics.tracking.EventTracker

/**
 * Action 0 goes home. Other values reset login state and may close the player.
 */
class PlayerClickListener(
    private val playerFragment: NewsFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0: home logo, any other value: reset login state and close the player
        when (action) {
            0 -> {
                playerFragment
                    .resolveViewModel()
                    .appLinkIntent
                    .setValue(AppLinkLauncher.AppLinkIntent(
                        AppLinkCodeHome,
                        parseUri("siapp://home?tab=home")
                    ))
                EventTracker.logClickWithDefaults("Brand logo(BI)")
            }

            else -> {
                playerFragment.onResult(false)
                // Passes the activity view model's loginWebView and null, after the login icons are
                // hidden.
                AuthManager.login(
                    playerFragment.activityViewModelPublic.loginWebView,
                    null
                )
                EventTracker.playOn = false
                val router = playerFragment.fragmentRouter
                val playerContainerFragment = router.findFragment(R.id.fragment_container_player)
                // The player container is removed only if it is present and the view model reports
                // pending.
                if (playerContainerFragment != null && playerFragment.resolveViewModel().pending) {
                    router.removeFragment(playerContainerFragment)
                }
            }
        }
    }
}
