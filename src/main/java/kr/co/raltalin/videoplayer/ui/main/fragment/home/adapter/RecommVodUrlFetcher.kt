/*
 * Resolves the playable media URL for a recommended-VOD row. Without a network it calls the holder
 * listener's showLoginPrompt on the main thread and stops. Otherwise it builds an authenticated
 * client and GETs the item's info URL. It parses the JSON body with Gson and writes the nested
 * media URL into holder.mediaUrl on the main thread. A non-success response leaves mediaUrl
 * unchanged.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely
import app.util.NetworkUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.home.recommvod.RecommVodResponse
import okhttp3.Request
import okhttp3.Response

/**
 * 추천 VOD 항목의 재생용 미디어 URL을 조회하는 헬퍼.
 */
internal class RecommVodUrlFetcher(
    private val holder: HomeListRecommVodAdapter.ViewHolder,
    private val item: ListItem?
) {
    /**
     * 항목의 info URL을 호출하여 [HomeListRecommVodAdapter.ViewHolder.mediaUrl]을 세팅한다.
     * 조건을 만족하지 않으면 메인 스레드에서 리스너를 호출하고 반환한다.
     */
    suspend fun fetch() {
        val context = holder.itemView.context
        if (!NetworkUtils.isNetworkAvailable2(context)) {
            withContext(Dispatchers.Main) { holder.listener.showLoginPrompt() }
            return
        }

        val accessToken = AuthManager.getAccessToken()
        val client = createClient(holder.context, accessToken, null)

        // A null item, any null link in the chain, or a blank value such as "  " returns before
        // any request is made, leaving mediaUrl as it was.
        val url = item?.media?.urls?.info?.takeIf { it.isNotBlank() } ?: return
        val request: Request = Request.Builder()
            .url(url)
            .build()
        val response: Response = client.newCall(request).executeSafely()
        // use closes the response and its body on every path, including a non-success status.
        response.use { resp ->
            if (resp.isSuccessful) {
                val responseBody = resp.body?.string()
                // Gson returns null for a null body, which the safe calls below absorb; malformed
                // JSON throws from here.
                val recommVodResponse = Gson().fromJson(responseBody, RecommVodResponse::class.java)
                withContext(Dispatchers.Main) {
                    // A missing level anywhere in the path stores "" rather than null.
                    holder.mediaUrl = recommVodResponse?.vod?.source?.mediasource?.mediaurl ?: ""
                }
            }
        }
    }
}
