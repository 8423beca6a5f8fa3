/*
 * Shows one of three step images for a next-item loading indicator, chosen by a level from 0 to
 * max (default 3); the level is also stored in the view's tag.
 */
package kr.co.raltalin.videoplayer.player.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import kr.co.raltalin.videoplayer.R

class CircleNextLoadingImageView : ImageView {
    private var level = 0
    private var max = 3

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    fun getLevel(): Int = level

    fun setLevel(level: Int) {
        // When the level is out of range, level and tag reset to 0, but the current image stays
        // because the method returns before changing it.
        if (level < 0 || level > max) {
            setTag(0)
            this.level = 0
            return
        }

        tag = level
        this.level = level

        // Level 0, or any level up to max that has no mapped drawable, clears the image.
        val resId: Int = when (level) {
            1 -> R.drawable.circle_pip_next_loading_1
            2 -> R.drawable.circle_pip_next_loading_2
            3 -> R.drawable.circle_pip_next_loading_3
            else -> 0
        }
        if (resId == 0) {
            setImageDrawable(null)
        } else {
            setImageResource(resId)
        }
    }

    fun setMax(max: Int) {
        this.max = max
    }
}
