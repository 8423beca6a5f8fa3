package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import analytics.tracking.EventTracker
import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely
import okhttp3.Request

/**
 * Sends the item analytics.
 *
 * <p>Performs two operations:
 * <ol>
 *   <li>GET to {@code recommendUrl} via {@link executeSafely} when the URL is not empty;
 *       the response is discarded.</li>
 *   <li>Calls {@link EventTracker#logEtcEvent} with {@code analyticsUrl}.</li>
 * </ol>  </p>
 */
suspend fun HomeListMyVodListItemAdapter.sendAnalytics(recommendUrl: String, analyticsUrl: String) {
    // An empty recommendUrl skips the GET; the response is never read.
    if (recommendUrl.length > 0) {
        createClient(context, AuthManager.getAccessToken(), null)
                .newCall(Request.Builder().url(recommendUrl).get().build()).executeSafely().close()
    }
    // Always runs, whether or not the GET was made.
    EventTracker.logEtcEvent(analyticsUrl)
}
