/*
 * Base for player-list RecyclerView holders; each subclass binds a PlayerListItem at its position,
 * optionally given a shared LiveData of one-time values.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.co.raltalin.videoplayer.player.data.PlayerListItem

abstract class PlayerListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(position: Int, params: androidx.lifecycle.MutableLiveData<app.util.OneTimeValue<PlayerListItem>>?, listItem: PlayerListItem)
}
