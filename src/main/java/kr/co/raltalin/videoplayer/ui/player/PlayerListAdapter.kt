/*
 * Binds a player's media list into a RecyclerView that mixes a sort and auto-play header, media
 * rows, recommendation rows, banner-ad rows and a no-data row. getItemViewType picks each row's
 * kind from the item's fields and its position and writes that kind back into the item.
 * onCreateViewHolder turns the kind into one of five holder classes, which the full
 * onBindViewHolder then fills. The header reads the adapter-level headerInfo and listType, not its
 * own list item, and the header and media click listeners share the optional itemClickLiveData.
 * The payload overload takes a JSON string and updates only the header's auto-play icon or sort
 * labels, without a full rebind.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.admanager.AdManagerAdView

import databinding.AbstractThumbnailItemBinding
import databinding.BaseTicketBinding
import databinding.TextRowBinding
import databinding.UserCardBaseBinding

import image.ImageLoader

import kotlin.jvm.internal.Ref

import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.player.data.ListMediaHeaderInfo
import kr.co.raltalin.videoplayer.player.data.PlayerListItem

import app.player2.ListType
import app.util.OneTimeValue
import app.ads2.AdsHelper
import app.ads2.AdViewInfo
import app.resource.displayMetrics
import app.resource.layoutInflater

import logging.Logger2

import org.json.JSONObject

/**
 * Items are diffed by the given callback through ListAdapter, so rows change only through
 * submitList. listType is mutable and is read on every bind, so changing it affects only rows
 * bound after the change.
 */
