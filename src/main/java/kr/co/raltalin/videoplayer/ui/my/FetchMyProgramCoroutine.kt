/*
 * Fetches one page of the user's subscribed programs and renders it into the fragment's list. The
 * sort key is turned into a request value and is also saved, with the page index, on the program
 * view model. The request goes through an authorized client, and Gson parses the response body.
 * All view work then runs on the main thread. A failed status shows the adapter holder with a
 * CaseClickListener carrying the same sort and genre, while a success rebuilds or extends the
 * adapter list and its header info. Both branches end by clearing the fragment's loading state.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.auth.AuthManager
import promotion.CaseClickListener
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.subscribe.ProgramsItem
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse
import kr.co.raltalin.videoplayer.player.data.ListMediaHeaderInfo
import logging.Logger
import app.resource.buildRequest
import app.resource.createClient
import app.resource.executeSafely
import app.resource.readBody

internal suspend fun MyProgramFragment.fetchMyProgramCoroutine(
    sort: String,
    genre: String,
    page: Int,
    limit: Int,
    activity: FragmentActivity,
    fragment: MyProgramFragment,
    adapter: ProgramsAdapter
) {
    // Anything other than "old" or "alphabetical" falls back to "desc".
    val sortParam = when (sort) {
        "old" -> "asc"
        "alphabetical" -> "name"
        else -> "desc"
    }

    val viewModel = getProgramViewModel()
    viewModel.sortOrder = sort // the sort's own key, which a genre tab and the return from a program home hand back here
    viewModel.pageIndex = page

    // Page and limit go in through %d, so page 2 with limit 20 yields page=2&limit=20.
    val url: String = "https://api.broadcaster.example/event-api/getsubscriptions?sort=%s&genre=%s&page=%d&limit=%d".format(
        *arrayOf<Any>(sortParam, genre, page, limit)
    )
    val client = createClient(activity, AuthManager.getAccessToken(), null)
    val request = buildRequest(url)
    // A null result from executeSafely ends the call here, before any view update or setLoading.
    val result = client.newCall(request).executeSafely() ?: return

    result.use { response ->
        if (!response.isSuccessful) {
            // The binding is null once the fragment's view is gone; then only setLoading runs.
            withContext<Unit>(Dispatchers.Main) {
                adapter.isExpanded = false
                val currentBinding = fragment.binding
                currentBinding?.let {
                    it.emptyView.root.visibility = View.GONE
                    it.adapterHolder.container.visibility = View.VISIBLE
                    it.adapterHolder.cancelButton.setOnClickListener(
                        CaseClickListener(fragment, 7, sort, genre)
                    )
                }
                fragment.setLoading(false)
            }
        } else {
            val body = response.readBody()
            // A body Gson cannot parse is logged and treated as null, which on the first page
            // shows the empty view.
            val subscribeResponse = try {
                Gson().fromJson(body, SubscribeResponse::class.java)
            } catch (e: Throwable) {
                Logger.d(e)
                null
            }
            withContext<Unit>(Dispatchers.Main) {
                val currentBinding = fragment.binding
                currentBinding?.let {
                    val emptyBinding = it.emptyView
                    val recyclerView = it.recyclerView

                    val subscriptions = subscribeResponse?.subscriptions
                    // A later page with no rows leaves the empty view as it was, so rows that are
                    // already loaded stay visible.
                    if (page <= 1 && subscriptions.isNullOrEmpty()) {
                        emptyBinding.root.visibility = View.VISIBLE
                        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                    } else if (!subscriptions.isNullOrEmpty()) {
                        emptyBinding.root.visibility = View.GONE
                        recyclerView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                    }

                    // Copied because the adapter's current list is read-only and has to be replaced
                    // by a new instance to be diffed.
                    val list = adapter.currentList.toMutableList()
                    adapter.headerInfo = ListMediaHeaderInfo(
                        useNewest = true,
                        useAlphabetical = true,
                        useOld = true,
                        currentSort = sort,
                        currentOffset = page,
                        currentGenre = genre
                    )
                    // The first page replaces the list with two blank ProgramsItem entries at
                    // positions 0 and 1, ahead of the fetched rows; later pages append to what is
                    // already shown.
                    if (page <= 1) {
                        list.clear()
                        list.add(0, ProgramsItem())
                        list.add(1, ProgramsItem())
                    }
                    subscriptions?.takeIf { it.isNotEmpty() }?.let {
                        list.addAll(it)
                    }
                    // The scroll runs in the commit callback so it applies to the new list, not
                    // the old one.
                    adapter.submitList(list) {
                        // A fresh first page starts scrolled to the top
                        if (page <= 1) {
                            recyclerView.layoutManager?.scrollToPosition(0)
                        }
                    }
                    adapter.isExpanded = false
                }
                fragment.setLoading(false)
            }
        }
    }
}
