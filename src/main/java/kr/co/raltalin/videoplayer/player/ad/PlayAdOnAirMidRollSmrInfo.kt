package kr.co.raltalin.videoplayer.player.ad

import kr.co.raltalin.videoplayer.player.data.SmrInfo

/**
 * 라이브 미드롤 SMR 광고 관련 정보 모음.
 */
data class PlayAdOnAirMidRollSmrInfo(
    // region ====================================================================== // SMR 관련 플래그.
    /**
     * SMR 플래그 값.
     */
    var adFlagMidRollSmrInfo: SmrInfo? = null,
    // endregion ====================================================================== // SMR 관련 플래그.

    // region ====================================================================== // SMR 관련 파라이터.
    /**
     * 슬롯 정보.
     */
    var slots: String? = null,

    /**
     * TYPE.
     */
    var sectionType: String? = null,

    /**
     * 프로그램 아이디(SBS).
     */
    var programid: String? = null,

    /**
     * 섹션 정보(SBS).
     */
    var section: String? = null,

    /**
     * SMR 광고 데이터.
     */
    var adMidRollSmrInfo: SmrInfo? = null,
    // endregion ====================================================================== // SMR 관련 파라이터.
)
