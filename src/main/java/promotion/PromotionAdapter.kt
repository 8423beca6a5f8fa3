/*
 * Binds each promotion item to an image button binding and loads the item's image through
 * ImageLoader into a PromotionImageTarget. Only items with a non-empty link URL get a
 * CaseClickListener, which is handed the shared clicks LiveData and a callback that dismisses the
 * bottom sheet. List changes are diffed by the supplied PromotionDiffCallback.
 */
package promotion

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.ImageButtonBinding2
import image.ImageLoader
import kr.co.raltalin.videoplayer.model.AppPromotionItem
import app.resource.layoutInflater

/**
 * RecyclerView adapter for promotion items. Each item can have its
 * own image. Items with a link get a click listener that receives
 * [clicks] and dismisses the bottom sheet.
 */
class PromotionAdapter(
    private val bottomSheet: BottomSheetDialog,
    diffCallback: PromotionDiffCallback
) : ListAdapter<AppPromotionItem, RecyclerView.ViewHolder>(diffCallback) {
    val clicks = MutableLiveData<AppPromotionItem>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is looked up by the holder's binding adapter position, not by the position
        // argument.
        val data = getItem(holder.bindingAdapterPosition)
        if (holder is BindingViewHolder) {
            with(holder.binding) {
                val viewClicks = clicks
                // A null or empty linkUrl falls through to setClickListener(null). This clears any
                // listener left from an earlier item when the view is recycled.
                data?.takeIf { it.linkUrl.orEmpty().isNotEmpty() }?.let {
                    setClickListener(CaseClickListener(viewClicks, 0, it) { _: AppPromotionItem? ->
                        bottomSheet.dismiss()
                    })
                } ?: setClickListener(null)
                ImageLoader.load(
                    ewImageView,
                    data?.imageUrl,
                    PromotionImageTarget(data, ewImageView)
                )
            }
        }
    }

    /**
     * Every view type gets the same binding. It is inflated without attaching to the parent,
     * because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.layoutInflater
        val binding = ImageButtonBinding2.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
