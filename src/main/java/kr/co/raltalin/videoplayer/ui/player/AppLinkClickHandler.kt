/*
 * Handles a click on a player popup link as a (String?) -> Unit callback. It tags the link with
 * lf=playerpopup. It then checks whether the link needs login while the user is logged out. That
 * result picks how the link is dispatched, how the player is repositioned, and whether a click
 * event is logged.
 */
package kr.co.raltalin.videoplayer.ui.player

import app.applink.AppLinkSource2
import app.auth.AuthManager
import app.resource.withQueryParam
import analytics.tracking.EventTracker
import access.AccessChecker
import kr.co.raltalin.eventanalytics.model.ClickType
import kr.co.raltalin.eventanalytics.model.ParameterModel
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import logging.Logger2

/**
 * 플레이어 팝업 클릭 핸들러.
 */
class AppLinkClickHandler(private val fragment: PlayerFragment) : (String?) -> Unit {

    override fun invoke(appLink: String?) {
        if (appLink.isNullOrEmpty()) return

        // The login check below uses the untagged appLink, while both dispatch paths use the
        // tagged copy.
        val enhancedAppLink = withQueryParam(appLink, "lf", "playerpopup")
        val needLogin = AccessChecker.isLoginRequired(appLink) && !AuthManager.isLoggedIn()
        // label and clickType are both non-null only when needLogin is true, so the click log at
        // the end fires only on the login path.
        val label = when {
            needLogin -> "플레이어/팝업/로그인"
            else -> null
        }
        val clickType: ClickType? = when {
            needLogin -> ClickType.LOGIN
            else -> null
        }

        when {
            needLogin -> {
                // isPipShowing is set before the login-bound link is launched directly through the
                // fragment.
                fragment.isPipShowing = true
                fragment.launchAppLink(
                    AppLinkLauncher.AppLinkIntent(
                        code = AppLinkSource2,
                        uri = enhancedAppLink,
                    )
                )
            }
            else -> {
                // Links that need no login are posted to the view model's LiveData for its
                // observers, not launched here.
                fragment.resolveViewModel().appLinkIntent.postValue(
                    AppLinkLauncher.AppLinkIntent(
                        code = AppLinkSource2,
                        uri = enhancedAppLink,
                    )
                )
            }
        }

        if (needLogin) {
            when {
                // On the login path, the view model's pending flag picks between moving to the PiP
                // position and minimizing the player.
                fragment.resolveViewModel().pending -> {
                    fragment.setPosition(R.id.VIDEO_PLAYER_V_PIP)
                }
                else -> {
                    fragment.playerViewModel.minimizePlayer()
                }
            }
        } else {
            fragment.setPosition(R.id.VIDEO_PLAYER_V_PIP)
        }

        // Only the login case reaches this logging, with the label "플레이어/팝업/로그인" and
        // ClickType.LOGIN.
        label?.takeIf { it.isNotEmpty() }?.let {
            if (clickType != null) {
                val parameterModel = ParameterModel("playerpopup")
                if (it.isEmpty()) {
                    Logger2.warn("-- [EA-LOG-APP] Label is wrong: $it or type: $clickType")
                } else {
                    EventTracker.logClick2(it, clickType, parameterModel, true)
                }
            }
        }
    }
}
