/*
 * Overlay of four text views for a thumbnail: progress, duration, badge and status badge. Each
 * setter leaves a view's visibility alone when it already has the wanted value. setDuration(Long)
 * formats a count of seconds and passes the result to setDuration(String), which hides the view
 * when the text is empty.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import databinding.AbstractFourTextBinding
import app.resource.layoutInflater

/**
 * 썸네일 태그 뷰
 */
class ThumbnailTagView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    
    private val binding: AbstractFourTextBinding?
    
    init {
        val inflater = this.layoutInflater
        binding = AbstractFourTextBinding.inflate(inflater, this, true)
    }

    fun setProgressVisible(isVisible: Boolean) {
        val visibility: Int = if (isVisible) View.VISIBLE else View.GONE
        // Returning early avoids reassigning a visibility that is already in place.
        if (binding?.textView1?.visibility == visibility) return

        binding?.textView1?.visibility = visibility
    }
    
    fun setBadgeVisible(isVisible: Boolean) {
        val visibility: Int = if (isVisible) View.VISIBLE else View.GONE
        if (binding?.textView3?.visibility == visibility) return

        binding?.textView3?.visibility = visibility
    }

    fun hideStatusBadge() {
        if (binding?.textView4?.visibility == View.GONE) return

        binding?.textView4?.visibility = View.GONE
    }


    fun setDuration(duration: String?) {
        val visibility: Int = if (duration.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.textView2?.apply {
            if (this.visibility != visibility) {
                this.visibility = visibility
            }

            // A hidden view keeps its old text, because the text is written only when the view is
            // visible.
            if (visibility == View.VISIBLE) {
                text = duration
            }
        }
    }

    fun setDuration(duration: Long) {
        // The value is treated as seconds; 3725 gives 1 hour, (3725 - 3600) / 60 = 2 minutes and
        // (3725 - 3720) % 60 = 5 seconds, shown as "1:02:05".
        val text = if (duration >= 3600L) {
            String.format("%d:%02d:%02d", duration / 60 / 60, (duration - duration / 60 / 60 * 60 * 60) / 60, (duration - duration / 60 * 60) % 60);
        } else {
            // Below one hour only minutes and seconds show, so 125 becomes "02:05".
            String.format("%02d:%02d", duration / 60, (duration - duration / 60 * 60) % 60);
        }

        setDuration(text);
    }
}
