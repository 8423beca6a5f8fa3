/*
 * Sends VOD click tracking in two steps: when the recommend URL is non-empty it issues an
 * authorized GET and closes the response unread, then it logs the analytics URL as an etc event
 * whether or not the GET was made.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import okhttp3.Request

import analytics.tracking.EventTracker

import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely

internal class SendVodAnalyticsCoroutine(private val recommendUrl: String, private val adapter: HomeListVodListItemAdapter, private val analyticsUrl: String) {
    suspend operator fun invoke() {
        if (recommendUrl.isNotEmpty()) {
            val client = createClient(adapter.context, AuthManager.getAccessToken(), null)
            client.newCall(Request.Builder().url(recommendUrl).get().build()).executeSafely().close()
        }

        EventTracker.logEtcEvent(analyticsUrl)
    }
}
