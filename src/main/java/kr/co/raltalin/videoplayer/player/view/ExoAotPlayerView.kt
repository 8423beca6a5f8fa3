/*
 * Player view variant that always inflates the legacy ExoPlayer layout and takes everything else
 * from ExoPlayerView.
 */
package kr.co.raltalin.videoplayer.player.view

import android.content.Context
import android.util.AttributeSet
import kr.co.raltalin.videoplayer.R

class ExoAotPlayerView : ExoPlayerView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override val playerLayoutId: Int get() = R.layout.layout_exoplayer_view_legacy
}
