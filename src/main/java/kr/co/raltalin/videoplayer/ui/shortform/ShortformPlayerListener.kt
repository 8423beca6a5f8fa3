/*
 * Makes playback loop. When the player reports STATE_ENDED, it seeks to position 0, sets
 * playWhenReady so playback resumes, and clears the view holder's pendingFlag. Every other
 * playback state is ignored.
 */
package kr.co.raltalin.videoplayer.ui.shortform

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import logging.Logger as AppLog

class ShortformPlayerListener(
    private val player: ExoPlayer,
    private val viewHolder: ShortformAdapter.VideoViewHolder,
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_ENDED -> {
                AppLog.error("Video completed, restarting from the beginning")
                player.seekTo(0)
                player.playWhenReady = true
                // The flag is cleared on each restart.
                viewHolder.pendingFlag = false
            }

            else -> {}
        }
    }
}
