/*
 * Bar whose width is set to a fraction of max; for example, max 200 and progress 0.25 give a width
 * of 50.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ThumbnailProgressView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var max: Int = 0

    fun setProgress(percent: Float) {
        val max = max
        // Until max is set to a positive value, calls are ignored and the width is left unchanged.
        if (max <= 0) return
        val params = layoutParams
        params.width = (max * percent).toInt()
        requestLayout()
    }
}
