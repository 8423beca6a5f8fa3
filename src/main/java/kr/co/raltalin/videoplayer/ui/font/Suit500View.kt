/*
 * An open text view that sets the medium-weight font in init, overriding any XML typeface.
 * Subclasses can extend it, and layout inflation uses the two-argument constructor.
 */
package kr.co.raltalin.videoplayer.ui.font

import android.content.Context
import android.util.AttributeSet
import kr.co.raltalin.videoplayer.R
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

open class Suit500View(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatTextView(context, attrs, 0) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // defStyleAttr is not passed on; the default style is always used
    init {
        typeface = ResourcesCompat.getFont(context, R.font.suit_medium)
    }
}
