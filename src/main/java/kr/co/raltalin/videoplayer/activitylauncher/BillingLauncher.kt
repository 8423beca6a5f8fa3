/*
 * Wraps an ActivityResultLauncher and remembers the last BillingIntent launched, with its route
 * code and attached object, in currentIntent. BillingResult pairs such a code and object with an
 * ActivityResult.
 */
package kr.co.raltalin.videoplayer.activitylauncher

import android.content.Intent
import access.BillingCodeNone
import access.BillingCodeRoute
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

class BillingLauncher(val launcher: ActivityResultLauncher<Intent>) {
    /**
     * Before any launch this holds defaultIntent: BillingCodeNone with an empty Intent.
     */
    var currentIntent = defaultIntent

    fun launch(intent: BillingIntent) {
        intent.run {
            // Stored before the launch, so the record already matches the intent being started.
            currentIntent = this
            launcher.launch(this.intent)
        }
    }

    companion object {
        val defaultIntent = BillingIntent(intent = Intent())
    }

    data class BillingIntent(
        val code: BillingCodeRoute = BillingCodeNone,
        val intent: Intent,
        var obj: Any? = null,
    )

    data class BillingResult(
        val code: BillingCodeRoute = BillingCodeNone,
        val result: ActivityResult,
        val obj: Any? = null,
    )
}
