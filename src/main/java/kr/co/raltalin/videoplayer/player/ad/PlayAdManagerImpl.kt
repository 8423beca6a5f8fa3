/*
 * Drives live mid-roll ad selection around one shared PlayAdInfo state. The listener supplies the
 * on-air sequence lists, site and queue. canPlayMidRoll gates playback, and playNextSequence uses
 * the repeat and sequence indices to pick a mode, which it passes to state.handleMode.
 * resetSbsUuId fills the SBS uuid and transactionId, fetching the uuid on a coroutine scope.
 * release cancels that scope, drops the listener and resets state, locking this instance just as
 * the coroutine does when it writes.
 */
package kr.co.raltalin.videoplayer.player.ad

import android.content.Context
import app.util.DeviceIdUtils
import app.util.NetworkUtils.randomString
import kr.co.raltalin.videoplayer.player.ad.AdSequenceMode.*
import logging.Logger2
import kr.co.raltalin.videoplayer.player.data.AdSequenceInfo
import kr.co.raltalin.videoplayer.player.data.SmrInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.util.Calendar

class PlayAdManagerImpl : AdConstants {
    private val state = PlayAdInfo()
    /**
     * Returns the same PlayAdInfo instance, not a copy, so callers see every change this class
     * makes.
     */
    val data: PlayAdInfo get() = state

    // region ====================================================================== // 공통.
    private var job = SupervisorJob()
    /**
     * job and scope are vars because resetSbsUuId replaces both before each fetch, and release
     * cancels only the current job.
     */
    private var scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * 미드롤 포맷 시퀀스 순환 인덱스 반환.
     */
    fun getSequenceIndex(): Int {
        return state.adSequenceIndex.get()
    }

    /**
     * 미드롤 포맷 시퀀스 순환 인덱스값 반환 및 1씩 증가.
     */
    fun incrementSequenceIndex(): Int {
        // Returns the previous value; for example, a stored 2 returns 2 and leaves 3.
        return state.adSequenceIndex.getAndIncrement()
    }

    /**
     * 재생 중 스케줄 광고 시퀀스 정보 반환.
     *  - 각 시퀀스에 SBS_FREE 가 없으면 추가.
     */
    fun getMidRollSequenceList(): ArrayList<AdSequenceInfo>? {
        // Null when there is no listener or it has no control info.
        val sequenceInfo = state.listener?.onAirAdControllInfo ?: return null
        // Mutates the listener's own lists in place and appends SBS_FREE only when it is missing,
        // so repeated calls add no duplicates. A null sequence stays null because contains then
        // yields null, not false.
        return sequenceInfo.midrollAdSequenceInfoList?.also { it ->
            it.forEach {
                if (it.sequence?.contains("SBS_FREE") == false) {
                    it.sequence?.add("SBS_FREE")
                }
            }
        }
    }
    // endregion ====================================================================== // 공통.

    // region ====================================================================== // 라이브.
    /**
     * grab parameter(SMR).
     */
    fun getSmrInfo(): PlayAdOnAirMidRollSmrInfo {
        return state.adOnAirMidRollSmrInfo
    }

    /**
     * x.site 파라미터 값을 현재 라이브 광고 site 값으로 교체.
     */
    fun appendSiteParam(params: String?): String {
        // Rejoins the "&" pieces and swaps any piece starting with "x.site=" (case-sensitive) for
        // the current site. For example, "a=1&x.site=old" becomes "a=1&x.site=" plus the site. A
        // null input returns "". Without a listener, the template writes the text null.
        var param = ""
        params?.split("&")?.forEach {
            if (it.startsWith("x.site=", false)) {
                if (param.isNotEmpty()) {
                    param += "&"
                }
                param += "x.site=${state.listener?.onAirAdSite}"
            } else {
                if (param.isNotEmpty()) {
                    param += "&"
                }
                param += it
            }
        }
        return param
    }

    /**
     * 스케줄 프로그렘 아이디 아이디.
     */
    fun getProgramId() = state.isLiveMidRollAdd

    /**
     * 재생 중 광고 가능 체크.
     */
    fun canPlayMidRoll(): Boolean {
        val contains = state.isLiveMidRollAdd == "Y"
        // True when the queue is empty, null, or has no listener.
        val mid = state.listener?.onAirAdMidRollQueue?.isEmpty() != false
        val list = getMidRollSequenceList()
        // After getMidRollSequenceList, every non-null sequence holds at least SBS_FREE. So this
        // is false only when the list is null or empty, or every sequence is null.
        val sequence =
            list?.isNotEmpty() == true && list.any { !it.sequence.isNullOrEmpty() }
        val can = state.isQueryingOnAirAdMidRollSequence
        // Example: flag "N" with an empty queue, one non-null sequence and not querying gives
        // true. A call to markAdUnplayable forces false.
        return (contains || mid) && sequence && !can
    }

