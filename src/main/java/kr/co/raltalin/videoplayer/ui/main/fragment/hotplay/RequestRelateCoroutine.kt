/*
 * Fetches the related-video list for a URL using the current access token and parses it with Gson.
 * On the main thread, it then picks one random related item whose media id is not yet among the
 * fragment's loaded items. The chosen id is passed to MediaInfoFetcher, launched in the view model
 * scope on the IO dispatcher. Drawn list indices build up in the fragment's pendingIds, so
 * repeated calls keep skipping indices already tried.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

import androidx.lifecycle.viewModelScope
import app.intent.PlayerHelpers
import logging.Logger
import app.resource.executeSafely
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.shortform.relate.RelateResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.random.Random
import app.auth.AuthManager
import app.resource.createClient

suspend fun NewShortformFragment.requestRelateCoroutine(url:String) {
    val okHttpClient: OkHttpClient = createClient(requireContext(), AuthManager.getAccessToken(), null)
    val request: Request = PlayerHelpers.createRequestBuilder(
        "url : $url, jwt : " + AuthManager.getAccessToken()
    )
        .url(url)
        .build()
    val httpResponse = okHttpClient.newCall(request).executeSafely()
    Logger.e("requestRelateAPI : $url")
    httpResponse.use { response ->
        if (response.isSuccessful) {
            val json = response.body?.string()
            val relateResponse = Gson().fromJson(json, RelateResponse::class.java)
            Logger.e("RelateResponse json : $relateResponse")
            withContext(Dispatchers.Main) {
                while (true) {
                    // The loop runs while untried indices remain, and a null list counts as size
                    // 0, so it exits at once. Example: with 3 items and pendingIds holding 0 and
                    // 2, only index 1 can still be added, after which 3 < 3 fails and the loop
                    // ends.
                    if (pendingIds.size < (relateResponse.list?.size ?: 0)) {
                        // pick a random related item that has not been tried yet
                        val randomValue = Random.nextInt(relateResponse.list?.size ?: 0)

                        if (!pendingIds.contains(randomValue)) {
                            pendingIds.add(randomValue)
                            val list = relateResponse.list
                            // The last element of pendingIds is the randomValue just added.
                            val item = list?.get(pendingIds[pendingIds.size - 1])
                            val loadedMediaIds = items.map { it.vod?.info?.mediaid }
                            if (loadedMediaIds.contains(item?.mediaid)) {
                                // The media is already loaded, so its index stays recorded and
                                // another index is drawn.
                                continue
                            } else {
                                val mediaid = item?.mediaid ?: ""
                                shortformViewModel.viewModelScope.launch(Dispatchers.IO) {
                                    MediaInfoFetcher(
                                        this@requestRelateCoroutine,
                                        mediaid
                                    ).fetch()
                                }
                                // At most one fetch is launched per call.
                                break
                            }
                        }
                    } else {
                        break
                    }
                }
            }
        }
    }
}
