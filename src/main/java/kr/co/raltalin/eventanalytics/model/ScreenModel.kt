/*
 * Describes a screen by name and time spent on it, with that time defaulting to 10000 ms; validate
 * rejects a missing name, and print logs the URI-decoded name.
 */
package kr.co.raltalin.eventanalytics.model

import android.net.Uri

import logging.Logger

/**
 * 화면
 * name: 화면 이름
 * engagementTimeMs: 화면에서 체류한 시간(ms)
 */
class ScreenModel(
        var name: String?,
        var engagementTimeMs: Long = DEFAULT_SCREEN_TIME_MS
) : ModelProtocol {
    companion object {
        const val DEFAULT_SCREEN_TIME_MS = 10000L
    }

    /**
     * Both null and "" fail here, while a blank name such as " " passes.
     */
    override fun validate(): Boolean {
        if (name.isNullOrEmpty()) {
            Logger.e("invalid screen name")
            return false
        }
        return true
    }

    override fun print() {
        Logger.d("ScreenModel.name: ${Uri.decode(name) ?: ""}")
        Logger.d("ScreenModel.engagementTimeMs: $engagementTimeMs")
    }
}
