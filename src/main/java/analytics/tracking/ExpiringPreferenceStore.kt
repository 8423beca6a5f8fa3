/*
 * Stores string values in a private SharedPreferences file, each optionally paired with a
 * "<key>-expiration" entry that holds an epoch-millisecond deadline. putWithExpiration writes the
 * value's toString() and either sets or clears that deadline. getUnexpiredValue reads the value
 * back and deletes both entries once the deadline has passed. The click-user model goes through
 * these two methods as Gson JSON under one key, with no deadline.
 */
package analytics.tracking

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.Date
import kr.co.raltalin.eventanalytics.model.ClickUserModel

class ExpiringPreferenceStore(
    context: Context
) {
    /**
     * Public because TrackingCounter reads the "-expiration" entries directly from it.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences("ExpiringPreference", Context.MODE_PRIVATE)

    fun saveClickUserModel(
        clickUserModel: ClickUserModel?
    ) {
        // Any exception is swallowed, so a failed save leaves the earlier stored model in place
        // without notice.
        try {
            if (clickUserModel != null) {
                // A model with a null or empty screenName is ignored, and the previously saved
                // model stays.
                if (clickUserModel.screenName.isNullOrEmpty()) {
                    return
                }

                val json = Gson().toJson(clickUserModel)

                putWithExpiration(json, "ea-click-user-model")
            } else {
                // Passing null deletes the saved JSON.
                with(preferences.edit()) {
                    remove("ea-click-user-model")
                    apply()
                }
            }
        } catch (e: Exception) {
        }
    }

    fun loadClickUserModel(): ClickUserModel? {
        var clickUserModel: ClickUserModel? = null

        try {
            val customDimension = getUnexpiredValue("ea-click-user-model")

            customDimension?.let {
                // Malformed JSON throws inside the try, and the method returns null.
                clickUserModel = Gson().fromJson(customDimension, ClickUserModel::class.java)
            }
        } catch (e: Exception) {
        }

        return clickUserModel
    }

    fun getUnexpiredValue(keyName: String): String? {
        val preferences = this.preferences

        var aliveValue: String? = null

        preferences.getString(keyName, null)?.let {
            val currentDate = Date()

            val expirationTime: Long = preferences.getLong("${keyName}-expiration", -1)

            // A deadline of -1 means the value never expires. The comparison is strict, so the
            // value is still returned at the exact deadline millisecond.
            val isExpired: Boolean = if (expirationTime == -1L) {
                false
            } else {
                currentDate.time > expirationTime
            }

            if (isExpired) {
                EventLog.d("$keyName expired...")

                with(preferences.edit()) {
                    remove(keyName)
                    remove("${keyName}-expiration")
                    apply()
                }
            } else {
                aliveValue = it
            }
        }

        return aliveValue
    }

    fun putWithExpiration(
        value: Any,
        keyName: String,
        expirationTime: Long = -1
    ) {
        with(preferences.edit()) {
            putString(keyName, value.toString())

            // Any negative expirationTime, including the default -1, removes an old deadline so it
            // cannot expire the new value. A deadline of 0 is stored, and the next read then
            // removes the entry.
            if (expirationTime >= 0) {
                putLong("${keyName}-expiration", expirationTime)
            } else {
                remove("${keyName}-expiration")
            }

            apply()
        }
    }
}
