/*
 * Forwards each CueGroup the player emits to the subtitle view of the wrapped ExoAotPlayerView,
 * which is held as its ExoPlayerView supertype. Cues are dropped while that view has no subtitle
 * view.
 */
package app.player.ui

import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.text.TextOutput
import kr.co.raltalin.videoplayer.player.view.ExoAotPlayerView
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView

class AotSubtitleCueListener(aotPlayerView: ExoAotPlayerView) : TextOutput {
    val playerView: ExoPlayerView = aotPlayerView

    override fun onCues(cueGroup: CueGroup) {
        val subtitleView = playerView.subtitleView
        if (subtitleView != null) {
            val cues = cueGroup.cues
            subtitleView.setCue(cues)
        }
    }
}
