/*
 * Item callback for DiffUtil whose checks both return false, so every new SimilarProgramItem is
 * reported as different from every old one.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.recyclerview.widget.DiffUtil
import kr.co.raltalin.videoplayer.model.player.SimilarProgramItem

class SimilarProgramDiffCallback : DiffUtil.ItemCallback<SimilarProgramItem>() {
    override fun areItemsTheSame(oldItem: SimilarProgramItem, newItem: SimilarProgramItem): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: SimilarProgramItem, newItem: SimilarProgramItem): Boolean {
        return false
    }
}
