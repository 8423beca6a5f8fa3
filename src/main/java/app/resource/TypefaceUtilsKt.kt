/*
 * Sets a TextView's typeface from a font resource, doing nothing when the view or font id is null.
 */
package app.resource

import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

inline fun applyTypeface(view: TextView?, fontId: Int?) {
    view?.run {
        fontId?.let {
            typeface = ResourcesCompat.getFont(context, it)
        }
    }
}
