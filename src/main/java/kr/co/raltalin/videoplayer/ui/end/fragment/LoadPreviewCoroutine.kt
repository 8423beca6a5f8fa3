/*
 * Fetches the program's newest clip list, picks one entry at random and requests a preview for it.
 * It loads that entry's thumbnail into the view and its media URL into the player. The two
 * requests are nested: the preview request is made only after the list arrives and is non-empty.
 * View and player changes run on Main.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import app.intent.PlayerHelpers
import app.resource.executeSafely
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.end.program.metatwo.ProgramHomeMetaTwoResponse
import kr.co.raltalin.videoplayer.model.end.program.vod.PreMetaVodResponse
import kr.co.raltalin.videoplayer.model.end.program.vod.PreviewVodResponse
import okhttp3.Request
import kotlin.random.Random
import app.auth.AuthManager
import app.resource.createClient

suspend fun ProgramHomeFragment.loadPreview(metaTwoResponse: ProgramHomeMetaTwoResponse) {
    val client = createClient(requireContext(), AuthManager.getAccessToken(), null)
    // The query asks for sort=new, offset 0 and limit 20, so the random pick below draws from at
    // most the first 20 entries returned.
    val previewVodUrl = "https://static.apis.broadcast.example/play-api/1.0/sbs_vodalls?programid=${metaTwoResponse.program?.programid}&sort=new&mdadiv=01&offset=0&limit=20"

    val previewVodRequest = Request.Builder()
        .url(previewVodUrl) // 본편 클립 리스트 API 엔드포인트
        .build()

    // The plain returns inside this block leave the whole function, which the inline use permits,
    // and the response is still closed.
    client.newCall(previewVodRequest).executeSafely().use { response ->
        if (!response.isSuccessful) {
            withContext(Dispatchers.Main) { showErrorDialog("") }
            return
        }

        val gson = Gson()
        val preVodResponseList = gson.fromJson(response.body?.string(), PreMetaVodResponse::class.java)
        val preVodList = preVodResponseList?.list

        // An empty or absent list sets isPlaybackBlocked instead of showing an error, and nothing
        // is loaded into the player.
        if (preVodList.isNullOrEmpty()) {
            isPlaybackBlocked = true
            return
        }

        // nextInt(size) gives 0 to size minus 1, for example 0..4 for five entries, and the same
        // index is reused for the thumbnail.
        val rand = Random.nextInt(preVodList.size)

        val mediaId = preVodList[rand]?.mediaid

        val previewUrl = "https://static.apis.broadcast.example/play-api/1.0/sbs_vodall/preview/${mediaId}?rscuse=05&duration=60"

        val previewRequest = Request.Builder()
            .url(previewUrl)
            .build()

        client.newCall(previewRequest).executeSafely().use { previewResponse ->
            val previewBody = previewResponse.body?.string()
            withContext(Dispatchers.Main) {
                // A failed preview still falls through, so the thumbnail is loaded and the body is
                // parsed anyway.
                if (!previewResponse.isSuccessful) showErrorDialog("")

                Glide.with(requireContext())
                    .load(preVodList[rand]?.thumb?.large)
                    .into(binding?.shareButton!!)

                val gson = Gson()
                val previewVodResponse = gson.fromJson(previewBody, PreviewVodResponse::class.java)

                withContext(Dispatchers.Main) {
                    // If any level of the preview JSON is missing, an empty URI string is handed
                    // to the player.
                    val mediaUrl = previewVodResponse?.vod?.source?.mediasource?.mediaurl ?: ""
                    val mediaItem = MediaItem.fromUri(mediaUrl)
                    player?.setMediaItem(mediaItem)
                }
            }
        }
    }
}
