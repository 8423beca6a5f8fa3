/*
 * Shows the clips of one VodItem as rows, capped at spanLimit with a trailing more row once the
 * list has more than three clips. Tapping the more row raises spanLimit to the clip count and
 * redraws all rows, so getItemCount and getItemViewType both read that shared field.
 */
package app.clip.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import image.ImageLoader
import app.player.ui.RetryCallback
import databinding.ContentBinding
import databinding.ListItemInfoBinding
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.end.program.clip.ClipListItem

class PopularClipAdapter(
    internal val vodItem: ClipListItem.VodItem,
    context: Context,
    val appLinkLauncher: AppLinkLauncher.AppLinkListener,
    eventHandler: RetryCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position at which the more row sits; starts at 3 and is only changed by the more row's click
     * handler.
     */
    var spanLimit = 3
    private val moreViewType = 1
    override fun getItemCount(): Int {
        // clipList must be non-null here, as !! throws otherwise. Example: 5 clips and spanLimit 3
        // give 4 rows, the last being more; 3 or fewer clips give exactly that many rows and no
        // more row; after tapping more, spanLimit is 5 and the count is 6.
        return if (vodItem.clipList?.size!! <= 3) (vodItem.clipList?.size ?: 1) else minOf(spanLimit, vodItem.clipList?.size ?: 1)+1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == spanLimit) moreViewType else 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ClipItemViewHolder) {
                // Rows before spanLimit are clip rows, so the position indexes clipList directly.
                val item = vodItem.clipList?.get(position)

                holder.binding.apply {
                    ImageLoader.loadRoundedImage(thumbnailView, item?.thumb?.large ?: "", 6f, 144, 81)

                    tagView.apply {
                        setBadgeVisible(item?.free ?: false)
                        setProgressVisible(item?.targetage == 19)
                        setDuration(item?.playtime?.toLong() ?: 0)
                    }
                    titleView.text = item?.title
                    dateView.text = item?.broaddate ?: ""
                    viewCountView.visibility = View.VISIBLE
                    viewCountView.text = item?.viewcount.toString()
                    setClickListener(DispatchClickListener(5, item, this@PopularClipAdapter))
                    executePendingBindings()
                }
            } else if (holder is MoreViewHolder) {
                holder.binding.root.setOnClickListener {
                    // 더보기: 나머지 클립까지 펼쳐서 보여준다
                    spanLimit = vodItem.clipList?.size ?: spanLimit
                    notifyDataSetChanged()
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            holder = ClipItemViewHolder(ListItemInfoBinding.inflate(inflater, parent, false))
        } else {
            holder = MoreViewHolder(ContentBinding.inflate(inflater, parent, false))
        }
        return holder
    }

    class ClipItemViewHolder(val binding: ListItemInfoBinding): RecyclerView.ViewHolder(binding.root)

    class MoreViewHolder(val binding: ContentBinding) : RecyclerView.ViewHolder(binding.root)
}
