package kr.co.raltalin.videoplayer.ui.shortform

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import okhttp3.Request
import app.resource.executeSafely
import xa.Logger2

/**
 * Fetches the like state for one media ID and applies it to this holder; a failed response only
 * logs and leaves the current state untouched.
 */
private suspend fun ShortformPagerAdapter.ViewHolder.getLike(mediaID : String) {
    val client = createOkHttpClient(itemView.context)

    val request = Request.Builder()
        .url("https://api.example/play-api/2.0/vodall/likecount/$mediaID")
        .build()

    client.newCall(request).executeSafely().use { response ->
        if (!response.isSuccessful) {
            Logger2.d("Unexpected code $response")
            return@use
        } else {
            val data = response.body?.string()

            // TypeToken keeps the generic Map type, which a plain class literal would lose to
            // erasure.
            val mapType = object : TypeToken<Map<String, LikeResponse>>() {}.type
            val result: Map<String, LikeResponse> = Gson().fromJson(data, mapType)

            withContext(Dispatchers.Main) {
                // A response without this media ID leaves likeCount and isLiked unchanged.
                if (result.containsKey(mediaID)) {
                    likeCount = result.getValue(mediaID).likeCount
                    isLiked = result.getValue(mediaID).isLike
                    setLiked(isLiked)
                }
            }

        }
    }
}
