/*
 * A VrPlayerView variant whose initVr override is empty, so no VR setup happens through this
 * view's initVr.
 */
package kr.co.raltalin.videoplayer.player.view

import android.content.Context
import android.util.AttributeSet
import app.player.ui.VrPlayerView

class NullVrPlayerView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : VrPlayerView(context, attrs) {
        override fun initVr() {
            // No VR setup for this view.
        }
    }
