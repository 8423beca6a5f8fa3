/*
 * Logs one engagement event for a subscribe toggle: true records a program subscription, false an
 * unsubscription, both sent through EventTracker with the given engagement URL.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import analytics.tracking.EventTracker

import kr.co.raltalin.eventanalytics.model.EngagementType

internal class SendSubscribeAnalyticsCoroutine(private val engagementUrl: String, private val isSubscribe: Boolean) {
    suspend operator fun invoke() {
        if (isSubscribe) {
            // 구독
            EventTracker.logEngagementJson(engagementUrl, EngagementType.PROGRAMSUBSCRIPTION)
        } else {
            // 구독 해지
            EventTracker.logEngagementJson(engagementUrl, EngagementType.PROGRAMUNSUBSCRIPTION)
        }
    }
}
