/*
 * Requests a one-item program list sorted by "old" or "new", then, on the main thread, plays the
 * first parsed entry and records a content-selection event for the tapped similar-program item. It
 * must run inside a coroutine, and the request and parsing run on the caller's dispatcher because
 * nothing switches context before them. When the parsed list is empty, nothing is played or
 * logged.
 */
package kr.co.raltalin.videoplayer.ui.player

import analytics.tracking.EventTracker
import app.player.event.PlayerApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.eventanalytics.model.Action
import kr.co.raltalin.eventanalytics.model.ContentMetadataModel
import kr.co.raltalin.eventanalytics.model.ContentType
import kr.co.raltalin.eventanalytics.model.ModuleModel
import kr.co.raltalin.videoplayer.model.player.SimilarProgramItem
import kr.co.raltalin.videoplayer.player.data.JsonParser

suspend fun SimilarProgramLoadCoroutine(programId: String, section: String, fragment2: PlayerFragment, similarItem: SimilarProgramItem) {
    // The sort parameter is "old" for the drama section ("DR"), otherwise "new".
    val value = String.format("https://static.apis.broadcaster.example/play-api/1.0/vodalllist?programid=%s&sort=%s&offset=0&limit=1", programId, if (section.equals("DR", false)) "old" else "new")
    // The list is parsed even when no response came back
    val body = PlayerApi.executeGet(value)?.use { PlayerApi.readBody(it) }
    val playerContentList = JsonParser.parsePlayerListInfo(body)
    if (playerContentList.isNotEmpty()) {
        // playItem and the event logging are moved to the main dispatcher because the fetch before
        // them may have run off the main thread.
        withContext(Dispatchers.Main) {
            fragment2.playerViewModel.playItem(playerContentList[0])
            // The event is logged only after playItem has been called for a non-empty list; its
            // position comes from the similar item's selectedItemPosition.
            EventTracker.logContentSelection2(
                ModuleModel(
                    "플레이어/탭/추천/비슷한프로그램",
                    "",
                    "",
                    Action.CLICK,
                    0,
                    similarItem.selectedItemPosition
                ),
                ContentMetadataModel(
                    similarItem.id,
                    similarItem.title,
                    ContentType.PROGRAM
                ),
                null
            )
        }
    }
}
