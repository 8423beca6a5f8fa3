/*
 * Toggles a program's like from a click. On the view model's IO scope it builds a client with the
 * access token and sends a DELETE if the adapter marks the program liked, or a PUT otherwise, both
 * to the same likecount URL. On success it logs the parsed LikeResponse, then on the main thread
 * moves the adapter's likeCount by one and passes the new state and the row's binding to
 * setLikeState. Finally it fires a like analytics call. The branch depends on adapter.liked as
 * read when the coroutine starts.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import com.google.gson.Gson
import databinding.ProgramItemBindingBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import logging.Logger2
import app.resource.createClient
import app.resource.executeSafely
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import app.intent.PlayerHelpers

/**
 * 좋아요 클릭시
 */
fun setLike(adapter: HomeListRecommProgramAdapter, programId: String, item: ListItem?, binding: ProgramItemBindingBase) {
    adapter.viewModel.viewModelScope.launch(Dispatchers.IO) {
        val accessToken = AuthManager.getAccessToken()
        // A new client is built for each click with the token read just above.
        val client: OkHttpClient = createClient(adapter.context, accessToken, null)

        if (adapter.liked) {
            // 좋아요 취소
            val likeCancelRequest = PlayerHelpers.createRequestBuilder("좋아요 해제")
                .url("https://apis.raltalin.co.kr/play-api/2.0/sbs_program/likecount/$programId")
                .delete(RequestBody.create(null, ByteArray(0)))
                .build()
            // use closes the response whatever happens. A failed call is only logged, the count
            // and state stay as they were, and no analytics are sent.
            client.newCall(likeCancelRequest).executeSafely().use { response ->
                if (!response.isSuccessful) {
                    Logger2.d("Unexpected code $response")
                    // Leaves the whole coroutine started above, not just the use block, which
                    // works because use is inline.
                    return@launch
                } else {
                    val body: String? = response.body?.string()
                    Logger2.e("like delete response : ${Gson().fromJson(body, LikeResponse::class.java)}")

                    // The count and the row's views are changed only on the main thread.
                    withContext(Dispatchers.Main) {
                        // After a successful cancel, a count of 5 becomes 4.
                        adapter.likeCount--
                        adapter.setLikeState(false, binding)
                    }
                }
            }

            // Analytics go out once the request succeeded. A missing engagement id becomes an
            // empty string.
            val contentId = item?.analytics?.data?.engagement ?: ""
            // Launched on the view model's scope rather than as a child of this coroutine, so the
            // outer coroutine finishes without waiting for the analytics call. The false argument
            // marks a removed like.
            adapter.viewModel.viewModelScope.launch(Dispatchers.IO) {
                likeAnalyticsCoroutine(
                    contentId, false
                )
            }
        } else {
            // 좋아요 추가
            val likeRequest = PlayerHelpers.createRequestBuilder("좋아요 등록")
                .put(RequestBody.create(null, ByteArray(0)))
                .url("https://apis.raltalin.co.kr/play-api/2.0/sbs_program/likecount/$programId")
                .build()
            // Handled like the cancel request, except that success raises the count and sets the
            // state to true.
            client.newCall(likeRequest).executeSafely().use { response ->
                if (!response.isSuccessful) {
                    Logger2.d("Unexpected code $response")
                    return@launch
                } else {
                    val body: String? = response.body?.string()
                    Logger2.e("like push response : ${Gson().fromJson(body, LikeResponse::class.java)}")

                    withContext(Dispatchers.Main) {
                        // After a successful add, a count of 5 becomes 6.
                        adapter.likeCount++
                        adapter.setLikeState(true, binding)
                    }
                }
            }

            val contentId = item?.analytics?.data?.engagement ?: ""
            adapter.viewModel.viewModelScope.launch(Dispatchers.IO) {
                // The true argument marks an added like, and the id falls back to an empty string
                // as in the cancel branch.
                likeAnalyticsCoroutine(
                    contentId, true
                )
            }
        }
    }
}
