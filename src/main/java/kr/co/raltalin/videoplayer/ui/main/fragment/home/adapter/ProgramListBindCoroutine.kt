/*
 * Loads the program list for one home list item and fills the holder's nested horizontal
 * RecyclerView with it. bind must be called from a coroutine, because it makes the HTTP request in
 * the caller's context and then switches to Dispatchers.Main for all view work. The item's data
 * format picks the branch: "allvod-api" is parsed as ProgramListAllVodResponse, and any other
 * format as ProgramListResponse. Both branches then build the same child adapter and spacing.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely
import app.ui.ListSpacingDecoration
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.home.programlist.ProgramListAllVodResponse
import kr.co.raltalin.videoplayer.model.home.programlist.ProgramListResponse
import okhttp3.Request

class ProgramListBindCoroutine(
    private val adapter: ProgramListAdapter,
    private val item: ListItem,
    private val holder: ProgramListAdapter.ProgramViewHolder
) {

    suspend fun bind() {


        // The client is built with the current access token; only the program-list branch also
        // adds that token itself as a jwt-token header.
        val client = createClient(
            adapter.context,
            AuthManager.getAccessToken(),
            null
        )


        // The nullable equals is case-sensitive, and a null format is not equal to "allvod-api",
        // so a missing format goes to the program-list branch. In either branch, a null or empty
        // URL makes bind return without any request.
        if (!item.module?.urls?.data?.format.equals("allvod-api", false)) {
            /*프로그램 보기*/
            var request: Request = Request.Builder()
                .addHeader("jwt-token", AuthManager.getAccessToken() ?: "")
                .url(item.module?.urls?.data?.url?.takeIf { it.isNotEmpty() } ?: return)
                .build()

            // use closes the response after the block, including the main-thread UI work below. A
            // non-successful response leaves the list unchanged.
            client.newCall(request).executeSafely().use { response ->

                if (response.isSuccessful) {
                    // Gson returns null for a null body, and that null is passed on to the child
                    // adapter.
                    val data = response.body?.string()

                    val programListResponse = Gson().fromJson(
                        data,
                        ProgramListResponse::class.java
                    )

                    // UI 업데이트는 메인 스레드에서

                    withContext(Dispatchers.Main) {
                        // A fresh horizontal layout manager and adapter replace whatever the
                        // recycled holder showed before.
                        holder.binding.ewRecyclerView.layoutManager =
                            LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false)
                        holder.binding.ewRecyclerView.adapter = HomeListProgramListItemAdapter(
                            adapter.viewModel,
                            programListResponse,
                            adapter.context,
                            item,
                            adapter.appLinkCallback
                        )

                        val spacingDp = 20 // 원하는 간격 (dp)
                        val density = adapter.context.resources.displayMetrics.density
                        // The 20 dp gap becomes pixels by screen density; for example, a density
                        // of 2.75 gives 55 px and 1.5 gives 30 px.
                        val spacingPx = (spacingDp * density).toInt()

                        // Existing spacing decorations are removed from the last index down, so
                        // earlier indices stay valid. Without this, each rebind of the holder
                        // would stack another gap.
                        for (i in holder.binding.ewRecyclerView.itemDecorationCount - 1 downTo 0) {
                            if (holder.binding.ewRecyclerView.getItemDecorationAt(i) is ListSpacingDecoration) holder.binding.ewRecyclerView.removeItemDecorationAt(i)
                        }
                        holder.binding.ewRecyclerView.addItemDecoration(ListSpacingDecoration(spacingPx,spacingPx))
                    }

                }
            }
        } else {
            /*전체보기*/

            var request: Request = Request.Builder()
                .url(item.module?.urls?.data?.url?.takeIf { it.isNotEmpty() } ?: return)
                .build()

            // This branch adds no jwt-token header of its own; the URL rule and the closing of the
            // response are the same as in the other branch.
            client.newCall(request).executeSafely().use { response ->

                if (response.isSuccessful) {
                    val data = response.body?.string()

                    val programListAllVodResponse = Gson().fromJson(
                        data,
                        ProgramListAllVodResponse::class.java
                    )

                    // UI 업데이트는 메인 스레드에서

                    withContext(Dispatchers.Main) {
                        holder.binding.ewRecyclerView.layoutManager =
                            LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false)
                        // The same child adapter type takes the all-VOD response here.
                        holder.binding.ewRecyclerView.adapter = HomeListProgramListItemAdapter(
                            adapter.viewModel,
                            programListAllVodResponse,
                            adapter.context,
                            item,
                            adapter.appLinkCallback
                        )

                        val spacingDp = 20 // 원하는 간격 (dp)
                        val density = adapter.context.resources.displayMetrics.density
                        val spacingPx = (spacingDp * density).toInt()

                        // This is the same rebind guard as in the program-list branch, so only one
                        // spacing decoration remains.
                        for (i in holder.binding.ewRecyclerView.itemDecorationCount - 1 downTo 0) {
                            if (holder.binding.ewRecyclerView.getItemDecorationAt(i) is ListSpacingDecoration) holder.binding.ewRecyclerView.removeItemDecorationAt(i)
                        }
                        holder.binding.ewRecyclerView.addItemDecoration(ListSpacingDecoration(spacingPx,spacingPx))
                    }

                }
            }

        }
    }
}
