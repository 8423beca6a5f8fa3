package kr.co.raltalin.videoplayer.player.ad

import kr.co.raltalin.videoplayer.player.data.AdControllInfo
import kr.co.raltalin.videoplayer.player.data.AdInfo

/**
 * 광고 시퀀스 처리를 플레이어에 전달하기 위한 callback
 */
interface AdListener2 {
    /** The live channel's ad controller info, which holds the mid-roll sequences. */
    val onAirAdControllInfo: AdControllInfo?

    /** Mid-roll ads still waiting to be played. */
    val onAirAdMidRollQueue: List<AdInfo>?

    /** The live channel's ad site code. */
    val onAirAdSite: String?
}
