/*
 * Fetches the clip list for one home feed item and shows it as a two-column grid in the shortform
 * row's recycler view. The request runs on the calling coroutine's dispatcher with an access-token
 * client, and only the view setup switches to the main thread. A successful body is parsed by Gson
 * into ClipListResponse, and its list goes, with the outer adapter's view model, link target and
 * click handler, into a new ShortformListAdapter2.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import androidx.recyclerview.widget.GridLayoutManager
import app.auth.AuthManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.home.cliplist.ClipListResponse
import okhttp3.Request
import app.resource.createClient
import app.resource.executeSafely
import app.ui.GridSpacingDecoration

/**
 * 클립 데이터 바인딩 및 어댑터를 설정 및 클립 데이터 로드.
 *
 * @param item 홈 피드 아이템
 * @param holder ShortformViewHolder
 */
suspend fun ShortformListAdapter.bindLoadClips(item: ListItem, holder: ShortformListAdapter.ShortformViewHolder) {
    // The client is built before the url check, so it is created even when the function returns
    // early.
    val client = createClient(context, AuthManager.getAccessToken(), null)
    // A missing or empty url loads nothing.
    val url = item.module?.urls?.data?.url?.takeIf { it.isNotEmpty() } ?: return

    client
        .newCall(Request.Builder().url(url).build())
        .executeSafely().use {
            // A failed response leaves the grid as it was; use closes the response in both cases.
            if (it.isSuccessful) {
                val response =
                    Gson().fromJson(it.body?.string(), ClipListResponse::class.java)
                withContext(Dispatchers.Main) {
                    holder.binding.recyclerView.apply {
                        layoutManager = GridLayoutManager(this@bindLoadClips.context, 2)

                        // 8 dp in pixels: density 2.0 gives 16, and density 1.5 gives 12, since
                        // toInt truncates.
                        val spacing = (8 * this@bindLoadClips.context.resources.displayMetrics.density).toInt()
                        // The count check stops a reused holder from stacking another spacing
                        // decoration on each bind.
                        if (itemDecorationCount == 0) addItemDecoration(GridSpacingDecoration(spacing))

                        // Each successful load sets a new adapter, replacing any earlier one on
                        // this recycler view.
                        this.adapter = ShortformListAdapter2(
                            viewModel,
                            response.list,
                            this@bindLoadClips.context,
                            item,
                            linkTarget,
                            clickHandler
                        )
                    }
                }
            }
        }
}
