/*
 * Toggles a program's subscription over HTTP based on the adapter's subscribed flag, then reports
 * the result to analytics. DELETE and POST go to the same program URL with an empty body. They
 * differ only in method and in the state later handed to setSubscribeState.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import app.auth.AuthManager
import app.intent.PlayerHelpers
import app.resource.createClient
import app.resource.executeSafely
import databinding.ProgramItemBindingBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse
import okhttp3.RequestBody.Companion.toRequestBody
import logging.Logger

/**
 * Subscribes to or unsubscribes from the program depending on the current state.
 *
 * The request goes through {@link executeSafely}; on success the view binding is
 * updated on the main thread. Afterwards the engagement analytics are sent.
 */
suspend fun HomeListRecommProgramAdapter.subscribe(
    programId: String,
    item: ListItem?,
    binding: ProgramItemBindingBase
) {
    val client = createClient(context, AuthManager.getAccessToken(), null)

    // Captured once, so the analytics below use the pre-request state even if the adapter's flag
    // changes meanwhile. For example, subscribed true sends a DELETE and later passes false to the
    // analytics coroutine.
    val unsubscribing = subscribed
    if (unsubscribing) {
        client.newCall(
                PlayerHelpers.createRequestBuilder("구독 해지 로직 타야함")
                    .url("https://apis.videoservice.example/play-api/1.0/subscription/program/$programId")
                    .delete(ByteArray(0).toRequestBody(null))
                    .build()
            ).executeSafely().use { response ->
            if (!response.isSuccessful) {
                // A failed call leaves the shown state unchanged, yet the analytics below still
                // run.
                Logger.d("Unexpected code $response")
            } else {
                val body = response.body?.string()
                Logger.e("subscribe delete response : ${com.google.gson.Gson().fromJson(body, SubscribeResponse::class.java)}")

                // setSubscribeState touches the binding's views, which must only happen on the
                // main thread.
                withContext(Dispatchers.Main) {
                    setSubscribeState(false, binding)
                }
            }
        }
    } else {
        client.newCall(
                PlayerHelpers.createRequestBuilder("구독 로직 타야함")
                    .url("https://apis.videoservice.example/play-api/1.0/subscription/program/$programId")
                    .post(ByteArray(0).toRequestBody(null))
                    .build()
            ).executeSafely().use { response ->
            if (!response.isSuccessful) {
                Logger.d("Unexpected code $response")
            } else {
                val body = response.body?.string()
                Logger.e("subscribe response : ${com.google.gson.Gson().fromJson(body, SubscribeResponse::class.java)}")

                withContext(Dispatchers.Main) {
                    setSubscribeState(true, binding)
                }
            }
        }
    }

    // engagement value from the item's analytics
    val eng = item?.analytics?.data?.engagement ?: ""
    // send the subscribe analytics on the IO dispatcher; true when subscribing
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        // Runs in the view model's scope and is not awaited, so this function returns without
        // waiting for the analytics.
        subscribeAnalyticsCoroutine(eng, !unsubscribing)
    }
}
