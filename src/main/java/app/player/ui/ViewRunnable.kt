/*
 * One Runnable that runs one of several deferred UI tasks, chosen by kind and applied to target,
 * which is cast to the type that kind expects. Kinds 0 to 6 each handle a specific view, fragment
 * or view holder, and any other kind treats target as a BaseWebFragment. A target of the wrong
 * type for its kind throws ClassCastException.
 */
package app.player.ui

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.google.android.flexbox.FlexboxLayout
import app.util.NetworkUtils
import app.util.Prefs
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService
import kr.co.raltalin.videoplayer.player.view.LiveMotionLayout
import kr.co.raltalin.videoplayer.ui.alarm.AlarmRootFragment
import kr.co.raltalin.videoplayer.ui.alarm.selectFirstTab
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListRecommVodAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.HotPlayAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.NewShortformFragment
import kr.co.raltalin.videoplayer.ui.shortform.ShortformAdapter
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import logging.Logger2

class ViewRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Saves the player view's visible rectangle size to Prefs, then clears scaling; with a
            // null playerView the empty Rect stores 0 by 0.
            0 -> {
                target as LiveMotionLayout
                val rect = Rect()
                val playerView = target.playerView
                if (playerView != null) {
                    playerView.getGlobalVisibleRect(rect)
                }
                Prefs.setPipWidth(rect.width(), target.context)
                Prefs.setPipHeight(rect.height(), target.context)
                target.scaling = false
                return
            }
            1 -> {
                (target as AlarmRootFragment).selectFirstTab()
                return
            }
            2 -> {
                val fragment = target as LiveFragment
                // isAdded guards requireActivity, which throws on a detached fragment; onReset
                // runs only when AotPlayerService is not running.
                if (fragment.isAdded) {
                    val requireActivity = fragment.requireActivity()
                    if (!NetworkUtils.isServiceRunning(requireActivity, AotPlayerService::class.java.name)) {
                        Logger2.log("[PIP] => 백그라운드로 진입.")
                        fragment.onReset()
                    }
                }
                return
            }
            3 -> {
                target as HomeListRecommVodAdapter.ViewHolder
                val binding = target.binding
                val flexLines = binding.tagLayout.flexLines
                // A single-line tag layout keeps its margins untouched.
                if (flexLines.size > 1) {
                    val tagLayout = binding.tagLayout
                    val childCount = tagLayout.childCount
                    var i = 0
                    // The loop ends only through the return once i reaches childCount.
                    while (true) {
                        if (i >= childCount) {
                            return
                        }
                        // Example: with lines of 3 and 2 tags, the last line starts at index 3
                        // with 2 items, so children 0 to 2 get 2dp and children 3 and 4 get 0.
                        val childAt = tagLayout.getChildAt(i)
                        val layoutParams = childAt.layoutParams as FlexboxLayout.LayoutParams

                        // items on the last line get no bottom gap, all others 2dp
                        layoutParams.bottomMargin = if ((i < flexLines.last().firstIndex) || (i >= flexLines.last().firstIndex + flexLines.last().itemCount)) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, target.itemView.getContext().getResources().getDisplayMetrics()).toInt() else 0
                        // Reassigning layoutParams makes the view request a new layout with the
                        // changed margin.
                        childAt.layoutParams = layoutParams
                        i++
                    }

                }
                return
            }
            4 -> {
                (target as NewShortformFragment).playCachedPosition()
                return
            }
            5 -> {
                // Hides the pause icon and marks controls hidden; kind 6 does the same for
                // ShortformAdapter holders.
                target as HotPlayAdapter.VideoViewHolder
                target.itemView.findViewById<ImageView>(R.id.pause).setVisibility(View.GONE)
                target.controlsVisible = false
                return
            }
            6 -> {
                target as ShortformAdapter.VideoViewHolder
                target.itemView.findViewById<ImageView>(R.id.pause).setVisibility(View.GONE)
                target.controlsShown = false
                return
            }
            else -> {
                // Every kind outside 0 to 6 lands here.
                target as BaseWebFragment
                target.handleBackResult()
                return
            }
        }
    }
}
