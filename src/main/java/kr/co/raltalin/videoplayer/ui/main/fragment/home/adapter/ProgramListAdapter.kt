/*
 * Renders one header row per ListItem and hands the slower part of binding to a background
 * coroutine. onCreateViewHolder always inflates a RecyclerHeaderBinding. onBindViewHolder sets the
 * module title synchronously. It then launches ProgramListBindCoroutine with the adapter, the item
 * and the holder on the view model's scope using the IO dispatcher. The view model, context and
 * app-link callback are internal, and the adapter itself is passed to that coroutine.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import databinding.RecyclerHeaderBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel

/**
 * 프로그램 목록 RecyclerView Adapter.
 * 각 항목의 모듈 제목을 표시하고, 바인딩 작업을 IO 디스패처에서 실행한다.
 */
class ProgramListAdapter(
    internal val viewModel: HomeViewModel,
    private val items: ArrayList<ListItem>,
    internal val context: Context,
    listener: HomeFragmentActions,
    internal val appLinkCallback: AppLinkLauncher.AppLinkListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every holder this adapter creates is of this type, and the cast in onBindViewHolder depends
     * on that.
     */
    class ProgramViewHolder(val binding: RecyclerHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = RecyclerHeaderBinding.inflate(layoutInflater, parent, false)
        return ProgramViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a ProgramViewHolder for every
        // viewType.
        val viewHolder = holder as ProgramViewHolder
        val item = items[position]
        // A null module or null title leaves the text null, and the TextView then shows nothing.
        viewHolder.binding.ewTitleView.text = item.module?.title

        // The coroutine is tied to the view model's lifetime, not to the row, so a recycled holder
        // can be bound again before an earlier launch for it finishes.
        viewModel.viewModelScope.launch(Dispatchers.IO) { ProgramListBindCoroutine(this@ProgramListAdapter, item, viewHolder).bind() }

        // This forces pending data-binding changes to apply now instead of on the next frame; it
        // does not wait for the launched coroutine.
        viewHolder.binding.executePendingBindings()
    }
}
