package kr.co.raltalin.videoplayer.ui.shortform

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.shortform.ShortformResponse
import okhttp3.Request
import app.resource.executeSafely
import xa.Logger2
import app.util.NetworkUtils
import androidx.recyclerview.widget.RecyclerView

/**
 * Loads one media item and appends it to the pager; a failed response adds nothing.
 */
private suspend fun ShortformActivity.requestMediaInfo(mediaID : String) {
    if (NetworkUtils.isNetworkAvailable2(applicationContext)) {
        val url = "https://api.example/play-api/1.0/vodall/$mediaID"
        val client = createOkHttpClient(applicationContext)

        val request = Request.Builder()
            .url(url)
            .build()

        val result = client.newCall(request).executeSafely()
        Logger2.e("requestMediaInfo url : $url")
        result.use { response ->
            if (!response.isSuccessful) {
                return@use
            }

            val data = response.body?.string()

            val gson = Gson()
            val model = gson.fromJson<ShortformResponse>(data, ShortformResponse::class.java)
            Logger2.e("shorform json : $model")
            // items is the list the adapter reads, so it is changed and notified on the main
            // thread.
            withContext(Dispatchers.Main) {
                // The first item creates the adapter and attaches it before adding, so the insert
                // at 0 reaches the new adapter.
                if (items.isEmpty()) {
                    videoAdapter = ShortformPagerAdapter(
                        items,
                        viewModel4,
                        this@requestMediaInfo.introViewModel,
                        this@requestMediaInfo,
                        viewModel
                    )
                    _binding.viewPager.adapter = videoAdapter
                    items.add(model)
                    videoAdapter.notifyItemInserted(0)
                    // The pager's first child is its internal RecyclerView
                    (_binding.viewPager.getChildAt(0) as? RecyclerView)?.itemAnimator = null
                } else {
                    items.add(model)
                    _binding.viewPager.adapter?.let {
                        // itemCount already includes the appended model, so pos - 1 is its index:
                        // 2 items before, count 3, notify 2.
                        val pos = it.itemCount
                        if (pos > 0) {
                            videoAdapter.notifyItemInserted(pos - 1)
                        }
                    }
                }

                // Overwritten on each successful load, so it follows the latest item.
                relateUrl = model.vod?.urls?.relate ?: ""
            }
        }
    } else {
        // 네트워크를 쓸수 없음.
        withContext(Dispatchers.Main) {
            showLoginPrompt()
        }
    }
}
