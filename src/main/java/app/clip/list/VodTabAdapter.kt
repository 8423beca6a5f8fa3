/*
 * Shows a program's VOD episodes in a RecyclerView, drawn from the list in
 * TabsViewModel.listItems: a sort header at position 0, one ad banner at position 2 and episode
 * rows at every other position. getItemViewType maps positions to these three types,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills each holder. To do
 * that it maps adapter positions back to list indexes around the header and ad slots. displayMode
 * decides which sort label looks selected. adUnitId supplies both the ad unit and, through its
 * embedded WxH text, the banner size.
 */
package app.clip.list

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

import databinding.FrameBaseBinding2
import databinding.SortHeaderBaseBinding
import databinding.ThumbnailBinding3

import image.ImageLoader

import app.tabs.TabsViewModel

import analytics.AnalyticsTracker

import logging.Logger2

import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.ViewClickDispatcher
import kr.co.raltalin.videoplayer.ui.end.fragment.VodTabSubFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.home.PositionListener

import ui.click.ClickDispatcher

/**
 * totalCount is shown in the header exactly as given; it is not derived from the list size.
 */
class VodTabAdapter(
    val totalCount: Int,
    private val viewModel: TabsViewModel,
    val context: Context,
    private val adUnitId: String,
    listener: VodTabSubFragment,
    displayMode: Int,
    appLinkCallback: VodTabSubFragment.AppLinkHandler,
    callback: VodTabSubFragment.VodTabCallback,
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    internal val listener: PositionListener
    /**
     * Read each time the header binds; 11 and 12 choose one of two label states, and any other
     * value leaves those labels as they already were.
     */
    var displayMode: Int = -1
    internal val appLinkCallback: AppLinkLauncher.AppLinkListener?

    init {
        this.listener = listener
        this.displayMode = displayMode
        this.appLinkCallback = appLinkCallback
    }

    override fun getItemCount(): Int {
        // One header and one ad slot are added to the list size, so 3 episodes give 5 rows; an
        // empty or missing list still gives 2 rows, the header and one item row bound with a null
        // item, and no ad row.
        return (viewModel.listItems.value?.size ?: 0) + 2
    }

    /**
     * The type depends only on position, never on the data, so the ad always sits between the
     * first and second episode.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                0 // 에피소도 전체
            }

            2 -> {
                2 // 광고
            }

            else -> {
                1 // 나머지 아이템
            }
        }
    }

    internal class HeaderViewHolder(val binding: SortHeaderBaseBinding)
        :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    internal class ItemViewHolder(val binding: ThumbnailBinding3)
        :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    internal class AdViewHolder(val binding: FrameBaseBinding2)
        :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    /**
     * View types 0 and 2 match getItemViewType; any other value gets an episode row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HeaderViewHolder(
                SortHeaderBaseBinding.inflate(inflater, parent, false)
            )

            2 -> AdViewHolder(
                FrameBaseBinding2.inflate(inflater, parent, false)
            )

            else -> ItemViewHolder(
                ThumbnailBinding3.inflate(inflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val binding = holder.binding
            binding.episodeLabel.visibility = View.VISIBLE
            binding.sortNewContainer.visibility = View.VISIBLE
            binding.sortAlphabeticalContainer.visibility = View.VISIBLE

            when (displayMode) {
                11 -> {
                    binding.sortNewSelectedLabel.visibility = View.VISIBLE
                    binding.sortAlphabeticalLabel.visibility = View.GONE
                    binding.sortAlphabeticalSelectedLabel.visibility = View.GONE
                    binding.sortOldLabel.visibility = View.VISIBLE
                }
                12 -> {
                    binding.sortNewSelectedLabel.visibility = View.GONE
                    binding.sortAlphabeticalLabel.visibility = View.VISIBLE
                    binding.sortAlphabeticalSelectedLabel.visibility = View.VISIBLE
                    binding.sortOldLabel.visibility = View.GONE
                }
            }

            binding.episodeLabel.text = "전체 ${totalCount}건"

            binding.setOnSortNewClickListener(ViewClickDispatcher(5, this, holder))

            binding.setOnSortOldClickListener(DispatchClickListener(7, this, holder))

        } else if (holder is ItemViewHolder) {
            // Undoes the header and ad offsets: position 1 maps to index 0 and positions above 2
            // subtract both slots, e.g. with 3 episodes positions 1, 3 and 4 give indexes 0, 1 and
            // 2.
            val itemPosition = if (position > 2) position - 2 else if (position > 0) position - 1 else 0
            // getOrNull turns an out-of-range index or a missing list into a null item, which the
            // null-safe reads below render as blanks or defaults.
            val item = viewModel.listItems.value?.getOrNull(itemPosition)
            val binding = holder.binding

            ImageLoader.loadRoundedImage(binding.thumbnailImage, item?.thumb?.large ?: "", 6f, 144, 81)
            val isFree = item?.free ?: false
            binding.tagView.setBadgeVisible(isFree)
            // Only a targetage of exactly 19 turns on setProgressVisible of the tag view.
            binding.tagView.setProgressVisible(item?.targetage == 19)

            val desc1 = if (!item?.content?.contenttitle.isNullOrEmpty()) item?.content?.contenttitle else ""
            val desc2 = if (!item?.content?.division.isNullOrEmpty()) "${item?.content?.division} " else ""
            val desc3 = item?.content?.contentnumber
            // The part suffix is added only when cornerid equals 1.
            val desc4 = if (item?.content?.cornerid?.toInt() == 1) "-${item.content?.cornerid}부" else ""

            // For example, division "A", contentnumber 12, cornerid 1 and contenttitle "B" build
            // "A 12회-1부 B".
            val title = "$desc2${desc3}회$desc4 ${AnalyticsTracker.toDisplayText(desc1 ?: "")}"
            val spannableTitle = SpannableStringBuilder(title)
            // Bold runs from the start through the first 회 when cornerid is 0, otherwise through
            // the first 부, so the example above bolds "A 12회-1부". When no 부 appears anywhere in
            // the title, indexOf returns -1 and endIndex is 0, so nothing is bold.
            val endIndex = if (item?.content?.cornerid?.toInt() == 0) {
                title.indexOf("회") + 1
            } else {
                title.indexOf("부") + 1
            }
            spannableTitle.setSpan(StyleSpan(Typeface.BOLD), 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.titleText.text = spannableTitle

            binding.currentTimeText.text = AnalyticsTracker.formatDate(item?.broaddate ?: "")

            // The subtitle and audio-description flags count only when they equal exactly "Y".
            binding.totalTimeText.visibility = if (item?.resource?.subtitleYn == "Y") View.VISIBLE else View.GONE
            binding.durationText.visibility = if (item?.resource?.audioDescriptionYn == "Y") View.VISIBLE else View.GONE

            Logger2.e("VodtabSubAdapter playduration : ${item?.playduration}")
            Logger2.e("VodtabSubAdapter playtime : ${item?.playtime}")

            // A null item also passes this test, since null != 0, and then gets seekPosition 0f.
            if (item?.playduration != 0) {
                Logger2.e("VodtabSubAdapter item?.playduration?.toFloat() : ${item?.playduration?.toFloat()} , item.playtime?.toFloat() : ${item?.playtime?.toFloat()}")
                // seekPosition is the ratio playduration / playtime, e.g. 300 / 1200 gives 0.25.
                val seekPosition = item?.playduration?.toFloat()?.div(item.playtime?.toFloat()!!) ?: 0f
                Logger2.e("VodtabSubAdapter seekPosition : $seekPosition")
                binding.progressView.visibility = View.VISIBLE
                binding.seekProgressView.visibility = View.VISIBLE
                // max is 144 dp converted to pixels for the current screen density, e.g. 432 on a
                // 3x display.
                binding.seekProgressView.max = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    144f, context.resources.displayMetrics
                ).toInt()
                binding.seekProgressView.setProgress(seekPosition)
            } else {
                // Both progress views are hidden here so a recycled row does not keep an earlier
                // item's bar.
                binding.progressView.visibility = View.GONE
                binding.seekProgressView.visibility = View.GONE
            }

            // executePendingBindings applies the new listener at once, before the row is next
            // drawn.
            binding.setClickListener(ClickDispatcher(7, item, this))
            binding.executePendingBindings()
        } else if (holder is AdViewHolder) {
            // Takes the first WxH match in adUnitId (three digits by two or three), e.g.
            // "..._320x50" gives 320 and 50; with no match w and h stay 0.
            val regex = Regex("\\d{3}x\\d{2,3}").find(adUnitId)
            var w = 0
            var h = 0
            val sizes = mutableListOf<Pair<String, String>>()

            regex?.let {
                val (_w, _h) = it.value.split("x")
                sizes.add(_w to _h)
            }

            // sizes holds at most one pair, so this loop only copies it into w and h.
            for ((_w, _h) in sizes) {
                w = _w.toInt()
                h = _h.toInt()
            }

            Logger2.e("w : $w , h : $h")
            val adSize = AdSize(w, h)
            val adView = AdManagerAdView(holder.itemView.context)
            adView.setAdSize(adSize)
            adView.setAdUnitId(adUnitId)
            val adContainer = holder.binding.frameContainer
            // Walks backwards so that removing a child does not shift the indexes still to visit.
            // Each earlier ad view is destroyed before removal, leaving only the new one in the
            // container.
            for (i in adContainer.childCount - 1 downTo 0) {
                val oldAdView = adContainer.getChildAt(i) as? AdManagerAdView ?: continue
                oldAdView.destroy()
                adContainer.removeView(oldAdView)
            }
            // Width fills the container, while the height is the ad size's own height in pixels,
            // centered.
            adContainer.addView(adView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                adSize.getHeightInPixels(holder.itemView.context)
            ).apply { gravity = Gravity.CENTER })
            // Every bind of this row builds a new ad view and sends a new request.
            val adRequest = AdManagerAdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }
}
