/*
 * Binds each cell of a horizontal program row from whichever of two response shapes the adapter
 * holds: a ProgramListResponse reads its list, a ProgramListAllVodResponse reads content.items,
 * and any other value yields no cells. Binding loads the poster through Glide with rounded
 * corners, sets the title, and fills two mutable holders with the id and title that the cell's
 * CaseClickListener receives. getItemCount and onBindViewHolder make the same type checks, so a
 * bound position refers to the list that produced the count.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import databinding.AbstractClickBinding
import kotlin.jvm.internal.Ref
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.home.programlist.ProgramListAllVodResponse
import kr.co.raltalin.videoplayer.model.home.programlist.ProgramListResponse
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel
import promotion.CaseClickListener

class HomeListProgramListItemAdapter(
    val viewModel: HomeViewModel,
    val data: Parcelable?,
    val context: Context,
    val homefeedItem: ListItem,
    val linkLauncher: AppLinkLauncher.AppLinkListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ProgramItemViewHolder(
        val binding: AbstractClickBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ProgramItemViewHolder(
            AbstractClickBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val itemHolder = holder as ProgramItemViewHolder
        // The corner radius in pixels, from the dimen_24 resource, is used by both branches.
        val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dimen_24)
        // Shared with the click listener, which reads the values set below
        val programid = Ref.ObjectRef<String>()
        // Both holders start empty, so a cell whose item is null, or whose data matches neither
        // type, still gives the listener non-null strings.
        programid.element = ""
        val title = Ref.ObjectRef<String>()
        title.element = ""
        if (data is ProgramListResponse) {
            // A null list gives a null item here, so Glide gets a null model and the title is set
            // to null.
            val item = data.list?.get(position)
            Glide.with(context)
                .load(item?.image?.programposterimg)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(cornerRadius))).into(itemHolder.binding.imageView)
            itemHolder.binding.titleView.text = item?.title
            programid.element = item?.programid ?: ""
            title.element = item?.title ?: ""
        } else if (data is ProgramListAllVodResponse) {
            // Same steps for the all-VOD shape, but the poster is item.image itself and the id
            // comes from item.id instead of programid.
            val item = data.content?.items?.get(position)
            Glide.with(context)
                .load(item?.image)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(cornerRadius))).into(itemHolder.binding.imageView)
            itemHolder.binding.titleView.text = item?.title
            programid.element = item?.id ?: ""
            title.element = item?.title ?: ""
        }

        // Each bind makes a new listener that replaces the one a recycled holder carried, so a
        // click reports this position's id and title.
        itemHolder.binding.setOnClickListener(
            CaseClickListener(this, 2,
            programid, title)
        )

        itemHolder.binding.executePendingBindings()
    }
    override fun getItemCount(): Int {
        // A null list counts as 1, not 0. For example, a ProgramListResponse with list == null
        // shows one cell with an empty id and title.
        return if (data is ProgramListResponse) {
            data.list?.size ?: 1
        } else if (data is ProgramListAllVodResponse) {
            data.content?.items?.size ?: 1
        } else {
            0
        }
    }

}
