/*
 * Fetches the user's subscriptions with the current access token and, only when the response
 * succeeds, parses the JSON body into a SubscribeResponse. It then passes the result to
 * applySubscriptionState on the main thread, and does nothing on a failed response.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse
import okhttp3.Request
import app.resource.executeSafely
import app.auth.AuthManager
import app.resource.createClient

suspend fun ProgramHomeFragment.fetchSubscriptions() {
    createClient(requireContext(), AuthManager.getAccessToken(), null).newCall(
            Request.Builder()
                .url("https://api.videoservice.example/play-api/1.0/subscriptions")
                .build()
        ).executeSafely().use { response ->
        if (response.isSuccessful) {
            val list = ArrayList<String>()
            val model = Gson().fromJson(response.body?.string(), SubscribeResponse::class.java)
            // applySubscriptionState sets stateList and updates the subscribe button, so it is
            // switched onto the main dispatcher.
            withContext(Dispatchers.Main) {
                applySubscriptionState(model)
            }
        }
    }
}
