/*
 * Binds the rows of a clip-list module in a RecyclerView. Each row sets the module title right
 * away. It then launches ClipListBindJob in the view model's scope on the IO dispatcher, passing
 * the holder, this adapter and the item. The row count follows the items list, which the adapter
 * holds by reference.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import databinding.AbstractClipListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel
import logging.Logger.e as loge

class HomeListClipAdapter(
    val viewModel: HomeViewModel,
    val items: ArrayList<ListItem>,
    val context: Context,
    listener: HomeFragmentActions,
    internal val linkLauncher: AppLinkLauncher.AppLinkListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder always returning a ClipViewHolder; any other
        // holder type would throw ClassCastException here.
        val conHolder = holder as ClipViewHolder
        val item = items[position]
        loge("item : $item")

        val isLogin = AuthManager.isLoggedIn()

        conHolder.binding.titleView.text = item.module?.title

        // launch returns at once, so the rest of this method runs before the job has necessarily
        // done anything, and the job keeps running after the bind call ends.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            ClipListBindJob(
                holder = conHolder,
                adapter = this@HomeListClipAdapter,
                item = item).invokeSuspend()
        }
        // This applies the title set above right away instead of on the next frame, and it does
        // not wait for the launched job.
        conHolder.binding.executePendingBindings()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AbstractClipListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClipViewHolder(binding)
    }

    class ClipViewHolder(val binding: AbstractClipListBinding) : RecyclerView.ViewHolder(binding.root)
}
