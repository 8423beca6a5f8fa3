/*
 * Fetches the subscription list and, on the main thread, hides either the player's controls layout
 * or its info layout depending on whether the given program appears in that list. It must be
 * called from a coroutine, and the request and parsing run on the caller's dispatcher.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.core.view.isGone
import app.player.event.PlayerApi
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse
import logging.Logger

suspend fun SubscriptionStateCheckCoroutine(programId: String, fragment: PlayerFragment) {
    // Stays false when no response comes back, the response is unsuccessful or the body fails to
    // parse, so in each of those cases the controls layout stays shown.
    var isProgramSubscribed = false
    PlayerApi.executeGet("https://apis.broadcaster.example/play-api/1.0/subscriptions")?.use { response ->
        isProgramSubscribed = if (response.isSuccessful) {
            val body = PlayerApi.readBody(response)
            val subscribeResponse = runCatching {
                Gson().fromJson(body, SubscribeResponse::class.java)
            }.onFailure { Logger.logToFile(it) }.getOrNull()
            // Program ids are compared case-sensitively, and a null programs list also yields
            // false.
            subscribeResponse?.programs?.find { it.programid.equals(programId, false) } != null
        } else {
            false
        }
    }

    withContext(Dispatchers.Main) {
        // With a null binding, neither layout is changed.
        fragment.binding?.let {
            it.controlsLayout.isGone = isProgramSubscribed
            // Exactly one layout is hidden: a subscribed program hides controlsLayout and shows
            // infoLayout, and otherwise the reverse.
            it.infoLayout.isGone = !isProgramSubscribed
        }
    }
}
