/*
 * Toggles a like on a media item from a video view holder. The holder's liked flag picks the
 * request: DELETE unlikes and PUT likes, both sent with an empty body to the same likecount URL
 * for mediaId. Only on a success response is likeCount moved by one and showLiked called, on
 * Dispatchers.Main. The parsed LikeResponse is only logged; the count is never read from it.
 */
package kr.co.raltalin.videoplayer.ui.shortform

import com.google.gson.Gson
import app.intent.PlayerHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import logging.Logger as AppLog
import okhttp3.RequestBody
import app.resource.executeSafely
import app.auth.AuthManager
import app.resource.createClient

suspend fun ShortformAdapter.VideoViewHolder.setLike(mediaId: String) {
    // A new client is built on every call with the current access token from AuthManager.
    val client = createClient(itemView.context, AuthManager.getAccessToken(), null)

    // The branch is fixed by liked at call time. For example, with liked true and likeCount 5, a
    // successful DELETE leaves likeCount 4 and calls showLiked(false).
    if (liked) {
        // 좋아요 해제
        val request = PlayerHelpers.createRequestBuilder("좋아요 해제")
            .url("https://apis.raltalin.co.kr/play-api/2.0/sbs_vodall/likecount/$mediaId")
            .delete(RequestBody.create(null, ByteArray(0)))
            .build()

        client.newCall(request).executeSafely().use { response ->
            if (!response.isSuccessful) {
                AppLog.debug("Unexpected code $response")
                // Because use is inline, this return leaves setLike entirely while still closing
                // the response. A failed call leaves likeCount and the icon unchanged.
                return
            }

            val body = response.body?.string()
            val likeCountResponse = Gson().fromJson(body, LikeResponse::class.java)
            AppLog.error("like delete response : $likeCountResponse")

            // The counter and the icon change only after success, and always on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                likeCount--
                showLiked(false)
            }
        }
    } else {
        val request = PlayerHelpers.createRequestBuilder("좋아요 등록")
            .put(RequestBody.create(null, ByteArray(0)))
            .url("https://apis.raltalin.co.kr/play-api/2.0/sbs_vodall/likecount/$mediaId")
            .build()

        client.newCall(request).executeSafely().use { response ->
            if (!response.isSuccessful) {
                AppLog.debug("Unexpected code $response")
                // Same early exit as the unlike branch.
                return
            }

            val body = response.body?.string()
            val likeCountResponse = Gson().fromJson(body, LikeResponse::class.java)
            AppLog.error("like push response : $likeCountResponse")

            withContext(Dispatchers.Main) {
                // Mirrors the unlike branch. A successful PUT from likeCount 5 gives 6 and
                // showLiked(true).
                likeCount++
                showLiked(true)
            }
        }
    }
}
