/*
 * Drives a RecyclerView of programs in which position 0 is a row of four genre tabs, position 1 is
 * a row of sort choices, and every later position is a program thumbnail. The two top rows are
 * drawn from headerInfo, while each thumbnail uses the list item at its position. Every row gets
 * the same itemClicks LiveData, so genre, sort and program taps all arrive as OneTimeValue events
 * on one stream for the owner to tell apart. List diffing uses the given callback, which defaults
 * to ProgramsDiffCallback.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resource.displayMetrics
import app.resource.layoutInflater
import app.util.OneTimeValue
import databinding.BaseTicketBinding
import databinding.ButtonPairBaseBinding
import databinding.BubbleBinding
import databinding.LinearBaseBinding
import image.ImageLoader
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.ViewClickDispatcher
import kr.co.raltalin.videoplayer.model.subscribe.ProgramsItem
import kr.co.raltalin.videoplayer.player.data.ListMediaHeaderInfo

class ProgramsAdapter(
    diffCallback: DiffUtil.ItemCallback<ProgramsItem> = ProgramsDiffCallback(),
    val itemClicks: MutableLiveData<OneTimeValue<ProgramsItem?>>? = null
): ListAdapter<ProgramsItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Genre and sort state for the top two rows. It is read only while those rows bind, so a new
     * value appears once they are bound again.
     */
    var headerInfo: ListMediaHeaderInfo? = null

    /** True while a page is loading (or no further page exists), so scrolling requests no more. */
    var isExpanded = false

    /**
     * The row type depends on position alone. Position 0 gives 2 (tabs) and 1 gives 1 (sort row).
     * Later positions fall to the base adapter's default of 0, which onCreateViewHolder turns into
     * a thumbnail row.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0 -> BubblesViewHolder.VIEW_TYPE
            1 -> HeaderViewHolder.VIEW_TYPE
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This lookup runs for every row, but only thumbnail rows use it. The top rows fill list
        // positions 0 and 1, so the items at those positions are never shown.
        val item = getItem(holder.bindingAdapterPosition)
        when {
            holder is HeaderViewHolder -> {
                holder.bind(headerInfo, itemClicks)
            }
            holder is SimilarProgramViewHolder -> {
                holder.bind(item, itemClicks)
            }
            holder is BubblesViewHolder -> {
                holder.bind(headerInfo, itemClicks)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any value other than 1 or 2, including the default 0, builds a thumbnail holder.
        return when(viewType) {
            HeaderViewHolder.VIEW_TYPE -> HeaderViewHolder.from(parent)
            BubblesViewHolder.VIEW_TYPE -> BubblesViewHolder.from(parent)
            else -> SimilarProgramViewHolder.from(parent)
        }
    }

    class BubblesViewHolder(val binding: LinearBaseBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(
            listMediaHeaderInfo: ListMediaHeaderInfo?,
            itemClicks: MutableLiveData<OneTimeValue<ProgramsItem?>>?
        ) {
            binding.apply {
                // The old tabs are cleared first; otherwise each rebind of a recycled holder would
                // add four more.
                linearRoot.removeAllViews()

                // Maps the genre code to a tab index. Null headerInfo or an unknown code selects
                // tab 0. For example, "ET" gives 2, so the third tab shows its selected text and
                // the other three show their normal text.
                val selectedTab = when(listMediaHeaderInfo?.currentGenre) {
                    "DR" -> 1 // 드라마
                    "ET" -> 2 // 예능
                    "CU" -> 3 // 교양
                    else -> {
                        0 // All
                    }
                }

                // Builds the four tabs in fixed order from 0 to 3. Each tab's listener receives
                // both its own index and the selected index.
                for (i in 0..3) {
                    BubbleBinding.inflate(linearRoot.layoutInflater, linearRoot, false).also {
                        it.clickListener = GenreTabClickListener(itemClicks, linearRoot, selectedTab, i)
                        val tabText = when(i) {
                            1 -> linearRoot.resources.getString(R.string.title_drama)
                            2 -> linearRoot.resources.getString(R.string.title_entertainment)
                            3 -> linearRoot.resources.getString(R.string.title_liberal)
                            else -> linearRoot.resources.getString(R.string.title_ticket_all)
                        }
                        it.selectedText.apply {
                            // In each tab exactly one of the two text views is visible, depending
                            // on whether this index is the selected one.
                            isVisible = selectedTab == i
                            text = tabText
                        }
                        it.normalText.apply {
                            isVisible = selectedTab != i
                            text = tabText
                        }
                        linearRoot.addView(it.root)
                    }
                }
            }
        }
        companion object {
            const val VIEW_TYPE = 2

            fun from(parent: ViewGroup): BubblesViewHolder {
                return BubblesViewHolder(
                    LinearBaseBinding.inflate(parent.layoutInflater, parent, false)
                )
            }
        }
    }

    class HeaderViewHolder(val binding: BaseTicketBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(
            listMediaHeaderInfo: ListMediaHeaderInfo?,
            itemClicks: MutableLiveData<OneTimeValue<ProgramsItem?>>?
        ) {
            binding.apply {
                // one item shared by all header click handlers
                val headerItem = ProgramsItem().also {
                    it.viewType = VIEW_TYPE
                }
                // Only this handler goes through ProgramClickListener. Its type 0 branch sets
                // headerClick to "new" on the shared item before posting it.
                setThirdClickHandler(ProgramClickListener(
                    0, itemClicks, headerItem
                ))
                setFourthClickHandler(ViewClickDispatcher(
                    11, itemClicks, headerItem
                ))
                setSecondClickHandler(DispatchClickListener(
                    19, itemClicks, headerItem
                ))

                thirdContainer.apply {
                    // Each container shows only when its flag is true; a null headerInfo or a null
                    // flag hides it. The cast requires the container's parent to be a
                    // LinearLayout, or it throws.
                    isVisible = listMediaHeaderInfo?.useNewest ?: false
                    if (isVisible) {
                        layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                            leftMargin = 0
                            // A visible container gets a 16dp right gap, truncated to whole
                            // pixels: 32px at density 2.0 or 24px at 1.5.
                            rightMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 16f, displayMetrics
                            ).toInt()
                        }
                    }
                }

                firstContainer.apply {
                    isVisible = listMediaHeaderInfo?.useAlphabetical ?: false
                    if (isVisible) {
                        layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                            leftMargin = 0
                            rightMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 16f, displayMetrics
                            ).toInt()
                        }
                    }
                }

                fourthContainer.apply {
                    isVisible = listMediaHeaderInfo?.useOld ?: false
                    if (isVisible) {
                        layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                            leftMargin = 0
                            // Unlike the other two containers, this one gets no right gap.
                            rightMargin = 0
                        }
                    }
                }

                // Picks the highlighted sort. "old" lights the fourth title, "alphabetical" the
                // second, and any other value, including null, the third. For example, null shows
                // thirdTitleText along with the second and fourth subtitles.
                val currentSort = listMediaHeaderInfo?.currentSort
                val isOld = currentSort == "old"

                // title: label of the selected sort, subtitle: label of an unselected sort
                if (isOld) {
                    fourthTitleText.isVisible = true
                    thirdTitleText.isVisible = false
                    secondTitleText.isVisible = false
                    fourthSubtitleText.isVisible = false
                    thirdSubtitleText.isVisible = true
                    secondSubtitleText.isVisible = true
                } else if (currentSort == "alphabetical") {
                    fourthTitleText.isVisible = false
                    thirdTitleText.isVisible = false
                    secondTitleText.isVisible = true
                    fourthSubtitleText.isVisible = true
                    thirdSubtitleText.isVisible = true
                    secondSubtitleText.isVisible = false
                } else {
                    fourthTitleText.isVisible = false
                    thirdTitleText.isVisible = true
                    secondTitleText.isVisible = false
                    fourthSubtitleText.isVisible = true
                    thirdSubtitleText.isVisible = false
                    secondSubtitleText.isVisible = true
                }

                // Sets a 4dp margin on each side; at density 2.625 this is 10.5, which truncates
                // to 10px. The cast holds because inflating with the RecyclerView as parent gives
                // the root RecyclerView layout params.
                root.layoutParams = (root.layoutParams as RecyclerView.LayoutParams).apply {
                    leftMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, root.displayMetrics
                    ).toInt()
                    rightMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, root.displayMetrics
                    ).toInt()
                }
            }
        }
        companion object {
            const val VIEW_TYPE = 1

            fun from(parent: ViewGroup): HeaderViewHolder {
                return HeaderViewHolder(
                    BaseTicketBinding.inflate(parent.layoutInflater, parent, false)
                )
            }
        }
    }

    class SimilarProgramViewHolder(val binding: ButtonPairBaseBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ProgramsItem?, itemClick: MutableLiveData<OneTimeValue<ProgramsItem?>>?) {
            binding.apply {
                // A null item sets no listener, so a recycled binding keeps the listener it
                // already had. Type 1 posts the item unchanged.
                if (item != null) this.clickListener = ProgramClickListener(
                    1, itemClick, item
                )
                // Only the second image slot is used: it loads the item's URL, and the first slot
                // is hidden on every bind.
                ImageLoader.load(binding.imageSecond, item?.imgUrl, -1, -1)
                imageFirst.isVisible = false
            }
        }
        companion object {
            fun from(parent: ViewGroup) : SimilarProgramViewHolder {
                return SimilarProgramViewHolder(
                    ButtonPairBaseBinding.inflate(parent.layoutInflater, parent, false)
                )
            }
        }
    }
}