class PlayerListAdapter(
    diffCallback: PlayerListItemDiffCallback3 = PlayerListItemDiffCallback3(),
    val itemClickLiveData: MutableLiveData<OneTimeValue<PlayerListItem>>? = null,
    var listType: ListType = ListType.LIST_TYPE_NONE,
) : ListAdapter<PlayerListItem, RecyclerView.ViewHolder>(diffCallback) {

    var headerVisible: Boolean = false
    /**
     * Each header bind reads this for the total count, which sort options to show, whether the
     * auto-play control appears and the selected sort. Assigning it does not trigger a rebind.
     */
    var headerInfo: ListMediaHeaderInfo? = null
    /**
     * Counts rows whose stored viewType is DEFAULT. The stored value is whatever getItemViewType
     * last wrote, so a row RecyclerView has not yet queried is counted by the viewType it arrived
     * with.
     */
    fun countPlainItems(): Int = currentList.count { it.viewType == VIEW_TYPE_DEFAULT }

    /**
     * VIEW_TYPE_DEFAULT equals the 0 that RecyclerView.Adapter.getItemViewType returns by default,
     * so the fallback branch in getItemViewType yields it.
     */
    companion object {
        const val VIEW_TYPE_DEFAULT = 0
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_RECOMMENDATION_v2 = 2
        const val VIEW_TYPE_AD = 3
        const val VIEW_TYPE_NO_DATA = 4
    }

    /**
     * The checks run in a fixed order: a stored NO_DATA type wins, then a non-empty
     * recommendationTrend, then a non-empty adUnitCode. Only a plain row at position 0 becomes the
     * header, so an ad item at position 0 stays an ad row and no header is shown.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val adUnitCode = item.adUnitCode
        val recommendationTrend = item.recommendationTrend

        val isRec = !recommendationTrend.isNullOrEmpty()

        val newTypeStable = when {
            item.viewType == VIEW_TYPE_NO_DATA -> VIEW_TYPE_NO_DATA
            isRec -> VIEW_TYPE_RECOMMENDATION_v2
            !adUnitCode.isNullOrEmpty() -> VIEW_TYPE_AD
            position == 0 -> VIEW_TYPE_HEADER
            else -> super.getItemViewType(position)
        }

        // The chosen type is cached on the item, where countPlainItems reads it. A NO_DATA item
        // keeps its type because that branch returns the same value.
        if (newTypeStable != item.viewType) {
            item.viewType = newTypeStable
        }
        return newTypeStable
    }

    /**
     * Each type maps to one holder class, and any other value, DEFAULT included, gets a media row.
     * The recommendation row is a plain view with no binding, created with a null attribute set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            VIEW_TYPE_HEADER -> {
                HeaderViewHolder(BaseTicketBinding.inflate(parent.layoutInflater, parent, false))
            }

            VIEW_TYPE_RECOMMENDATION_v2 -> {
                CustomViewHolder(RecommendationView(parent.context, null))
            }

            VIEW_TYPE_AD -> {
                AdViewHolder(TextRowBinding.inflate(parent.layoutInflater, parent, false))
            }

            VIEW_TYPE_NO_DATA -> {
                NoDataViewHolder(UserCardBaseBinding.inflate(parent.layoutInflater, parent, false))
            }

            else -> {
                MediaViewHolder(AbstractThumbnailItemBinding.inflate(parent.layoutInflater, parent, false))
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row item is looked up by the holder's bindingAdapterPosition. Header rows never read
        // it.
        val pos = holder.bindingAdapterPosition
        val item: PlayerListItem? = getItem(pos)

        val clickLiveData = itemClickLiveData
        when (holder) {
            is HeaderViewHolder -> holder.binding.apply {
                val sort = headerInfo
                val listType = listType

                // Header clicks carry a fresh item whose only set field is viewType HEADER, not
                // the list item at position 0, so a receiver can tell a header click by its type.
                val item = PlayerListItem().also { it.viewType = VIEW_TYPE_HEADER }

                // The three sort handlers and the root handler get indexes 0, 0, 0 and 1, and all
                // of them share the same LiveData and synthetic item.
                setThirdClickHandler(SortClickListener(0, clickLiveData, item))
                setFourthClickHandler(OldSortClickListener(0, clickLiveData, item))
                setFifthClickHandler(PopularSortClickListener(0, clickLiveData, item))
                setClickHandler(SortClickListener(1, clickLiveData, item))

                rootLayout.visibility = View.VISIBLE

                // This keys on listType's ordinal value 4. Every other list type takes the else
                // branch, which hides the count subtitle but keeps its space (INVISIBLE).
                when (listType.ordinal) {
                    4 -> {
                        subtitleText.visibility = View.VISIBLE
                        subtitleText.text = subtitleText.resources.getString(
                            R.string.format_total_count_episode,
                            sort?.totalCount?.toString() ?: "0"
                        )

                        // In this branch a shown option gets a 16dp right margin and a zero left
                        // margin only when another control follows it. For example, newest gets
                        // the gap when auto-play or old is also offered. The margin change stays
                        // on the view, since no branch sets it back.
                        if (sort?.useNewest == true) {
                            if (sort.useAutoPlayOn || sort.useOld) {
                                val layoutParams = thirdContainer.layoutParams
                                        as LinearLayout.LayoutParams
                                layoutParams.leftMargin = 0
                                // 16dp is converted to pixels with the view's display metrics, so
                                // at a density of 2.0 it is 32 px.
                                layoutParams.rightMargin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 16.0f, thirdContainer.displayMetrics
                                ).toInt()
                                thirdContainer.layoutParams = layoutParams
                            }
                            thirdContainer.visibility = View.VISIBLE
                        } else {
                            thirdContainer.visibility = View.GONE
                        }

                        if (sort?.useOld == true) {
                            if (sort.useAutoPlayOn || sort.usePopular) {
                                val layoutParams = fourthContainer.layoutParams
                                        as LinearLayout.LayoutParams
                                layoutParams.leftMargin = 0
                                layoutParams.rightMargin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 16.0f, fourthContainer.displayMetrics
                                ).toInt()
                                fourthContainer.layoutParams = layoutParams
                            }
                            fourthContainer.visibility = View.VISIBLE
                        } else {
                            fourthContainer.visibility = View.GONE
                        }

                        // The popular option lives in secondContainer and is spaced only when
                        // auto-play is also offered.
                        if (sort?.usePopular == true) {
                            if (sort.useAutoPlayOn) {
                                val layoutParams = secondContainer.layoutParams
                                        as LinearLayout.LayoutParams
                                layoutParams.leftMargin = 0
                                layoutParams.rightMargin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 16.0f, secondContainer.displayMetrics
                                ).toInt()
                                secondContainer.layoutParams = layoutParams
                            }
                            secondContainer.visibility = View.VISIBLE
                        } else {
                            secondContainer.visibility = View.GONE
                        }

                        // The auto-play control is shown only when headerInfo explicitly enables
                        // it. A null headerInfo hides it along with every sort option.
                        rootLayout.visibility =
                            if (sort?.useAutoPlayOn == true) View.VISIBLE else View.GONE
                    }

                    else -> {
                        subtitleText.visibility = View.INVISIBLE

                        // Unlike the branch above, newest and old always get the right margin when
                        // shown, and their left margin is left unchanged.
                        if (sort?.useNewest == true) {
                            val layoutParams = thirdContainer.layoutParams
                                    as LinearLayout.LayoutParams
                            layoutParams.rightMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 16.0f, thirdContainer.displayMetrics
                            ).toInt()
                            thirdContainer.layoutParams = layoutParams
                            thirdContainer.visibility = View.VISIBLE
                        } else {
                            thirdContainer.visibility = View.GONE
                        }

                        if (sort?.useOld == true) {
                            val layoutParams = fourthContainer.layoutParams
                                    as LinearLayout.LayoutParams
                            layoutParams.rightMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 16.0f, fourthContainer.displayMetrics
                            ).toInt()
                            fourthContainer.layoutParams = layoutParams
                            fourthContainer.visibility = View.VISIBLE
                        } else {
                            fourthContainer.visibility = View.GONE
                        }

                        if (sort?.usePopular == true) {
                            if (sort.useAutoPlayOn) {
                                val layoutParams = secondContainer.layoutParams
                                        as LinearLayout.LayoutParams
                                layoutParams.rightMargin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 16.0f, secondContainer.displayMetrics
                                ).toInt()
                                secondContainer.layoutParams = layoutParams
                            }
                            secondContainer.visibility = View.VISIBLE
                        } else {
                            secondContainer.visibility = View.GONE
                        }

                        rootLayout.visibility =
                            if (sort?.useAutoPlayOn == true) View.VISIBLE else View.GONE
                    }
                }

                // The icon shows the current auto-play state, and a null headerInfo gives the off
                // icon.
                iconImage.setImageResource(
                    when (sort?.currentAutoPlayOn == true) {
                        true -> R.drawable.ico_auto_play_on
                        else -> R.drawable.ico_auto_play_off
                    }
                )

                // A null current sort selects the default layout in applySort.
                holder.applySort(sort?.currentSort)

            }

            is MediaViewHolder -> {
                val listType = listType

                // Rows without a mediaId get no click listener. Setting null stops a recycled row
                // from keeping the previous item's listener.
                if (item?.mediaId != null) {
                    holder.binding.setClickListener(OldSortClickListener(1, clickLiveData, item))
                } else {
                    holder.binding.setClickListener(null)
                }
                // First non-empty thumbnail size, largest first
                val thumbUrl = item?.let {
                    when {
                        !it.large.isNullOrEmpty() -> it.large
                        !it.medium.isNullOrEmpty() -> it.medium
                        !it.small.isNullOrEmpty() -> it.small
                        !it.origin.isNullOrEmpty() -> it.origin
                        else -> ""
                    }
                }
                // A null item, or one whose sizes are all empty, passes an empty URL to the
                // loader.
                ImageLoader.load(holder.binding.thumbnailImage, thumbUrl ?: "", 144, 81)

                val progressBackground = holder.binding.progressBackground
                // The progress background shows only in VOD lists, only when both play fields are
                // present, and only when watched over total is above zero. For example,
                // playduration "30" and playTime "120" give 0.25, so it is shown.
                when (listType) {
                    ListType.LIST_TYPE_VOD -> {
                        if (item != null && !item.playduration.isNullOrEmpty() && !item.playTime.isNullOrEmpty()) {
                            val playduration = item.playduration.toFloat()
                            val playTime = item.playTime.toFloat()
                            val value = playduration / playTime
                            if (0.0f >= value) {
                                progressBackground.visibility = View.GONE
                            } else {
                                progressBackground.visibility = View.VISIBLE
                            }
                        } else {
                            progressBackground.visibility = View.GONE
                        }
                    }

                    else -> progressBackground.visibility = View.GONE
                }

                val progressView = holder.binding.progressView

                when (listType) {
                    ListType.LIST_TYPE_VOD -> {
                        if (item != null && !item.playduration.isNullOrEmpty() && !item.playTime.isNullOrEmpty()) {
                            progressView.visibility = View.VISIBLE
                            // The bar's max is 144dp in pixels, while the progress passed in is
                            // the raw ratio, 0.25 in the example above.
                            progressView.max = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 144.0f, progressView.displayMetrics
                            ).toInt()
                            val playduration = item.playduration.toFloat()
                            val playTime = item.playTime.toFloat()
                            progressView.setProgress(playduration / playTime)
                        } else {
                            // Progress is zeroed before the bar is hidden, so a recycled row does
                            // not keep an earlier value.
                            progressView.setProgress(0.0f)
                            progressView.visibility = View.GONE
                        }
                    }

                    else -> {
                        progressView.setProgress(0.0f)
                        progressView.visibility = View.GONE
                    }
                }

                val tagView = holder.binding.tagView

                // The badge is shown only for free items in VOD lists.
                val newOrIsFree = listType == ListType.LIST_TYPE_VOD && item?.free == true
                tagView.setBadgeVisible(newOrIsFree)

                val allOrNew = listType == ListType.LIST_TYPE_VOD && item?.free == true
                when {
                    allOrNew -> tagView.hideStatusBadge()

                    else -> tagView.hideStatusBadge()
                }
                // Shown only when the item's targetAge is 19 or higher.
                val show = item != null && item.targetAge >= 19
                tagView.setProgressVisible(show)

                // VOD rows pass a null duration. Other lists format playTime as a whole number of
                // seconds and fall back to "00:00" when it is missing, empty or not all digits.
                val duration = when (listType) {
                    ListType.LIST_TYPE_VOD -> null
                    else -> {
                        val playTimeText = item?.playTime
                        if (playTimeText != null && playTimeText.isNotEmpty() && TextUtils.isDigitsOnly(playTimeText)) {
                            val playTime = playTimeText.toLong()
                            // From one hour up the format is H:MM:SS. For 3725, hours is 1, rest
                            // is 125, minutes is 2 and seconds is 5, giving "1:02:05".
                            if (playTime >= 3600L) {
                                val hours = playTime / 60L / 60L
                                val rest = playTime - hours * 60L * 60L
                                val minutes = rest / 60L
                                String.format(
                                    "%d:%02d:%02d",
                                    hours,
                                    minutes,
                                    (rest - minutes * 60L) % 60L
                                )
                            } else {
                                // Below one hour only minutes and seconds are shown, so 125 gives
                                // "02:05" and 59 gives "00:59".
                                val minutes = playTime / 60L
                                String.format(
                                    "%02d:%02d",
                                    minutes,
                                    (playTime - minutes * 60L) % 60L
                                )
                            }
                        } else {
                            "00:00"
                        }
                    }
                }

                tagView.setDuration(duration)

                // The title comes from PlayerListText.formatTitle, with 5 as its third argument in
                // VOD lists and 0 otherwise. It stays null for a null item.
                var badgeItem: CharSequence? = item?.let {
                    PlayerListText.formatTitle(
                        it,
                        null,
                        if (listType == ListType.LIST_TYPE_VOD) 5 else 0,
                        3
                    )
                }

                // Only VOD rows have a program name, so nothing is bolded in other lists.
                val programName = if (listType == ListType.LIST_TYPE_VOD && item != null) {
                    PlayerListText.programName(item)
                } else {
                    null
                }

                // The program name at the start of the title is shown in bold
                val boldLength = programName?.length ?: 0
                // The span covers the first boldLength characters, so the formatted title must be
                // at least as long as the program name or setSpan throws.
                if (boldLength > 0) {
                    val ssb = SpannableStringBuilder(badgeItem)
                    ssb.setSpan(StyleSpan(Typeface.BOLD), 0, boldLength, 33)
                    badgeItem = ssb
                }
                holder.binding.commentaryView.text = badgeItem

                // The date label shows broadData as given, and is cleared for a null item.
                holder.binding.dateView.text = item?.broadData

                val viewCountArrow = holder.binding.viewCountArrow
                val viewCount = holder.binding.viewCountView
                val audioDescriptionIcon = holder.binding.titleView
                val subtitlesIcon = holder.binding.subInfoView

                // VOD rows show the subtitle and audio-description icons from their yes/no flags
                // and hide the view count. Other lists show the count and hide both icons.
                when (listType) {
                    ListType.LIST_TYPE_VOD -> {
                        subtitlesIcon.visibility =
                            if (PlayerListText.isYes(item?.subtitleYn)) View.VISIBLE else View.GONE
                        audioDescriptionIcon.visibility =
                            if (PlayerListText.isYes(item?.audioDescriptionYn)) View.VISIBLE else View.GONE
                        viewCount.visibility = View.GONE
                        viewCountArrow.visibility = View.GONE
                    }

                    else -> {
                        viewCount.text = item?.viewCount
                        // The arrow copies viewCount's visibility, which its setText just set: shown
                        // only for a digit count.
                        viewCountArrow.visibility = viewCount.visibility
                        subtitlesIcon.visibility = View.GONE
                        audioDescriptionIcon.visibility = View.GONE
                    }
                }

                val root = holder.binding.root
                // The current item gets the surfaceghost colour. Every other row is set to 0,
                // which is fully transparent, so a recycled row loses an earlier highlight.
                root.setBackgroundColor(
                    if (item != null && item.isCurrent) {
                        root.resources.getColor(R.color.surfaceghost)
                    } else {
                        0
                    }
                )
            }

            is AdViewHolder -> {
                holder.binding.rowLayout.also { container ->
                    val adUnitCode = item?.adUnitCode
                    // The banner is 320dp wide with a 320:100 ratio, so at a density of 3.0 it is
                    // 960 by 300 px.
                    val adWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 320.0f, container.displayMetrics
                    ).toInt()
                    val adHeight = adWidth * 100 / 320
                    // Any ad view left from an earlier bind is destroyed and removed first.
                    // Walking from the last child down keeps the indexes of children not yet
                    // visited valid as views are removed.
                    for (i in container.childCount - 1 downTo 0) {
                        (container.getChildAt(i) as? AdManagerAdView)?.let { old ->
                            old.destroy()
                            container.removeView(old)
                        }
                    }
                    // The listener is built before the ad view exists, so it gets a mutable
                    // reference that is filled once the view is created.
                    val adViewRef = Ref.ObjectRef<AdManagerAdView?>()
                    val listener = AdBannerListener(adWidth, adHeight, container, adViewRef, holder.binding)

                    // If the helper returns null, no view is added and the row is left with its
                    // old ad views removed.
                    AdsHelper.createBannerAdView(
                        ctx = container.context, adViewInfo = AdViewInfo(code = adUnitCode, width = adWidth, height = adHeight),
                        listener = listener
                    )?.also {
                        adViewRef.element = it
                        // The view takes the full width and its own height, and the centering rule
                        // takes effect only under a RelativeLayout parent.
                        container.addView(
                            adViewRef.element,
                            RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).also { params ->
                                params.addRule(RelativeLayout.CENTER_IN_PARENT)
                            })
                    }
                }
            }

            is CustomViewHolder -> holder.binding.apply {
                // The recommendation view gets the click LiveData before its lists are set up and
                // its item is bound.
                itemClick = clickLiveData
                setupLists()
                bindItem(item)
            }
            is NoDataViewHolder -> holder.binding.run {
                // The no-data row always shows the fixed no-data label and hides the user section.
                titleView.apply {
                    visibility = View.VISIBLE
                    text = resources.getString(R.string.label_error_no_data)
                }
                userView.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the base class routes to the full two-argument bind.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else {
            // Only the first payload is read, and it must be a JSON string. Parse failures are
            // logged and treated as an unusable payload.
            val payload = payloads[0]
            val item = (payload as? String)
                ?.runCatching { JSONObject(this) }
                ?.onFailure(Logger2::d)
                ?.getOrNull()
            when (holder) {
                is HeaderViewHolder -> when {
                    item?.has("autoPlay") == true -> {
                        val autoPlay = item.getBoolean("autoPlay")
                        holder.binding.iconImage.setImageResource(
                            when (autoPlay) {
                                true -> R.drawable.ico_auto_play_on
                                else -> R.drawable.ico_auto_play_off
                            }
                        )
                    }

                    item?.has("sort") == true -> {
                        val sort = item.getString("sort")
                        holder.applySort(sort)
                    }

                    else -> super.onBindViewHolder(holder, position, payloads)
                }

                else -> super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    class HeaderViewHolder(val binding: BaseTicketBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each of the three options has a title view and a subtitle view, and exactly one of each
         * pair is visible. "old" shows the fourth title, "popular" shows the second, and any other
         * value, null included, shows the third, while the other two options show their subtitles.
         */
        fun applySort(sort: String?) {
            when (sort) {
                "old" -> {
                    binding.run {
                        fourthTitleText.visibility = View.VISIBLE
                        thirdTitleText.visibility = View.GONE
                        secondTitleText.visibility = View.GONE
                        fourthSubtitleText.visibility = View.GONE
                        thirdSubtitleText.visibility = View.VISIBLE
                        secondSubtitleText.visibility = View.VISIBLE
                    }
                }

                "popular" -> {
                    binding.run {
                        fourthTitleText.visibility = View.GONE
                        thirdTitleText.visibility = View.GONE
                        secondTitleText.visibility = View.VISIBLE
                        fourthSubtitleText.visibility = View.VISIBLE
                        thirdSubtitleText.visibility = View.VISIBLE
                        secondSubtitleText.visibility = View.GONE
                    }
                }

                else -> {
                    binding.run {
                        fourthTitleText.visibility = View.GONE
                        thirdTitleText.visibility = View.VISIBLE
                        secondTitleText.visibility = View.GONE
                        fourthSubtitleText.visibility = View.VISIBLE
                        thirdSubtitleText.visibility = View.GONE
                        secondSubtitleText.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * The recommendation view is its own item view, held under the name binding.
     */
    class CustomViewHolder(val binding: RecommendationView) : RecyclerView.ViewHolder(binding)
    class MediaViewHolder(val binding: AbstractThumbnailItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class NoDataViewHolder(val binding: UserCardBaseBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * The holder's item view is contentLayout, while ads are attached to rowLayout in the same
     * binding.
     */
    class AdViewHolder(val binding: TextRowBinding) :
        RecyclerView.ViewHolder(binding.contentLayout)
}
