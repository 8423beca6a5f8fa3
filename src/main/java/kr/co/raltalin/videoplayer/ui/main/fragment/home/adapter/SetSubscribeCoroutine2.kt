/*
 * Toggles a program's subscription from a clip-list row. If the holder is subscribed it sends a
 * DELETE to the program's subscription URL, and otherwise a POST, each with an empty body through
 * a client built with the current access token. On success it logs the parsed body, then on the
 * main thread sets the holder's new state, disables the observer and launches a subscription-list
 * refresh on IO. Last, it launches an analytics call with the item's engagement value and the new
 * state.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import androidx.lifecycle.viewModelScope
import app.resource.executeSafely
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun setSubscribeCoroutine2(
    holder : HomeListRecommClipAdapter.ViewHolder,
    programId: String,
    item : ListItem?,
    touchableObserver: OnceObserver<ArrayList<String>>,
) {
    // Each branch assigns this value and the analytics launch at the end reads it.
    var isNowSubscribed: Boolean = false

    val client = app.resource.createClient(holder.context, app.auth.AuthManager.getAccessToken(), null)
    if (holder.isSubscribe) {
        val request = app.intent.PlayerHelpers.createRequestBuilder("구독 해지 로직 타야함")
            .url("https://service.example/play-api/1.0/subscription/program/${programId}")
            .delete("".toRequestBody())
            .build()

        // use closes the response when the block ends, after the body has been read as a string.
        client.newCall(request).executeSafely().use { response ->
            if (!response.isSuccessful) logging.Logger2.d("Unexpected code $response")
            else {
                var body: String? = response.body?.string()
                logging.Logger2.e("subscribe delete response : " + Gson().fromJson(body,
                    SubscribeResponse::class.java))

                // The holder update and the observer flag run on Main. The list refresh is
                // launched rather than awaited, so this function returns without waiting for it.
                withContext(Dispatchers.Main) {
                    holder.setSubscribed(false)
                    touchableObserver.enabled = false

                    holder.viewModel.viewModelScope.launch(Dispatchers.IO) {
                        subscriptionListCoroutine(holder, touchableObserver)
                    }
                }
            }
        }
        isNowSubscribed = false
    } else {
        val request = app.intent.PlayerHelpers.createRequestBuilder("구독 로직 타야함")
            .url("https://service.example/play-api/1.0/subscription/program/${programId}")
            .post("".toRequestBody())
            .build()

        client.newCall(request).executeSafely().use { response ->
            if (!response.isSuccessful) logging.Logger2.d("Unexpected code $response")
            else {
                var body: String? = response.body?.string()
                logging.Logger2.e("subscribe response : " + Gson().fromJson(body,
                    SubscribeResponse::class.java))

                withContext(Dispatchers.Main) {
                    holder.setSubscribed(true)
                    touchableObserver.enabled = false

                    holder.viewModel.viewModelScope.launch(Dispatchers.IO) {
                        subscriptionListCoroutine(holder, touchableObserver)
                    }
                }
            }
        }
        isNowSubscribed = true
    }

    // A null item or any null along the chain gives an empty id, so a null item sends "" to
    // analytics.
    var listId = item?.analytics?.data?.engagement ?: ""
    holder.viewModel.viewModelScope.launch(Dispatchers.IO) {
        holder.sendAnalyticsSubscribe(listId, isNowSubscribed)
    }
}
