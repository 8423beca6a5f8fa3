/*
 * Logs one engagement event for the URL: PROGRAMSUBSCRIPTION when isSubscribe is true, otherwise
 * PROGRAMUNSUBSCRIPTION. It does not suspend.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import analytics.tracking.EventTracker
import kr.co.raltalin.eventanalytics.model.EngagementType

fun subscribeAnalyticsCoroutine(engagementUrl: String, isSubscribe: Boolean) {
    EventTracker.logEngagementJson(
        engagementUrl,
        if (isSubscribe) EngagementType.PROGRAMSUBSCRIPTION else EngagementType.PROGRAMUNSUBSCRIPTION
    )
}
