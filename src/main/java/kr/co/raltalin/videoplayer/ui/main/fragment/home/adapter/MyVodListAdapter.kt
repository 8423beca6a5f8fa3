/*
 * Binds home-screen list rows from a list of ListItem, whose size is the item count. Each row
 * first shows or hides itself based on the login state. It then hands the holder, this adapter,
 * the item and its position to a MyVodLoadTask, which runs on the view model's IO scope.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import databinding.BaseRecyclerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel

class MyVodListAdapter(
    val viewModel: HomeViewModel,
    val items: ArrayList<ListItem>,
    val context: Context,
    val listener: HomeFragmentActions,
    val appLinkLauncher: AppLinkLauncher.AppLinkListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class MyVodViewHolder(val binding: BaseRecyclerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MyVodViewHolder.
        val viewHolder = holder as MyVodViewHolder
        val item = items[position]
        val isLogin = AuthManager.isLoggedIn()

        viewHolder.binding.apply {
            // Visibility is reset first because holders are recycled, and a row hidden for an
            // earlier item would otherwise stay gone.
            root.visibility = View.VISIBLE
            // When signed in, the title comes from the module and may be null. When not signed in,
            // the title is left as the holder had it.
            if(isLogin) {
                titleText.text = item.module?.title
            } else {
                val accessToken = AuthManager.getAccessToken()
                if(accessToken.orEmpty().isBlank()) {
                    root.visibility = View.GONE
                    // Because apply is inline, this returns from onBindViewHolder itself, so no
                    // load task is launched for a hidden row.
                    return
                }
            }

            // The task is tied to the view model's lifetime, not to this row, so the holder may be
            // rebound for another item while the task still runs.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                MyVodLoadTask(viewHolder, this@MyVodListAdapter, item, position).run()

            }
            // Flushes the binding now instead of on the next frame.
            executePendingBindings()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            BaseRecyclerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        val viewHolder = MyVodViewHolder(binding)
        return viewHolder
    }

}
