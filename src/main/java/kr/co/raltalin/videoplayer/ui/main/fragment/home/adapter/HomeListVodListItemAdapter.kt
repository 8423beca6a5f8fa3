/*
 * Binds a row of VOD cards for one home feed entry: each card loads a rounded thumbnail with
 * Glide, fills title, program title and a formatted broadcast date, and gets a click listener
 * carrying its item. The view model, context, feed entry and app-link callback are internal, so a
 * listener built with this adapter can reach them.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import analytics.AnalyticsTracker

import databinding.CardItemBinding

import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.vodlist.ListItem
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel

internal class HomeListVodListItemAdapter(
    internal val viewModel: HomeViewModel,
    private val items: List<ListItem?>?,
    internal val context: Context,
    internal val homeFeedItem: kr.co.raltalin.videoplayer.model.home.ListItem,
    internal val appLinkCallback: AppLinkLauncher.AppLinkListener?
) : RecyclerView.Adapter<HomeListVodListItemAdapter.VodListItemViewHolder>() {

    class VodListItemViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodListItemViewHolder =
        VodListItemViewHolder(
            CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    /**
     * A null list still reports one card, which then binds with every field null.
     */
    override fun getItemCount() = items?.size ?: 1

    override fun onBindViewHolder(holder: VodListItemViewHolder, position: Int) {
        // Items may be null themselves, so each field below is read with safe calls.
        val item = items?.get(position)

        val bindingContext = context
        // The corner radius is a pixel size read from resources on each bind and passed to
        // RoundedCorners to clip the thumbnail.
        val cornerRadius = bindingContext.resources.getDimensionPixelSize(R.dimen.dimen_24)
        
        val thumbnail = item?.thumb?.large
        Glide.with(bindingContext)
            .load(thumbnail)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(cornerRadius)))
            .into(holder.binding.ewImageView)

        holder.binding.ewTitleView.text = item?.title
        holder.binding.ewTextView.text = item?.program?.programtitle
        // A missing broadcast date reaches formatDate as an empty string instead of null.
        holder.binding.ewSubtitleView.text = AnalyticsTracker.formatDate(item?.broaddate.orEmpty())

        // The listener captures the item from bind time. Analytics is sent first, then the player
        // opens (DispatchClickListener case 15).
        holder.binding.setClickListener(DispatchClickListener(15, this, item))

        // Applies the pending data binding, including the new click listener, right away instead
        // of on the next frame.
        holder.binding.executePendingBindings()
    }
}
