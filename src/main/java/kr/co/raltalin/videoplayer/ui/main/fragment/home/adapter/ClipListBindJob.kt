/*
 * Fetches a clip list from the URL carried by a home list item and fills the view holder's inner
 * RecyclerView with it. invokeSuspend makes the network call and parses the JSON on whatever
 * dispatcher it is called from. It then switches to the main thread to set a horizontal layout
 * manager, a ClipListAdapter built from the parent adapter's fields, and one spacing decoration.
 * Nothing is changed when the URL is missing or the response is not successful.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import app.resource.createClient
import app.resource.executeSafely
import app.ui.ListSpacingDecoration
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.home.cliplist.ClipListResponse
import okhttp3.Request

internal class ClipListBindJob(
    private val holder: HomeListClipAdapter.ClipViewHolder,
    private val adapter: HomeListClipAdapter,
    private val item: ListItem
) {

    suspend fun invokeSuspend() {
        val context = holder.itemView.context
        val client = createClient(context, null, null)

        val url = item.module?.urls?.data?.url
        // A null or empty URL ends the job before any client call, so the holder keeps whatever
        // its list already showed.
        if (url.isNullOrEmpty()) return

        val request = Request.Builder()
            .url(url)
            .build()

        // The use block closes the response when the block ends, including when parsing throws.
        client.newCall(request).executeSafely().use { response_body ->
            if (response_body.isSuccessful) {
                val json = response_body.body?.string()
                val dataResult = Gson().fromJson(json, ClipListResponse::class.java)

                // The layout manager, adapter and decorations are all view changes, so they run on
                // the main thread.
                withContext(Dispatchers.Main) {
                    holder.binding.recyclerView.layoutManager =
                        LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false)

                    holder.binding.recyclerView.adapter = ClipListAdapter(
                        adapter.viewModel,
                        dataResult.list,
                        adapter.context,
                        item,
                        adapter.linkLauncher
                    )

                    // Converts 20 dp to pixels for both spacing arguments; at density 2.0 this
                    // gives 40 px.
                    val spacing = (20 * adapter.context.resources.displayMetrics.density).toInt()
                    // Walks backwards so removing index i does not shift indices still to be
                    // visited. Without this loop, every rebind of the holder would add another
                    // spacing decoration and widen the gaps.
                    for (i in holder.binding.recyclerView.itemDecorationCount - 1 downTo 0) {
                        if (holder.binding.recyclerView.getItemDecorationAt(i) is ListSpacingDecoration) {
                            holder.binding.recyclerView.removeItemDecorationAt(i)
                        }
                    }
                    holder.binding.recyclerView.addItemDecoration(
                        ListSpacingDecoration(
                            spacing,
                            spacing
                        )
                    )
                }
            }
        }
    }
}
