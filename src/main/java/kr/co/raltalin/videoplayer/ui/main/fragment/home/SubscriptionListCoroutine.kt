/*
 * Fetches the user's subscriptions and appends each program id to the application's shared state
 * list. Without network it shows the login prompt on the main thread instead.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home

import com.google.gson.Gson
import app.intent.PlayerHelpers
import app.resource.executeSafely
import app.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse
import okhttp3.Request
import app.auth.AuthManager
import kr.co.raltalin.videoplayer.SBSApplication
import app.resource.createClient

suspend fun SubscriptionListCoroutine(fragment: HomeFragment) {
    // taken while the fragment is attached: a link may switch the tab before the answer comes
    val app = fragment.requireContext().applicationContext as? SBSApplication
    if (NetworkUtils.isNetworkAvailable2(fragment.requireContext())) {
        val listRequest = Request.Builder().url("https://api.videoplatform.example/play-api/1.0/subscriptions").build()
        val call = createClient(fragment.requireContext(), AuthManager.getAccessToken(), null).newCall(listRequest)
        // use closes the response on every outcome; a non-success status adds nothing and shows no
        // prompt.
        call.executeSafely().use { response ->
            if (response.isSuccessful) {
                val result = response.body?.string()
                val subscribeResponse = Gson().fromJson(result, SubscribeResponse::class.java)
                if (subscribeResponse.programs != null) for (i in subscribeResponse.programs.indices) {
                    // Ids are appended to whatever list stateList currently holds; nothing is
                    // added if the app, stateList or its value is null, and a null programid
                    // becomes an empty string.
                    app?.stateList?.value?.add(subscribeResponse.programs[i].programid ?: "")
                }
            }
        }
    }else{
        withContext(Dispatchers.Main) {
            SubscriptionListUiCoroutine(fragment)
        }
    }
}
