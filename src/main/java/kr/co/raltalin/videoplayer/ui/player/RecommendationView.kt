/*
 * Recommendation panel with a horizontal list of trending clips, a three-column grid of similar
 * programs and a banner ad. setupLists must run first: it inflates the binding and configures both
 * lists, and bindItem does nothing while the binding is null. Each bindItem call installs fresh
 * adapters fed from the item's recommendation lists, sizes the grid to its rows, replaces any
 * earlier banner and attaches a RecommendationAdListener. Clicks on either list go to itemClick,
 * which is copied into the adapters at bind time, so it must be set before binding.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.isGone
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdViewInfo
import app.ads2.AdsHelper
import image.ImageLoader
import app.resource.displayMetrics
import app.resource.layoutInflater
import app.util.OneTimeValue
import com.google.android.gms.ads.admanager.AdManagerAdView
import databinding.ButtonPairBaseBinding
import databinding.RelativeBaseBinding
import databinding.ThumbnailBinding
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.ViewClickDispatcher
import kr.co.raltalin.videoplayer.model.player.SimilarProgramItem
import kr.co.raltalin.videoplayer.player.data.PlayerListItem
import kotlin.jvm.internal.Ref

// 추천 컨텐츠 영역
class RecommendationView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var binding: RelativeBaseBinding? = null

    /**
     * Shared click sink handed to both adapters when bindItem runs; setting it later does not
     * reach adapters that already exist.
     */
    var itemClick: MutableLiveData<OneTimeValue<PlayerListItem>>? = null

    /**
     * Configures both lists and fixes the grid height as soon as its children can be measured,
     * either right away or after the next layout.
     */
    fun setupLists() {
        val binding = RelativeBaseBinding.inflate(this.layoutInflater, this, true)
        this.binding = binding

        binding.listSecond.apply {
            addItemDecoration(TrendVodItemDecoration())
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            isNestedScrollingEnabled = false
        }
        binding.listFirst.apply {
            addItemDecoration(SimilarItemDecoration())
            layoutManager = GridLayoutManager(context, 3)
            isNestedScrollingEnabled = false

            // RecyclerView 높이 조정
            if (isLaidOut && !isLayoutRequested) {
                // With no adapter or no items, the height is left unchanged.
                val count = adapter?.itemCount ?: 0
                if (count > 0) {
                    var size = 0
                    getChildAt(0)?.run { size = measuredHeight }
                    if (size > 0) {
                        size += TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, this.displayMetrics).toInt()
                        // Rows rounded up, e.g. child 150px + 24px (8dp at density 3) with 7 items
                        // gives 174 * 3 = 522px.
                        size *= ((count + 2) / 3)
                        layoutParams.height = size
                    }
                }
            } else {
                // Children cannot be measured yet, so the same sizing is deferred to a one-shot
                // listener that runs after the next layout.
                addOnLayoutChangeListener(RecommendationLayoutListener(this))
            }
        }
    }

    /**
     * Rebuilds both lists and the banner for one player item. A null item empties both lists,
     * hides the grid title and still requests an ad with a null unit code.
     */
    fun bindItem(item: PlayerListItem?) {
        val binding = this.binding ?: return

        // A fresh adapter per bind, so the new list is inserted rather than diffed against the
        // previous one.
        TrendVodAdapter(PlayerListItemDiffCallback()).apply {
            binding.listSecond.run {
                // Resolves to the adapter's itemClick, because RecyclerView, the run receiver, has
                // no such property.
                itemClick = this@RecommendationView.itemClick
                submitList(item?.recommendationTrend)
                adapter = this@apply
                item?.recommendationTrend?.let {
                    if (it.isNotEmpty()) {
                        val size = it.size
                        // The cache follows the list size but is capped at 10 to match the
                        // adapter's item cap. For example, 4 clips cache 4 views and 25 clips
                        // cache 10.
                        setItemViewCacheSize(if (size < 10) size else 10) // 최대치 10
                    }
                }
            }
        }

        SimilarProgramAdapter(SimilarProgramDiffCallback()).apply {
            val rest = item?.recommendationSimilar
            binding.titleText.apply {
                // The title is hidden when there is no item or no similar programs.
                isGone = item == null || rest.isNullOrEmpty()
            }

            binding.listFirst.run {
                itemClick = this@RecommendationView.itemClick
                submitList(item?.recommendationSimilar)
                adapter = this@apply
                if (item != null && !rest.isNullOrEmpty()) {
                    var size = item.recommendationSimilar.size
                    // Capped at 9 to match SimilarProgramAdapter's item limit of three full rows.
                    if (size >= 9) size = 9 // 최대치 9
                    setItemViewCacheSize(size)

                    // RecyclerView 높이 조정
                    val args = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (size + 2) / 3 * 158f + 8f, this.displayMetrics)
                    // The height is rows times 158dp plus 8dp. For example, 7 items give 3 rows,
                    // which is 3 * 158 + 8 = 482dp, or 1446px at density 3.
                    layoutParams.height = args.toInt()
                    // Needed because changing layoutParams.height in place does not schedule a new
                    // layout by itself.
                    requestLayout()
                }
            }
        }

        // 광고 연결
        val adUnitCode = item?.adUnitCode
        val adContainer = binding.rootLayout
        // The banner is 320dp wide with a 320:100 shape, for example 960 by 300 pixels at density
        // 3.
        val adWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, adContainer.displayMetrics).toInt()
        val adHeight = adWidth * 100 / 320

        // Drops the banner left by an earlier bind before a new one is added.
        for (i in adContainer.childCount - 1 downTo 0) {
            // Walking backwards keeps the remaining indexes valid while views are removed.
            val child = adContainer.getChildAt(i)
            if (child is AdManagerAdView) {
                adContainer.removeView(child)
                // destroy releases the removed banner's ad resources.
                child.destroy()
            }
        }

        // AdListener 설정
        val adRef = Ref.ObjectRef<AdManagerAdView>()
        // adRef is still empty when the listener is built and is filled below, so a callback
        // before that shows "[?]" as the ad size.
        val listener = RecommendationAdListener(adContainer, binding, adRef, adWidth, adHeight)

        val viewInfo = AdViewInfo(adUnitCode, width = adWidth, height = adHeight)
        // If no banner view is created, nothing is added and the container is left without an ad.
        AdsHelper.createBannerAdView(adContainer.context, viewInfo, listener)
            ?.let {
                adRef.element = it
                val param = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                // Full width and wrapped height, centered in the RelativeLayout container.
                param.addRule(RelativeLayout.CENTER_IN_PARENT)
                adContainer.addView(it, param)
            }
    }

    // 인기 클립 Adapter
    class TrendVodAdapter(itemCallback: DiffUtil.ItemCallback<PlayerListItem>)
        : ListAdapter<PlayerListItem, RecyclerView.ViewHolder>(itemCallback) {

        /**
         * Set by bindItem and handed to each click listener as rows are bound.
         */
        var itemClick: MutableLiveData<OneTimeValue<PlayerListItem>>? = null

        /**
         * Only the first 10 clips of the submitted list are shown.
         */
        override fun getItemCount(): Int {
            val size = super.getItemCount()
            return if (size >= 10) 10 else size // 최대치 10
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(holder.bindingAdapterPosition)
            if (holder is TrendVodViewHolder) {
                val mediaId = item?.mediaId
                holder.binding.run {
                    // A click listener with action code 2 is attached only to items that have a
                    // mediaId.
                    if (mediaId != null) setClickListener(PopularSortClickListener(2, itemClick, item))
                    // Uses the first non-empty image among large, medium, small and origin; an
                    // item with none loads an empty path.
                    val image = if (item != null) {
                        when {
                            !item.large.isNullOrEmpty() -> item.large
                            !item.medium.isNullOrEmpty() -> item.medium
                            !item.small.isNullOrEmpty() -> item.small
                            !item.origin.isNullOrEmpty() -> item.origin
                            else -> ""
                        }
                    } else null

                    ImageLoader.load(imageIcon, image ?: "", 144, 81)
                    tagView.run {
                        setBadgeVisible(item?.free ?: false)
                        hideStatusBadge()
                        // True only for a targetAge of 19 or above; a missing age counts as 0.
                        setProgressVisible((item?.targetAge ?: 0) >= 19)
                        setDuration(null)
                    }
                    subtitleText.text = item?.programTitle
                    durationText.text = if (item != null) PlayerListText.formatValue(item, "content_number", 5, 2) else null
                    titleText.text = item?.contentTitle
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return TrendVodViewHolder(ThumbnailBinding.inflate(parent.layoutInflater, parent, false))
        }
    }

    /**
     * Adds 20dp before the first item and after the last one, and 4dp elsewhere. For example, 3
     * items get start/end offsets of 20/4, 4/4 and 4/20.
     */
    class TrendVodItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildViewHolder(view).bindingAdapterPosition
            val args1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, view.displayMetrics).toInt()
            val args2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, view.displayMetrics).toInt()
            // This is the adapter's capped count, so with more than 10 clips the 20dp end margin
            // lands on the tenth.
            val itemCount = parent.adapter?.itemCount ?: 0
            if (itemCount <= 0) return
            when {
                // A holder with no adapter position gets 4dp on both sides.
                position <= -1 -> outRect.set(args2, 0, args2, 0)
                else -> {
                    val startOffset = if (position == 0) args1 else args2
                    val endOffset = if (position == itemCount - 1) args1 else args2
                    outRect.set(startOffset, 0, endOffset, 0)
                }
            }
        }
    }

    class TrendVodViewHolder(val binding: ThumbnailBinding)
        :RecyclerView.ViewHolder(binding.root) {
        companion object {
            @JvmField
            val viewType = 0
        }
    }

    // 같은 장르의 프로그램 Adapter
    class SimilarProgramAdapter(itemCallback: DiffUtil.ItemCallback<SimilarProgramItem>)
        : ListAdapter<SimilarProgramItem, RecyclerView.ViewHolder>(itemCallback) {

        var itemClick: MutableLiveData<OneTimeValue<PlayerListItem>>? = null

        /**
         * Shows at most 9 programs, three full rows of the grid.
         */
        override fun getItemCount(): Int {
            val size = super.getItemCount()
            return if (size >= 9) 9 else size // 최대치 9
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(holder.bindingAdapterPosition)
            if (holder is SimilarProgramViewHolder) {
                holder.binding.run {
                    // A click listener with action code 17 is attached only when the program has a
                    // non-empty programId.
                    if (item != null && !item.programId.isNullOrEmpty()) {
                        setClickListener(ViewClickDispatcher(17, itemClick, item))
                    }
                    ImageLoader.load(imageSecond, item?.image, -1, -1)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SimilarProgramViewHolder(ButtonPairBaseBinding.inflate(parent.layoutInflater, parent, false))
        }
    }

    class SimilarProgramViewHolder(val binding: ButtonPairBaseBinding)
        :RecyclerView.ViewHolder(binding.root) {
        companion object {
            @JvmField
            val viewType = 0
        }
    }

    /**
     * Puts 4dp on every side of each cell, so rows sit 8dp apart, matching the 8dp added per row
     * in the grid height calculations above.
     */
    class SimilarItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildViewHolder(view).bindingAdapterPosition
            val args1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, view.displayMetrics).toInt()
            parent.adapter?.let {
                when {
                    // With no items the offsets stay untouched; this return leaves getItemOffsets
                    // from inside the let block.
                    it.itemCount <= 0 -> return
                    position <= -1 -> {
                        outRect.set(args1, 0, args1, 0)
                    }
                    else -> {
                        outRect.set(args1, args1, args1, args1)
                    }
                }
            }
        }
    }
}
