/*
 * Logs a content-like engagement, or its cancellation when isLike is false, and passes the
 * engagement URL string as the JSON payload.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import analytics.tracking.EventTracker
import kr.co.raltalin.eventanalytics.model.EngagementType

private class SendAnalyticsLikeCoroutine(
    private val engagementUrl: String,
    private val isLike: Boolean,
) {
    suspend fun sendAnalyticsLike() {
        EventTracker.logEngagementJson(
            jsonString = engagementUrl,
            type = if (isLike) EngagementType.CONTENTLIKE else EngagementType.CONTENTLIKECANCEL
        )
    }
}
