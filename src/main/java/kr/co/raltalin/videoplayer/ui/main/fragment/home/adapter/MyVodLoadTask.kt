/*
 * Loads one home-screen row's VOD list from the URL in its item and fills that row's horizontal
 * RecyclerView. run() checks the network, builds an authorized OkHttp client, makes the request
 * and parses the body with Gson. It then switches to Main for every view change. The holder,
 * adapter and item are the same objects the list adapter binds, so all changes land on that
 * adapter's row.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely
import app.ui.ListSpacingDecoration
import logging.Logger2
import app.util.NetworkUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.home.myvodlist.MyVodListResponse
import okhttp3.Request

class MyVodLoadTask(
    private val holder: MyVodListAdapter.MyVodViewHolder,
    private val adapter: MyVodListAdapter,
    private val item: ListItem,
    private val position: Int
) {
    /**
     * The request and parsing run on whichever dispatcher calls run(); only the view updates
     * switch to Main.
     */
    suspend fun run() {
        val context = holder.itemView.context

        // 네트워크 체크
        if (!NetworkUtils.isNetworkAvailable2(context)) {
            withContext(Dispatchers.Main) {
                adapter.listener.showLoginPrompt()
            }
            // Returns early and leaves the row as bound.
            return
        }

        // OkHttp 초기화
        val client = (createClient(adapter.context, AuthManager.getAccessToken(), null))

        // 네트워크 요청
        val url = item.module?.urls?.data?.url ?: ""
        // With no URL nothing is requested and the row stays unchanged.
        if (url.isEmpty()) return

        val request = Request.Builder().url(url).build()
        val response = client.newCall(request).executeSafely()
        Logger2.e("my vod list response : $response")

        // use closes the response on every path, including the early return after a failed status.
        response.use {
            if (!response.isSuccessful) {
                withContext(Dispatchers.Main) {
                    // A failed status hides the row but keeps it in adapter.items.
                    holder.binding.root.visibility = View.GONE
                }
                return
            }

            val responseBody = response.body?.string()
            val myVodListResponse = Gson().fromJson(responseBody, MyVodListResponse::class.java)

            withContext(Dispatchers.Main) {
                val myVodList = myVodListResponse.list

                // vod 리스트가 없을 경우 타이틀 제거
                if (myVodList.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        // The live bindingAdapterPosition is read instead of a captured index
                        // because earlier removals can shift rows: if row 2 was removed, this row
                        // moves from 4 to 3.
                        val currentPosition = holder.bindingAdapterPosition
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            adapter.items.removeAt(currentPosition)
                            adapter.notifyItemRemoved(currentPosition)
                            adapter.notifyItemRangeChanged(currentPosition, adapter.items.size)
                        }
                    }
                }

                // 아이템 리스트 가로 배치
                holder.binding.recyclerView.layoutManager = LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false)
                holder.binding.recyclerView.adapter = HomeListMyVodListItemAdapter(adapter.viewModel, myVodList, adapter.context, item, adapter.appLinkLauncher)


                val dp = 20
                // Converts 20dp to pixels: at density 2.75 this is 55px.
                val spacing = (dp * adapter.context.resources.displayMetrics.density).toInt()
                // Rebinding the same holder would otherwise stack another spacing decoration each
                // time.
                if (holder.binding.recyclerView.itemDecorationCount == 0) {
                    holder.binding.recyclerView.addItemDecoration(ListSpacingDecoration(spacing, spacing))
                }
            }
        }
    }
}
