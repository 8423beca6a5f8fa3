/*
 * Fetches a live program's like count and state by programId and stores them on the adapter. The
 * network call stays on the caller's context, and the adapter and binding are updated on the main
 * thread. A non-success response is only logged.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import app.auth.AuthManager
import logging.Logger2
import app.resource.createClient
import app.resource.executeSafely
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.LiveItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import okhttp3.Request

/**
 * 프로그램 좋아요 수를 조회해 메인 스레드에서 반영합니다.
 */
internal class LikeCountFetcher(
    private val adapter: HomeListLiveAdapter,
    private val programId: String,
    private val binding: LiveItemBinding
) {
    suspend fun fetch() {
        // The request is authorized with the current access token and uses the adapter's context.
        val client = createClient(adapter.context, AuthManager.getAccessToken(), null)
        val request = Request.Builder()
            .url("https://apis.videoplayer.example/play-api/2.0/program/likecount/$programId")
            .build()
        // Closing through use releases the response whether or not the call succeeded.
        client.newCall(request).executeSafely().use { response ->
            if (!response.isSuccessful) {
                Logger2.d("Unexpected code $response")
            } else {
                val likeInfo = response.body?.string()
                val listType = object : TypeToken<Map<String, LikeResponse?>?>() {}.type
                // The map is keyed by program id. An entry for another id causes no change.
                val likeInfoList: Map<String, LikeResponse> = Gson().fromJson(likeInfo, listType)
                // LikeStateUpdater changes adapter fields and view state, so it must run on the
                // main dispatcher.
                withContext(Dispatchers.Main) {
                    LikeStateUpdater(likeInfoList, programId, adapter, binding).update()
                }
            }
        }
    }
}
