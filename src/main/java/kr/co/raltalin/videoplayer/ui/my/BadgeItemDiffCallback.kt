/*
 * Diff rules for badge lists: both checks always return false, so DiffUtil treats every item as
 * replaced and rebinds it.
 */
package kr.co.raltalin.videoplayer.ui.my

import androidx.recyclerview.widget.DiffUtil
import kr.co.raltalin.videoplayer.model.badge.BadgeItem

class BadgeItemDiffCallback : DiffUtil.ItemCallback<BadgeItem>() {
    override fun areItemsTheSame(
        oldItem: BadgeItem, newItem: BadgeItem
    ): Boolean {
        return false
    }

    override fun areContentsTheSame(
        oldItem: BadgeItem,
        newItem: BadgeItem
    ): Boolean {
        return false
    }
}
