/*
 * Binds a mixed list of player items into a RecyclerView with four row kinds: a header ticket, a
 * thumbnail row, an ad row with a fixed aspect ratio, and a recommendation view. getItemViewType
 * picks the kind for each item, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. The listType field decides most binding choices. VOD lists show the
 * header controls, watch progress, free badges, broadcast text and subtitle or audio-description
 * flags. Other lists show a formatted duration, a two-line title and a view count. Taps on
 * thumbnail rows and recommendation views are posted to itemClickLiveData.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import image.ImageLoader
import app.player2.ListType
import app.resource.displayMetrics
import app.resource.layoutInflater
import app.util.OneTimeValue
import databinding.BaseTicketBinding
import databinding.TextRowBinding
import databinding.ThumbnailItemBinding5
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.player.data.ListMediaHeaderInfo
import kr.co.raltalin.videoplayer.player.data.PlayerListItem

/**
 * Submitted lists are diffed with PlayerListItemDiffCallback3, so a row counts as unchanged only
 * while both its mediaId and its playduration stay the same.
 */
class PlayerListAdapter2(
    val headerInfo: ListMediaHeaderInfo? = null,
    private val itemClickLiveData: MutableLiveData<OneTimeValue<PlayerListItem>>? = null,
    var listType: ListType = ListType.LIST_TYPE_NONE
) : ListAdapter<PlayerListItem, RecyclerView.ViewHolder>(PlayerListItemDiffCallback3()) {

    var isHeaderShown: Boolean = false

    class HeaderViewHolder(val binding: BaseTicketBinding): RecyclerView.ViewHolder(binding.root)
    /**
     * This view type of 0 is the same value the KDoc on getItemViewType gives for a thumbnail row.
     * onCreateViewHolder also builds this holder for any type that has no case of its own.
     */
    class ItemViewHolder(val binding: ThumbnailItemBinding5): RecyclerView.ViewHolder(binding.root) {
        companion object {
            @JvmField
            val viewType = 0
        }
    }
    /**
     * The holder's item view is contentLayout, not the binding root. onBindViewHolder sizes the ad
     * row from the measured width of that view's parent.
     */
    class AdViewHolder(val binding: TextRowBinding): RecyclerView.ViewHolder(binding.contentLayout)

    class CustomItemViewHolder(val customView: RecommendationView) :
        RecyclerView.ViewHolder(customView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        /**
         * The item is looked up by the holder's current bindingAdapterPosition, not by the index
         * argument.
         */
        val position = holder.bindingAdapterPosition
        val item = getItem(position)

        when (holder) {
            is HeaderViewHolder -> {
                val listType = listType
                val binding = holder.binding
                binding.rootLayout.visibility = View.VISIBLE

                val sortContainer = binding.fourthContainer
                val playTimeContainer = binding.thirdContainer
                val backBtnContainer = binding.firstContainer

                // Only VOD lists show the back button, play-time and sort containers. Every other
                // type hides all three, and both branches set them so a reused header never keeps
                // an earlier state.
                when (listType) {
                    ListType.LIST_TYPE_VOD -> {
                        backBtnContainer.visibility = View.VISIBLE
                        playTimeContainer.visibility = View.VISIBLE
                        sortContainer.visibility = View.VISIBLE
                    }
                    else -> {
                        backBtnContainer.visibility = View.GONE
                        playTimeContainer.visibility = View.GONE
                        sortContainer.visibility = View.GONE
                    }
                }

                binding.titleText.apply {
                    setTextColor(resources.getColor(R.color.textkeep))
                }
            }
            is ItemViewHolder -> {
                val listType = listType
                val binding = holder.binding
                // The listener is set only when the item has a mediaId. The null branch is needed
                // because holders are recycled, and a row would otherwise keep the previous item's
                // listener.
                item?.mediaId?.let {
                    binding.apply {
                        // Type 1 posts the tapped item without touching headerClick. The listener
                        // is cleared when mediaId is null.
                        setClickListener(PopularSortClickListener(1, itemClickLiveData, item))
                    }
                } ?: binding.setClickListener(null)

                // Takes the first non-empty URL in the order large, medium, small, origin, or ""
                // if none is set. A null field counts as length -1 and an empty one as 0, so
                // neither passes. For example, a null large, an empty medium and a small of
                // "a.jpg" give "a.jpg".
                val imageUrl = if((item?.large?.length ?: -1) > 0) item?.large else if((item?.medium?.length ?: -1) > 0) item?.medium else if((item?.small?.length ?: -1) > 0) item?.small
                else if((item?.origin?.length ?: -1) > 0) item?.origin else ""

                ImageLoader.load(
                    binding.imageView,
                    (if (URLUtil.isNetworkUrl(imageUrl)) imageUrl else imageUrl!!) ?: "",
                    144,
                    81
                )

                binding.progressView.apply {
                    visibility = if (listType == ListType.LIST_TYPE_VOD) {
                        if ((item?.playduration.isNullOrEmpty() || item?.playTime.isNullOrEmpty()) ||
                            (item.playduration.toFloat() / item.playTime.toFloat() <= 0.0f)
                        ) View.GONE else View.VISIBLE
                    } else View.GONE
                }

                // This block sets the bar's final state for the bind. In VOD lists it is shown
                // whenever both playduration and playTime are non-empty. Otherwise it is reset to
                // 0 and hidden, so a recycled row never keeps an earlier item's progress.
                binding.progressView.apply {
                    if(listType == ListType.LIST_TYPE_VOD) {
                        if ((item?.playduration.isNullOrEmpty() || item?.playTime.isNullOrEmpty())) {
                            setProgress(0.0f)
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                            // max becomes 144dp in whole pixels, which is 288 at density 2.0.
                            // setProgress receives the watched fraction, so a playduration of
                            // "300" over a playTime of "1200" gives 0.25. Both strings must parse
                            // as numbers, or toFloat throws.
                            val widthPixels =
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 144F, displayMetrics)
                                    .toInt()
                            max = widthPixels

                            setProgress(item.playduration.toFloat() / item.playTime.toFloat())
                        }
                    }else {
                        setProgress(0.0f)
                        visibility = View.GONE
                    }
                }

                // The free badge shows only in VOD lists, and only for items whose free flag is
                // true. The status badge is hidden on every bind.
                binding.tagView.setBadgeVisible(listType == ListType.LIST_TYPE_VOD && item?.free == true)
                val isFree = listType == ListType.LIST_TYPE_VOD && item?.free == true
                binding.tagView.hideStatusBadge()
                // The tag view's progress element is shown for a targetAge of 19 or more; a null
                // age counts as 0.
                binding.tagView.setProgressVisible((item?.targetAge ?: 0) >= 19)

                // Only non-VOD lists get a duration. A playTime made only of digits is read as
                // seconds. A null, empty or non-digit playTime shows "00:00", and VOD lists pass
                // null. A digit string too long for a Long makes toLong throw.
                binding.tagView.setDuration(if (listType != ListType.LIST_TYPE_VOD) {
                    item?.playTime?.let {
                        if (it.isNotEmpty() && TextUtils.isDigitsOnly(it)) {
                            val second = it.toLong()
                            // One hour or more uses h:mm:ss, so 3725 seconds gives h=1, m=2, s=5
                            // and the text "1:02:05".
                            if (second >= 60 * 60) {
                                val h = second / 60 / 60
                                val m = (second - (h * 60 * 60)) / 60
                                val s = ((second - (h * 60 * 60)) - (m * 60)) % 60
                                return@let String.format("%d:%02d:%02d", h, m, s)
                            }

                            // Under an hour uses mm:ss, so 125 seconds gives m=2, s=5 and the text
                            // "02:05".
                            val m = second / 60
                            val s = (second - m * 60) % 60

                            return@let String.format("%02d:%02d", m, s)
                        }

                        return@let null
                    } ?: "00:00"
                } else {
                    null
                })

                // The date label appears only in VOD lists, where its text comes from
                // PlayerListText.getItemLabel.
                binding.dateView.apply {
                    if (listType == ListType.LIST_TYPE_VOD) {
                        visibility = View.VISIBLE
                        text = item?.let { item ->
                            PlayerListText.getItemLabel(item)
                        }
                    } else visibility = View.GONE
                }
                // Both branches set the line limits, because a recycled view would otherwise keep
                // the previous list type's setting.
                binding.durationText.apply {
                    if (listType == ListType.LIST_TYPE_VOD) {
                        isSingleLine = true
                        text = item?.contentTitle
                    } else {
                        isSingleLine = false
                        maxLines = 2
                        text = item?.title
                    }
                }
                // These aliases do not follow the binding names: titleText is used as
                // durationTextView, subtitleText as categoryView and countText as subtitleView.
                // The code below goes by the aliases.
                val playIconView = binding.playIconView
                val viewCountView = binding.viewCountView
                val categoryView = binding.subtitleText
                val subtitleView = binding.countText
                val durationTextView = binding.titleText
                // In VOD lists, titleText shows broadData. countText follows subtitleYn and
                // subtitleText follows audioDescriptionYn, while the view count and play icon are
                // hidden.
                if (listType == ListType.LIST_TYPE_VOD) {
                    durationTextView.apply {
                        visibility = View.VISIBLE
                        text = item?.broadData
                    }
                    subtitleView.apply {
                        visibility = if (PlayerListText.isYes(item?.subtitleYn)) View.VISIBLE else View.GONE
                    }

                    categoryView.apply {
                        visibility = if (PlayerListText.isYes(item?.audioDescriptionYn)) View.VISIBLE else View.GONE
                    }

                    viewCountView.apply {
                        visibility = View.GONE
                    }
                    playIconView.visibility = View.GONE
                } else {
                    // Outside VOD, the play icon copies whatever visibility viewCountView already
                    // has, because this branch never changes that view's visibility.
                    viewCountView.apply {
                        text = item?.viewCount
                    }
                    playIconView.apply {
                        visibility = viewCountView.visibility
                    }
                    durationTextView.visibility = View.GONE
                    subtitleView.visibility = View.GONE
                    categoryView.visibility = View.GONE
                }

                // The current item gets the inverted surface colour. Every other row is set
                // transparent so recycled rows lose an old highlight.
                holder.binding.root.apply {
                    setBackgroundColor(
                        if (item?.isCurrent == true) resources.getColor(R.color.surfaceinvert_light)
                        else Color.TRANSPARENT
                    )
                }
            }
            is AdViewHolder -> {

                val binding = holder.binding

                val m = binding.rowLayout

                // The parent's measuredWidth is used as it stands. A parent not yet measured gives
                // 0 and so a height of 0. The screen width is the fallback only when there is no
                // parent View.
                var width = (binding.contentLayout.parent as? View)?.measuredWidth ?: run {
                    m.resources?.displayMetrics?.widthPixels ?: 0
                }

                // The height keeps a 320:100 ratio with integer division, so a width of 1080 gives
                // 337.
                var height: Int = ((width * 100) / 320)
                // rowLayout must sit inside a ConstraintLayout, or this cast throws.
                val lp = m.layoutParams as ConstraintLayout.LayoutParams
                lp.height = height
                m.layoutParams = lp
                m.requestLayout()
            }
            is CustomItemViewHolder -> {
                // The click target and trend setup are applied before bindItem binds the item.
                holder.customView.itemClick = itemClickLiveData
                holder.customView.setupLists()
                holder.customView.bindItem(item)
            }
        }
    }

    /**
     * An item with a recommendation trend is the recommendation view; any other item keeps the
     * type it was tagged with (1 header, 3 ad, 0 a thumbnail row).
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (!item.recommendationTrend.isNullOrEmpty()) 2 else item.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when(i){
            1 ->
                HeaderViewHolder(BaseTicketBinding.inflate(parent.layoutInflater, parent, false))
            2 ->
                CustomItemViewHolder(RecommendationView(parent.context, null))
            3 ->
                AdViewHolder(TextRowBinding.inflate(parent.layoutInflater, parent, false))
            else -> {

                // Type 0 and any type without a case of its own get a thumbnail row.
                ItemViewHolder(
                    ThumbnailItemBinding5.inflate(
                        parent.layoutInflater,
                        parent,
                        false
                    )
                )
            }
        }
    }



    /**
     * The payload overload delegates to super, which calls the two-argument onBindViewHolder.
     * Payloads therefore never give a partial update, and every change rebinds the whole row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }
}
