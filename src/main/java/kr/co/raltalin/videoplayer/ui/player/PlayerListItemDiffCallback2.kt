/*
 * DiffUtil callback for player list items that treats two items as equal only when both mediaId
 * and playduration match.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.recyclerview.widget.DiffUtil
import kr.co.raltalin.videoplayer.player.data.PlayerListItem

internal class PlayerListItemDiffCallback2 : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Same mediaId with a different playduration counts as a different item, so it is removed
        // and reinserted, not updated in place; non-PlayerListItem values throw
        // ClassCastException.
        return (oldItem as PlayerListItem).mediaId == (newItem as PlayerListItem).mediaId &&
                oldItem.playduration == newItem.playduration
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as PlayerListItem).mediaId == (newItem as PlayerListItem).mediaId &&
                oldItem.playduration == newItem.playduration
    }
}
