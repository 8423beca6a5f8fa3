/*
 * Holds engagement thresholds for stay time in ms, screen event count and engagement event count,
 * each defaulting to a companion constant; validate accepts only values at or above those
 * defaults, and print logs all three.
 */
package kr.co.raltalin.eventanalytics.model

import logging.Logger

/**
 * 서비스 참여 조건
 */
class ServiceEngagementCondition(
        var stayTimeMs: Int = DEFAULT_STAY_TIME_MS,
        var screenEventCount: Int = DEFAULT_SCREEN_EVENT_COUNT,
        var engagementEventCount: Int = DEFAULT_ENGAGEMENT_EVENT_COUNT
) : ModelProtocol {

    companion object {
        const val DEFAULT_STAY_TIME_MS = 10_000
        const val DEFAULT_SCREEN_EVENT_COUNT = 2
        const val DEFAULT_ENGAGEMENT_EVENT_COUNT = 1
    }

    /**
     * Checks stop at the first shortfall; for example 10000 ms with 1 screen event fails on the
     * second check, while 20000, 3, 1 passes.
     */
    override fun validate(): Boolean {
        if (stayTimeMs < DEFAULT_STAY_TIME_MS) {
            return false
        }
        if (screenEventCount < DEFAULT_SCREEN_EVENT_COUNT) {
            return false
        }
        return engagementEventCount >= DEFAULT_ENGAGEMENT_EVENT_COUNT
    }

    override fun print() {
        Logger.d("ServiceEngagementCondition.stayTimeMs: $stayTimeMs")
        Logger.d("ServiceEngagementCondition.screenEventCount: $screenEventCount")
        Logger.d("ServiceEngagementCondition.engagementEventCount: $engagementEventCount")
    }
}
