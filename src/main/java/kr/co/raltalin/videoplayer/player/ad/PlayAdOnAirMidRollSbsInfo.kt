package kr.co.raltalin.videoplayer.player.ad

/**
 * 라이브 미드롤 SBS(IMAD) 광고 관련 정보 모음.
 */
data class PlayAdOnAirMidRollSbsInfo(
    // region ====================================================================== // Android Id, transactionId.
    /**
     * SBS 라이브 채널에서 사용할 광고 uuid.
     */
    var uuid: String? = null,

    /**
     * SBS 라이브 채널에서 사용할 광고 transactionId.
     */
    var transactionId: String? = null,

    /**
     * SBS 라이브 채널에서 사용할 광고 isGoogleAdTrackingLimited.
     */
    var isGoogleAdTrackingLimited: String = "0",
    // endregion ====================================================================== // Android Id, transactionId.
)
