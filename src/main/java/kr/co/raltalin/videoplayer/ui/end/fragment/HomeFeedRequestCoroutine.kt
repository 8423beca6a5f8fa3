/*
 * Fetches a program's home feed over HTTP, parses it with Gson and switches to Dispatchers.Main
 * only for view work. A non-success status resets feedRequested and returns. An unreadable body
 * shows the empty state. A non-empty list has its VOD and CLIP items flagged before bindHomeFeed
 * shows it.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.fragment.app.FragmentActivity
import app.api.UserProfile
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.home.HomeFeedResponse
import logging.Logger2
import app.intent.PlayerHelpers
import okhttp3.Request
import app.resource.executeSafely
import app.resource.languageCode
import app.auth.AuthManager
import app.resource.createClient

/**
 * 프로그램 홈 피드(`program/{id}`)를 요청한다.
 * 응답을 해석하지 못하면 빈 상태를 표시하고, 목록이 있으면 VOD/CLIP 항목을 사용 표시한 뒤 바인딩한다.
 */
internal suspend fun HomeTabSubFragment.requestHomeFeed(act: FragmentActivity, programID: String) {
    // feedRequested stays true while the request runs; the caller clears it when this returns.
    feedRequested = true
    val lang = resources.languageCode()
    val url = UserProfile.baseUrl(act) + "program/" + programID + "?platform=ma&lang=" + lang
    val client = createClient(requireContext(), AuthManager.getAccessToken(), null)
    val response = client.newCall(Request.Builder().url(url).build()).executeSafely()
    Logger2.e("HomeTabSubFragment URL : $url")
    // use closes the response on every path, including the early returns.
    response.use {
        if (!response.isSuccessful) {
            feedRequested = false
            return
        }
        val json = response.body?.string()
        val gson = Gson()
        val feedResponse = json?.let {
            runCatching {
                gson.fromJson(it, HomeFeedResponse::class.java)
            }.onFailure { e -> Logger2.d(e) }.getOrNull()
        }

        // Null covers both a missing body and a parse error, because runCatching turns the
        // exception into null.
        if (feedResponse == null) {
            withContext(Dispatchers.Main) {
                showEmptyState()
            }
            return
        }
        // A null or empty list returns with no UI change, unlike the parse-failure branch.
        feedResponse.list?.let { feed ->
            if (feed.isNotEmpty()) {
                for (item in feed) {
                    // Null entries and other layout types keep their parsed isUse value.
                    if (item != null && (item.layoutType == "VOD" || item.layoutType == "CLIP")) {
                        item.isUse = true
                    }
                }
                withContext(Dispatchers.Main) {
                    bindHomeFeed(feedResponse)
                }
            }
        }
    }
}
