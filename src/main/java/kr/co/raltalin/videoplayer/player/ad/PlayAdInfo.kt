/*
 * Holds the mutable state of live mid-roll ad playback and turns a sequence result into a player
 * action. The state is two flags, the SMR and SBS info holders, and two atomic counters: one for
 * the repeat round and one for the position inside the current sequence. handleMode works only
 * through the listener, cast to PlayerLayout, and changes the counters through the layout's
 * adManager2. reset puts everything back to its starting values.
 */
package kr.co.raltalin.videoplayer.player.ad

import app.player2.PlayerLayout
import java.util.concurrent.atomic.AtomicInteger

/**
 * As a data class, equals and copy cover the listener and both AtomicIntegers. AtomicInteger
 * compares by identity, and copy shares the same info objects and counters with the original.
 */
data class PlayAdInfo(
    var listener: AdListener2? = null,

    var isQueryingOnAirAdMidRollSequence: Boolean = false,
    var isLiveMidRollAdd: String? = "N",

    val adOnAirMidRollSmrInfo: PlayAdOnAirMidRollSmrInfo = PlayAdOnAirMidRollSmrInfo(),
    val adOnAirMidRollSbsInfo: PlayAdOnAirMidRollSbsInfo = PlayAdOnAirMidRollSbsInfo(),
    
    val adRepeatIndex: AtomicInteger = AtomicInteger(AdConstants.DEFAULT_INDEX),
    val adSequenceIndex: AtomicInteger = AtomicInteger(AdConstants.DEFAULT_INDEX)
) {
    /**
     * Clears all mid-roll SMR and SBS data and sets isGoogleAdTrackingLimited back to "0". The indexes are lowered
     * to DEFAULT_INDEX only when above it, so a value below it is kept.
     */
    fun reset() {
        // These go back to their constructor defaults, not querying and "N".
        isQueryingOnAirAdMidRollSequence = false
        isLiveMidRollAdd = "N"
        val smrInfo = adOnAirMidRollSmrInfo
        if (smrInfo.adFlagMidRollSmrInfo != null) smrInfo.adFlagMidRollSmrInfo = null
        if (smrInfo.slots != null) smrInfo.slots = null
        if (smrInfo.sectionType != null) smrInfo.sectionType = null
        if (smrInfo.programid != null) smrInfo.programid = null
        if (smrInfo.section != null) smrInfo.section = null
        if (smrInfo.adMidRollSmrInfo != null) smrInfo.adMidRollSmrInfo = null
        val sbsInfo = adOnAirMidRollSbsInfo
        if (sbsInfo.uuid != null) sbsInfo.uuid = null
        if (sbsInfo.transactionId != null) sbsInfo.transactionId = null
        sbsInfo.isGoogleAdTrackingLimited = "0"
        if (adRepeatIndex.get() > AdConstants.DEFAULT_INDEX) adRepeatIndex.set(AdConstants.DEFAULT_INDEX)
        if (adSequenceIndex.get() > AdConstants.DEFAULT_INDEX) adSequenceIndex.set(AdConstants.DEFAULT_INDEX)
    }

    /**
     * 시퀀스 모드에 따라 플레이어에 미드롤 광고 처리를 요청
     */
    fun handleMode(adSequenceMode: AdSequenceMode) {
        // If no listener is set, the call does nothing. Otherwise the listener must be a
        // PlayerLayout, or the as cast throws ClassCastException.
        listener?.let { listener ->
            val playerLayout = listener as PlayerLayout
            when (adSequenceMode) {
                // Each of the six ad-source modes calls incrementSequenceIndex and then posts its
                // own message code.
                AdSequenceMode.AdSequenceSbs -> {
                    playerLayout.adManager2.incrementSequenceIndex()
                    playerLayout.sendDelayedMessage(7010)
                }
                AdSequenceMode.AdSequenceSbsFree -> {
                    playerLayout.adManager2.incrementSequenceIndex()
                    playerLayout.sendDelayedMessage(7019)
                }
                AdSequenceMode.AdSequenceSmr -> {
                    playerLayout.adManager2.incrementSequenceIndex()
                    playerLayout.sendDelayedMessage(7011)
                }
                AdSequenceMode.AdSequenceXc -> {
                    playerLayout.adManager2.incrementSequenceIndex()
                    playerLayout.sendDelayedMessage(7012)
                }
                AdSequenceMode.AdSequenceAdx -> {
                    playerLayout.adManager2.incrementSequenceIndex()
                    playerLayout.sendDelayedMessage(7013)
                }
                AdSequenceMode.AdSequenceDmc -> {
                    playerLayout.adManager2.incrementSequenceIndex()
                    playerLayout.sendDelayedMessage(7014)
                }
                AdSequenceMode.AdSequenceNoRepeatMax -> {
                    playerLayout.stopLiveMidroll(false)
                }
                AdSequenceMode.AdSequenceNoSequence -> {
                    playerLayout.resumePlayback()
                }
                AdSequenceMode.AdSequenceUnknownSequence -> {
                    playerLayout.playNextAd()
                }
                // The current sequence has run out, so the repeat round moves forward and the
                // position goes back to the start.
                AdSequenceMode.AdSequenceIndexSequenceExceedCount -> {
                    val adManager = playerLayout.adManager2
                    adManager.data.adRepeatIndex.getAndIncrement()
                    val data = adManager.data

                    data.adSequenceIndex.apply {
                        if (get() > AdConstants.DEFAULT_INDEX) set(AdConstants.DEFAULT_INDEX)
                    }
                    // This is the round after the one just entered. Example: a repeat index of 0
                    // becomes 1, so newRepeatIndex is 2. With 3 sequences, 2 < 3 gives 2009 if an
                    // ad is playing, otherwise 7009. With 2 sequences, or with none, the result is
                    // 7018.
                    val newRepeatIndex = data.adRepeatIndex.get() + 1
                    // A null sequence list counts as size 0, which always leads to 7018.
                    val sequenceSize = adManager.getMidRollSequenceList()?.size ?: 0
                    val msgValue = when (newRepeatIndex < sequenceSize) {
                        true -> if (playerLayout.isAdPlaying) 2009 else 7009
                        else -> 7018
                    }

                    // Any pending message with the same code is removed before it is sent again.
                    playerLayout.removeDelayedMessage(msgValue)
                    playerLayout.sendDelayedMessage(msgValue)
                }
                AdSequenceMode.AdSequenceIndexRepeatExceedMax -> {
                    playerLayout.resumePlayback()
                }
                else -> {}
            }
        }
    }
}
