/*
 * Logs a program subscription engagement, or an unsubscription when isSubscribe is false, and
 * passes the engagement URL string to the event tracker as the JSON payload.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import analytics.tracking.EventTracker
import kr.co.raltalin.eventanalytics.model.EngagementType

private class SendAnalyticsSubscribeCoroutine(
    private val engagementUrl: String,
    private val isSubscribe: Boolean,
) {
    suspend fun sendAnalyticsSubscribe() {
        EventTracker.logEngagementJson(
            jsonString = engagementUrl,
            type = if (isSubscribe) EngagementType.PROGRAMSUBSCRIPTION else EngagementType.PROGRAMUNSUBSCRIPTION
        )
    }
}
