/*
 * Toggles the subscription to one program from a recommendation row. With no network it only shows
 * the login prompt on the main thread and stops. Otherwise isSubscribed picks a DELETE
 * (unsubscribe) or a POST (subscribe) with an empty body to the same program URL. On a successful
 * response it updates the row through subscribeResult on the main thread and starts a
 * SubscriptionListFetcher refresh in viewModelScope on IO. An analytics event carrying the
 * engagement value and the new state is then launched. All UI calls are wrapped in
 * withContext(Dispatchers.Main).
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import com.google.gson.Gson
import databinding.PlayerBaseBinding
import app.intent.PlayerHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import logging.Logger2
import okhttp3.RequestBody
import app.resource.createClient
import app.resource.executeSafely
import app.util.NetworkUtils

suspend fun HomeListRecommVodAdapter.ViewHolder.setSubscribeCoroutine(
    programID: String, item: ListItem?, binding: PlayerBaseBinding,
    touchableObserver: OnceObserver<ArrayList<String>>
) {
    if (!NetworkUtils.isNetworkAvailable2(itemView.context)) {
        withContext(Dispatchers.Main) {
            listener.showLoginPrompt()
        }
        return
    }

    val accessToken = AuthManager.getAccessToken()
    val client = createClient(context, accessToken, null)

    // Falls back to an empty string when any link in the analytics chain is null.
    val engagement = item?.analytics?.data?.engagement ?: ""

    // The current state decides the request: subscribed sends DELETE and reports false, not
    // subscribed sends POST and reports true.
    if (isSubscribed) {
        val request = PlayerHelpers.createRequestBuilder("구독 해지")
            .url("https://api.videoservice.example/play-api/1.0/subscription/program/$programID")
            .delete(RequestBody.create(null, ByteArray(0)))
            .build()

        // use closes the response once the block ends, on both the failure and the success branch.
        client.newCall(request).executeSafely().use { response ->
            if (!response.isSuccessful) {
                Logger2.d("Unexpected code $response")
            } else {
                val responseBody = response.body?.string()
                // The parsed body is only logged; the UI update does not depend on its contents.
                val result = Gson().fromJson(responseBody, SubscribeResponse::class.java)
                Logger2.e("subscribe delete response : $result")
                withContext(Dispatchers.Main) {
                    subscribeResult(false, binding)

                    // The refresh is launched as a separate coroutine in viewModelScope and is not
                    // awaited.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        SubscriptionListFetcher(this@setSubscribeCoroutine, touchableObserver).fetch()
                    }
                }
            }
        }
        // Reached after the response block finishes, so the analytics call is made even when the
        // response was unsuccessful.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            subscribeAnalyticsCoroutine(engagement, false)
        }
    } else {
        val request = PlayerHelpers.createRequestBuilder("구독 로직 타야함")
            .url("https://api.videoservice.example/play-api/1.0/subscription/program/$programID")
            .post(RequestBody.create(null, ByteArray(0)))
            .build()

        client.newCall(request).executeSafely().use { response ->
            if (!response.isSuccessful) {
                Logger2.d("Unexpected code $response")
            } else {
                val responseBody = response.body?.string()
                val result = Gson().fromJson(responseBody, SubscribeResponse::class.java)
                Logger2.e("subscribe response : $result")
                withContext(Dispatchers.Main) {
                    subscribeResult(true, binding)
                    // Only the subscribe path resets touchableObserver.enabled before the
                    // refresh.
                    touchableObserver.enabled = false
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        SubscriptionListFetcher(this@setSubscribeCoroutine, touchableObserver).fetch()
                    }
                }
            }
        }

        // Same as the unsubscribe path, but reports the new state as subscribed.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            subscribeAnalyticsCoroutine(engagement, true)
        }
    }
}
