/*
 * A text view that sets the bold font in init, which runs after the superclass constructor and so
 * overrides any typeface set from XML.
 */
package kr.co.raltalin.videoplayer.ui.font

import android.content.Context
import android.util.AttributeSet
import kr.co.raltalin.videoplayer.R
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

class Suit700View(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {
    init {
        typeface = ResourcesCompat.getFont(context, R.font.suit_bold)
    }
}
