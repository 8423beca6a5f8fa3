/*
 * Logs one engagement event for a like toggle: a true isLike records a content like, and false
 * records its cancellation, both against the given engagement URL.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import analytics.tracking.EventTracker

import kr.co.raltalin.eventanalytics.model.EngagementType

internal class SendLikeAnalyticsCoroutine(private val engagementUrl: String, private val isLike: Boolean) {
    suspend operator fun invoke() {
        if (isLike) {
            // 좋아요
            EventTracker.logEngagementJson(engagementUrl, EngagementType.CONTENTLIKE)
        } else {
            // 좋아요 취소
            EventTracker.logEngagementJson(engagementUrl, EngagementType.CONTENTLIKECANCEL)
        }
    }
}
