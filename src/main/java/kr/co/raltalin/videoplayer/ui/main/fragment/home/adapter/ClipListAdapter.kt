/*
 * Binds clip list entries into rows. Each row shows a rounded Glide thumbnail, the play time as
 * mm:ss, the program title, the broadcast date as yyyy.MM.dd and a view count grouped for the
 * default locale. All clicks go through a DispatchClickListener built with code 9, this adapter
 * and the row's item. Every item field is read null-safely, so a null item still binds a row with
 * default text.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import databinding.AbstractSubtitleBinding
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.cliplist.ListItem
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel
import logging.Logger2
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

class ClipListAdapter(
    internal val viewModel: HomeViewModel,
    private val items: List<ListItem?>?,
    internal val context: Context,
    internal val homefeedItem: kr.co.raltalin.videoplayer.model.home.ListItem,
    internal val linkTarget: AppLinkLauncher.AppLinkListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ClipViewHolder(val binding: AbstractSubtitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * A null list still reports one row, and that row binds a null item: no title, "00:00", an
     * empty date and "0" views.
     */
    override fun getItemCount(): Int  = if (items != null) items.size else 1

    override fun onBindViewHolder(holderItem: RecyclerView.ViewHolder, position: Int) {
        val holder = holderItem as ClipViewHolder
        val item = items?.get(position)

        Logger2.e("item : $item")

        // The corner radius is the 24dp dimension in pixels, so thumbnail rounding scales with
        // screen density.
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.dimen_24)
        val bgCorner = RoundedCorners(iconSize)
        Glide.with(context)
            .load(item?.thumb?.large)
            .apply(RequestOptions.bitmapTransform(bgCorner))
            .into(holder.binding.iconView)

        // Play time is split as seconds, and minutes are not capped: 125 shows "02:05" and 3725
        // shows "62:05".
        val duration = (item?.playtime ?: 0)
        val minutes = duration / 60
        val seconds = duration % 60
        holder.binding.textView4.text = String.format("%02d:%02d", minutes, seconds)

        holder.binding.titleView.text = item?.title

        val programName = item?.program?.programtitle
        holder.binding.textView2.text = programName

        // A missing date becomes an empty string, so parse throws and the catch leaves the date
        // text empty; the hours, minutes and seconds of a valid value are dropped.
        val inputDate = item?.broaddateorder ?: ""
        val inputFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val formattedDate = try {
            val date = inputFormat.parse(inputDate)
            outputFormat.format(date)
        } catch (e: Exception) {
            ""
        }

        holder.binding.textView1.text = formattedDate

        // Grouping follows the default locale, so 12345 shows "12,345" in an English locale.
        val numFormat = NumberFormat.getNumberInstance(Locale.getDefault())
        val formattedNumber = numFormat.format(item?.viewcount ?: 0)

        holder.binding.textView3.text = formattedNumber

        // The listener gets the adapter and the item, which may be null when the list itself is
        // null.
        holder.binding.setClickListener(DispatchClickListener(9, this@ClipListAdapter, item))
        // This applies the binding changes now, so the rebound row does not show the previous
        // item's data for a frame.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflateItem = AbstractSubtitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClipViewHolder(inflateItem)
    }

}