    /**
     * 미드롤 q 시퀀스에 따른 IMAD & XVHX 정보 전송.
     */
    fun playNextSequence() {
        // repeatIndex chooses the entry in the sequence list, and index chooses the item inside
        // that entry's sequence.
        val repeatIndex = state.adRepeatIndex.get()
        val index = state.adSequenceIndex.get()
        Logger2.logf("[LIVEMIDROLL] => repeatIndex: ${repeatIndex}, sequenceIndex: ${index}")

        val sequenceList = getMidRollSequenceList()
        val sequenceListSize = getMidRollSequenceList()?.size
        Logger2.logf("[LIVEMIDROLL] => sequenceList: %s", sequenceList)

        // Branches are tested in order, and the size checks guard the list indexing below them.
        // For example, with 2 entries, a repeatIndex of 2 hits the exceed-max branch. With
        // repeatIndex 1, index 3 and a sequence of size 3, it hits the exceed-count branch.
        when {
            // 시퀀스 리스트가 없는 상태.
            sequenceList.isNullOrEmpty() -> {
                Logger2.log("[LIVEMIDROLL] => AdSequenceNoSequence")
                state.handleMode(AdSequenceNoSequence)
            }

            // 최대 반복 횟수가 없는 상태.
            sequenceListSize == null || sequenceListSize <= 0 -> {
                Logger2.log("[LIVEMIDROLL] => AdSequenceNoRepeatMax")
                state.handleMode(AdSequenceNoRepeatMax)
            }

            // 반복 최대 횟수보다 작지 않는 상태.
            repeatIndex >= sequenceListSize -> {
                Logger2.log("[LIVEMIDROLL] => AdSequenceIndexRepeatExceedMax")
                state.handleMode(AdSequenceIndexRepeatExceedMax)
            }

            // 시퀀스 사이즈가 작지 않다.
            index >= sequenceList[repeatIndex].sequence.size -> {
                Logger2.log("[LIVEMIDROLL] => AdSequenceIndexSequenceExceedCount")
                state.handleMode(AdSequenceIndexSequenceExceedCount)
            }

            // region ====================================================================== // sequence.
            else -> {
                val currentSequence = sequenceList[repeatIndex].sequence
                val currentSequenceSize = currentSequence.size

                // Safe to index here because the branch above ensured index is below the size.
                val sequenceItem = currentSequence[index]
                Logger2.logf("[LIVEMIDROLL] => repeatMax: $sequenceListSize, sequenceSize: $currentSequenceSize")

                // 미드롤 SBS
                if (sequenceItem == AdSequenceSbs.sequenceName) {
                    Logger2.log("[LIVEMIDROLL] => AdSequenceSbs")
                    state.handleMode(AdSequenceSbs)
                }

                // 미드롤 SBS FREE
                else if (sequenceItem == AdSequenceSbsFree.sequenceName) {
                    Logger2.log("[LIVEMIDROLL] => AdSequenceSbsFree")
                    state.handleMode(AdSequenceSbsFree)
                }

                // 미드롤 SMR
                else if (sequenceItem == AdSequenceSmr.sequenceName) {
                    Logger2.log("[LIVEMIDROLL] => AdSequenceSmr")
                    state.handleMode(AdSequenceSmr)
                }

                // 미드롤 XC
                else if (sequenceItem == AdSequenceXc.sequenceName) {
                    Logger2.log("[LIVEMIDROLL] => AdSequenceXc")
                    state.handleMode(AdSequenceXc)
                }

                // 미드롤 SBS ADX
                else if (sequenceItem == AdSequenceAdx.sequenceName) {
                    Logger2.log("[LIVEMIDROLL] => AdSequenceAdx")
                    state.handleMode(AdSequenceAdx)
                }

                // 미드롤 SBS DMC
                else if (sequenceItem == AdSequenceDmc.sequenceName) {
                    Logger2.log("[LIVEMIDROLL] => AdSequenceDmc")
                    state.handleMode(AdSequenceDmc)
                }

                // 미드롤 알수 없음.
                else {
                    Logger2.log("[LIVEMIDROLL] => AdSequenceUnknownSequence")
                    state.handleMode(AdSequenceUnknownSequence)
                }
            }
            // endregion ====================================================================== // sequence.
        }
    }
    // endregion ====================================================================== // 라이브.

    /**
     * 리스너 설정.
     */
    fun setListener(listener: AdListener2) {
        // The listener is the source of the sequence lists, site and queue that the other methods
        // read.
        state.listener = listener
    }

    fun setProgramId(programId: String?) {
        // Stored in isLiveMidRollAdd, which canPlayMidRoll compares with "Y".
        state.isLiveMidRollAdd = programId
    }

    /**
     * 미드롤 재생 불가 상태로 표시.
     */
    fun markAdUnplayable() {
        // Makes canPlayMidRoll return false; this class never sets the flag back to false itself.
        state.isQueryingOnAirAdMidRollSequence = true
    }

