/*
 * Toggles a program subscription for a live card: the adapter's current subscribeState picks
 * DELETE or POST on the program's subscription endpoint, sent with an authorized client. On
 * success the response is parsed only for logging, then a Main-thread step flips the button
 * through setSubscribeState, disables the adapter's observer and launches a subscription list
 * reload on IO. Last, an engagement event for the intended action is launched on the view model's
 * IO scope.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.lifecycle.viewModelScope

import okhttp3.RequestBody

import app.auth.AuthManager
import app.intent.PlayerHelpers
import logging.Logger2
import app.resource.createClient
import app.resource.executeSafely

import databinding.LiveItemBinding

import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse

/**
 * Each instance carries one button press; the item supplies the engagement URL and the binding is
 * the card whose button gets updated.
 */
internal class SetSubscribeCoroutine3(
    private val adapter: HomeListLiveAdapter,
    private val programID: String,
    private val item: ListItem,
    private val binding: LiveItemBinding
) {
    /**
     * 구독 버튼 토글
     */
    suspend fun invoke() {
        val userIdType = AuthManager.getAccessToken()
        val client = createClient(adapter.context, userIdType, null)
        // Captured before any request because the success path calls setSubscribeState; the
        // analytics launch below uses this value even when the request failed.
        val isSubscribing = !adapter.subscribeState
        
        if (adapter.subscribeState) {
             // 구독 해지 로직 타야함
            
            val request = PlayerHelpers.createRequestBuilder("구독 해지 로직 타야함")
                .url("https://api.broadcaster.example/play-api/1.0/subscription/program/$programID")
                .delete(RequestBody.create(null, ByteArray(0)))
                .build()

            // use closes the response once the block ends; a failed status is only logged, leaving
            // the button and observer untouched.
            client.newCall(request).executeSafely().use { response ->
                if (!response.isSuccessful) {
                    Logger2.warn("Unexpected code $response")
                } else {
                    // Gson turns the body into a SubscribeResponse solely for the log line;
                    // nothing else reads it.
                    val responseBody = response.body?.string()
                    Logger2.debug("subscribe delete response : " + Gson().fromJson(responseBody, SubscribeResponse::class.java))
                    
                    // Main Thread switch for UI update
                    withContext(Dispatchers.Main) {
                         // Runs while the response is still open inside use; the list reload it
                         // starts is launched, not awaited.
                         UnsubscribeUiUpdateCoroutine(adapter, binding).invoke()
                    }
                }
            }
        } else {
            // 구독 로직 타야함
            
            val request = PlayerHelpers.createRequestBuilder("구독 로직 타야함")
                .url("https://api.broadcaster.example/play-api/1.0/subscription/program/$programID")
                .post(RequestBody.create(null, ByteArray(0)))
                .build()

            client.newCall(request).executeSafely().use { response ->
                if (!response.isSuccessful) {
                    Logger2.warn("Unexpected code $response")
                } else {
                    val responseBody = response.body?.string()
                    Logger2.debug("subscribe response : " + Gson().fromJson(responseBody, SubscribeResponse::class.java))

                    // Main Thread switch for UI update
                    withContext(Dispatchers.Main) {
                        SubscribeUiUpdateCoroutine(adapter, binding).invoke()
                    }
                }
            }
        }

        // analytics
        val engagementUrl = item.analytics?.data?.engagement.orEmpty()
        // Launched on the view model's scope, so it can outlive this call but not the view model,
        // and the toggle does not wait for it.
        adapter.viewModel.viewModelScope.launch(Dispatchers.IO) {
            subscribeAnalyticsCoroutine(engagementUrl, isSubscribing)
        }
    }

    private class SubscribeUiUpdateCoroutine(private val adapter: HomeListLiveAdapter, private val binding: LiveItemBinding) {
        suspend fun invoke() {
            adapter.setSubscribeState(true, binding)

            // After the button state flips, the adapter's observer is disabled and
            // the subscription list is reloaded on IO.
            val data = adapter.observer
            // This same observer instance is passed to the reload, so the flag set here is what
            // that coroutine receives.
            data.enabled = false
            adapter.viewModel.viewModelScope.launch(Dispatchers.IO) {
                subscriptionListCoroutine2(adapter, data, binding)
            }
        }
    }

    /**
     * Mirror of the subscribe step with false, used after a successful DELETE.
     */
    private class UnsubscribeUiUpdateCoroutine(private val adapter: HomeListLiveAdapter, private val binding: LiveItemBinding) {
        suspend fun invoke() {
            adapter.setSubscribeState(false, binding)
            
            val data = adapter.observer
            data.enabled = false
            adapter.viewModel.viewModelScope.launch(Dispatchers.IO) {
                subscriptionListCoroutine2(adapter, data, binding)
            }
        }
    }
}
