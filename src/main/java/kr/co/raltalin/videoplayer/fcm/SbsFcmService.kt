/*
 * Handles incoming pushes and token refreshes. When the push-service preference is on,
 * onMessageReceived parses the JSON under the "message" data key, logs the receipt, and loads a
 * picture and a large icon through Glide. It then posts a notification that reopens IntroActivity
 * with the push fields as extras. onNewToken launches a coroutine in an IO scope tied to this
 * service. That coroutine posts the token and the push preferences to the token endpoint, then
 * hands the token to FcmTokenHelper under the broadcast-messages topic.
 */
package kr.co.raltalin.videoplayer.fcm

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.ads2.AdsHelper
import app.auth.AuthManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.net.URLDecoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kr.co.raltalin.eventanalytics.model.MessageModel
import kr.co.raltalin.videoplayer.IntroActivity
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.PushTokenBodyModel

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import app.resource.buildRequest
import app.resource.createClient
import app.resource.decodeUrl
import app.resource.executeSafely
import app.resource.languageCode

import analytics.tracking.EventTracker

import logging.Logger2

import app.util.Prefs

import com.google.gson.Gson

class SbsFcmService : FirebaseMessagingService() {
    /**
     * This is the parent of every coroutine launched from onNewToken, so cancelling it in
     * onDestroy stops any upload still running.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onDestroy() {
        try {
            job.cancel()
        } catch (t: Throwable) {
            Logger2.d(t)
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Matches a percent sign that is not followed by two hex digits, such as the one in "100%"
         * but not the one in "%20".
         */
        private val PERCENT_REGEX = "%(?![0-9a-fA-F]{2})".toRegex()

