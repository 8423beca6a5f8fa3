/*
 * Reports a like or like-cancel engagement on a recommended clip to the event tracker, after two
 * error-level log lines naming the call and its url.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import analytics.tracking.EventTracker
import kr.co.raltalin.eventanalytics.model.EngagementType
import logging.Logger

fun HomeListRecommClipAdapter.ViewHolder.sendAnalyticsLike(engagementUrl: String, isLike: Boolean) {
    Logger.e("sendAnalyticsLike")
    Logger.e("sendAnalyticsLike engagementUrl : $engagementUrl")
    EventTracker.logEngagementJson(
        engagementUrl, if (isLike) {
            EngagementType.CONTENTLIKE
        } else {
            EngagementType.CONTENTLIKECANCEL
        }
    )
}
