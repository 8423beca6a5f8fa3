/*
 * ExoPlayerView subclass that supplies a VR-specific view id and layout resource through its
 * overridden properties. initVr is an empty open hook for subclasses to override.
 */
package app.player.ui

import android.content.Context
import android.util.AttributeSet

import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView

open class VrPlayerView(context: Context, attrs: AttributeSet) : ExoPlayerView(context, attrs) {
    open fun initVr() {}

    public override val playerViewId: Int get() {
        return R.id.exoplayer_view_vr
    }

    public override val playerLayoutId: Int get() {
        return R.layout.layout_exoplayer_view_vr
    }
}
