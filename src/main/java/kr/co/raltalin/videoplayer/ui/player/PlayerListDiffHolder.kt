/*
 * Provides a shared DiffUtil callback that reports every pair of items as different. A submitted
 * list is therefore never matched against the old one, and every row is treated as removed and
 * inserted again.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.recyclerview.widget.DiffUtil
import kr.co.raltalin.videoplayer.player.data.PlayerListItem

class PlayerListDiffHolder {
    private class EmptyDiffCallback: DiffUtil.ItemCallback<PlayerListItem>() {
        override fun areItemsTheSame(oldItem: PlayerListItem, newItem: PlayerListItem): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: PlayerListItem, newItem: PlayerListItem): Boolean {
            return false
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PlayerListItem> = EmptyDiffCallback()
    }
}
