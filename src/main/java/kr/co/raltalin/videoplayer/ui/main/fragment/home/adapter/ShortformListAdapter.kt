package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.player.ui.RetryCallback
import databinding.AbstractShortformListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel
import logging.Logger2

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
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    /**
     * Each bind starts its own load for this row's module.
     */
    override fun onBindViewHolder(holderItem: RecyclerView.ViewHolder, position: Int) {
        val holder = holderItem as ShortformViewHolder
        val homefeedItem = items[position]
        val binding = holder.binding

        binding.titleView.text = homefeedItem.module?.title

        // The load runs on IO and the result is applied on Main. The coroutine belongs to
        // viewModelScope, not the holder, so a result can land after the holder has been rebound
        // to another row.
        viewModel.viewModelScope.launch(Dispatchers.IO) {

            val apiResult = viewModel.loadHomeClipsSuspend(homefeedItem.module?.url)
            withContext(Dispatchers.Main) {
                when (apiResult) {
                    // A null result keeps the row at a fixed height. Any other non-success result
                    // falls to the empty branch and leaves the height as it was.
                    null -> {
                        // 데이터가 없을 때 고정 높이 설정
                        holder.binding.recyclerView.layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.dimen_163)
                        holder.binding.recyclerView.requestLayout()
                    }
                    is ApiSuccess -> {
                        val data = apiResult.data

                        // 데이터가 있으면 높이를 WRAP_CONTENT로 설정
                        holder.binding.recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                        // Only the first module is checked, so an empty modules list throws here.
                        // A match shows that module as one linear item; otherwise every module
                        // goes to the grid.
                        if (homefeedItem.module?.moduleId == data.modules[0].moduleId) {

                            // This local list hides the adapter's own items field inside this
                            // branch.
                            val items = ArrayList<MediaItem>()
                            data.modules[0].thumb.large.let { thumbUrl ->
                                data.modules[0].rod.hlshq.let { rodUrl ->
                                    items.add(
                                        MediaItem(
                                            thumb = thumbUrl,
                                            url = rodUrl
                                        )
                                    )
                                }
                            }

                            val adapter = HomeFragmentLinearAdapter(context, items, clickHandler)
                            holder.binding.recyclerView.adapter = adapter

                        } else {

                            Logger2.e("data.modules[0].title : ${data.modules[0].title}")

                            val adapter = ShortformGridAdapter(context, data.modules, linkTarget)
                            holder.binding.recyclerView.adapter = adapter
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // This runs right away, before the async load, so the nested adapter is always set later.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflateItem = AbstractShortformListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShortformViewHolder(inflateItem)
    }
}
