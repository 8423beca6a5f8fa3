/*
 * Wraps a list of words inside a text view after its first layout, because the width is known only
 * then. Each word is measured with the view's paint, and words are joined by single spaces spanned
 * to a 6dp gap.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import kr.co.raltalin.videoplayer.ui.font.Suit400View
import app.ui.FixedWidthSpan
import app.resource.displayMetrics

/**
 * Lays the words out once the view knows its width, breaking the line before a word
 * that would overflow and separating words with fixed-width gaps.
 */
class TagWrapLayoutListener(
    val textView: Suit400View,
    val words: List<String?>
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removing the listener first makes the wrap run only once, even if setting the text lays
        // the view out again.
        v.removeOnLayoutChangeListener(this)
        val spannable = SpannableStringBuilder()
        val gapPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, textView.displayMetrics).toInt()
        val width = textView.measuredWidth
        var lineWidth = 0

        words.forEachIndexed { index, word ->
            val wordWidth = textView.paint.measureText(word).toInt()
            // The lineWidth > 0 test keeps an over-wide word alone on its own line. For example,
            // width 300, lineWidth 250, word 40 and gap 15 give 305 > 300, so the line breaks.
            if (lineWidth > 0 && lineWidth + wordWidth + gapPx > width) {
                spannable.append("\n")
                lineWidth = 0
            }
            // lineWidth counts each word together with its trailing gap.
            lineWidth += wordWidth + gapPx
            spannable.append(word)
            if (index < words.size - 1) {
                val start = spannable.length
                spannable.append(" ")
                spannable.setSpan(
                    FixedWidthSpan(gapPx),
                    start,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        textView.text = spannable
        textView.visibility = View.VISIBLE
    }
}
