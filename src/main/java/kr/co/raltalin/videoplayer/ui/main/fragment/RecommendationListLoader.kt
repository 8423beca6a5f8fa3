/*
 * Fetches on-air recommendations for the live fragment's current program and either publishes them
 * to the main view model's player list or shows a "no recommended content" dialog. The request and
 * parsing run on the caller's dispatcher, and only the dialog and list update switch to
 * Dispatchers.Main. The activity must be a FragmentActivity for the dialog cast.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import androidx.fragment.app.FragmentActivity
import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.player.data.JsonParser
import logging.Logger2
import app.player.event.PlayerApi
import promotion.PromotionDialogs
import app.ui.DarkModeUtils
import app.util.Prefs

/**
 * [LiveFragment]의 온에어 추천 목록을 불러온다.
 * - 프로그램 ID가 없거나 추천 목록이 비어 있으면 안내 다이얼로그를 띄운다.
 */
class RecommendationListLoader(
    private val liveFragment: LiveFragment,
    private val activity: Activity,
) {
    suspend fun load() {
        val programId: String? = liveFragment.playerViewModel.channelInfo?.programId

        Logger2.e("[LIVERECOMMENDATION] => programId: $programId")

        // Null and empty program IDs both end here, before any request is made.
        if (programId.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                PromotionDialogs.showMessageDialog(
                    (activity as FragmentActivity).supportFragmentManager,
                    "추천 콘텐츠가 없습니다.",
                    activity.getString(R.string.str_close),
                    null
                )
            }
            return
        }

        // The stored boolean preference picks the dev host; when absent it defaults to false,
        // which selects the static host.
        val host = if (Prefs.getBoolean(activity, "sbs_dev_onair_info", false))
            "http://dev.apis.example/play-api/1.0/onair/recommends?programid="
        else
            "https://static.apis.example/play-api/1.0/onair/recommends?programid="
        val url = "${host}${programId}"

        // A null response, a non-success status or an empty list all fall through to the dialog
        // below; use closes the response either way.
        PlayerApi.executeGet(url)?.use { response ->
            if (response.isSuccessful) {
                val list = JsonParser.parsePlayerListInfo(PlayerApi.readBody(response))
                Logger2.e("[LIVERECOMMENDATION] => list: $list")
                if (list!!.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        liveFragment.mainViewModel.playerList.postValue(list)
                    }
                    // Returning skips the fallback dialog once a list has been posted.
                    return
                }
            }
        }
        withContext(Dispatchers.Main) {
            PromotionDialogs.showMessageDialog(
                (activity as FragmentActivity).supportFragmentManager,
                "추천 콘텐츠가 없습니다.",
                activity.getString(R.string.str_close),
                null
            )
        }
    }
}
