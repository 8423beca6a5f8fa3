/*
 * Asks the server whether the play-on feature is available to the current account and updates the
 * activity's state from the answer. The call carries the current access token. On a successful
 * response the body is parsed with Gson into PlayOnResponse. The branch that acts on the answer
 * runs on the main thread. A non-success status changes nothing.
 */
package kr.co.raltalin.videoplayer

import analytics.tracking.EventTracker
import androidx.core.net.toUri
import app.applink.AppLinkCodePlayOnWeb
import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher.AppLinkIntent
import kr.co.raltalin.videoplayer.model.playon.PlayOnResponse
import logging.Logger
import okhttp3.Request

suspend fun MainActivity.isAvailablePlayOn() {

    val okHttpClient = createClient(this, AuthManager.getAccessToken(), null)

    val url = "https://api.broadcaster.example/playonnet"

    val request = Request.Builder().url(url).build()
    Logger.e("isAvailablePlayOn url : $url")

    okHttpClient.newCall(request).executeSafely().use { response ->
        if (response.isSuccessful) {
            val responseBody = response.body

            val modelStr = responseBody?.string()

            // Gson returns null for a null or empty body, which is why the model is used only
            // through model?.run.
            val model = Gson().fromJson(modelStr, PlayOnResponse::class.java)

            Logger.e("isAvailablePlayOn model : $model")

            Logger.e("isAvailablePlayOn AuthManager.getSessionId() : ${AuthManager.getSessionId()}")


            withContext(Dispatchers.Main) {
                model?.run {
                    // Kotlin's toBoolean yields true only for "true", ignoring case, so any other
                    // value counts as unavailable.
                    playOnChecked = result.toBoolean()

                    // Available without a session opens the web page through an app link;
                    // unavailable starts login on the intro web view and clears the tracking flag;
                    // available with a session only logs.
                    if (AuthManager.getSessionId().isNullOrEmpty() && playOnChecked) {
                        appLinkLauncher.launch(this@isAvailablePlayOn, AppLinkIntent(AppLinkCodePlayOnWeb, "https://www.broadcaster.example/m/playon".toUri()))
                    }
                    else if(!playOnChecked) {
                        Logger.e("delete token and show popup")
                        AuthManager.login(introViewModel.webView, null)
                        EventTracker.playOn = false
                    }
                    else {
                        Logger.e("keep token")
                    }

                    // Set in all three branches, so any parsed response asks the main view model
                    // to refresh.
                    mainViewModel.refreshNeeded = true
                }

            }
        }
    }
}
