package app.resource

import android.widget.TextView

import s1.ChromecastTheme

/**
 * A null view or font id leaves the typeface untouched.
 */
inline fun applyTypeface(view: TextView?, fontId: Int?) {
    view?.run {
        fontId?.let {
            typeface = ChromecastTheme.getFont(it, context)
        }
    }
}
