/*
 * Handles taps on a shortform video item, and the action value chosen at construction decides what
 * a tap does. Action 0 toggles the description text between fully expanded and two lines, with an
 * animated layout transition. Any other action toggles the pause icon. The listener keeps no state
 * of its own: it reads and flips the flags on the holder, so several listeners on the same holder
 * see the same state.
 */
package kr.co.raltalin.videoplayer.ui.shortform

import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import kr.co.raltalin.videoplayer.R

/**
 * Only the value 0 selects the description toggle; any other integer falls through to the
 * pause-icon toggle.
 */
class ShortformClickListener(
    private val holder: ShortformAdapter.VideoViewHolder,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                if (!holder.descriptionExpanded) {
                    val constraintLayout =
                        holder.itemView.findViewById<ConstraintLayout>(R.id.bottomContent)
                    val content = holder.itemView.findViewById<TextView>(R.id.content)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout)
                    // The transition has to start before maxLines changes, so that the following
                    // layout pass is captured and animated.
                    TransitionManager.beginDelayedTransition(constraintLayout)
                    content.maxLines = Int.Companion.MAX_VALUE
                    constraintSet.applyTo(constraintLayout)
                    content.maxLines = Int.Companion.MAX_VALUE
                    holder.descriptionExpanded = true
                } else {
                    val constraintLayout =
                        holder.itemView.findViewById<ConstraintLayout>(R.id.bottomContent)
                    val content = holder.itemView.findViewById<TextView>(R.id.content)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout)
                    TransitionManager.beginDelayedTransition(constraintLayout)
                    // Collapsed state shows at most two lines of text.
                    content.maxLines = 2
                    constraintSet.applyTo(constraintLayout)
                    holder.descriptionExpanded = false
                }
            }

            else -> {
                if (holder.controlsShown) {
                    holder.itemView.findViewById<ImageView>(R.id.pause).setVisibility(View.GONE)
                    // Cancels any pending hideRunnable, so it cannot run after the icon has
                    // already been hidden by this tap.
                    holder.handler.removeCallbacks(holder.hideRunnable)
                    holder.controlsShown = false
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.pause).setVisibility(View.VISIBLE)
                    holder.controlsShown = true
                    // The flag is set before the hide is scheduled.
                    holder.scheduleControlsHide()
                }
            }
        }
    }
}
