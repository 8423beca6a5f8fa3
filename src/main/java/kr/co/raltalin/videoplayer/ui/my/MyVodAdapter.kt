/*
 * Shows MyVodItem rows in a RecyclerView, with an edit mode in which rows carry selection icons.
 * updateEditState feeds in the list, the selected media ids and the mode, and it rebinds every row
 * when the mode or the selection changes. Binding reads those fields for the header buttons and
 * the row icons. Header buttons tag a header item and emit it on headerClickEvent, while row
 * clicks and select-all report through the two callbacks.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resource.displayMetrics
import app.resource.layoutInflater
import app.util.OneTimeValue
import databinding.AbstractThumbnailBinding
import databinding.BaseEmptyBinding
import databinding.SettingsMenuBinding
import image.ImageLoader
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem
import kr.co.raltalin.videoplayer.model.myvod.mediaTitle
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListClickListener

class MyVodAdapter(
    diffCallback: MyVodDiffCallback = MyVodDiffCallback(),
    val headerClickEvent: MutableLiveData<OneTimeValue<MyVodItem>>? = null,
) : ListAdapter<MyVodItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Set through updateEditState, which rebinds rows when it changes; assigning it directly
     * triggers no rebind.
     */
    var editMode = false
    /**
     * Media ids of the selected rows: a row shows the selected icon when its mediaid is in here,
     * and the header compares the size of this set with the selectable count.
     */
    var selectedIds: Set<String> = emptySet()
    /**
     * Captured by each row's click listener at bind time, so a new callback reaches a row only
     * after that row rebinds.
     */
    var onItemSelectionChanged: ((String, Boolean) -> Unit)? = null
    var onSelectAllChanged: ((Boolean, Int) -> Unit)? = null

    fun updateEditState(
        list: List<MyVodItem>?,
        selectedItems: Set<String>,
        isEditMode: Boolean,
    ) {
        // The old set is kept before it is overwritten, so the change check below can still see
        // it.
        val prevSelected = selectedIds
        selectedIds = selectedItems
        // The edit mode and the full selection set are compared.
        val changed = isEditMode != editMode || prevSelected != selectedItems
        this.editMode = isEditMode
        // The new list is diffed, and a null list clears it. When changed, every row rebinds
        // once the list is committed.
        submitList(list) { if (changed) notifyItemRangeChanged(0, itemCount) }
    }

    /**
     * The last position maps to type 2, which onCreateViewHolder builds as the empty bottom
     * holder. Other positions get the base adapter's default type, 0, which builds an item row.
     * With a single entry, that entry is the bottom row.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        itemCount - 1 -> 2
        else -> super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val index = holder.bindingAdapterPosition
        val item: MyVodItem? = getItem(index)
        when (holder) {
            is HeaderViewHolder -> {
                // A new header item is built on every bind and shared by all the header listeners
                // below; each click overwrites its headerClick before emitting it.
                val header = MyVodItem().apply { viewType = 1 }
                val binding = holder.binding
                // Five emits "new", two "edit", six "old" and one "edit_cancel", while three tags
                // "edit_select_all" and reports select-all; the 0 or 1 argument picks the value.
                binding.setFiveClickListener(HeaderClickListener(headerClickEvent, header, 0))
                binding.setSixClickListener(HeaderSortClickListener(headerClickEvent, header, 0))
                binding.setFourClickListener(DispatchClickListener(21, headerClickEvent, header))
                binding.setTwoClickListener(HeaderClickListener(headerClickEvent, header, 1))
                binding.setOneClickListener(HeaderSortClickListener(headerClickEvent, header, 1))
                // currentList is captured as it is now, so the select-all count comes from this
                // bind and not from later list updates.
                binding.setThreeClickListener(SelectAllClickListener(headerClickEvent, header, currentList, onSelectAllChanged))

                binding.setAdapter(HomeListClickListener(headerClickEvent, 3, header, onSelectAllChanged))

                binding.frameTwo.visibility = View.GONE
                binding.frame.visibility = View.GONE
                binding.frameThree.visibility = View.GONE
                if (editMode) {
                    if (binding.row.visibility == View.VISIBLE) binding.row.visibility = View.GONE
                } else {
                    if (binding.row.visibility != View.VISIBLE) binding.row.visibility = View.VISIBLE
                    // No sort order is passed to the adapter, so the default branch is shown
                    val sortOrder: String? = null
                    val labelOne = binding.labelOne; val labelTwo = binding.labelTwo; val labelThree = binding.labelThree
                    val menuFour = binding.menuFour; val menuFive = binding.menuFive; val menuSix = binding.menuSix
                    when (sortOrder) {
                        "old" -> { menuSix.visibility = View.VISIBLE; menuFive.visibility = View.GONE; menuFour.visibility = View.GONE; labelThree.visibility = View.GONE; labelTwo.visibility = View.VISIBLE; labelOne.visibility = View.VISIBLE }
                        "alphabetical" -> { menuSix.visibility = View.GONE; menuFive.visibility = View.GONE; menuFour.visibility = View.VISIBLE; labelThree.visibility = View.VISIBLE; labelTwo.visibility = View.VISIBLE; labelOne.visibility = View.GONE }
                        else -> { menuSix.visibility = View.GONE; menuFive.visibility = View.VISIBLE; menuFour.visibility = View.GONE; labelThree.visibility = View.VISIBLE; labelTwo.visibility = View.GONE; labelOne.visibility = View.VISIBLE }
                    }
                }
                // Two entries of currentList are treated as not selectable: 12 entries give 10
                // selectable, and two or fewer give zero or less.
                val selectableCount = currentList.size - 2
                val headerEditUnselectAll = binding.menuThree; val headerEditSelectAll = binding.menuTwo; val headerEditCancel = binding.menuOne; val headerEdit = binding.playButton
                if (editMode) {
                    headerEdit.visibility = View.GONE; headerEditCancel.visibility = View.VISIBLE
                    // Only counts are compared: with 10 selectable entries and 10 ids in
                    // selectedIds, unselect-all shows and select-all hides, whichever ids they
                    // are.
                    val allSelected = selectableCount - selectedIds.size == 0
                    // INVISIBLE keeps the space, so select-all and unselect-all swap in the same
                    // place.
                    headerEditSelectAll.visibility = if (allSelected) View.INVISIBLE else View.VISIBLE
                    headerEditUnselectAll.visibility = if (allSelected) View.VISIBLE else View.INVISIBLE
                } else {
                    // Outside edit mode, the edit button is shown only when at least one entry is
                    // selectable.
                    headerEdit.visibility = if (selectableCount > 0) View.VISIBLE else View.GONE
                    headerEditCancel.visibility = View.GONE; headerEditSelectAll.visibility = View.GONE; headerEditUnselectAll.visibility = View.GONE
                }
            }
            is ItemViewHolder -> {
                // Mode and selection are copied at bind time; the listener and icon keep them
                // until the next rebind, which updateEditState triggers when either changes.
                val inEditMode = editMode; val selected = selectedIds; val onItemSelectionChanged = onItemSelectionChanged; val binding = holder.binding; val id = item?.mediaid
                if (id != null && item != null) {
                    binding.setClickListener(MyVodItemClickListener(inEditMode, onItemSelectionChanged, item, headerClickEvent))
                }
                // The first non-empty URL among large, medium, small and origin is used; when none
                // is set, an empty string is loaded.
                val thumbnailUrl: String = item?.thumb?.let { thumb ->
                        when {
                            thumb.large.orEmpty().isNotEmpty() -> thumb.large ?: ""
                            thumb.medium.orEmpty().isNotEmpty() -> thumb.medium ?: ""
                            thumb.small.orEmpty().isNotEmpty() -> thumb.small ?: ""
                            thumb.origin.orEmpty().isNotEmpty() -> thumb.origin ?: ""
                            else -> ""
                        }
                    }.orEmpty()
                val thumbnailView = binding.thumbnailView
                ImageLoader.load(thumbnailView, thumbnailUrl, 144, 81)
                binding.progressView2.apply {
                    // When both values are positive, their ratio is always above zero, so the view
                    // shows whenever both are positive; for example, 30 and 120 give 0.25.
                    visibility = if (item != null && item.playduration > 0 && item.playtime > 0) {
                        if (item.playduration.toFloat() / item.playtime.toFloat() > 0.0f) View.VISIBLE else View.GONE
                    } else View.GONE
                }
                val progressView = binding.progressView1
                if (item != null && item.playduration > 0 && item.playtime > 0) {
                    progressView.apply {
                        visibility = View.VISIBLE
                        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so max is 144 dp in pixels, for
                        // example 288 at density 2.0.
                        max = (TypedValue.applyDimension(1, 144.0f, progressView.displayMetrics).toInt())
                        setProgress(item.playduration.toFloat() / item.playtime.toFloat())
                    }
                } else {
                    // Progress is reset as well as hidden, so a recycled row does not keep the
                    // previous item's value.
                    progressView.setProgress(0.0f)
                    progressView.visibility = View.GONE
                }
                // A null item or a null free gives false, so the badge stays hidden.
                val isBadge = item?.free == true
                binding.tagView.setBadgeVisible(isBadge)
                binding.tagView.hideStatusBadge()
                val isProgress = item != null && item.targetage >= 19
                binding.tagView.setProgressVisible(isProgress)
                binding.tagView.setDuration(null)
                val programTitle = item?.program?.programtitle
                binding.positionView.text = programTitle
                // The view is hidden when this text is null or empty, but the text is still
                // written.
                val durationText = item?.mediaTitle("content_number")
                binding.durationView.apply {
                    if (durationText.isNullOrEmpty()) visibility = View.GONE else visibility = View.VISIBLE
                    text = durationText
                }
                // contenttitle takes precedence, with title as the fallback; a title that is blank
                // after trimming hides the view and leaves its old text.
                val rawTitle = item?.content?.contenttitle ?: item?.content?.title
                val title = if (rawTitle != null) rawTitle.trim() else null
                binding.titleText.apply {
                    if (title.isNullOrEmpty()) visibility = View.GONE else { visibility = View.VISIBLE; text = title }
                }
                binding.thumbnailImage.apply {
                    visibility = if (inEditMode) View.VISIBLE else View.GONE
                    // The selected icon needs edit mode and a non-empty mediaid present in
                    // selectedIds; every other case gets the normal icon.
                    setImageResource(if (inEditMode) { if ((id != null && id.isNotEmpty() == true) && selected.contains(id)) R.drawable.ico_my_vod_edit_selection_selected else R.drawable.ico_my_vod_edit_selection_normal } else R.drawable.ico_my_vod_edit_selection_normal)
                }
            }
        }
    }

    class HeaderViewHolder(val binding: SettingsMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object { const val VIEW_TYPE_HEADER = 0 }
    }

    /**
     * Nothing is bound to this holder, because onBindViewHolder has no branch for it.
     */
    class BottomViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ItemViewHolder(val binding: AbstractThumbnailBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Type 1 inflates the header, type 2 the empty bottom view, and any other type an item row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> HeaderViewHolder(SettingsMenuBinding.inflate(parent.layoutInflater, parent, false))
            2 -> BottomViewHolder(BaseEmptyBinding.inflate(parent.layoutInflater, parent, false).root)
            else -> ItemViewHolder(AbstractThumbnailBinding.inflate(parent.layoutInflater, parent, false))
        }
    }
}
