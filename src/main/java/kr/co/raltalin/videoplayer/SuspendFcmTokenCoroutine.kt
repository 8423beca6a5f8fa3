/*
 * Registers the device's push token with the server during intro startup. invoke may first
 * subscribe to a topic, then fetches the FCM token, builds a JSON body and POSTs it. If the topic
 * subscription, the token fetch or the request fails, it switches to the main thread, shows an
 * exit/retry dialog and stops. On success it stores the token in saved state, flags registration
 * in the view model and calls activity.checkStartupConditions, which the dialog's retry button
 * also calls.
 */
package kr.co.raltalin.videoplayer

import android.app.Dialog
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth.AuthManager
import app.ads2.AdsHelper
import app.ui.DarkModeUtils
import app.util.Prefs
import app.resource.buildRequest
import app.resource.createClient
import app.resource.executeSafely
import app.resource.languageCode
import promotion.PromotionDialogs
import logging.Logger2
import kr.co.raltalin.videoplayer.fcm.FcmTokenHelper
import kr.co.raltalin.videoplayer.model.PushTokenBodyModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class SuspendFcmTokenCoroutine(
    private val activity: IntroActivity,
    private val isNotificationEnabled: Boolean,
    private val login: Boolean
) {
    suspend operator fun invoke() {
        if (isNotificationEnabled) {
            // The topic subscription happens only when notifications are enabled. If it fails,
            // invoke returns before any token is fetched.
            val subscribed = FcmTokenHelper.subscribeToTopic("broadcast-messages", activity)
            if (!subscribed) {
                withContext(Dispatchers.Main) {
                    showErrorDialog()
                }
                return
            }
        }

        val token = FcmTokenHelper.fetchFcmToken()
        // A null token and an empty token are handled the same way: the error dialog is shown and
        // nothing is posted.
        if (token.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                showErrorDialog()
            }
            return
        }

        // With notifications off, both push preferences are switched on locally. The body still
        // sends event and service as false, because each requires isNotificationEnabled; for
        // example, enabled=true, login=false and both preferences true gives event=true and
        // service=false.
        if (!isNotificationEnabled) {
            if (!Prefs.isPushEvent(activity)) {
                Prefs.setPushEvent(activity, true)
            }
            if (!Prefs.isPushService(activity)) {
                Prefs.setPushService(activity, true)
            }
        }

        // service additionally needs login; event does not.
        val pushTokenBodyModel = PushTokenBodyModel(
            appVersion = "3.18.0",
            adId = AdsHelper.getAdId(activity),
            token = token,
            language = activity.resources.languageCode(),
            event = isNotificationEnabled && Prefs.isPushEvent(activity),
            service = login && isNotificationEnabled && Prefs.isPushService(activity)
        )
        // If serialization throws, the error is logged and an empty JSON object is posted instead.
        val pushServiceJsonBody = runCatching {
            Gson().toJson(pushTokenBodyModel)
        }.getOrElse {
            Logger2.d(it)
            "{}"
        } ?: "{}"

        val request = buildRequest(
            "https://apis.videoplayer.example/play-api/1.0/push/token",
            method = "POST",
            body = pushServiceJsonBody.toRequestBody("application/json; charset=utf-8".toMediaType())
        )

        // If executeSafely yields null, the block is skipped, so neither the dialog nor the
        // startup check runs. Otherwise use closes the response.
        createClient(activity, AuthManager.getAccessToken(), null).newCall(request).executeSafely()?.use { response ->
            if (!response.isSuccessful) {
                withContext(Dispatchers.Main) {
                    showErrorDialog()
                }
            } else {
                withContext(Dispatchers.Main) {
                    // FCM 토큰을 저장하고 후속 로직을 실행
                    activity.introViewModel.savedStateHandle["push_token"] = token
                    activity.viewModel.isFcmTokenRegistered = true
                    activity.checkStartupConditions()
                }
            }
        }
    }

    /**
     * The exit button finishes the intro, and the retry button re-runs the activity's startup
     * check.
     */
    private fun showErrorDialog(): Dialog? {
        return PromotionDialogs.createPopupDialog(
            activity,
            DarkModeUtils.isSystemInDarkMode(activity),
            activity.getString(R.string.label_error_network),
            activity.getString(R.string.str_exit),
            activity.getString(R.string.popup_btn_retry),
            false,
            { _, _ ->
                IntroActivity.finishIntro(activity)
            },
            { _, _ ->
                activity.checkStartupConditions()
            })
    }
}
