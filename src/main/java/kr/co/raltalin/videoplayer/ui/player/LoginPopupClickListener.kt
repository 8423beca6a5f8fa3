/*
 * Invoked with a URL from the player popup, it tags the link with an lf query parameter and
 * chooses a path by login state. A logged-out user opening a login-required link gets PiP marked
 * as showing and a direct launch. The player then either goes to the PiP position or asks for
 * login, and a login click is logged. Any other link is posted to the view model's app link intent
 * and the player moves to PiP.
 */
package kr.co.raltalin.videoplayer.ui.player

import access.AccessChecker
import app.applink.AppLinkSource2
import app.auth.AuthManager.isLoggedIn
import kotlin.jvm.internal.Lambda
import kr.co.raltalin.eventanalytics.model.ClickType
import kr.co.raltalin.eventanalytics.model.ParameterModel
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import app.resource.withQueryParam
import analytics.tracking.EventTracker

internal class LoginPopupClickListener(
    private val playerFragment: PlayerFragment
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A non-String argument throws ClassCastException at this cast; null or empty strings skip
        // all work.
        val url = p1 as String?

        if (url != null && url.isNotEmpty()) {
            val finalUrl = withQueryParam(url, "lf", "playerpopup")

            val loginRequired = AccessChecker.isLoginRequired(url)
            // This is false whenever the user is logged in or the link needs no login; it drives
            // every branch below.
            val shouldLogLogin = !isLoggedIn() && loginRequired

            val logLabel = if (shouldLogLogin) {
                "플레이어/팝업/로그인"
            } else {
                null
            }

            val clickType = if (shouldLogLogin) {
                ClickType.LOGIN
            } else {
                null
            }

            with(playerFragment) {
                // Login links are launched directly; other links are handed to the view model.
                if (shouldLogLogin) {
                    isPipShowing = true
                    playerFragment.launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkSource2, finalUrl))
                } else {
                    playerFragment.resolveViewModel().appLinkIntent.postValue(
                        AppLinkLauncher.AppLinkIntent(AppLinkSource2, finalUrl)
                    )
                }
                if (shouldLogLogin) {
                    // If the resolved view model is pending, the player goes to PiP instead of
                    // calling onLoginRequested.
                    if (playerFragment.resolveViewModel().pending) {
                        setPosition(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_V_PIP)
                    } else {
                        playerViewModel.onLoginRequested()
                    }
                } else {
                    setPosition(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_V_PIP)
                }
            }

            // These are non-null only in the login case, so other clicks log nothing.
            if (!logLabel.isNullOrEmpty() && clickType != null) {
                EventTracker.logClick2(
                    name = logLabel ?: "",
                    type = clickType,
                    parameter = ParameterModel("playerpopup"),
                    screenEngagement = true
                )
            }
        }
    }
}
