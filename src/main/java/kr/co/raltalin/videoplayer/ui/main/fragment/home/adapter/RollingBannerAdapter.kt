/*
 * Feeds an endlessly scrolling banner carousel. With two or more banners the adapter reports a
 * huge count and maps each position back onto the list by remainder, while one or zero banners
 * show as they are. Each bound row loads its image with Glide and passes clicks to the given
 * callback along with the banner it shows.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kr.co.raltalin.videoplayer.R

class RollingBannerAdapter(
    val items: List<HomeRollingBannerAdapter.BannerItem>,
    val itemClickListener: (HomeRollingBannerAdapter.BannerItem) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Endless rolling: with more than one banner the list never ends
    override fun getItemCount(): Int {
        return if (items.size > 1) Int.MAX_VALUE else items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RollingBannerViewHolder
        // Wraps the position onto the list: with 3 banners, position 7 shows index 1. An empty
        // list reports a count of 0, so this line is never reached with a zero divisor.
        val item: HomeRollingBannerAdapter.BannerItem = items.get(position % items.size)
        Glide.with(viewHolder.itemView.context)
            .load(item.imageUrl)
            .into(viewHolder.bannerImage)

        // The listener is set on every bind so that a recycled view reports the banner it now
        // shows, not an earlier one.
        viewHolder.itemView.setOnClickListener {
            // 아이템 클릭 시 동작 처리
            itemClickListener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_home_list_item_rolling_banner_item,
                parent,
                false
            )
        return RollingBannerViewHolder(view)
    }

    class RollingBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerImage: ImageView

        init {
            // The image view is looked up once per holder rather than on each bind.
            bannerImage = itemView.findViewById(R.id.img_banner)
        }

        companion object {
            const val DEFAULT_VIEW_TYPE: Int = 0
        }
    }

}
