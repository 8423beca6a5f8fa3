package kr.co.raltalin.videoplayer.player.mpegh

import android.view.View

/**
 * A row of the multi-audio picker: picks its mode and tells the track and the listener.
 */
class AudioTrackClickListener(
    private val picker: MultiAudioPickerLayout,
    private val index: Int,
    private val item: MultiAudioPickerLayout.MultiAudioPickerItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        picker.updateSelection(index, true)
    }
}
