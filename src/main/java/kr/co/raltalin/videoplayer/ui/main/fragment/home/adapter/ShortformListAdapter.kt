/*
 * Shows the home feed modules as rows, each with the module title and a clip grid. The grid is
 * loaded in a coroutine on viewModelScope, and that coroutine writes back into the holder. Each
 * holder remembers its running load so a rebind can cancel it. The title is set at once, but the
 * grid appears only when the background load finishes.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.player.ui.RetryCallback
import databinding.AbstractShortformListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel

/**
 * 숏폼 전용 위젯
 */
class ShortformListAdapter(
    internal val viewModel: HomeViewModel,
    private val items: ArrayList<ListItem>,
    internal val context: Context,
    listener: HomeFragmentActions,
    internal val linkTarget: AppLinkLauncher.AppLinkListener,
    internal val clickHandler: RetryCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ShortformViewHolder(val binding: AbstractShortformListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The holder's in-flight clip load. It is null until the first bind and is replaced on
         * every bind.
         */
        var loadJob: Job? = null
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holderItem: RecyclerView.ViewHolder, position: Int) {
        val holder = holderItem as ShortformViewHolder
        val homefeedItem = items[position]
        val binding = holder.binding

        // A module without a title leaves the title view empty.
        binding.titleView.text = homefeedItem.module?.title

        // The clip list loads on IO; bindLoadClips applies the grid on Main. The coroutine belongs
        // to viewModelScope, not the holder, so the holder's earlier load is cancelled before
        // it is rebound to another row.
        holder.loadJob?.cancel()
        // Keeping the returned Job is what lets the next bind of this holder cancel the load.
        holder.loadJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            bindLoadClips(homefeedItem, holder)
        }

        // Only the title is pending here; the clip grid is applied later by the coroutine.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val inflateItem = AbstractShortformListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShortformViewHolder(inflateItem)
    }
}
