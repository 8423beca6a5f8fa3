/*
 * Shows a vertical list of ranking sections, and each section fetches its own programs and shows
 * them in a nested horizontal list. Binding sets the section title and tags the item view with its
 * ListItem. It then starts a coroutine in the view model's scope on the IO dispatcher, which
 * requests the section's data URL with the access token in a jwt-token header and parses the body
 * with Gson. The result is applied on the main thread only if the view still carries the same tag,
 * because the holder may have been recycled to another section while the request ran.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.createClient
import app.resource.executeSafely
import app.auth.AuthManager
import app.ui.ListSpacingDecoration
import com.google.gson.Gson
import databinding.AbstractFavoriteBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.home.programlist.ProgramListResponse
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel
import okhttp3.Request

class HomeListProgramRankingListAdapter(
    val viewModel: HomeViewModel,
    val items: ArrayList<ListItem>,
    val context: Context,
    listener: HomeFragmentActions,
    val linkLauncher: AppLinkLauncher.AppLinkListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class RankingItemViewHolder(
        val binding: AbstractFavoriteBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return RankingItemViewHolder(
            AbstractFavoriteBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val itemHolder = holder as RankingItemViewHolder
        val item = items[position]

        // 타이틀 설정
        itemHolder.binding.topTitle.text = item.module?.title

        // This tag is checked when the request returns, and rebinding this holder to another item
        // replaces it.
        itemHolder.itemView.tag = item
        // The coroutine belongs to the view model's scope, not to the view, so it keeps running
        // after the view scrolls away or is rebound.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // A null or empty URL ends the coroutine before any client is created or request is
            // sent.
            val dataUrl = item.module?.urls?.data?.url?.takeIf { it.isNotEmpty() } ?: return@launch
            val client = createClient(context, AuthManager.getAccessToken(), null)

            client.newCall(Request.Builder()
                .addHeader("jwt-token", AuthManager.getAccessToken() ?: "")
                .url(dataUrl)
                .build())
                .executeSafely().use { response ->
                if (response.isSuccessful) {
                    // Only a successful response is parsed, and use closes the response once the
                    // block, including the main-thread switch, has finished.
                    val jsonString = response.body?.string()
                    val responseData =
                        Gson().fromJson(jsonString, ProgramListResponse::class.java)

                    withContext(Dispatchers.Main) {
                        // This is a reference comparison, so a holder rebound to any other
                        // ListItem object, even an equal one, skips the update.
                        if (itemHolder.itemView.tag !== item) return@withContext
                        itemHolder.binding.favoriteList.layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                        // Each completed fetch installs a fresh nested adapter and passes it the
                        // parent ListItem and the link listener.
                        itemHolder.binding.favoriteList.adapter =
                            ProgramRankingAdapter(viewModel, responseData.list, context, item, linkLauncher)
                        // Converts 20dp to pixels, which gives 60 at a density of 3.0.
                        val spacing = (20 * context.resources.displayMetrics.density).toInt()
                        // Decorations stay on recycled views, so adding one only when none exist
                        // stops the spacing from stacking on every rebind.
                        if (itemHolder.binding.favoriteList.itemDecorationCount == 0) {
                            itemHolder.binding.favoriteList.addItemDecoration(
                                ListSpacingDecoration(spacing, spacing)
                            )
                        }
                    }
                }
            }
        }

        // This runs right away, before the fetch finishes, and the coroutine fills the nested list
        // later.
        itemHolder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
