package kr.co.raltalin.videoplayer.player.mpegh

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride

/**
 * The audio tracks of the playing stream (the MPEG-H modes: normal, field, commentary, English);
 * select(index) makes the player play that track.
 */
class AudioTrackInfo(val player: Player?, val tracks: List<Tracks.Group>) {

    fun select(index: Int) {
        val group = tracks.getOrNull(index) ?: return
        val player = player ?: return
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0))
            .build()
    }
}
