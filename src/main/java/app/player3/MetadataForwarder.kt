package app.player3

import app.player.callback.AnalyticsCallback
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput

/**
 * The metadata output of the player's metadata renderer: each sample (ID3/EMSG of the stream)
 * goes to the player's output and, with its presentation time, to the player view's listener.
 */
class MetadataForwarder(
    private val output: MetadataOutput,
    private val listener: AnalyticsCallback?
) : MetadataOutput {
    override fun onMetadata(metadata: Metadata) {
        output.onMetadata(metadata)
        listener?.onMetadataSample(metadata, metadata.presentationTimeUs, C.TIME_UNSET, 0, C.TIME_UNSET, C.TIME_UNSET)
    }
}
