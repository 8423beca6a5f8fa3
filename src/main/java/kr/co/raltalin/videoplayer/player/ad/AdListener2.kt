package kr.co.raltalin.videoplayer.player.ad

/**
 * 광고 시퀀스 처리를 플레이어에 전달하기 위한 callback
 */
interface AdListener2
