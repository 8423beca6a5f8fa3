/*
 * Shows one two-button row for each ListItem in items. Each bind launches
 * HomeListTwoButtonBindCoroutine on viewModelScope on Dispatchers.IO with the holder, this
 * adapter, the item and its position, so the row's content is filled in asynchronously.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import dialog.Dialog2
import databinding.DialogButtonsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel

class RecommListAdapter(
    val viewModel: HomeViewModel,
    val items: ArrayList<ListItem>,
    val context: Context,
    val listener: HomeFragmentActions,
    val launcher: AppLinkLauncher.AppLinkListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var callback: Dialog2? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        val itemHolder = holder as ItemViewHolder
        val currentItem = items[position]

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            HomeListTwoButtonBindCoroutine(itemHolder, this@RecommListAdapter, currentItem, position).invokeSuspend()
        }
        // This runs as soon as launch returns and does not wait for the coroutine to finish.
        itemHolder.binding.executePendingBindings()
    }

    /**
     * viewType is ignored; every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // generated binding for R.layout.fragment_home_list_item_two_button_list
        val binding = DialogButtonsBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    class ItemViewHolder(val binding: DialogButtonsBinding) : RecyclerView.ViewHolder(binding.root)
}
