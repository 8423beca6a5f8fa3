/*
 * Toggles a program's like state by reading it with GET, then sending DELETE when liked or PUT
 * otherwise, all on the same URL. UI work (error popup, retry popup, state update) runs on the
 * main dispatcher, and an engagement event with the current VOD or clip title is logged
 * afterwards.
 */
package kr.co.raltalin.videoplayer.ui.player

import analytics.tracking.EventTracker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.eventanalytics.model.EngagementType
import kr.co.raltalin.eventanalytics.model.ParameterModel
import kr.co.raltalin.eventanalytics.model.ProgramMetadataModel
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import logging.Logger2
import app.player.event.PlayerApi

/**
 * 좋아요 API 요청 코루틴 흐름
 *
 * 1. 현재 like 상태 조회
 * 2. like=true이면 좋아요 취소, 아니면 좋아요 요청
 * 3. 토글 요청이 실패하지 않았으면 애널리틱스 이벤트 전송
 *
 * 요청 실패 시: 메인 스레드에서 실패 처리
 */
suspend fun PlayerFragment.requestProgramLike(
    programId: String,
    update: (() -> Unit)?
) {
    val apiUrl = "https://api.example/play-api/2.0/program/likecount/" + programId

    // A null GET result skips everything, including the analytics event; use closes the response.
    PlayerApi.executeGet(apiUrl)?.use { likeResponse ->
        if (!likeResponse.isSuccessful) {
            withContext(Dispatchers.Main) { showProgramLikeErrorPopup(programId, update) }
            // This return leaves requestProgramLike itself, since use is inline, so no toggle or
            // event follows.
            return
        }
        val body = PlayerApi.readBody(likeResponse)
        val type = object : TypeToken<Map<String, LikeResponse>>() {}.type
        val likeMap = try {
            Gson().fromJson<Map<String, LikeResponse>>(body, type)
        } catch (e: Throwable) {
            Logger2.d(e)
            null
        }
        val likeMeta = likeMap?.get(programId)

        // Unparsable JSON or a missing program id makes isLiked false, so the toggle sends PUT.
        val isLiked = likeMeta?.isLike == true
        val toggleResponse = if (isLiked) {
            PlayerApi.executeDelete(apiUrl)
        } else {
            PlayerApi.executePut(apiUrl)
        }
        toggleResponse?.use { response ->
            if (!response.isSuccessful) {
                withContext(Dispatchers.Main) { showProgramLikeRetryPopup(programId, update) }
                // Leaves the function, so a failed toggle logs no event; a null toggle response
                // still reaches the event below.
                return
            }
            // updateLikeState receives the state from before the toggle.
            withContext(Dispatchers.Main) { updateLikeState(isLiked, likeMeta, update) }
        }

        // 재생 중인 콘텐츠 종류에 따라 프로그램 제목을 가져온다
        val title: String? = if (getPlayerViewModel().isVodContent()) {
            getPlayerViewModel().player?.vodInfo?.contentProgramTitle
        } else {
            val viewModel = getPlayerViewModel()
            if (viewModel.player?.isClipContent() == true || viewModel.player?.isClipMode() == true) {
                getPlayerViewModel().player?.clipInfo?.contentProgramTitle
            } else {
                ""
            }
        }
        Logger2.e("title : $title")

        val metadata = ProgramMetadataModel("", title, "")
        metadata.programId = programId
        metadata.programName = title
        metadata.channelId = ""
        metadata.channelName = ""

        val ep1Param = ParameterModel()
        ep1Param.value1 = "프로그램피드"

        // isLiked false means a like was just added, so CONTENTLIKE is sent; otherwise
        // CONTENTLIKECANCEL.
        EventTracker.logServiceEngagement2(
            if (!isLiked) EngagementType.CONTENTLIKE else EngagementType.CONTENTLIKECANCEL,
            metadata, null, ep1Param, true
        )
    }
}
