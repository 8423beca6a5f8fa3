/*
 * Holds mutable timing and targeting values for one mid-roll ad, and sorts them into three cases
 * by whether duration, startTime and stopTime are positive.
 */
package kr.co.raltalin.videoplayer.player.data

data class MidRollAdHelper(
    var startTime: Long = 0,
    var stopTime: Long = 0,
    var currentTime: Long = 0,
    var delay: Long = 0,
    var duration: Long = 0,
    var programId: String = "",
    var section: String = "",
    var site: String = "",
    var sectionType: String = ""
) {
    fun isBothStartStopAd(): Boolean {
        return duration > 0 && startTime > 0 && stopTime > 0
    }

    /**
     * This case needs only stopTime to be positive, with duration and startTime zero or less.
     */
    fun isForcedStopAd(): Boolean {
        return duration <= 0 && startTime <= 0 && stopTime > 0
    }

    fun isOnlyStartAd(): Boolean {
        // startTime may be 0 here, so duration 0, startTime 0 and stopTime 5 make both this and
        // isForcedStopAd return true.
        return duration <= 0 && startTime >= 0
    }

    /**
     * Puts every field back to its constructor default so the same instance can be reused.
     */
    fun reset() {
        startTime = 0
        stopTime = 0
        currentTime = 0
        delay = 0
        duration = 0;
        programId = ""
        section = ""
        site = ""
        sectionType = ""
    }

    // JSON-like representation of all fields, values quoted as strings
    override fun toString(): String {
        return "{\"startTime\":\"$startTime\", \"stopTime\":\"$stopTime\", \"currentTime\":\"$currentTime\", \"delay\":\"$delay\", \"duration\":\"$duration\", \"programId\":\"$programId\", \"section\":\"$section\", \"site\":\"$site\", \"sectionType\":\"$sectionType\"}"
    }
}
