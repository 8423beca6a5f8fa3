/*
 * Loads rolling banners for one home list row and either binds them to the holder or removes the
 * row. With no network, it shows the listener's login prompt on the main thread and stops.
 * Otherwise it requests the item's data URL with a client built using the current access token and
 * parses a RollingBannerResponse. On the main thread it then drops the row when the android banner
 * list is null or empty. If banners are present, it binds them to the holder, shuffled when the
 * response asks for it.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.view.View
import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely
import app.util.NetworkUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.home.banner.RollingBannerResponse
import okhttp3.OkHttpClient
import okhttp3.Request

internal class RollingBannerBindJob(
    private val holder: HomeRollingBannerAdapter.RollingBannerViewHolder,
    private val adapter: HomeRollingBannerAdapter,
    private val item: ListItem,
    private val position: Int
) {

    suspend fun invokeSuspend() {
        if (!NetworkUtils.isNetworkAvailable2(holder.itemView.context)) {
            withContext(Dispatchers.Main) {
                adapter.listener.showLoginPrompt()
            }
            return
        }

        val client: OkHttpClient =
            createClient(adapter.context, AuthManager.getAccessToken(), null)

        // The elvis return inside the builder chain ends the job before any request when the URL
        // is null or empty.
        val request = Request.Builder().url(item.module?.urls?.data?.url?.takeIf { it.isNotEmpty() } ?: return).build()

        client.newCall(request).executeSafely().use { dataResponse ->

            if (!dataResponse.isSuccessful) {
                // On an HTTP error whatever banners were already bound stay on screen.
                return
            }

            val json = dataResponse.body?.string()
            val dataResult = Gson().fromJson(json, RollingBannerResponse::class.java)

            withContext(Dispatchers.Main) {

                if (dataResult.banner?.android.isNullOrEmpty()) {
                    // No banners to show: drop this row from the list
                    val currentPosition = adapter.items.indexOfFirst { it === item }
                    if (currentPosition != -1) {
                        adapter.items.removeAt(currentPosition)
                        adapter.notifyItemRemoved(currentPosition)
                        // Rebinds the rows from the removed index onward so their bound positions
                        // match the shortened list.
                        adapter.notifyItemRangeChanged(currentPosition, adapter.items.size)
                    }
                } else {
                    // Each entry may itself be null; a null entry becomes a BannerItem made of
                    // four empty strings.
                    dataResult.banner?.android?.map {
                        HomeRollingBannerAdapter.BannerItem(
                            it?.imageUrl ?: "",
                            it?.linkUrl ?: "",
                            it?.title ?: "",
                            it?.id ?: "",
                        )
                    }?.let { items ->
                        if (dataResult.banner?.shuffle ?: false) {
                            // Shuffling works on a mutable copy, so each successful bind can show
                            // the banners in a different order.
                            val shuffledItems = items.toMutableList()
                            shuffledItems.shuffle()
                            holder.bindItems(shuffledItems)
                        } else {
                            holder.bindItems(items)
                        }
                    }
                }
            }
        }
    }
}
