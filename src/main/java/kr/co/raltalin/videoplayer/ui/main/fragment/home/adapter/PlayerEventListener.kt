/*
 * Drives the UI of one recommended-VOD view holder from player events. When the player is ready,
 * it stores the clip length in seconds on the holder, restarts the holder's progress timer and
 * shows the player panel. Playback end and any player error both go to the holder's stopPlayback.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.view.View
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

class PlayerEventListener(
    val host: HomeListRecommVodAdapter.ViewHolder
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {

        when(playbackState) {
            Player.STATE_READY -> {
                // The duration is in milliseconds and is divided down to whole seconds, so 95500
                // ms gives 95; with no player the value is 0.
                host.playbackTimeout = (
                    (host.player?.duration ?: 0L)
                        / 1000
                )

                host.stopTimer()
                host.isRunning = true
                // The first progress tick is posted one second after ready, after stopTimer and
                // after isRunning is set.
                host.handler.postDelayed(
                    host.progressRunnable,
                    1000
                )

                with(host.binding) {
                    playerView.visibility = View.VISIBLE
                    iconSecond.visibility = View.INVISIBLE
                    panelFirst.visibility = View.VISIBLE
                }
            }
            Player.STATE_ENDED -> { host.stopPlayback() }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        host.stopPlayback()
    }
}
