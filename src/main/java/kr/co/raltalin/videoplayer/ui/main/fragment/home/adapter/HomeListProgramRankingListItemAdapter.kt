/*
 * Sends a recommendation ping and an analytics event on the IO dispatcher. A non-empty recommend
 * URL gets an authenticated GET whose response is closed unread, and the analytics URL is logged
 * afterwards in every case.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import analytics.tracking.EventTracker
import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

class HomeListProgramRankingListItemAdapter(private val context: android.content.Context) {
    suspend fun sendAnalytics(recommendUrl: String, analyticsUrl: String) = withContext(Dispatchers.IO) {
        if(recommendUrl.isNotEmpty()) {
            val client = createClient(context, AuthManager.getAccessToken(), null)
            client.newCall(
                Request.Builder()
                    .url(recommendUrl)
                    .get()
                    .build()
            ).executeSafely().close()
        }
        // This runs even when recommendUrl is empty and no request was made.
        EventTracker.logEtcEvent(analyticsUrl)
    }
}
