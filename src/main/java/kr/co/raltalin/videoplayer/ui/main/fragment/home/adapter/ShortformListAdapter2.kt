/*
 * Shows the clips of one shortform home module as tiles, each with a Glide-loaded thumbnail with
 * rounded corners and a title, through a data-binding item layout. Each tile's click listener is a
 * DispatchClickListener built from 14, this adapter and that tile's clip. The list itself and each
 * entry in it may be null.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import databinding.AbstractButtonBinding
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.cliplist.ListItem
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel
import logging.Logger
import app.player.ui.RetryCallback

class ShortformListAdapter2(
    val viewModel: HomeViewModel,
    val items: List<ListItem?>?,
    val context: Context,
    val homefeedItem: kr.co.raltalin.videoplayer.model.home.ListItem,
    val appLinkLauncher: AppLinkLauncher.AppLinkListener?,
    val navigator: RetryCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ShortformItemViewHolder(val binding: AbstractButtonBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * A null list yields 1, not 0, so one tile is still bound with a null item; an empty list
         * yields 0.
         */
        return items?.size ?: 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes holders come only from this adapter's onCreateViewHolder.
        val shortformHolder = holder as ShortformItemViewHolder
        // With a null list, item is null, so the image load, title and listener all receive null.
        val item = items?.get(position)
        Logger.e("item : $item")

        // The dimension is resolved to pixels for the current screen, as RoundedCorners expects a
        // radius in pixels.
        val radius = context.resources.getDimensionPixelSize(R.dimen.dimen_24) // 둥근 정도 설정 (px 단위)

        Glide.with(context)
            .load(item?.thumb?.large)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
            .into(shortformHolder.binding.imageView)

        shortformHolder.binding.titleView.text = item?.title
        // The listener goes into the layout's click listener binding variable with the clip, so
        // each tile dispatches its own item.
        shortformHolder.binding.setClickListener(
            DispatchClickListener(
                14,
                this,
                item
            )
        )
        // Applies the binding now, so the title and listener are in place before the recycled row
        // is drawn.
        shortformHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding = DataBindingUtil.inflate<AbstractButtonBinding>(
            inflater,
            R.layout.fragment_home_list_item_shortform_list_item,
            parent,
            false
        )
        return ShortformItemViewHolder(binding = binding)
    }
}
