/*
 * Looks up three facts about a program and hands them, with the caller's display arguments, to
 * ListLayoutCoroutine on the Main dispatcher. The zenvitix room lookup and the subscription lookup
 * run only when the view model is not restricted, while the like-count lookup always runs. The
 * three requests run one after another on the calling coroutine's dispatcher. A missing response,
 * a non-success status or a parse failure leaves that fact at its default (false, null or 0). The
 * zenvitix code is also stored on playerViewModel as a side effect.
 */
package kr.co.raltalin.videoplayer.ui.player

import app.player.event.PlayerApi
import app.player2.ListLayoutType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import kr.co.raltalin.videoplayer.model.zenvitix.ZenviTixResponse
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse
import logging.Logger2

/**
 * 플레이톡 코드, 프로그램 좋아요, 프로그램 구독 여부를 조회한 뒤 결과를 Main 스레드로 넘긴다.
 */
internal suspend fun PlayerFragment.loadProgramInfo(
    programId: String,
    synop: CharSequence,
    listType: ListLayoutType,
    contentTitle: String?,
    division: String?,
    contentNumber: String?,
    cornerId: String?,
    infoLikeCount: Int,
    isSMember: Boolean,
    programTitle: String?
) {
    // 시청 중인 영상이 플레이톡 연관 영상인 경우 zenvitix 코드 가져오기
    val zenviTixUrl = "https://chat-cdn.example/content/rooms?program.id=${programId}&page=1&limit=10"
    // These defaults survive when the lookup is skipped, fails, or no room matches the program.
    var isZenviTixRelationVod = false
    var zenviTixCode: String? = null
    // Comparing with != true means a null result counts as unrestricted, so the lookup still runs.
    if (playerViewModel.isRestricted() != true) {
        // use closes the response once the body is read; a null from executeGet skips the whole
        // block.
        PlayerApi.executeGet(zenviTixUrl)?.use { zenviTixResponse ->
            if (zenviTixResponse.isSuccessful == true) {
                val body = PlayerApi.readBody(zenviTixResponse)

                val gson = Gson()
                // Malformed JSON is logged and turned into null, so the find below yields null and
                // the defaults stay.
                val dresult = gson.runCatching { fromJson(body, ZenviTixResponse::class.java) }.getOrElse {
                    Logger2.d(it)
                    null
                }
                // The match is exact and case-sensitive, and the first matching doc wins; only the
                // first page of up to 10 rooms is searched.
                val zenviTixItem = dresult?.docs?.find { it.program?.id.equals(programId, ignoreCase = false) }
                isZenviTixRelationVod = zenviTixItem != null
                zenviTixCode = zenviTixItem?.code
                // Written only on a successful response, so on failure the view model keeps
                // whatever code it held before.
                playerViewModel.zenviTixCode = zenviTixCode
            }
        }
    }

    val programUrl = "https://backend.example/play-api/2.0/broadcast_program/likecount/${programId}"
    // Held as 0 or 1 and turned into a Boolean when passed to ListLayoutCoroutine.
    var isLikeProgram = 0
    var likeResponse: LikeResponse? = null
    PlayerApi.executeGet(programUrl)?.use { programResponse ->
        if (programResponse.isSuccessful == true) {
            val programBody = PlayerApi.readBody(programResponse)

            // The body is a JSON object keyed by program id, so a TypeToken keeps the Map's
            // generic types that a plain class literal would lose.
            val typeToken = object : TypeToken<Map<String, LikeResponse?>>() {}.type
            // The map is indexed by programId; for a body like {"P1": {...}} and programId "P2"
            // the result is null, so isLikeProgram stays 0.
            likeResponse = Gson().runCatching { fromJson<Map<String, LikeResponse?>?>(programBody, typeToken) }.getOrElse {
                Logger2.d(it)
                null
            }?.get(programId)
            isLikeProgram = if (likeResponse?.isLike == true) 1 else 0
        }
    }

    var isSubscriptionProgram = false
    if (playerViewModel.isRestricted() != true) {
        val subscribeUrl = "https://backend.example/play-api/1.0/subscriptions"
        PlayerApi.executeGet(subscribeUrl)?.use { subscribeResponse ->
            if (subscribeResponse.isSuccessful == true) {
                val subscribeBody = PlayerApi.readBody(subscribeResponse)

                val gson = Gson()
                val dresult = gson.runCatching { fromJson(subscribeBody, SubscribeResponse::class.java) }.getOrElse {
                    Logger2.d(it)
                    null
                }
                // This local shadows the lambda's response parameter; any entry whose programid
                // equals programId exactly marks the program as subscribed.
                val subscribeResponse = dresult?.programs?.find { it.programid.equals(programId, ignoreCase = false) }
                isSubscriptionProgram = subscribeResponse != null
            }
        }
    }

    // withContext suspends this function until run() returns on the Main thread, so the UI work
    // finishes before loadProgramInfo completes.
    kotlinx.coroutines.withContext(Dispatchers.Main) {
        // The zenvitix flag and code are wrapped in fresh BooleanRef and ObjectRef holders, the
        // form this constructor takes for them.
        ListLayoutCoroutine(
            this@loadProgramInfo,
            synop,
            listType,
            contentTitle,
            division,
            contentNumber,
            cornerId,
            kotlin.jvm.internal.Ref.BooleanRef().apply { element = isZenviTixRelationVod },
            kotlin.jvm.internal.Ref.ObjectRef<String?>().apply { element = zenviTixCode },
            programId,
            isLikeProgram != 0,
            likeResponse,
            infoLikeCount,
            isSMember,
            isSubscriptionProgram,
            programTitle,
        ).run()
    }
}
