package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.intent.PlayerHelpers
import logging.Logger2
import app.resource.createClient
import app.resource.executeSafely
import com.google.gson.Gson
import databinding.PlayerControlsBinding2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import okhttp3.RequestBody

/**
 * Toggles the like state of one media item: DELETE when holder.isLike is set, PUT otherwise.
 */
class LikeCoroutine(
    private val holder: HomeListRecommClipAdapter.ViewHolder,
    private val mediaID: String,
    private val item: ListItem?,
    private val binding: PlayerControlsBinding2
) {

    suspend fun run() {
        // Authenticates with the access token only, since no PlayOn token is passed.
        val client = createClient(
            context = holder.context,
            jwtToken = AuthManager.getAccessToken(),
            sbsPlayOnToken = null
        )

        val wasLike = holder.isLike
        if (wasLike) {
            val deleteUrl = "https://apis.raltalin.co.kr/play-api/2.0/sbs_program/likecount/$mediaID"

            val deleteRequest = PlayerHelpers.createRequestBuilder("좋아요 해제")
                .url(deleteUrl)
                .delete(RequestBody.create(null, ByteArray(0)))
                .build()

            // use closes the response on every path. On a non-success code only a log line is
            // written, the count and like state stay as they were, and no analytics are sent.
            client.newCall(deleteRequest).executeSafely().use { response ->
                if (!response.isSuccessful) {
                    Logger2.d("Unexpected code $response")
                    return
                } else {
                    val responseBody = response.body?.string()
                    Logger2.e("like delete response : ${Gson().fromJson(responseBody, LikeResponse::class.java)}")

                    // The count moves by one locally rather than being read from the response. The
                    // holder is touched only on the main thread.
                    withContext(Dispatchers.Main) {
                        holder.apply {
                            likeCount--
                            setLikeState(false, binding)
                        }
                    }
                }
            }
        } else {
            val putUrl = "https://apis.raltalin.co.kr/play-api/2.0/sbs_vodall/likecount/$mediaID"

            // OkHttp requires a body for PUT, so an empty one with no media type is sent.
            val putRequest = PlayerHelpers.createRequestBuilder("좋아요 등록")
                .put(RequestBody.create(null, ByteArray(0)))
                .url(putUrl)
                .build()

            client.newCall(putRequest).executeSafely().use { response ->
                if (!response.isSuccessful) {
                    Logger2.d("Unexpected code $response")
                    return
                } else {
                    val responseBody = response.body?.string()
                    Logger2.e("like push response : ${Gson().fromJson(responseBody, LikeResponse::class.java)}")

                    withContext(Dispatchers.Main) {
                        holder.apply {
                            likeCount++
                            setLikeState(true, binding)
                        }
                    }
                }
            }
        }

        // Runs after either branch once the request succeeded.
        val engagement = item?.analytics?.data?.engagement ?: ""
        holder.viewModel.viewModelScope.launch(Dispatchers.IO) {
            holder.sendAnalyticsLike(engagement, !wasLike)
        }
    }
}
