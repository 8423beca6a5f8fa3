/*
 * Sends a like toggle for one media item to the server and then updates the view holder to match.
 * The holder's liked flag picks the verb: DELETE when it is liked and PUT otherwise. Both go to
 * the same per-media URL with an empty body. Only the holder update is switched to
 * Dispatchers.Main; the request runs in whatever context the caller uses. A non-success response
 * is only logged, so the count and liked state stay as they were.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import logging.Logger2
import okhttp3.Request
import okhttp3.RequestBody
import app.resource.executeSafely
import app.auth.AuthManager
import app.resource.createClient

/**
 * Removes the like when the item is already liked, otherwise registers one,
 * and updates the view holder on the main thread after a successful response.
 */
suspend fun likeRequest(viewHolder: HotPlayAdapter.VideoViewHolder, mediaId: String) {
    val context = viewHolder.itemView.context
    // A new client is built for each call, carrying the current access token.
    val client = createClient(context, AuthManager.getAccessToken(), null)
    val gson = Gson()

    // The liked flag changes only after a successful response, so a second call made before then
    // sends the same request again.
    if (viewHolder.liked) {
        val request = Request.Builder().url("https://api.media.example/play-api/2.0/vodall/likecount/$mediaId")
            .delete(RequestBody.create(null, byteArrayOf())).build()
        // use closes the response and its body when the block exits, on both branches.
        client.newCall(request).executeSafely().use { response ->
            if (!response.isSuccessful) {
                Logger2.d("Unexpected code $response")
            } else {
                val responseBody = response.body?.string()
                // The parsed response is only logged; the count change does not depend on its
                // content.
                val likeResponse = gson.fromJson(responseBody, LikeResponse::class.java)
                Logger2.e("like delete response : $likeResponse")
                // View state is touched on the main thread, so only this update is dispatched
                // there.
                withContext(Dispatchers.Main) {
                    decrementLikeCount(viewHolder)
                }
            }
        }
    } else {
        val request = Request.Builder().put(RequestBody.create(null, byteArrayOf())).url("https://api.media.example/play-api/2.0/vodall/likecount/$mediaId").build()
        client.newCall(request).executeSafely().use { response ->
            if (!response.isSuccessful) {
                Logger2.d("Unexpected code $response")
            } else {
                val responseBody = response.body?.string()
                val likeResponse = gson.fromJson(responseBody, LikeResponse::class.java)
                Logger2.e("like push response : $likeResponse")
                withContext(Dispatchers.Main) {
                    incrementLikeCount(viewHolder)
                }
            }
        }
    }
}
