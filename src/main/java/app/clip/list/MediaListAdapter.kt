/*
 * Feeds a RecyclerView with a header at position 0, a banner ad at position 3 and ClipListItem
 * rows elsewhere: a Title becomes a section title and a VodItem a nested clip list run by
 * PopularClipAdapter. getItemViewType maps each position to one of four view types,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. The
 * position-to-index mapping reads adInserted, which flips when the first ad holder is built, so
 * the same position can map to a different index afterwards.
 */
package app.clip.list

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.player.ui.RetryCallback
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.end.program.clip.ClipListItem
import kr.co.raltalin.videoplayer.ui.end.fragment.ClipTabSubFragment

class MediaListAdapter(var items: List<ClipListItem>, private val context: Context, private val adUrl: String, private val totalCount: Int, private val listener: ClipTabSubFragment, private val appLinkLauncher: AppLinkLauncher.AppLinkListener, private val eventHandler: RetryCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts false and only ever turns true, in onCreateViewHolder for view type 3;
     * getDataPosition reads it.
     */
    var adInserted = false

    // 헤더(position 0)를 제외한 데이터 인덱스를 구한다.
    // 광고가 삽입된 뒤(adInserted == true)에는 광고(position 3) 이후 위치에서 1을 더 뺀다.
    private fun getDataPosition(position: Int): Int {
        // Example with adInserted true: position 4 maps to index 2 and position 6 to index 4; with
        // adInserted false, position 4 maps to index 3. Positions 1 and 2 map to indices 0 and 1
        // either way.
        return if (adInserted && position > 3) position - 2 else position - 1
    }

    override fun getItemCount(): Int {
        // 기본 items 개수에 2개 추가 (header + 광고)
        return items.size + 2
    }

    /**
     * Positions 0 and 3 are fixed; any other position maps through getDataPosition, and only an
     * index inside items whose item is a Title gives 1, so an out-of-range index falls back to 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> 0  // header
            position == 3 -> 3  // 광고 (position 3)
            else -> {
                val dataPosition = getDataPosition(position)
                if (dataPosition in items.indices && items[dataPosition] is ClipListItem.Title) {
                    1
                } else {
                    2
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val t = holder as ListHeaderViewHolder
                // 이벤트 콜백: ClipTabSubFragment에서 구현되어 있는 콜백
                val callback = listener
                t.episodeLabel.apply {
                    visibility = View.VISIBLE
                    text = "전체 ${totalCount}건"
                }
                t.sortNewContainer.apply {
                    visibility = View.VISIBLE
                }
                t.sortPopularContainer.apply {
                    visibility = View.VISIBLE
                }
                // The bind reads no sort state, so new is always shown selected and popular
                // unselected.
                t.sortNewSelected.apply {
                    visibility = View.VISIBLE
                }
                t.sortNewUnselected.apply {
                    visibility = View.GONE
                }
                t.sortPopularSelected.apply {
                    visibility = View.GONE
                }
                t.sortPopularUnselected.apply {
                    visibility = View.VISIBLE
                    // Only the unselected popular label gets a click handler; tapping it passes 22
                    // to the listener's onPositionSelected.
                    setOnClickListener { callback.onPositionSelected(22) }
                }
            }

            1 -> {
                val dataPosition = getDataPosition(position)
                // Binds nothing when the index falls outside items or the item there is not a
                // Title.
                if (dataPosition in items.indices) {
                    val item = items[dataPosition]
                    if (item is ClipListItem.Title) {
                        val episodeHolder = holder as EpisodeViewHolder
                        episodeHolder.title.text = item.title
                        episodeHolder.count.text = item.count.toString()
                    }
                }
            }

            2 -> {
                val dataPosition = getDataPosition(position)
                if (dataPosition in items.indices) {
                    val content = items[dataPosition]
                    if (content is ClipListItem.VodItem) {
                        val listHolder = holder as RecyclerViewHolder
                        listHolder.list.apply {
                            // Each bind builds a fresh LinearLayoutManager and PopularClipAdapter
                            // for this one VodItem, using the outer context for the layout manager
                            // and the holder's context for the clip adapter.
                            layoutManager = LinearLayoutManager(context)
                            adapter = PopularClipAdapter(content, listHolder.context, appLinkLauncher, eventHandler)
                        }
                    }
                }
            }

            3 -> {
                // 광고 뷰타입 바인딩 (position 3)
                val adHolder = holder as AdBannerViewHolder
                // Returns at most one pair, from the first run of three digits, x, and two or
                // three digits found in the input; e.g. a string containing 320x50 gives ("320",
                // "50").
                fun getSize(input: String): ArrayList<Pair<String, String>> {
                    val list = ArrayList<Pair<String, String>>()
                    val pattern = "\\d{3}x\\d{2,3}".toRegex()
                    val matchResult = pattern.find(input)
                    matchResult?.let {
                        val splitResult = it.value.split("x")
                        list.add(Pair(splitResult[0], splitResult[1]))
                    }
                    return list
                }
                // Both stay 0 when adUrl holds no size, so the ad is then created with AdSize(0,
                // 0).
                var width = 0
                var height = 0
                val sizeList = getSize(adUrl)
                sizeList.forEach {
                    val (first, second) = it
                    width = first.toInt()
                    height = second.toInt()
                }
                val adSize = AdSize(width, height)
                val adManagerAdView = AdManagerAdView(adHolder.itemView.context).apply {
                    setAdSize(adSize)
                    adUnitId = adUrl
                }
                val ad = adHolder.itemView.findViewById<FrameLayout>(R.id.ad)
                val heightInPixels = adSize.getHeightInPixels(adHolder.itemView.context)
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    heightInPixels
                ).apply {
                    gravity = Gravity.CENTER
                }
                // Adds a new ad view on each bind without removing any earlier child of the frame.
                ad.addView(adManagerAdView, layoutParams)
                val adRequest = AdManagerAdRequest.Builder()
                    .build()
                adManagerAdView.loadAd(adRequest)
            }
        }
    }

    /**
     * Maps view types 0 to 3 to their holders; any other type throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> {
                // HEADER
                holder = ListHeaderViewHolder(
                    inflater.inflate(R.layout.item_list_media_header_new, parent, false)
                )
            }
            1 -> {
                // LIST TITLE
                holder = EpisodeViewHolder(
                    inflater.inflate(R.layout.item_clip_module_title, parent, false)
                )
            }
            2 -> {
                // CLIP LIST
                holder = RecyclerViewHolder(
                    inflater.inflate(R.layout.item_popular_clip_list, parent, false), context
                )
            }
            3 -> {
                // 광고
                adInserted = true
                holder = AdBannerViewHolder(
                    inflater.inflate(
                        R.layout.fragment_home_list_item_ad_banner,
                        parent,
                        false
                    )
                )
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
        // Opts every holder out of recycling, so RecyclerView does not hand a holder from one
        // position to another.
        holder.setIsRecyclable(false)
        return holder
    }
}
