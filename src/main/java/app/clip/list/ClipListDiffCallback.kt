/*
 * Tells DiffUtil how two ClipListItem lists differ: rows match by kind plus a key, and their
 * contents match by whole-item equality.
 */
package app.clip.list

import androidx.recyclerview.widget.DiffUtil
import kr.co.raltalin.videoplayer.model.end.program.clip.ClipListItem

class ClipListDiffCallback(
    private val oldItems: List<ClipListItem>,
    private val newItems: List<ClipListItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Two Title rows are the same row when their titles are equal, and two VodItem rows when their
     * clipList values are equal; any pair that is not two Titles or two VodItems is never the same
     * row.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return when {
            oldItem is ClipListItem.Title && newItem is ClipListItem.Title -> {
                oldItem.title == newItem.title
            }
            oldItem is ClipListItem.VodItem && newItem is ClipListItem.VodItem -> {
                oldItem.clipList == newItem.clipList
            }
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
