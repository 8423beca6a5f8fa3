/*
 * Loads one page of a program's clips for ClipTabSubFragment and shows it. fetchNewClipList runs
 * as an extension on the fragment. It requests the fragment's url with an authorized OkHttp client
 * and parses the body into a VodResponse with Gson. It then switches to the main thread. There, a
 * zero total or a failed response hides the "new" tab. A paging load appends the grouped items to
 * the existing list. A first load replaces the list and builds a new MediaListAdapter. When
 * paging, ClipListUpdateCoroutine.updateClipList moves the adapter to the grown list with a
 * DiffUtil diff.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.clip.list.ClipListDiffCallback
import app.clip.list.MediaListAdapter
import app.resource.executeSafely
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.end.program.clip.ClipListItem
import kr.co.raltalin.videoplayer.model.end.program.vod.ListItem
import kr.co.raltalin.videoplayer.model.end.program.vod.VodResponse
import kr.co.raltalin.videoplayer.ui.main.fragment.home.NullableIntDeserializer
import logging.Logger2
import okhttp3.Request
import app.auth.AuthManager
import app.resource.createClient

object ClipListFetchCoroutine {
    suspend fun ClipTabSubFragment.fetchNewClipList(isPaging: Boolean) {
        val context = requireContext()
        val client = createClient(context, AuthManager.getAccessToken(), null)
        val result = client.newCall(Request.Builder().url(url).build()).executeSafely()
        Logger2.e("ClipTabSubFragment NEW URL : $url")
        // use closes the response and its body once parsing and UI updates finish, including the
        // early exits.
        result.use { response ->
            if (response.isSuccessful) {
                val json = response.body?.string()

                // NullableIntDeserializer handles every Int field of the parsed model.
                val gson = GsonBuilder()
                    .registerTypeAdapter(Int::class.java, NullableIntDeserializer())
                    .registerTypeAdapter(Int::class.java, NullableIntDeserializer())
                    .create()
                // A null or empty body on a successful response leaves the list, the adapter and
                // the tab unchanged.
                if (json.isNullOrEmpty().not()) {
                    val model: VodResponse =
                        gson.fromJson(json, VodResponse::class.java)

                    // Views and LiveData's value setter need the main thread, so all results are
                    // applied there.
                    withContext(Dispatchers.Main) {
                        if (model.totalcount == 0) {
                            updateTabVisibility("new")
                        } else {
                            if (isPaging) {
                                // The current items are copied into a mutable list; with no value
                                // yet, paging starts from an empty list.
                                val existingList =
                                    dataModel.clipItems.value?.toMutableList() ?: mutableListOf()
                                val originalSize = dataModel.clipItems.value?.size
                                val newPageItems = ClipTabSubFragment.groupByContentNumber(model.list?.filterNotNull())
                                newPageItems.size
                                existingList.addAll(newPageItems)
                                // postValue applies the new list asynchronously, while the adapter
                                // update below receives existingList directly.
                                dataModel.mutableClipItems.postValue(existingList)
                                val adapter =
                                    binding?.recyclerView?.adapter

                                if (adapter != null) {
                                    runOnUiThreadSafely {
                                        ClipListUpdateCoroutine.updateClipList(
                                            this@fetchNewClipList,
                                            existingList
                                        )
                                    }
                                }
                                // The flag is cleared after each paging load, whether or not an
                                // adapter was present.
                                isLoadingNewPage = false
                            } else {
                                // Here the list is assigned with value, which takes effect
                                // immediately on the main thread, unlike the paging branch's
                                // postValue.
                                dataModel.mutableClipItems.value = ClipTabSubFragment.groupByContentNumber(model.list?.filterNotNull())

                                val count = if (model.totalcount == 0) {
                                    0
                                } else {
                                    // The count comes from the first item's content number, and 0
                                    // is raised to 1. For example, 0 gives 1, 5 gives 5, and a
                                    // missing item or number gives null, which becomes 0 in the
                                    // adapter call.
                                    val count = model.list?.get(0)?.content?.contentnumber
                                    if (count == 0) 1 else count
                                }

                                binding?.recyclerView?.layoutManager =
                                    LinearLayoutManager(context)

                                binding?.recyclerView?.adapter = MediaListAdapter(
                                    dataModel.clipItems.value!!,
                                    requireContext(),
                                    activityViewModelPublic.getIntro()?.adsInfo?.programHome?.clipTab
                                        ?: "",
                                    count ?: 0,
                                    this@fetchNewClipList,
                                    appLinkHandler,
                                    loadingStateHolder
                                )

                                // The cache size equals the item count, so, for example, 30 items
                                // keep 30 bound rows cached instead of rebinding them on scroll.
                                binding?.recyclerView?.setItemViewCacheSize(
                                    dataModel.clipItems.value?.size ?: 0
                                )
                                // Disable item animations
                                binding?.recyclerView?.itemAnimator = null

                                Logger2.e("offset : " + offset + " , " + "limit : " + limit)
                            }
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) { updateTabVisibility("new") } // on the main thread, as the empty result's (its views, touched from IO, threw)
            }
        }
    }

    object ClipListUpdateCoroutine {

        /**
         * The fragment's recycler view must already hold a MediaListAdapter; the paging branch
         * calls this only after finding a non-null adapter.
         */
        fun updateClipList(fragment: ClipTabSubFragment, newItems: List<ClipListItem>) {
            val adapter =
                fragment.binding?.recyclerView?.adapter as MediaListAdapter

            adapter.let { a ->
                val diffCallback = ClipListDiffCallback(
                    oldItems = a.items,
                    newItems = newItems
                )
                // calculateDiff runs on the calling thread and compares the adapter's current
                // items with the new list.
                val diffResult = DiffUtil.calculateDiff(diffCallback)

                // The items are replaced before the updates are dispatched, so the notified
                // positions bind against the new list.
                a.items = newItems // Update the adapter's underlying data list

                diffResult.dispatchUpdatesTo(a)
            }
        }
    }
}
