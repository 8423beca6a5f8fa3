/*
 * If the recommend URL is non-empty, sends a GET to it with a client built from the adapter's
 * context and access token and closes the response unread. In every case it then logs the
 * analytics URL as an etc event.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import analytics.tracking.EventTracker
import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely
import okhttp3.Request

internal class SendAnalyticsCoroutine2(
    private val recommendUrl: String,
    private val adapter: HomeListProgramListItemAdapter,
    private val analyticsUrl: String?,
) {
    suspend fun sendAnalytics() {
        if (recommendUrl.isNotEmpty()) {
            val client = createClient(adapter.context, AuthManager.getAccessToken(), null)
            val request = Request.Builder().url(recommendUrl).get().build()
            client.newCall(request).executeSafely().close()
        }
        EventTracker.logEtcEvent(analyticsUrl)
    }
}
