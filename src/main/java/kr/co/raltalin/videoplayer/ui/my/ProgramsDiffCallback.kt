package kr.co.raltalin.videoplayer.ui.my

import androidx.recyclerview.widget.DiffUtil
import kr.co.raltalin.videoplayer.model.subscribe.ProgramsItem

/**
 * Items match only by programid. A null id never matches, so those items are always treated as
 * replaced.
 */
class ProgramsDiffCallback : DiffUtil.ItemCallback<ProgramsItem>() {

    override fun areItemsTheSame(oldItem: ProgramsItem, newItem: ProgramsItem): Boolean {
        val oldModel: ProgramsItem = oldItem
        val newModel: ProgramsItem = newItem
        return oldModel.programid != null && oldModel.programid == newModel.programid
    }

    override fun areContentsTheSame(oldItem: ProgramsItem, newItem: ProgramsItem): Boolean {
        val oldModel: ProgramsItem = oldItem
        val newModel: ProgramsItem = newItem
        // Contents count as equal only when the items are equal, so changes to other fields rebind
        // the row.
        return oldModel == newModel
    }

}