    /**
     * 미드롤 SMR 데이터 설정.
     */
    fun setSmrAdInfo(
        programId: String?,
        sectionType: String?,
        section: String?,
        smrInfo: SmrInfo?,
    ) {
        // Mutates the shared SMR object that getSmrInfo returns; adFlagMidRollSmrInfo and slots
        // are left unchanged.
        state.adOnAirMidRollSmrInfo.also {
            it.sectionType = sectionType
            it.programid = programId
            it.section = section
            it.adMidRollSmrInfo = smrInfo
        }
    }

    /**
     * UUID 초기화.
     */
    fun resetSbsUuId(context: Context, isFreeMode: Boolean, handle: (() -> Unit)?) {
        // Only a missing uuid triggers the asynchronous fetch. Otherwise the else branch rebuilds
        // transactionId and calls handle synchronously on the caller's thread.
        if (state.adOnAirMidRollSbsInfo.uuid.isNullOrEmpty()) {
            // Cancels any pending fetch and creates a fresh job and scope, so launching still
            // works after release cancelled the previous job.
            if (job.isActive) {
                job.cancel()
            }

            job = SupervisorJob()
            scope = CoroutineScope(Dispatchers.IO + job)
            scope.launch {
                try {
                    val onAirAdSite = state.listener?.onAirAdSite
                    val uuid = DeviceIdUtils.getUuid(context, onAirAdSite)
                    synchronized(this@PlayAdManagerImpl) {
                        // Checked under the same lock as release. If the job was cancelled
                        // meanwhile, the result is dropped and handle is not called, because
                        // return@launch skips it.
                        if (!isActive) return@launch
                        state.adOnAirMidRollSbsInfo.uuid = uuid

                        state.adOnAirMidRollSbsInfo.transactionId =
                            buildUuid(state.adOnAirMidRollSbsInfo.uuid)

                        val freeText = if (isFreeMode) "무료" else ""
                        val log = "[LIVEMIDROLL] => 라이브 미드롤 SBS(IMAD) $freeText 광고 " +
                            "site: ${onAirAdSite}, " +
                            "uuid: ${state.adOnAirMidRollSbsInfo.uuid}, " +
                            "transactionId: ${state.adOnAirMidRollSbsInfo.transactionId}"
                        Logger2.logf(log)
                    }
                } catch (error: Throwable) {
                    Logger2.log("[LIVEMIDROLL] => 라이브 미드롤 SBS(IMAD) 광고 uuid 생성 실패: \n${error.message}")
                    synchronized(this@PlayAdManagerImpl) {
                        // On failure, both ids are cleared and handle still runs, unless the job
                        // was cancelled.
                        if (!isActive) return@launch
                        state.adOnAirMidRollSbsInfo.uuid = null
                        state.adOnAirMidRollSbsInfo.transactionId = null
                    }
                }

                // 초기화 후 호출 콜백.
                handle?.invoke()
            }
        } else {
            Logger2.log("[LIVEMIDROLL] => 라이브 미드롤 SBS(IMAD) 광고 uuid 이미 존재.")
            val log = "[LIVEMIDROLL] => 라이브 미드롤 SBS(IMAD) 광고 " +
                "uuid: ${state.adOnAirMidRollSbsInfo.uuid}, " +
                "transactionId: ${state.adOnAirMidRollSbsInfo.transactionId}"
            Logger2.logf(log)
            // Regenerated on every call even when the uuid exists, so each request gets a new
            // time-stamped id.
            state.adOnAirMidRollSbsInfo.transactionId =
                buildUuid(state.adOnAirMidRollSbsInfo.uuid)

            // 광고 파라미터 구성후 호출 콜백.
            handle?.invoke()
        }
    }

    fun release() {
        if (job.isActive) {
            job.cancel()
        }

        if (state.listener != null) {
            state.listener = null
        }

        // Runs after job.cancel(), so a coroutine that takes the lock later sees it is inactive
        // and writes nothing into the reset state.
        synchronized(this) {
            state.reset()
        }
    }

    // region ====================================================================== // companion.
    companion object {
        /**
         * Returns "" for a null or empty input. Otherwise it builds the input, then the calendar
         * year, then two-digit month, day, hour, minute and second, then randomString().
         */
        private fun buildUuid(site: String?): String {
            return if (site.isNullOrEmpty()) {
                ""
            } else {
                val random = randomString()
                val calendar = Calendar.getInstance()
                // "00" pads single digits, so 7 becomes "07".
                val df = DecimalFormat("00")
                // Calendar.MONTH is zero-based, so 0 is written as "01".
                val date = df.format(calendar[Calendar.MONTH] + 1) + df.format(
                    calendar[Calendar.DATE],
                ) + df.format(calendar[Calendar.HOUR_OF_DAY]) + df.format(
                    calendar[Calendar.MINUTE],
                ) + df.format(calendar[Calendar.SECOND])
                site + calendar[Calendar.YEAR].toString() + date + random
            }
        }
    }
    // endregion ====================================================================== // companion.
}
