/*
 * Passes each CueGroup from the player's TextOutput straight to the given ExoPlayerView's subtitle
 * view. The batch is skipped when that subtitle view is null.
 */
package app.player.ui

import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.text.TextOutput
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView

class PlayerSubtitleCueListener(val playerView: ExoPlayerView) : TextOutput {
    override fun onCues(cueGroup: CueGroup) {
        val subtitleView = playerView.subtitleView
        if (subtitleView != null) {
            val cues = cueGroup.cues
            subtitleView.setCue(cues)
        }
    }
}
