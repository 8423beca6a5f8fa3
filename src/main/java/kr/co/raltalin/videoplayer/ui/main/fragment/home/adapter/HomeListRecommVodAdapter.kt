package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import log.Logger2
import resource.createClient
import resource.executeSafely
import app.util.NetworkUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.PlayerBaseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import okhttp3.Request

class HomeListRecommVodAdapter {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Runs on IO; the like state and the view are changed only on Main.
         */
        suspend fun getLike(mediaId: String, binding: PlayerBaseBinding) : Unit = withContext(Dispatchers.IO) {
            // Without a connection only refresh, no request is made
            if(!NetworkUtils.isNetworkAvailable2(itemView.context)) {
                // listener.refresh is called on Main, like the state updates below.
                withContext(Dispatchers.Main) {
                    listener.refresh()
                }
                return@withContext
            }

            val client = context.createClient(AuthManager.accessToken, recall = null)
            val response = client.newCall(
                Request.Builder()
                    .url("https://api.player.example/play-api/2.0/vodall/likecount/$mediaId")
                    .build()
            ).executeSafely()

            response.use {
                // A failed status is only logged, and the current like state stays as it was.
                if (!response.isSuccessful) {
                    Logger2.d("Unexpected code $response")
                } else {
                    val jsonData = response.body?.string()
                    // The body maps each media id to its LikeResponse; only the entry for mediaId
                    // is read.
                    val mapType = object : TypeToken<Map<String, LikeResponse>>() {}.type
                    val map: Map<String, LikeResponse> = Gson().fromJson(jsonData, mapType)

                    // Views must be updated on the main thread, so the state and setLikeState are
                    // applied here.
                    withContext(Dispatchers.Main) {
                        // Without an entry for mediaId nothing is updated.
                        if (map.containsKey(mediaId)) {
                            likeCount = map.getValue(mediaId).likeCount
                            isLiked = map.getValue(mediaId).isLike
                            setLikeState(isLiked, binding)
                        }
                    }
                }
            }
        }
    }
}
