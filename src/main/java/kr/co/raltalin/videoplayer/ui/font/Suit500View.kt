package kr.co.raltalin.videoplayer.ui.font

import android.content.Context
import android.util.AttributeSet
import kr.co.raltalin.videoplayer.R
import o.d0_2
import s1.g_2

open class Suit500View(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : d0_2(context, attrs, 0) {

    /**
     * Two-argument form used by XML inflation; it passes 0 as defStyleAttr.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // defStyleAttr is not passed on; the default style is always used
    init {
        // Runs after the superclass constructor, so this font replaces any XML typeface.
        typeface = g_2.b(R.font.suit_medium, context)
    }
}
