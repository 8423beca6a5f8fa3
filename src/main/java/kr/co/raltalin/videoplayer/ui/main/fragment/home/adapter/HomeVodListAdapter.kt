/*
 * Binds each ListItem to a VodListBinding row. The title is set straight from the item's module,
 * and the rest of the row is filled by a VodListLoader launched on the IO dispatcher in the view
 * model's coroutine scope. The loader gets the adapter, the holder and the item, so it can reach
 * both the row's views and the adapter's fields.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import databinding.VodListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel

/**
 * listener has no val, so it is only a constructor parameter and is not reachable from the
 * adapter's methods.
 */
class HomeVodListAdapter(val viewModel: HomeViewModel, val items: ArrayList<ListItem>, val context: Context, listener: HomeFragmentActions, val appLinkListener: AppLinkLauncher.AppLinkListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * There is a single view type, and the binding is inflated with attachToRoot false because
     * RecyclerView attaches each row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            HomeVodViewHolder(
                    VodListBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HomeVodViewHolder).apply {
            val item = items[position]
            val binding = this.binding

            // A null module sets a null title, which the TextView shows as empty.
            binding.titleText.text = item.module?.title

            // Inside launch, a bare this is the CoroutineScope, so the labels pick out the adapter
            // and the holder (this@apply) explicitly.
            viewModel.viewModelScope.launch(Dispatchers.IO) { VodListLoader(this@HomeVodListAdapter, this@apply, item).load() }

            // Applies the pending binding changes now rather than on the next frame.
            binding.executePendingBindings()
        }
    }

    class HomeVodViewHolder(val binding: VodListBinding) : RecyclerView.ViewHolder(binding.root)
}
