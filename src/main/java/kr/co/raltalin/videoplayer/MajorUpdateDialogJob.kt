/*
 * Shows a popup with only an update button and no cancel handler, following the system dark mode.
 * Both that button and a released back key finish the intro.
 */
package kr.co.raltalin.videoplayer

import android.content.Intent
import android.view.KeyEvent
import app.api.UserProfile
import promotion.PromotionDialogs
import app.resource.parseUri
import app.ui.DarkModeUtils

/**
 * Shows the mandatory app update dialog; the back key closes the intro.
 */
class MajorUpdateDialogJob(
    private val activity: IntroActivity
) {
    fun run() {
        PromotionDialogs.createPopupDialog(activity, DarkModeUtils.isSystemInDarkMode(activity),
            activity.getString(R.string.message_update_app_major),
            null,
            activity.getString(R.string.popup_btn_update),
            false,
            null,
            { _, _ ->
                val uri = parseUri(activity.introViewModel.getIntro()?.appInfo?.android?.storeUrl)
                // The store URL is read through null-safe calls, so parseUri gets null when the
                // intro data lacks it.
                UserProfile.startActivitySafely(activity, Intent(Intent.ACTION_VIEW).setData(uri), null)
                IntroActivity.finishIntro(activity)
            },
            null,
            { _, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    IntroActivity.finishIntro(activity)
                    return@createPopupDialog true
                }
                false
            }
        )
    }
}
