/*
 * Click handler for player popup links that adds an lf query parameter and routes the link by
 * login state. For a logged-out user on a login-required link, it marks PiP as showing, launches
 * the link directly, then either moves to the PiP position or requests login, and logs a login
 * click. Other links are posted to the view model, and the player moves to PiP.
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

internal class LoginPopupClickHandler(
    private val playerFragment: PlayerFragment
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null or empty argument does nothing, and a non-String value throws ClassCastException
        // here.
        val url = p1 as String?

        if (url != null && url.isNotEmpty()) {
            val finalUrl = withQueryParam(url, "lf", "playerpopup")

            val loginRequired = AccessChecker.isLoginRequired(url)
            // This is true only when the user is logged out and the link needs login; it picks the
            // label, click type, launch path and logging.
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
                    // With the resolved view model pending, the player moves to PiP; otherwise the
                    // player view model handles the login request.
                    if (playerFragment.resolveViewModel().pending) {
                        setPosition(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_V_PIP)
                    } else {
                        playerViewModel.onLoginRequested()
                    }
                } else {
                    setPosition(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_V_PIP)
                }
            }

            // Both values are set only when shouldLogLogin is true, so only login clicks reach the
            // tracker.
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
