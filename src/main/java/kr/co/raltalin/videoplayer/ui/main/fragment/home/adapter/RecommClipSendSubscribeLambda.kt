/*
 * Reports a program subscribe or unsubscribe engagement to the event tracker for the given url,
 * after one error-level log line.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import analytics.tracking.EventTracker
import kr.co.raltalin.eventanalytics.model.EngagementType
import logging.Logger

fun HomeListRecommClipAdapter.ViewHolder.sendAnalyticsSubscribe(
    engagementUrl: String,
    isSubscribe: Boolean
) {
    Logger.e("sendAnalyticsSubscribe")

    EventTracker.logEngagementJson(
        engagementUrl, if (isSubscribe) {
            EngagementType.PROGRAMSUBSCRIPTION
        } else {
            EngagementType.PROGRAMUNSUBSCRIPTION
        }
    )
}
