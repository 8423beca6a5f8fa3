/*
 * Sends the device's push token and notification choices to the server. It fetches the FCM token
 * and packs it into PushTokenBodyModel with the ad id, resource language and the two flags. It
 * serializes the model to JSON and POSTs it with the current access token.
 */
package kr.co.raltalin.videoplayer

import app.ads2.AdsHelper
import app.auth.AuthManager
import app.resource.buildRequest
import app.resource.createClient
import app.resource.executeSafely
import app.resource.languageCode
import com.google.gson.Gson
import kr.co.raltalin.videoplayer.fcm.FcmTokenHelper
import kr.co.raltalin.videoplayer.model.PushTokenBodyModel
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun MainActivity.setPushSetting(event: Boolean, service: Boolean) {
    val token = FcmTokenHelper.fetchFcmToken()

    // the second constructor parameter keeps its default value
    val model = PushTokenBodyModel(
        "3.18.0",
        adId = AdsHelper.getAdId(this),
        token = token,
        language = resources.languageCode(),
        event = event,
        service = service
    )
    val gson = Gson()

    // If serialization throws, the error is logged and an empty JSON object is sent instead, so
    // the request still goes out.
    val jsonString: String? = try {
        gson.toJson(model)
    } catch (e: Throwable) {
        Logger.d(e)
        "{}"
    }

    val requestBody = jsonString?.toRequestBody("application/json; charset=utf-8".toMediaType()) ?: "{}".toRequestBody("application/json; charset=utf-8".toMediaType())

    val request = buildRequest(
        url = "https://api.broadcaster.example/play-api/1.0/push/token",
        method = "POST",
        body = requestBody
    )

    createClient(this, AuthManager.getAccessToken(), null).newCall(request).executeSafely()?.use { response ->
        response.isSuccessful
    }

}
