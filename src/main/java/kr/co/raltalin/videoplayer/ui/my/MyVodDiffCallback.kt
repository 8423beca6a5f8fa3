package kr.co.raltalin.videoplayer.ui.my

import androidx.recyclerview.widget.DiffUtil
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem

class MyVodDiffCallback : DiffUtil.ItemCallback<MyVodItem>() {
    override fun areItemsTheSame(oldItem: MyVodItem, newItem: MyVodItem): Boolean {
        // Items match on equal headerClick or the same non-null mediaid.
        return oldItem.headerClick == newItem.headerClick ||
            (oldItem.mediaid != null && oldItem.mediaid == newItem.mediaid)
    }

    override fun areContentsTheSame(oldItem: MyVodItem, newItem: MyVodItem): Boolean {
        // Always false, so every matched item is rebound on each submit.
        return false
    }
}
