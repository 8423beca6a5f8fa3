/*
 * Compares player list items by mediaId together with playduration, for both identity and
 * contents. A change in playduration counts as a different item, and changes to any other field go
 * unnoticed.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.recyclerview.widget.DiffUtil
import kr.co.raltalin.videoplayer.player.data.PlayerListItem

class PlayerListItemDiffCallback3: DiffUtil.ItemCallback<PlayerListItem>() {
    override fun areItemsTheSame(oldItem: PlayerListItem, newItem: PlayerListItem): Boolean {
        return ((oldItem.mediaId == newItem.mediaId) && ((oldItem.playduration == newItem.playduration)))

    }

    override fun areContentsTheSame(oldItem: PlayerListItem, newItem: PlayerListItem): Boolean {
        return ((oldItem.mediaId == newItem.mediaId) && ((oldItem.playduration == newItem.playduration)))
    }

}
