/*
 * Reports a shortform tile click: first an optional GET to the recommend url with an access-token
 * client, closing the result, then the analytics url logged as an etc event.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import analytics.tracking.EventTracker
import app.auth.AuthManager
import okhttp3.Request
import app.resource.createClient
import app.resource.executeSafely

fun ShortformListAdapter2.sendAnalytics(recommendUrl: String, analyticsUrl: String) {
    // An empty recommend url skips only the request; the event is still logged.
    if (recommendUrl.isNotEmpty()) {
        createClient(
            context,
            AuthManager.getAccessToken(),
            null
        )
            .newCall(
                Request.Builder()
                    .url(recommendUrl)
                    .get()
                    .build()
            )
            .executeSafely()
            ?.close()
    }
    EventTracker.logEtcEvent(analyticsUrl)
}
