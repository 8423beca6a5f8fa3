/*
 * Fetches a related-video list with the current access token and parses it with Gson. On the main
 * thread, it picks one random entry that has not been tried and is not already among the
 * activity's items, then loads that entry's media info on the view model's IO scope. visitedItems
 * persists across calls, so indices tried before are skipped.
 */
package kr.co.raltalin.videoplayer.ui.shortform

import app.intent.PlayerHelpers
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.shortform.relate.RelateResponse
import logging.Logger2
import okhttp3.Request
import okhttp3.Response
import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely

suspend fun ShortformActivity.requestRelateAPI(url: String) {

    val client = createClient(applicationContext, AuthManager.getAccessToken(), null)

    val request = Request.Builder()
        .url(url)
        .build()

    val response: Response = client.newCall(request).executeSafely()

    Logger2.e("requestRelateAPI : $url")

    // use closes the response even when the call failed.
    response.use {
        if (response.isSuccessful) {
            val json = response.body?.string()
            val relateResponse = Gson().fromJson(json, RelateResponse::class.java)

            Logger2.e("RelateResponse json : $relateResponse")

            withContext(Dispatchers.Main) {
                // Stops once every index is visited; a null or empty list gives zero, so nextInt
                // never gets zero.
                while (visitedItems.size < (relateResponse.list?.size ?: 0)) {
                    // 아직 고르지 않은 관련 영상 하나를 무작위로 선택한다.
                    val index = Random.nextInt(relateResponse.list?.size ?: 0)
                    if (visitedItems.contains(index)) continue
                    visitedItems.add(index)

                    val relateItem = relateResponse.list?.get(index)

                    val mediaIdList = items.map { it.vod?.info?.mediaid }

                    // Such an index stays visited and is never picked again.
                    if (mediaIdList.contains(relateItem?.mediaid)) continue

                    val mediaId = relateItem?.mediaid ?: ""

                    getViewModel().viewModelScope.launch(Dispatchers.IO) {
                        requestMediaInfo(mediaId)
                    }
                    // Only one related video is requested per call.
                    break
                }
            }
        }
    }
}
