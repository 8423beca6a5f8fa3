/*
 * Toggles a like on a media item and mirrors the result in the row. Without a network, it shows
 * the login prompt and stops. Otherwise it sends DELETE when the row is already liked, or PUT when
 * it is not, to the like-count endpoint for mediaId. After a successful reply it changes the
 * holder's count and like state on the main thread. Then it starts an analytics coroutine with the
 * feed item's engagement string and the new state. A failed request returns early, so the
 * analytics step is skipped.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.intent.PlayerHelpers
import logging.Logger2
import app.resource.createClient
import app.resource.executeSafely
import app.util.NetworkUtils
import com.google.gson.Gson
import databinding.PlayerBaseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import okhttp3.RequestBody

// Kotlin 코루틴을 사용한 코드
suspend fun setLike(holder: HomeListRecommVodAdapter.ViewHolder, mediaId: String?, HomeFeedItem: ListItem?, binding: PlayerBaseBinding) {
    // 네트워크 상태 확인
    if (!NetworkUtils.isNetworkAvailable2(holder.itemView.context)) {
        // Switches to the main dispatcher because the prompt touches UI and this function may run
        // on a background dispatcher.
        withContext(Dispatchers.Main) {
            // 네트워크 연결 없는 경우 처리 (UI 업데이트 등)
            holder.listener.showLoginPrompt()
        }
        return
    }

    // The HTTP client is created with the current access token.
    var _client =
        createClient(holder.context, AuthManager.getAccessToken(), null);
    var like: Boolean;
    if(holder.isLiked){
        _client.newCall(PlayerHelpers.createRequestBuilder("좋아요 해제").url("https://api.vodservice.example/play-api/2.0/vodall/likecount/" + mediaId)
            .delete(RequestBody.create(null, ByteArray(0))).build()).executeSafely().use { response ->
            if (!response.isSuccessful) {
                Logger2.d("Unexpected code $response")
                // This return exits setLike itself, because use is inline. It skips the state
                // update and the analytics, and use still closes the response.
                return
            }

            else{
                val jsonResponse = response?.body?.string()
                val gson = Gson()
                // The parsed reply is only logged; the displayed count is not taken from it.
                val video = gson.fromJson(jsonResponse, LikeResponse::class.java)
                Logger2.e("like delete response : " + video)

                withContext(Dispatchers.Main) {
                    // The count is adjusted locally, so 5 becomes 4 on an unlike.
                    holder.likeCount--
                    holder.setLikeState(false, binding)

                }
            }

        }
        like = false;
    } else {
        _client.newCall(PlayerHelpers.createRequestBuilder("좋아요 등록").put(
            RequestBody.create(
                null, ByteArray(0)
            )
        ).url("https://api.vodservice.example/play-api/2.0/vodall/likecount/" + mediaId).build()).executeSafely().use { response ->
            if (!response.isSuccessful) {
                Logger2.d("Unexpected code $response")
                return
            }

            else {

                val jsonResponse = response?.body?.string()
                val gson = Gson()
                val video = gson.fromJson(jsonResponse, LikeResponse::class.java)
                Logger2.e("like push response : " + video)
                withContext(Dispatchers.Main) {
                    holder.likeCount++
                    holder.setLikeState(true, binding)
                }
            }
        }
        like = true;
    }

    // Engagement stays empty when the feed item, its analytics or their data is null.
    var _engagement: String ="";
    if(HomeFeedItem?.analytics !=null && HomeFeedItem.analytics!!.data?.engagement != null){
        _engagement = HomeFeedItem.analytics!!.data?.engagement!!
    }
    // Launched in the view model's scope, so the analytics call runs apart from this function's
    // caller and is cancelled when that scope ends.
    holder.viewModel.viewModelScope.launch(Dispatchers.IO){
        likeAnalyticsCoroutine(_engagement, like)
    }

}
