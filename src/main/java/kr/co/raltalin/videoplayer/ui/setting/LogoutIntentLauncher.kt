/*
 * Copies the three origin fields of a LogoutIntent onto its Intent as extras, then hands that
 * Intent to the launcher given at construction.
 */
package kr.co.raltalin.videoplayer.ui.setting

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Starts [LogoutActivity] for a result, telling it where the logout was asked for.
 */
class LogoutIntentLauncher(private val launcher: ActivityResultLauncher<Intent>) {
    data class LogoutIntent(
        val intent: Intent,
        val from: String?,
        val service: String?,
        val mode: String?,
        var obj: Any? = null
    )

    fun launch(logoutIntent: LogoutIntent) {
        /**
         * putExtra returns the same Intent, so the LogoutIntent's own Intent gains these extras.
         */
        val intent = logoutIntent.intent
            .putExtra("from", logoutIntent.from)
            .putExtra("service", logoutIntent.service)
            .putExtra("mode", logoutIntent.mode)
        launcher.launch(intent)
    }
}
