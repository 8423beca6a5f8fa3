package kr.co.raltalin.videoplayer.event

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.prefs.PrefsHelper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kr.co.raltalin.videoplayer.network.datatype.common.Promotion
import logging.Logger
import storage.HideStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The event promotion on show, the device id its page is opened with, and the user's "do not
 * show again" choice for it (stored as "<hide_action>/<yyyyMMdd>" in the "event_popup" store).
 */
class PromotionManager {

    interface PromotionCallback {
        fun onResult(result: Any?)

        fun onLoadStart()
    }

    companion object {
        /** The promotion whose page the event popup shows. */
        @JvmField
        var promotion: Promotion? = null

        fun currentPromotion(): Promotion? = promotion

        /**
         * Gives the device id (the stored uuid, else the advertising id, else "") to the callback
         * on the main thread; the lookup runs in the background.
         */
        fun loadUuid(context: Context, callback: PromotionCallback) {
            callback.onLoadStart()
            val appContext = context.applicationContext
            Thread {
                PrefsHelper.getInstance(appContext)
                var uuid = PrefsHelper.getString("uuid", "")
                if (uuid.isNullOrEmpty()) {
                    uuid = try {
                        AdvertisingIdClient.getAdvertisingIdInfo(appContext).id
                    } catch (e: Exception) {
                        Logger.exception(e)
                        null
                    }
                }
                Handler(Looper.getMainLooper()).post { callback.onResult(uuid ?: "") }
            }.start()
        }

        // the popup stores its choice under an empty uuid
        private fun key(promotion: Promotion): String =
            String.format("\"hide\":{\"event_id\":\"%s\", \"uuid:\":\"%s\"}", promotion.id, "")

        fun loadDismissKey(context: Context, promotion: Promotion, uuid: String?): String? {
            HideStore.load(context, "event_popup")
            return HideStore.get(key(promotion))
        }

        fun isDismissed(context: Context, promotion: Promotion, uuid: String?): Boolean =
            dismissed(loadDismissKey(context, promotion, uuid))

        fun isHidden(promotion: Promotion): Boolean = dismissed(HideStore.get(key(promotion)))

        // "never" hides for good, "today" for the day it was chosen, "week" for seven days
        private fun dismissed(value: String?): Boolean {
            val action = value?.substringBefore('/') ?: return false
            val date = value.substringAfter('/', "")
            if (date.isEmpty()) return false
            val format = SimpleDateFormat("yyyyMMdd", Locale.US)
            val today = format.format(Date())
            return when (action) {
                "never" -> true
                "today" -> date == today
                "week" -> try {
                    TimeUnit.MILLISECONDS.toDays(format.parse(today)!!.time - format.parse(date)!!.time) < 7
                } catch (e: Exception) {
                    false
                }
                else -> false
            }
        }
    }
}
