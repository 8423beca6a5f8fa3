/*
 * Logs one engagement event for the URL: CONTENTLIKE when isLike is true, otherwise
 * CONTENTLIKECANCEL. It is an ordinary, non-suspending function.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import analytics.tracking.EventTracker
import kr.co.raltalin.eventanalytics.model.EngagementType

fun likeAnalyticsCoroutine(engagementUrl: String, isLike: Boolean) {
    EventTracker.logEngagementJson(
        engagementUrl,
        if (isLike) EngagementType.CONTENTLIKE else EngagementType.CONTENTLIKECANCEL
    )
}
