/*
 * Shows the first subtitle cue in an inflated text view. The cue text is rebuilt from chunks that
 * the view's paint can fit in the parent's measured width, or in maxWidth when there is no View
 * parent. The public list overload picks the cue and hands it to the private string overload. That
 * overload stores the shown cue in cueText, so updateTextSize can rebuild it with the new paint
 * size and width.
 */
package kr.co.raltalin.videoplayer.player.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.exoplayer2.text.Cue
import kr.co.raltalin.videoplayer.R
import logging.Logger2
import app.util.NetworkUtils

class PlayerSubtitleView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private var maxWidth: Int = resources.getDimensionPixelSize(R.dimen.dimen_954)
    private var cueText: String = ""

    init {
        View.inflate(context, R.layout.view_player_subtitle, this)
    }

    /**
     * Property initializers and init blocks run in declaration order, so the inflate above has
     * already added these children when findViewById runs here.
     */
    private val subtitleContainer = findViewById<FrameLayout>(R.id.subtitleLayout)
    private val subtitleTextView = findViewById<TextView>(R.id.subtitleText)

    fun updateTextSize(size: Float) {
        subtitleTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)

        // maxWidth is only the fallback width, used when the parent is not a View.
        maxWidth = if (NetworkUtils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE)
            resources.getDimensionPixelSize(R.dimen.dimen_1824)
        else
            resources.getDimensionPixelSize(R.dimen.dimen_954)

        // Re-run the chunking on the stored cue, because the new text size changes how many chars
        // fit in each chunk.
        setCue(cueText)
    }

    /**
     * Only the first cue's text is used. An empty list or null/empty text clears cueText and hides
     * the container.
     */
    fun setCue(cues: MutableList<Cue>) {
        if (cues.isNotEmpty()) {
            val cue = cues[0].text
            if (!cue.isNullOrEmpty()) {
                setCue(cue.toString())
                return
            }
        }

        cueText = ""
        subtitleContainer?.visibility = View.GONE
    }

    private fun setCue(cue: String) {
        if (cue.isEmpty()) {
            cueText = ""
            subtitleContainer?.visibility = View.GONE

            return
        }

        val paint = subtitleTextView?.paint ?: return
        var text = ""

        val mw = (parent as? View)?.measuredWidth ?: maxWidth
        val cueLen = cue.length
        var start = 0

        // Wrap the cue into lines that fit the available width, breaking at spaces
        while (start < cueLen) {
            var len = if (start in 0..cueLen) {
                paint.breakText(cue, start, cueLen, true, mw.toFloat(), null)
            } else {
                -1
            }

            if (len >= 0) {
                val last = start + len

                if (last < cueLen) {
                    if (last > -1 && cue[last] != ' ') {
                        // Walk back from the break index to a space so the chunk ends at a word
                        // boundary. For "hello world" with 8 chars fitting, last is 8 ('r') and
                        // len steps down to 5, giving the chunk "hello". The space then starts the
                        // next chunk and is trimmed.
                        var i = last + -1
                        var ch = cue[last]
                        while (len > 0 && ch != ' ' && ch != 160.toChar()) {
                            --len
                            ch = cue[i]
                            i -= 1
                        }
                        if (len <= 0) {
                            // With no space in the chunk, fall back to the full fitted width, at
                            // least one char, so start moves forward.
                            len = maxOf(last - start, 1)
                        }
                    }

                    try {
                        // Chunks are trimmed and joined by one space. The final chunk below gets
                        // no trailing space.
                        text = text + cue.substring(start, start + len).trim() + " "
                    } catch (e: StringIndexOutOfBoundsException) {
                        Logger2.logException(e)
                    }

                    start += len
                    continue
                } else {
                    try {
                        text = text + cue.substring(start, last).trim()
                    } catch (e: StringIndexOutOfBoundsException) {
                        Logger2.logException(e)
                    }

                    start += len
                    continue
                }
            }
        }

        subtitleContainer?.visibility = View.VISIBLE
        subtitleTextView?.text = text

        cueText = cue
    }
}