        // Escapes stray '%' signs that are not followed by two hex digits before URL-decoding
        private fun String.decodePercent(): String {
            return try {
                // For example, "50% off%21" becomes "50%25 off%21", which decodes to "50% off!".
                // Without the escape, URLDecoder would throw on the lone %. Plus signs also decode
                // to spaces, and any remaining failure returns the text unchanged.
                URLDecoder.decode(this.replace(PERCENT_REGEX) { "%25" }, "UTF-8")
            } catch (t: Exception) {
                this
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // With the push-service preference off, the message is dropped and nothing is logged or
        // shown.
        if(Prefs.isPushService(applicationContext)) {
            Logger2.e("sendNotification remoteMessage : ${remoteMessage.data}")
            Logger2.e("sendNotification remoteMessage : ${remoteMessage.messageId}")

            // These default to empty, so a message without a "message" key, or one that fails to
            // parse, still builds a notification with blank text.
            var id = ""
            var title = ""
            var type = ""
            var link = ""
            var body = ""
            var image_url = ""
            var icon_url = ""


            when {
                remoteMessage.data["message"] != null -> {

                    try {
                        val message = JSONObject(remoteMessage.data["message"])
                        // A missing field gives a placeholder string, which is then decoded like
                        // any other value.
                        title = message.optString("text", "PUSH FAILED TITLE").decodePercent()
                        body = message.optString("body", "PUSH FAILED BODY").decodePercent()

                        // The array is read by position: 0 is the type, 2 the id, 4 the link, 5
                        // the image URL and 6 the icon URL. A missing index gives an empty string.
                        message.optJSONArray("data").also { data ->

                            if(data != null) {
                                type = data.optString(0, "") ?: ""
                                val page = data.optString(1, "")
                                id = data.optString(2, "") ?: ""

                                link = decodeUrl(data.optString(4, ""))
                                image_url = decodeUrl(data.optString(5, ""))
                                icon_url = decodeUrl(data.optString(6, ""))
                            }
                        }

                    } catch (e: Exception) {
                        // A parse error keeps whatever fields were set before it, and the receipt
                        // below is still logged.
                        e.printStackTrace()
                    }

                    //푸시 수신 로그 전송
                    val message = MessageModel(
                        id,
                        title,
                        type
                    )

                    EventTracker.logPushReceived(message, true);

                    Logger2.e("sendNotification remoteMessage 2 title : $title , body : $body, id : $id ")

                }
            }

            // SINGLE_TOP reuses IntroActivity when it is already on top, and the link, possibly
            // empty, becomes the intent data.
            val intent = Intent(this, IntroActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.data = Uri.parse(link)
            intent.putExtra("push", true)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            intent.putExtra("type", type)

            // Each push uses its own request code, so its PendingIntent keeps its own extras even
            // when the link repeats. FLAG_IMMUTABLE is required
            // when targeting Android 12 and later.
            val pendingIntent = PendingIntent.getActivity(
                this,
                System.currentTimeMillis().toInt(), /* Request code */
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // 이미지 다운에 예외처리
            val bitmap = try {
                // submit().get() blocks until the bitmap loads, which Glide allows only off the
                // main thread, where this callback runs. With no image URL the bundled logo is
                // loaded instead, and any failure gives null.
                if (image_url.isNotEmpty()) {
                    Glide.with(applicationContext)
                        .asBitmap()
                        .load(image_url)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get()
                } else {
                    Glide.with(applicationContext)
                        .asBitmap()
                        .load(R.drawable.logo_sbs_play)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get()
                }
            } catch (t: Throwable) {
                Logger2.d(t)
                null
            }
            val bitmap2 = try {
                // The large icon uses the same fallback: the icon URL when present, otherwise the
                // logo, otherwise null.
                if (icon_url.isNotEmpty()) {
                    Glide.with(applicationContext)
                        .asBitmap()
                        .load(icon_url)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get()
                } else {
                    Glide.with(applicationContext)
                        .asBitmap()
                        .load(R.drawable.logo_sbs_play)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get()
                }
            } catch (t: Throwable) {
                Logger2.d(t)
                null
            }

            // On Android 8 and later, the notification shows only if a channel with this id
            // exists.
            val notificationBuilder = NotificationCompat.Builder(this, "sbs_play_notification")
            notificationBuilder.setSmallIcon(R.drawable.ico_notification_new)
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setContentText(body)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentIntent(pendingIntent)
            notificationBuilder.setShowWhen(false)
            notificationBuilder.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(bitmap)
            )
            notificationBuilder.setShowWhen(false)

            if (bitmap2 != null) {
                notificationBuilder.setLargeIcon(bitmap2)
            }

            if (bitmap2 != null) {
                NotificationCompat.BigPictureStyle().bigPicture(bitmap2)
            }

            val notificationManager = NotificationManagerCompat.from(this)
            try {
                // The current time in milliseconds, truncated to Int, serves as the id, so each
                // push adds its own notification rather than replacing the last one. Errors from
                // posting are only logged.
                notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
            } catch (t: Throwable){
                Logger2.d(t)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Logger2.e("onNewToken token received")

        // The scope runs on Dispatchers.IO, so this work stays off the main thread and is
        // cancelled along with the service's job.
        scope.launch {
            try {

                var ok = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
                val loggedIn = AuthManager.isLoggedIn()
                // When system notifications are off, both preferences are switched on, but event
                // and service below are still sent as false because ok is false.
                if(!ok) {
                    if(Prefs.isPushEvent(applicationContext).not()) {
                        Prefs.setPushEvent(applicationContext, true)
                    }
                    if(Prefs.isPushService(applicationContext).not()) {
                        Prefs.setPushService(applicationContext, true)
                    }
                }

                // service also needs a logged-in user. For example, with notifications enabled,
                // the user logged out and both preferences on, event is true and service is false.
                val model = PushTokenBodyModel(
                    appVersion = "3.18.0",
                    adId = AdsHelper.getAdId(applicationContext),
                    token = token,
                    language = resources.languageCode(),
                    event = ok && Prefs.isPushEvent(applicationContext),
                    service =  loggedIn && ok && Prefs.isPushService(applicationContext),
                )

                // If serialization fails, an empty JSON object is sent instead.
                val json = try {
                    Gson().toJson(model)
                } catch (t: Throwable) {
                    Logger2.d(t)
                    "{}"
                }

                val requestBodyString = json ?: "{}"
                val requestBody = requestBodyString.toRequestBody("application/json; charset=utf-8".toMediaType())

                val request = buildRequest(
                    url = "https://apis.videoservice.example/play-api/1.0/push/token",
                    method = "POST",
                    body = requestBody
                )

                // A null result skips the block, and use only closes the response without reading
                // its body.
                createClient(applicationContext, AuthManager.getAccessToken(), null).newCall(request).executeSafely()?.use {
                }

            } catch (t: Throwable) {
                Logger2.d(t)
            }

            // This runs whether or not the upload succeeded, because the catch above swallows its
            // errors. The helper returns false on timeout or failure.
            FcmTokenHelper.sendMessageWithTimeout("broadcast-messages", token)
        }
    }
}
