/*
 * Hides the fragment's player once playback reaches the ended state and ignores every other state.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import com.google.android.exoplayer2.Player

class PlayerEventListener(val fragment: ProgramHomeFragment) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            fragment.hidePlayer()
        }
    }
}
