/*
 * Toggles the user's like on a program. When the adapter reports the program as liked, it sends a
 * DELETE to the like-count endpoint, and otherwise a PUT. Both requests use an authorized client
 * and an empty body. On success it logs the parsed response, updates the adapter's count and like
 * state on the main thread, then launches an analytics event in the view model scope.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resource.createClient
import app.resource.executeSafely
import app.auth.AuthManager
import app.intent.PlayerHelpers
import databinding.LiveItemBinding
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import okhttp3.RequestBody
import logging.Logger2

class LikeToggleTask(
    private val adapter: HomeListLiveAdapter,
    private val programId: String,
    private val item: ListItem,
    private val binding: LiveItemBinding
) {

    suspend fun run() {
        val client = createClient(adapter.context, AuthManager.getAccessToken(), null)

        // likeState is read once here, so the branch follows the state at the moment run starts;
        // each branch then flips it through setLikeState.
        if (adapter.likeState) {
            val deleteRequest = PlayerHelpers.createRequestBuilder("좋아요 해제")
                .url("https://apis.broadcaster.example/play-api/2.0/program/likecount/$programId")
                .delete(RequestBody.create(null, ByteArray(0)))
                .build()

            client.newCall(deleteRequest).executeSafely().use { response ->
                if (!response.isSuccessful) { Logger2.d("Unexpected code $response"); return }

                val bodyString = response.body?.string()
                val res = Gson().fromJson(bodyString, LikeResponse::class.java)
                Logger2.e("like delete response : $res")
                // The count and the view binding are only touched on the main thread. For example,
                // a count of 5 becomes 4 and the item is shown as unliked.
                withContext(Dispatchers.Main) {
                    adapter.likeCount--
                    adapter.setLikeState(false, binding)
                }
            }
            sendAnalytics(false)
        } else {
            val pushRequest = PlayerHelpers.createRequestBuilder("좋아요 등록")
                .put(RequestBody.create(null, ByteArray(0)))
                .url("https://apis.broadcaster.example/play-api/2.0/program/likecount/$programId")
                .build()

            client.newCall(pushRequest).executeSafely().use { response ->
                if (!response.isSuccessful) { Logger2.d("Unexpected code $response"); return }

                val bodyString = response.body?.string()
                val res = Gson().fromJson(bodyString, LikeResponse::class.java)
                Logger2.e("like push response : $res")
                withContext(Dispatchers.Main) {
                    adapter.likeCount++
                    adapter.setLikeState(true, binding)
                }
            }
            sendAnalytics(true)
        }
    }

    // Sent once the like request succeeded
    private fun sendAnalytics(like: Boolean) {
        // An item without engagement data still sends an event, with an empty string.
        val engagement = item.analytics?.data?.engagement ?: ""
        adapter.viewModel.viewModelScope.launch(Dispatchers.IO) {
            likeAnalyticsCoroutine(engagement, like)
        }
    }
}
