/*
 * Asks the server whether the first-video-watch badge was earned and, if so, shows a highlighted
 * toast and logs an engagement event. It does nothing unless the fragment is attached. It sends an
 * authenticated request built with the current access token. It parses a successful reply with
 * Gson into a BadgeAcquireChallengeResponse. Only the network work and parsing happen before the
 * switch to the Main dispatcher, and all UI and tracking calls run after it.
 */
package kr.co.raltalin.videoplayer.ui.player

import app.auth.AuthManager
import app.resource.buildRequest
import app.resource.createClient
import app.resource.executeSafely
import app.resource.readBody
import analytics.tracking.EventTracker
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.eventanalytics.model.ContentMetadataModel
import kr.co.raltalin.eventanalytics.model.ContentType
import kr.co.raltalin.eventanalytics.model.EngagementType
import kr.co.raltalin.eventanalytics.model.ParameterModel
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.badge.BadgeAcquireChallengeResponse
import logging.Logger2

/**
 * 영상 첫 시청 배지 획득 요청.
 *
 * 획득 시 Main 컨텍스트에서 토스트를 표시하고 로그를 기록한다.
 */
internal suspend fun PlayerFragment.acquireVodPointCoroutine() {
    // requireActivity() throws when the fragment is not added.
    if (!isAdded) return
    val activity = requireActivity()
    val requestUrl = "https://api.vodservice.example/event-api/badge/vod"
    val request = buildRequest(requestUrl)
    val response = createClient(activity, AuthManager.getAccessToken(), null).newCall(request).executeSafely()

    // A null result from executeSafely ends the function quietly, with no toast and no log.
    if (response != null) {
        // use closes the response when the block ends, on every path, including the non-success
        // path.
        response.use { res ->
            Logger2.debug("response: $res")
            if (res.isSuccessful) {
                val body = res.readBody()
                var isAcquired = false
                // Malformed JSON or a type mismatch is caught and logged, and isAcquired stays
                // false, so the toast is skipped.
                try {
                    val challengeResponse = Gson().fromJson(body, BadgeAcquireChallengeResponse::class.java)
                    // lowercase lets "TRUE" or "True" count. A null response, a null flag or any
                    // other text leaves isAcquired false.
                    if (challengeResponse?.badgeGetFlag?.lowercase() == "true") {
                        isAcquired = true
                    }
                } catch (t: Throwable) {
                    Logger2.error(t)
                }

                if (isAcquired) {
                    // Resources, the toast view and the tracker are only touched inside this
                    // Main-dispatcher block.
                    withContext(Dispatchers.Main) {
                        val point = resources.getString(R.string.label_point)
                        val message = getString(R.string.format_badge_acquire_challenge_toast, "영상 첫 시청")

                        val spannable = android.text.SpannableStringBuilder(message)
                        // The end offset start + 7 is the length of "영상 첫 시청", seven characters
                        // counting its two spaces. If the formatted message lacks the phrase,
                        // indexOf returns -1 and no span is set.
                        var start = spannable.indexOf("영상 첫 시청", 0, ignoreCase = false)
                        if (start > -1)
                            spannable.setSpan(android.text.style.ForegroundColorSpan(resources.getColor(R.color.textemphasis)), start, start + 7, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        // The point label gets its own emphasis colour, but only when it is found
                        // after position 0.
                        start = spannable.indexOf(point, 0, ignoreCase = false)
                        if (start > 0)
                            spannable.setSpan(android.text.style.ForegroundColorSpan(resources.getColor(R.color.textemphasis)), start, start + point.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // A null binding skips the toast silently, and the tracking call below
                        // still runs.
                        binding?.toastView?.showToast(spannable, 1000, null)

                        // 포인트 획득 로그 기록
                        val engagementType = EngagementType.ETC
                        val contentMetadata = ContentMetadataModel("0000000031", "영상 첫 시청", ContentType.BADGE)
                        val parameterModel = ParameterModel("마이/배지", "영상 첫 시청")
                        EventTracker.logServiceEngagement2(engagementType, null, contentMetadata, parameterModel, true)
                    }
                }
            }
        }
    }
}
