/*
 * Holds the header row's views: a total-count label and two sort options, new and popular, each a
 * container with a selected and an unselected label that the adapter shows or hides to mark the
 * active sort.
 */
package app.clip.list

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.raltalin.videoplayer.R

class ListHeaderViewHolder(view: View): RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * View type value for the header; MediaListAdapter uses the literal 0 for it.
         */
        const val HEADER_VIEW_TYPE = 0
    }

    val episodeLabel: TextView = view.findViewById(R.id.header_episode)

    val sortNewContainer: FrameLayout = view.findViewById(R.id.header_sort_new)
    val sortNewSelected: TextView = view.findViewById(R.id.header_sort_new_selected)
    val sortNewUnselected: TextView = view.findViewById(R.id.header_sort_new_unselected)

    val sortPopularContainer: FrameLayout = view.findViewById(R.id.header_sort_popular)
    val sortPopularSelected: TextView = view.findViewById(R.id.header_sort_popular_selected)
    val sortPopularUnselected: TextView = view.findViewById(R.id.header_sort_popular_unselected)
}
