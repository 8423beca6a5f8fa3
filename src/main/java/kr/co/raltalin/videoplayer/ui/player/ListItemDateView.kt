/*
 * A text view that rewrites date strings in one of three digit layouts as "yyyy.MM.dd" and hides
 * itself for any other text. Every setText call passes through the override, which tests the three
 * patterns in order and hands the result to the superclass.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import dateformat.formatDate
import app.resource.parseDate
import java.util.TimeZone
import java.util.regex.Pattern
import kr.co.raltalin.videoplayer.ui.font.Suit500View

class ListItemDateView : Suit500View {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // The patterns are compiled again on every setText call.
        val isoDateTimePattern = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}Z$")
        // Fourteen digits are read as yyyyMMddHHmmss, and eight digits as yyyyMMdd, both in Seoul
        // time.
        val dateTimePattern = Pattern.compile("^\\d{4}\\d{2}\\d{2}\\d{2}\\d{2}\\d{2}$")
        val datePattern = Pattern.compile("^\\d{4}\\d{2}\\d{2}$")

        // Recognised date strings are shown as "yyyy.MM.dd"; anything else hides the view.
        var replaceText: CharSequence? = text
        // Null text becomes the string "null", which matches no pattern, so the view is hidden.
        if (isoDateTimePattern.matcher(text.toString()).matches()) {
            visibility = VISIBLE
            // The quoted 'Z' is only a literal, so the clock time is read as UTC explicitly.
            replaceText = formatDate(
                parseDate(text.toString(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", utc = true),
                "yyyy.MM.dd"
            )
        } else if (dateTimePattern.matcher(text.toString()).matches()) {
            // VISIBLE is set in each branch so that a view hidden by earlier text shows again.
            visibility = VISIBLE
            replaceText = formatDate(
                parseDate(text.toString(), "yyyyMMddHHmmss", timeZone = TimeZone.getTimeZone("Asia/Seoul")),
                "yyyy.MM.dd"
            )
        } else if (datePattern.matcher(text.toString()).matches()) {
            visibility = VISIBLE
            replaceText = formatDate(
                parseDate(text.toString(), "yyyyMMdd", timeZone = TimeZone.getTimeZone("Asia/Seoul")),
                "yyyy.MM.dd"
            )
        } else {
            // Unmatched text is still passed on unchanged and stays set while the view is hidden.
            visibility = GONE
        }
        super.setText(replaceText, type)
    }
}
