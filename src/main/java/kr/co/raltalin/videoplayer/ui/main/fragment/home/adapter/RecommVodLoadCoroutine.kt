/*
 * Loads media info for a recommended clip and saves its preview URL on the holder. It parses the
 * response body with Gson, then switches to Main to update the holder.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.home.recommvod.RecommVodResponse
import okhttp3.Request

// 영상 정보를 받아 미리보기 url을 설정
suspend fun RecommVodLoadCoroutine(holder: HomeListRecommClipAdapter.ViewHolder, item: ListItem)
{
    val accessToken = AuthManager.getAccessToken()
    // Each call builds a new client with the current access token.
    val client = createClient(holder.context, accessToken, null)
    
    val infoUrl = item.media?.urls?.info ?: ""
    val request = Request.Builder().url(infoUrl).build()
    val response = client.newCall(request).executeSafely()
    
    // use closes the response on every path, including unsuccessful ones.
    response.use {
        // An unsuccessful response leaves the holder's previewUrl as it was.
        if(it.isSuccessful)
        {
            val respose = it.body?.string()
            val model = Gson().fromJson(respose, RecommVodResponse::class.java)
            
            // The holder field is written on the main thread.
            withContext(Dispatchers.Main) {
                SetMediaUrlCoroutine(holder, model)
            }
        }
    }
}
