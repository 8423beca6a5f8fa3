/*
 * Handles taps on a video row and picks a behaviour from the action code given at construction.
 * Code DEFAULT_VALUE toggles the description TextView between unlimited lines and two lines,
 * animating the change inside bottomContent. Every other code toggles the pause button, cancelling
 * or scheduling the holder's hide runnable. State lives in the holder's expanded and
 * controlsVisible flags, so every listener attached to one holder sees the same state.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import kr.co.raltalin.videoplayer.R

class ItemClickListener(val viewHolder: HotPlayAdapter.VideoViewHolder, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            HotPlayAdapter.VideoViewHolder.DEFAULT_VALUE -> {
                if (!viewHolder.expanded) {
                    val constraintLayout =
                        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.bottomContent)
                    val textView = viewHolder.itemView.findViewById<TextView>(R.id.content)

                    val set = ConstraintSet()
                    set.clone(constraintLayout)

                    // The delayed transition records the current layout, so the max-lines change
                    // and the reapplied cloned constraints animate on the next layout pass.
                    TransitionManager.beginDelayedTransition(constraintLayout)

                    textView.setMaxLines(Int.MAX_VALUE)
                    set.applyTo(constraintLayout)

                    textView.setMaxLines(Int.MAX_VALUE)
                    viewHolder.expanded = true
                } else {
                    val constraintLayout =
                        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.bottomContent)
                    val textView = viewHolder.itemView.findViewById<TextView>(R.id.content)

                    val set = ConstraintSet()
                    set.clone(constraintLayout)

                    TransitionManager.beginDelayedTransition(constraintLayout)

                    // Collapsing limits the description to two lines.
                    textView.setMaxLines(2)
                    set.applyTo(constraintLayout)

                    viewHolder.expanded = false
                }

            }
            else -> {
                // Hiding cancels the pending hide; showing restarts the 3000 ms countdown, so the
                // button disappears again unless tapped first. hideRunnable must already be
                // assigned, and onBindViewHolder assigns it before setting this listener.
                if (viewHolder.controlsVisible) {
                    // 컨트롤 뷰 숨김
                    viewHolder.itemView.findViewById<ImageView>(R.id.pause).setVisibility(View.GONE)
                    viewHolder.handler.removeCallbacks(viewHolder.hideRunnable)
                    viewHolder.controlsVisible = false
                } else {
                    // 컨트롤 뷰 보이기
                    viewHolder.itemView.findViewById<ImageView>(R.id.pause)
                        .setVisibility(View.VISIBLE)
                    viewHolder.controlsVisible = true
                    viewHolder.scheduleHideControls()
                }
            }
        }
    }

}
