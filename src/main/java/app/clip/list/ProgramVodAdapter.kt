/*
 * Lays out a program's clip list from viewModel.vodItems.value, reading that value on every count
 * and bind rather than keeping a copy. An empty or null list yields no rows at all, so neither the
 * header nor the ad appears until at least one clip exists. Each row is bound by its own branch in
 * onBindViewHolder, picked by the holder's class instead of the view type.
 */
package app.clip.list

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import databinding.FrameBaseBinding2
import databinding.ListItemInfoBinding
import databinding.SortHeaderBaseBinding
import image.ImageLoader
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.ui.end.fragment.ClipTabSubFragment
import app.tabs.TabsViewModel

/**
 * Position 0 is the sort header, position 2 is the ad, and every other position is a clip from
 * viewModel.vodItems.
 */
internal class ProgramVodAdapter(private val viewModel: TabsViewModel, context: Context, private val adUrl: String, private val totalCount: Int, private val listener: ClipTabSubFragment): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable, taken once at construction from the listener's appLinkHandler.
     */
    internal val appLinkLauncher: AppLinkLauncher.AppLinkListener? = listener.appLinkHandler

    override fun getItemCount(): Int {
        // Example: 4 clips give 6 rows, the extra two being the header and the ad.
        return viewModel.vodItems.value?.size?.let { if (it > 0) it + 2 else 0 } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            2 -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                // Skips the header at 0 and the ad at 2: position 1 maps to index 0, position 3 to
                // index 1, and the last position n + 1 to index n - 1.
                val index = if (position > 2) position -2 else position -1
                viewModel.vodItems.value?.let { itemList ->
                    // 인덱스 범위 체크
                    if (index in 0 until itemList.size) {
                        val item = viewModel.vodItems.value?.get(index)
                        holder.binding.apply {
                            ImageLoader.loadRoundedImage(thumbnailView, item?.thumb?.large ?: "", 6f, 144, 81)
                            tagView.apply {
                                setBadgeVisible(item?.free ?: false)
                                setDuration(item?.playtime?.toLong() ?: 0)
                            }
                            titleView.text = item?.title
                            dateView.text = item?.broaddate ?: ""
                            viewCountView.apply {
                                visibility = View.VISIBLE
                                text = item?.viewcount.toString()
                            }
                            setClickListener(DispatchClickListener(6, item, this@ProgramVodAdapter))
                            executePendingBindings()
                        }
                    }
                }
            } else if (holder is HeaderViewHolder) {
            holder.binding.apply {
                episodeLabel.visibility = View.VISIBLE
                sortNewContainer.visibility = View.VISIBLE
                sortOldContainer.visibility = View.VISIBLE
                // Shows the old sort as selected along with the alphabetical label, while hiding
                // the new-selected and popular labels; this bind reads no sort state.
                sortNewSelectedLabel.visibility = View.GONE
                sortAlphabeticalLabel.visibility = View.VISIBLE
                sortOldSelectedLabel.visibility = View.VISIBLE
                sortPopularLabel.visibility = View.GONE
                episodeLabel.text = "전체 ${totalCount}건"

               // Clicking the new sort passes 21 to the listener's onPositionSelected.
               setOnSortNewClickListener { listener.onPositionSelected(21) }
            }
        }else if (holder is AdViewHolder) {
                // Parses the first run of three digits, x, and two or three digits in the input
                // into two integers; a part that fails to parse becomes 0.
                fun getAdSize(input: String): List<Int>? {
                    val pattern = "\\d{3}x\\d{2,3}".toRegex()
                    val matchResult = pattern.find(input)
                    return matchResult?.value?.split("x")?.map { i -> i.toIntOrNull() ?: 0 }
                }
                val s = getAdSize(adUrl)
                // Without a size in adUrl, the ad falls back to the standard banner size.
                val adSize = if (s != null && s.size == 2) AdSize(s[0], s[1]) else AdSize.BANNER
                val adManagerAdView = AdManagerAdView(holder.itemView.context).apply {
                    setAdSize(adSize)
                    adUnitId = adUrl
                }
                // Destroys any earlier ad view left in the container before clearing it, so a
                // rebind ends with exactly one ad view in the frame.
                for (i in 0 until holder.bindingView.frameContainer.childCount) (holder.bindingView.frameContainer.getChildAt(i) as? AdManagerAdView)?.destroy()
                holder.bindingView.frameContainer.removeAllViews()
                // Full width, with a height converted from the ad's dp height to pixels, centred.
                holder.bindingView.frameContainer.addView(adManagerAdView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adSize.getHeightInPixels(holder.itemView.context)).apply { gravity = Gravity.CENTER })
                val adRequest = AdManagerAdRequest.Builder().build()
                adManagerAdView.loadAd(adRequest)
        }
    }

    /**
     * Unknown view types fall through to the clip item layout, inflated via DataBindingUtil.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> {
                HeaderViewHolder(SortHeaderBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            2 -> {
                AdViewHolder(FrameBaseBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            else -> {
                ItemViewHolder(androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.context), kr.co.raltalin.videoplayer.R.layout.item_list_media_vod_new, parent, false))
            }
        }
    }

    class HeaderViewHolder(val binding: SortHeaderBaseBinding) : RecyclerView.ViewHolder(binding.root)

    class AdViewHolder(val bindingView: FrameBaseBinding2): RecyclerView.ViewHolder(bindingView.root)

    class ItemViewHolder(val binding: ListItemInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
