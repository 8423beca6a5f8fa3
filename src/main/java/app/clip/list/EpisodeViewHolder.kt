/*
 * Holds the title and count text views of one episode row, found once when the holder is created.
 */
package app.clip.list

import android.view.View
import android.widget.TextView

import kr.co.raltalin.videoplayer.R

class EpisodeViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.episode_title)
    val count: TextView = view.findViewById(R.id.episode_count)
}
