/*
 * Loads a module's VOD list for one home view holder and shows it as a horizontal list. load
 * builds an authorized client, requests the module's data URL and parses the body, then bind
 * attaches a new item adapter and spacing on the main thread.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.resource.createClient
import app.resource.executeSafely
import app.auth.AuthManager
import app.ui.ListSpacingDecoration
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.home.vodlist.VodListResponse

class VodListLoader(
    private val adapter: HomeVodListAdapter,
    private val holder: HomeVodListAdapter.HomeVodViewHolder,
    private val item: ListItem
) {

    suspend fun load() {
        val client = createClient(adapter.context, AuthManager.getAccessToken(), null)

        val url = item.module?.urls?.data?.url
        if (url.isNullOrEmpty()) return

        val request = okhttp3.Request.Builder()
            .url(url)
            .build()

        client.newCall(request).executeSafely().use { response ->
            if (!response.isSuccessful) return
            val bodyString = response.body?.string()
            val model = Gson().fromJson(bodyString, VodListResponse::class.java)

            withContext(Dispatchers.Main) {
                bind(model)
            }
        }
    }

    private fun bind(model: VodListResponse) {
        val binding = holder.binding
        binding.vodList.layoutManager = LinearLayoutManager(
            adapter.context, LinearLayoutManager.HORIZONTAL, false
        )
        binding.vodList.adapter = HomeListVodListItemAdapter(
            adapter.viewModel, model.list, adapter.context, item, adapter.appLinkListener
        )
        // Twenty scaled by screen density, for example 20 × 2.0 = 40 pixels, passed as both
        // spacing values.
        val spacing = (20 * adapter.context.resources.displayMetrics.density).toInt()
        // A rebound holder keeps its decorations, so spacing is added only while the list has
        // none, which keeps the gaps from stacking.
        if (binding.vodList.itemDecorationCount == 0) {
            binding.vodList.addItemDecoration(ListSpacingDecoration(spacing, spacing))
        }
    }
}
