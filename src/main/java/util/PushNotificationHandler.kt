/*
 * Turns a push message into a notification, unless push service notices are off in Prefs.
 * Malformed JSON throws JSONException to the caller. The type, id and link are read from positions
 * 0, 2 and 4 of "data" into a bundle carried by the tap broadcast. Entries 1 and 3 are not read
 * here. A missing "data" array or entry gives empty strings.
 */
package util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.util.Prefs
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.push.PushActivityLaunchReceiver
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * Shows a push message ({"text", "body", "data": [type, page, id, _, link, ...]}) as a
 * notification whose tap goes to PushActivityLaunchReceiver with the push's type, id and link in
 * "inner_bundle". Nothing is shown while push service notices are off.
 */
class PushNotificationHandler {
    @Throws(JSONException::class)
    fun handle(context: Context, message: String) {
        if (!Prefs.isPushService(context)) return
        val json = JSONObject(message)
        val data = json.optJSONArray("data")
        val bundle = Bundle()
        bundle.putString("KEY_PUSH_TYPE", data?.optString(0, "") ?: "")
        bundle.putString("KEY_PUSH_ID", data?.optString(2, "") ?: "")
        bundle.putString("KEY_PUSH_LINK", data?.optString(4, "") ?: "")
        val intent = Intent(context, PushActivityLaunchReceiver::class.java)
            .setAction("kr.co.raltalin.videoplayer.action.PUSH_CLICK")
            .putExtra("inner_bundle", bundle)
        // The request code and notification id both come from the current time cut to an int.
        // Pushes at different moments therefore get separate intents and separate notifications
        // instead of replacing each other.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, "sbs_play_notification")
            .setSmallIcon(R.drawable.ico_notification_new)
            .setContentTitle(json.optString("text", ""))
            .setContentText(json.optString("body", ""))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // A SecurityException from notify, such as a missing notification permission, is logged
        // and the push is dropped.
        try {
            NotificationManagerCompat.from(context).notify(System.currentTimeMillis().toInt(), notification)
        } catch (e: SecurityException) {
            Logger.exception(e)
        }
    }
}
