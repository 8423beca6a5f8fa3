/*
 * Names each result a live mid-roll sequence step can produce, as data objects of one sealed
 * class. The first six objects, SBS through DMC, lead PlayAdInfo.handleMode to advance the
 * sequence index and post a message. The other five lead it to stop the mid-roll, resume playback,
 * play the next ad or start a new repeat round. Being sealed, the class lets a when expression
 * match every object.
 */
package kr.co.raltalin.videoplayer.player.ad

/**
 * sequenceName is a separate text label, such as "NO SEQUENCE", while toString returns the Kotlin
 * object name.
 */
sealed class AdSequenceMode(val sequenceName: String) {
    data object AdSequenceSbs : AdSequenceMode("SBS") {
        override fun toString(): String = "AdSequenceSbs"
    }

    data object AdSequenceSbsFree : AdSequenceMode("SBS_FREE") {
        override fun toString(): String = "AdSequenceSbsFree"
    }

    data object AdSequenceSmr : AdSequenceMode("SMR") {
        override fun toString(): String = "AdSequenceSmr"
    }

    data object AdSequenceXc : AdSequenceMode("XC") {
        override fun toString(): String = "AdSequenceXc"
    }

    data object AdSequenceAdx : AdSequenceMode("ADX") {
        override fun toString(): String = "AdSequenceAdx"
    }

    data object AdSequenceDmc : AdSequenceMode("DMC") {
        override fun toString(): String = "AdSequenceDmc"
    }

    data object AdSequenceNoSequence : AdSequenceMode("NO SEQUENCE") {
        override fun toString(): String = "AdSequenceNoSequence"
    }

    data object AdSequenceNoRepeatMax : AdSequenceMode("NO REPEAT TIME") {
        override fun toString(): String = "AdSequenceNoRepeatMax"
    }

    data object AdSequenceIndexRepeatExceedMax : AdSequenceMode("INDEX REPEAT EXCEED COUNT") {
        override fun toString(): String = "AdSequenceIndexRepeatExceedMax"
    }

    data object AdSequenceUnknownSequence : AdSequenceMode("UNKNOWN SEQUENCE") {
        override fun toString(): String = "AdSequenceUnknownSequence"
    }

    data object AdSequenceIndexSequenceExceedCount : AdSequenceMode("INDEX SEQUENCE EXCEED COUNT") {
        override fun toString(): String = "AdSequenceIndexSequenceExceedCount"
    }
}
