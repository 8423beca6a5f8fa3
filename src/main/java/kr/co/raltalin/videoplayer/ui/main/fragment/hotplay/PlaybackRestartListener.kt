/*
 * Loops a player's video: when playback ends, it rewinds to the start, keeps playWhenReady set and
 * clears the holder's ready flag.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import logging.Logger2

/**
 * Restarts the video from the beginning once playback has ended.
 */
class PlaybackRestartListener(
    val player: ExoPlayer,
    val viewHolder: HotPlayAdapter.VideoViewHolder
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if(playbackState == Player.STATE_ENDED){
            Logger2.e("Video completed, restarting from the beginning")
            // Rewinds to the beginning of the current item; with playWhenReady true, playback
            // resumes once it is ready.
            player.seekTo(0)
            player.playWhenReady = true
            viewHolder.ready = false
        }
    }
}
