/*
 * Builds player renderers as DefaultRenderersFactory does, but its metadata renderer feeds a
 * MetadataForwarder built from the output and whichever callback is in listener.
 */
package app.player3

import android.content.Context
import android.os.Looper

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.MetadataRenderer
import app.player.callback.AnalyticsCallback

import java.util.ArrayList

class CustomRenderersFactory(context: Context) : DefaultRenderersFactory(context) {
    var listener: AnalyticsCallback? = null

    override fun buildMetadataRenderers(
        context: Context,
        output: MetadataOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>,
    ) {
        // listener is read when renderers are built, so assign it before then. A later
        // reassignment does not reach this forwarder.
        out.add(MetadataRenderer(MetadataForwarder(output, listener), outputLooper))
    }
}
