/*
 * Drives one HomeListRecommClipAdapter.ViewHolder from player events. On READY it stores the
 * duration in seconds, restarts the position timer with its first tick one second later, and shows
 * the player and controls. Ending or any playback error releases the holder.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.view.View
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

class PlayerStateListener (private val controller: HomeListRecommClipAdapter.ViewHolder) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> {
                val player = controller.player
                // The duration is converted from milliseconds to whole seconds; a null player
                // gives 0.
                controller.maxPosition = if (player != null) player.duration / 1000 else 0L
                // READY can fire again after buffering, so the timer is stopped before it is
                // restarted.
                controller.stopPositionTimer()
                controller.isRunning = true
                controller.handler.postDelayed(controller.positionRunnable, 1000)

                controller.binding.apply {
                    playerView.visibility = View.VISIBLE
                    pauseButton.visibility = View.INVISIBLE
                    controlsLayout.visibility = View.VISIBLE // 컨트롤 레이아웃 보이기
                }
            }
            Player.STATE_ENDED -> {
                controller.release()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        controller.release()
    }
}
