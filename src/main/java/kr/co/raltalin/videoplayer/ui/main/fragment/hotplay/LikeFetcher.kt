/*
 * Fetches the like count and liked flag for one media ID and applies them to this view holder. The
 * request uses an OkHttp client built with the current access token. The JSON body is read as a
 * map keyed by media ID. The holder's likeCount and liked fields are then written on the main
 * dispatcher, followed by setLiked, so the caller must run it inside a coroutine.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

import android.content.Context
import app.resource.executeSafely
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import logging.Logger2
import okhttp3.OkHttpClient
import okhttp3.Request
import app.auth.AuthManager
import app.resource.createClient

/**
 * 미디어 ID 기반으로 좋아요 개수와 좋아요 여부를 가져오는 suspend 함수입니다.
 */
internal suspend fun HotPlayAdapter.VideoViewHolder.fetchLike(
    mediaID: String
) {
    val context: Context = itemView.context
    // OkHttpClient 생성
    val client: OkHttpClient = createClient(context, AuthManager.getAccessToken(), null)

    // 요청 URL 설정
    val url = "https://api.media.example/play-api/2.0/vodall/likecount/$mediaID"
    val request: Request = Request.Builder()
        .url(url)
        .build()

    // 네트워크 요청 실행 및 응답 처리
    client.newCall(request).executeSafely().use { response ->
        if (!response.isSuccessful) {
            // A non-success status is only logged, and the holder keeps its previous like values.
            Logger2.d("Unexpected code $response")
        } else {
            // 응답 JSON 파싱
            val jsonResponse = response.body?.string()
            // The anonymous TypeToken subclass keeps the generic Map<String, LikeResponse> type at
            // runtime, which Gson needs to build typed LikeResponse values.
            val typeToken = object : TypeToken<Map<String, LikeResponse>>() {}
            val result: Map<String, LikeResponse> = Gson().fromJson(jsonResponse, typeToken.type)

            // UI 스레드에서 좋아요 개수와 좋아요 여부 업데이트
            withContext(Dispatchers.Main) {
                // Only the entry under the requested mediaID is applied, so a response without
                // that key leaves the holder unchanged.
                if (result.containsKey(mediaID)) {
                    likeCount = result.getValue(mediaID).likeCount
                    liked = result.getValue(mediaID).isLike
                    // setLiked receives the liked value assigned just above, after likeCount is
                    // already updated.
                    setLiked(liked)
                }
            }
        }

    }
}
