/*
 * Item callback that reports every old and new item as different, so DiffUtil treats each
 * submitted list as a complete replacement.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.recyclerview.widget.DiffUtil
import kr.co.raltalin.videoplayer.player.data.PlayerListItem

class PlayerListItemDiffCallback : DiffUtil.ItemCallback<PlayerListItem>() {

    override fun areItemsTheSame(oldItem: PlayerListItem, newItem: PlayerListItem) = false
    override fun areContentsTheSame(oldItem: PlayerListItem, newItem: PlayerListItem) = false
}
