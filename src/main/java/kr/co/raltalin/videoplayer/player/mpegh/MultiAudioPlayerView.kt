package kr.co.raltalin.videoplayer.player.mpegh

/**
 * A player view that plays the MPEG-H mode an app link names ("multiaudio_field", ...).
 */
interface MultiAudioPlayerView {
    fun setMultiAudioAppLinkMode(appLinkMode: String)
}
