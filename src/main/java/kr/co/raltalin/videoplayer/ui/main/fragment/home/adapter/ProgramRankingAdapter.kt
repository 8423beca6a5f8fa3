/*
 * Binds program items into ranked rows of a RecyclerView. Each row loads the item's poster with
 * rounded corners through Glide and shows a 1-based rank number. It also gets a
 * DispatchClickListener built from code 11, this adapter and the item. A null item list still
 * produces one row, bound with a null item.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import databinding.ProgramItemBinding2
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.programlist.ListItem
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel

class ProgramRankingAdapter(
    val viewModel: HomeViewModel,
    val items: List<ListItem?>?,
    val context: Context,
    val homefeedItem: kr.co.raltalin.videoplayer.model.home.ListItem,
    val appLinkLauncher: AppLinkLauncher.AppLinkListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null list reports one row, so a single row is bound with a null item; an empty list
     * reports zero rows.
     */
    override fun getItemCount(): Int {
        if (items == null)
            return 1
        else
            return items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var holder = holder as ViewHolder;
        var item: ListItem? = null;
        if(items != null)
            item = items!!.get(position);

        // The corner radius is read as whole pixels from a dimension resource, so it scales with
        // screen density.
        val radius = context.resources.getDimensionPixelSize(R.dimen.dimen_24)
        Glide.with(context).load(item?.image?.programposterimg).apply(
            RequestOptions.bitmapTransform(RoundedCorners(radius))
        ).into(holder.binding.imageView);
        // The rank is position plus one, so position 0 shows "1".
        holder.binding.titleText.setText((position+1).toString())

        // Bind the click listener for this item.
        holder.binding.setClickListener(DispatchClickListener(11,this,item))
        // Applies the pending binding changes, including the new listener, right away instead of
        // on the next frame, so a recycled row does not keep the previous item's listener.
        holder.binding.executePendingBindings()
    }

    /**
     * The binding is inflated with attachToRoot false because RecyclerView attaches row views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Create a new view.
        val binding = ProgramItemBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false);
        return ViewHolder(binding);
    }

    class ViewHolder(val binding: ProgramItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {

    }


}
