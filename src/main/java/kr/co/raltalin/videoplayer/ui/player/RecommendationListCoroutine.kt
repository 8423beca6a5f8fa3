/*
 * Builds the recommendation playlist from two sources: a static popular-VOD list and a list of
 * programs similar to the current one. Each list is fetched and parsed on the caller's dispatcher.
 * The result is wrapped in one PlayerListItem and passed to setupPlaylist on Main.
 */
package kr.co.raltalin.videoplayer.ui.player

import app.player.event.PlayerApi
import app.player2.ListType
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.player.SimilarProgramResponse
import kr.co.raltalin.videoplayer.player.data.JsonParser
import kr.co.raltalin.videoplayer.player.data.PlayerListItem
import logging.Logger2

/**
 * 인기 VOD 목록과 비슷한 프로그램 목록을 받아 추천 플레이리스트로 적용한다.
 *
 * 플레이리스트 적용은 Main 컨텍스트에서 수행한다.
 */
internal suspend fun PlayerFragment.getRecommendationListCoroutine() {
    // The program id comes from vodInfo when the seek bar is visible, and from clipInfo otherwise.
    val contentProgramId = if (playerViewModel.isSeekBarVisible()) {
        playerViewModel.playerLayout?.vodInfo?.contentProgramId
    } else {
        playerViewModel.playerLayout?.clipInfo?.contentProgramId
    }

    val trendBody = PlayerApi.executeGet("https://static.vodservice.example/app/popular_vods.json")
        ?.use { PlayerApi.readBody(it) }
    val trend = JsonParser.parsePlayerListInfo(trendBody)

    val similarUrl = "https://api.vodservice.example/allvod-api/media_sub/alike_app/${contentProgramId}"
    val similarBody = PlayerApi.executeGet(similarUrl)?.use { PlayerApi.readBody(it) }
    // A failed parse is logged and treated as no result, so recommendationSimilar becomes null.
    val similar = similarBody?.let {
        try {
            Gson().fromJson(it, SimilarProgramResponse::class.java)
        } catch (t: Throwable) {
            Logger2.error(t)
            null
        }
    }

    withContext(Dispatchers.Main) {
        setupPlaylist(
            ListType.LIST_TYPE_RECOMMENDATION,
            arrayListOf(PlayerListItem().also {
                // Each item's selectedItemPosition is set to its index in its own list, so three
                // trend items get 0, 1 and 2.
                trend.forEachIndexed { idx, item -> item.selectedItemPosition = idx }
                it.recommendationTrend = trend

                similar?.content?.items?.forEachIndexed { idx, item -> item.selectedItemPosition = idx }
                it.recommendationSimilar = similar?.content?.items

                // 추천 탭 광고 유닛 코드.
                it.adUnitCode = activityViewModelPublic.getIntro()?.adsInfo?.player?.recommendTab
            }),
            1,
            0,
            -1,
            null
        )
    }
}
