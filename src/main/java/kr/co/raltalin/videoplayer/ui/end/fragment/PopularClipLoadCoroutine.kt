/*
 * Loads the popular clip list over HTTP, parses it with Gson and applies it on the main thread. A
 * failed response or a zero total count only updates tab visibility. A first load replaces the
 * stored items and rebuilds the list's adapter, while a paging load appends items and notifies the
 * existing adapter of the inserted range.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import app.clip.list.ProgramVodAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import app.intent.PlayerHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.end.program.vod.VodResponse
import logging.Logger2
import app.resource.executeSafely
import okhttp3.Request
import app.auth.AuthManager
import app.resource.createClient

/** Fetches the popular clip list and binds it to the list on the main thread. */
suspend fun ClipTabSubFragment.loadPopularClips(isPaging: Boolean = false) {
    val client = createClient(requireContext(), AuthManager.getAccessToken(), null)
    val request = Request.Builder().url(url).build()
    val call = client.newCall(request)
    val result = call.executeSafely()
    Logger2.e("getPopularClipList mUrl : $url")

    // use closes the response whether the body is read or an early return happens.
    result.use { response ->
        if (!response.isSuccessful) {
            // Visibility changes touch views, so they are switched to the main thread.
            withContext(Dispatchers.Main) { updateTabVisibility("popular") }
            return
        }
        val json = response.body?.string()
        val model = Gson().fromJson(json, VodResponse::class.java)
        withContext(Dispatchers.Main) { applyPopularClips(model, isPaging) }
    }
}

private fun ClipTabSubFragment.applyPopularClips(model: VodResponse, isPaging: Boolean) {
    val totalCount = model.totalcount ?: 0
    if (model.totalcount == 0) {
        updateTabVisibility("popular")
        return
    }
    popularOffset = model.list?.size ?: 0
    if (isPaging) {
        val currentList = dataModel.vodItems.value?.toMutableList() ?: mutableListOf()
        currentList.addAll(model.list!!)
        dataModel.mutableVodItems.value = currentList

        // Only notify when an adapter is already attached
        binding?.bottomRecyclerView?.adapter?.let {
            // With 10 stored rows and 5 new ones, currentList holds 15, so insertion starts at 15
            // - 5 + 2 = 12 for 5 rows.
            binding?.bottomRecyclerView?.adapter?.notifyItemRangeInserted(
                currentList.size - model.list!!.size + 2, // after the header and the ad rows
                model.list!!.size
            )
        }
        // The flag is cleared only on the paging path.
        isLoadingPopularPage = false
    } else {
        dataModel.mutableVodItems.value = model.list!!
        // The old adapter is detached before the layout manager and the new adapter are set.
        binding?.bottomRecyclerView?.adapter = null
        binding?.bottomRecyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.bottomRecyclerView?.adapter =
            ProgramVodAdapter(dataModel, requireContext(),
                activityViewModelPublic.getIntro()?.adsInfo?.programHome?.clipTab.orEmpty(),
                totalCount, this
            )
        // The cache size equals the item count, so every row view can be kept.
        binding?.bottomRecyclerView?.setItemViewCacheSize(dataModel.vodItems.value?.size ?: 0)
        binding?.bottomRecyclerView?.setHasFixedSize(true)
    }
}
