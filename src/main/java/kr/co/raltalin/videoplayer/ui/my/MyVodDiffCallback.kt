package kr.co.raltalin.videoplayer.ui.my

import androidx.recyclerview.widget.DiffUtil
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem

class MyVodDiffCallback : DiffUtil.ItemCallback<MyVodItem>() {
    override fun areItemsTheSame(oldItem: MyVodItem, newItem: MyVodItem): Boolean {
        // Items with a mediaid match on the same mediaid; items without one match on equal headerClick.
        return if (oldItem.mediaid != null) oldItem.mediaid == newItem.mediaid
            else newItem.mediaid == null && oldItem.headerClick == newItem.headerClick
    }

    override fun areContentsTheSame(oldItem: MyVodItem, newItem: MyVodItem): Boolean {
        // Always false, so every matched item is rebound on each submit.
        return false
    }
}
