package kr.co.raltalin.videoplayer.ui.font

import android.content.Context
import android.util.AttributeSet
import kr.co.raltalin.videoplayer.R
import o.d0_2
import s1.g_2

class Suit800View(
    context: Context,
    attrs: AttributeSet?
) : d0_2(context, attrs, 0) {
    init {
        // Runs after the superclass constructor, so this font replaces any typeface set from XML.
        typeface = g_2.b(R.font.suit_extrabold, context)
    }
}
