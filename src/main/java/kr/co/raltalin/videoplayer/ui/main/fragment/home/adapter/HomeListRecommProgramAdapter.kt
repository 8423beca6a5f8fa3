package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import app.auth.AuthManager
import log.Logger2
import resource.createClient
import resource.executeSafely
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.ListItemRecommProgramBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import okhttp3.Request

class HomeListRecommProgramAdapter {

    /**
     * Runs on IO for the request; like fields and the view are changed only inside the Main block
     * below.
     */
    suspend fun getLike(programId: String, binding: ListItemRecommProgramBinding) : Unit = withContext(Dispatchers.IO) {
        val client = context.createClient(AuthManager.accessToken, recall = null)
        val response = client.newCall(
            Request.Builder()
                .url("https://api.player.example/play-api/2.0/program/likecount/$programId")
                .build()
        ).executeSafely()

        // use closes the response on both the success and the failure branch.
        response.use {
            if (!response.isSuccessful) {
                Logger2.d( "Unexpected code $response")
            } else {
                val jsonData = response.body?.string()
                // The body is an object keyed by program id, e.g. {"123": {...}} when programId is
                // "123".
                val mapType = object : TypeToken<Map<String, LikeResponse>>() {}.type
                val map: Map<String, LikeResponse> = Gson().fromJson(jsonData, mapType)

                withContext(Dispatchers.Main) {
                    // A missing key leaves likeCount, liked and the view unchanged.
                    if (map.containsKey(programId)) {
                        likeCount = map.getValue(programId).likeCount
                        liked = map.getValue(programId).isLike
                        setLikeState(liked, binding)
                    }
                }
            }
        }
    }
}
