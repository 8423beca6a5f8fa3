/*
 * Handles a player popup selection by tagging the URL with lf=playerpopup and choosing a path. A
 * restricted URL seen while logged out opens login. Any other URL first moves the player to
 * VIDEO_PLAYER_V_PIP and is then posted to the ViewModel as an app link. A click event is recorded
 * only on the login path.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import access.AccessChecker
import app.auth.AuthManager
import app.applink.AppLinkSource2
import app.applink.LoginCode as LoginLinkCode
import logging.Logger
import app.resource.withQueryParam
import kr.co.raltalin.eventanalytics.model.ClickType
import kr.co.raltalin.eventanalytics.model.ParameterModel
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import analytics.tracking.EventTracker
import promotion.LivePromotionFragment

/**
 * Listener for 플레이어 팝업 선택.
 */
internal class PlayerPopupEventListener(
    private val fragment: LiveFragment
) : LivePromotionFragment.Callback {
    override fun onSelected(item: String?) {
        // Null or empty items end the call before any state changes.
        if (item == null || item.isEmpty()) return

        val url = withQueryParam(item, "lf", "playerpopup")
        val isRestricted = AccessChecker.PLAYER_POPUP_RESTRICTED.matches(item)
        // Example: logged out with a restricted URL gives true. Logged in, or an unrestricted URL,
        // gives false, so the popup URL is posted directly.
        val isLoginNeeded = !AuthManager.isLoggedIn() && isRestricted
        var label: String? = null
        var type: ClickType? = null
        if (isLoginNeeded) {
            label = "플레이어/팝업/로그인"
        }
        // This is the same condition as isLoginNeeded, so label and type are either both set or
        // both null.
        if (!AuthManager.isLoggedIn() && isRestricted) {
            type = ClickType.LOGIN
        }

        fragment.run {
            // Skipped on the login path, so the player keeps its position while login opens.
            if (!isLoginNeeded) setPosition(R.id.VIDEO_PLAYER_V_PIP)

            if (isLoginNeeded) {
                launchingExternal = true
                launchAppLink(AppLinkLauncher.AppLinkIntent(LoginLinkCode, url))
            } else {
                resolveViewModel().run {
                    // postValue delivers later on the main thread, and a second post before
                    // delivery replaces the first.
                    appLinkIntent.postValue(AppLinkLauncher.AppLinkIntent(AppLinkSource2, url))
                }
            }
        }

        // True only on the login path, where a LOGIN click is logged with the playerpopup
        // parameter.
        if (label != null && label.isNotEmpty() && type != null) {
            val param = ParameterModel("playerpopup")
            if (label.isEmpty())
                Logger.log("-- [EA-LOG-APP] Label is wrong: $label or type: $type")
            else
                EventTracker.logClick2(label, type, param, true)
        }
    }
}
