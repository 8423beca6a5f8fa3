/*
 * Swaps play and fullscreen button visibility after a like toggle and shows the response's like
 * count moved by one in the time view.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.view.View
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import analytics.AnalyticsTracker

internal fun PlayerFragment.updateLikeState(
    isLikedBeforeClick: Boolean,
    likeObj: LikeResponse?,
    callback: (() -> Unit)?
) {
    binding?.let { b ->
        val count = likeObj?.likeCount ?: 0
        val timeView = b.timeView
        val fullscreenBtn = b.fullscreenButton
        val liveOffButton = b.playButton
        // Shift the shown count by the like that was just toggled
        if (isLikedBeforeClick) {
            liveOffButton.visibility = View.VISIBLE
            fullscreenBtn.visibility = View.GONE
            // A null response counts as 0, so 0 - 1 fails this check and the text stays unchanged.
            if (count - 1 >= 0) timeView.text = AnalyticsTracker.formatCount(count - 1)
        } else {
            liveOffButton.visibility = View.GONE
            fullscreenBtn.visibility = View.VISIBLE
            if (count + 1 >= 0) timeView.text = AnalyticsTracker.formatCount(count + 1)
        }
    }
    // Runs even when binding is null, so the caller's callback fires whether or not the views were
    // updated.
    callback?.invoke()
}
