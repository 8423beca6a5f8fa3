package app.dispatch

import androidx.recyclerview.widget.RecyclerView
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.HotPlayAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.NewShortformFragment
import kr.co.raltalin.videoplayer.ui.shortform.ShortformActivity
import kr.co.raltalin.videoplayer.ui.shortform.ShortformAdapter

/**
 * kind selects the cast of target: 1 needs a NewShortformFragment, any other value a
 * ShortformActivity. A mismatched target throws ClassCastException when run. (A merged library
 * branch, kind 0, whose position-listener target is in no served library, is not here.)
 */
class DelayedPageRefresher(
    val position: Int,
    val kind: Int,
    val target: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val fragment = target as NewShortformFragment
                // Child 0 of the ViewPager is taken as its RecyclerView. A null binding or a
                // non-RecyclerView child leaves playback untouched.
                val child = fragment.binding?.viewPager?.getChildAt(0) as? RecyclerView
                // The holder of the page after the given position
                val holder = child?.findViewHolderForAdapterPosition(position + 1)
                (holder as? HotPlayAdapter.VideoViewHolder)?.pausePlayback()
            }
            else -> {
                val activity = target as ShortformActivity
                val child = activity._binding.viewPager.getChildAt(0) as? RecyclerView
                val holder = child?.findViewHolderForAdapterPosition(position + 1)
                (holder as? ShortformAdapter.VideoViewHolder)?.pausePlayer()
            }
        }
    }
}
