/*
 * Builds a two-button popup that follows the system dark mode. Its cancel action marks the update
 * as skipped and resumes the startup checks. Its update action opens the store URL and ends the
 * intro.
 */
package kr.co.raltalin.videoplayer

import android.content.Intent
import app.api.UserProfile
import promotion.PromotionDialogs
import app.resource.parseUri
import app.ui.DarkModeUtils

/**
 * Shows the optional app update dialog.
 */
class ExtraUpdateDialogJob(
    private val activity: IntroActivity
) {
    fun run() {
        PromotionDialogs.createPopupDialog(activity, DarkModeUtils.isSystemInDarkMode(activity),
            activity.getString(R.string.message_update_app_extra),
            activity.getString(R.string.str_cancel),
            activity.getString(R.string.popup_btn_update),
            false,
            { _, _ ->
                activity.viewModel.isUpdateSkipped = true
                // The skip flag is set before the startup checks run again, so they see it already
                // true.
                activity.checkStartupConditions()
            },
            { _, _ ->
                val uri = parseUri(activity.introViewModel.getIntro()?.appInfo?.android?.storeUrl)
                UserProfile.startActivitySafely(activity, Intent(Intent.ACTION_VIEW).setData(uri), null)
                // finishIntro is called whatever startActivitySafely did with the store intent.
                IntroActivity.finishIntro(activity)
            },
            null,
            null
        )
    }
}
