/*
 * Toggles the program subscription on the server, updates the fragment on success and logs an
 * analytics event. pendingRetry picks the direction: true sends DELETE to unsubscribe, false sends
 * POST to subscribe, both with an empty body to the same program URL. A successful response shows
 * a toast, flips pendingRetry, reloads subscribe info and moves the subscriber count by one. The
 * analytics event is logged after the request whatever its outcome.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import analytics.tracking.EventTracker
import app.intent.PlayerHelpers
import app.resource.executeSafely
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.eventanalytics.model.EngagementType
import kr.co.raltalin.eventanalytics.model.ParameterModel
import kr.co.raltalin.eventanalytics.model.ProgramMetadataModel
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse
import logging.Logger2
import okhttp3.Request
import okhttp3.RequestBody
import app.auth.AuthManager
import app.resource.createClient

internal suspend fun ProgramHomeFragment.setSubscribeCoroutine() {
    // Builds the HTTP client with the current access token from AuthManager.
    val okHttpClient = createClient(requireContext(), AuthManager.getAccessToken(), null)

    if (pendingRetry) {
        okHttpClient
            .newCall(
                Request.Builder().url("https://apis.broadcaster.example/play-api/1.0/subscription/program/$programId")
                    .delete(RequestBody.create(null, ByteArray(0))).build()
            )
            .executeSafely()
            .use { res ->
                if (!res.isSuccessful) {
                    // A non-success status only logs; pendingRetry, the toast and the count stay
                    // unchanged.
                    Logger2.d("Unexpected code $res")
                } else {
                    val response = Gson().fromJson(
                        res.body?.string(),
                        SubscribeResponse::class.java
                    )
                    // Toast, state and count updates switch to Dispatchers.Main; the request above
                    // runs in the caller's context.
                    withContext(Dispatchers.Main) {
                        val str =  context?.getString(R.string.programhome_subscribe_toast_text_off) ?: ""
                        ProgramHomeFragment.showToast(requireContext(), str)
                        pendingRetry = false
                        loadSubscribeInfo()
                        // Pre-decrement lowers lastTabIndex first and passes the new value, e.g.
                        // 10 becomes 9 and 9 is sent.
                        updateSubscriberCount(--lastTabIndex)
                    }
                }
            }

        // 구독 해지 GA 이벤트
        val ga_programId = programId
        val ga_programName = metaOneResponse?.title
        val ga_gaPartnerId = metaOneResponse?.channelid
        // The model starts with empty strings and is then filled from programId and the meta title
        // and channel, which are null when metaOneResponse is null.
        val appContentModel = ProgramMetadataModel("", "", "")
        appContentModel.programId = ga_programId
        appContentModel.programName = ga_programName
        appContentModel.channelId = ga_gaPartnerId
        val appParamModel = ParameterModel()
        appParamModel.value1 = "프로그램피드"
        // Logged even when the request failed, because this sits outside the use block.
        EventTracker.logServiceEngagement2(
            EngagementType.PROGRAMUNSUBSCRIPTION,
            appContentModel,
            null,
            appParamModel, true,
        )
    } else {
        okHttpClient
            .newCall(
                Request.Builder().url("https://apis.broadcaster.example/play-api/1.0/subscription/program/$programId")
                    .post(RequestBody.create(null, ByteArray(0))).build()
            )
            .executeSafely()
            .use { res ->
                if (!res.isSuccessful) {
                    Logger2.d("Unexpected code $res")
                } else {

                    val response = Gson().fromJson(
                        res.body?.string(),
                        SubscribeResponse::class.java
                    )
                    withContext(Dispatchers.Main) {
                        val str = context?.getString(R.string.programhome_subscribe_toast_text_on) ?: ""
                        ProgramHomeFragment.showToast(requireContext(), str)
                        pendingRetry = true
                        loadSubscribeInfo()
                        // Pre-increment raises lastTabIndex first and passes the new value, e.g. 9
                        // becomes 10 and 10 is sent.
                        updateSubscriberCount(++lastTabIndex)
                    }
                }
            }

        // 구독 GA 이벤트
        val ga_programId = programId
        val ga_programName = metaOneResponse?.title
        val ga_gaPartnerId = metaOneResponse?.channelid
        val appContentModel = ProgramMetadataModel("", "", "")
        appContentModel.programId = ga_programId
        appContentModel.programName = ga_programName
        appContentModel.channelId = ga_gaPartnerId
        val appParamModel = ParameterModel()
        appParamModel.value1 = "프로그램피드"
        EventTracker.logServiceEngagement2(
            EngagementType.PROGRAMSUBSCRIPTION,
            appContentModel,
            null,
            appParamModel, true,
        )
    }
}
