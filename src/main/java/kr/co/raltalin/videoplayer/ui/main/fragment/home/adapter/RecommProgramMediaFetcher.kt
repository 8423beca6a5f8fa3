/*
 * Requests a recommended program's watch query URL. It writes the first media id from the response
 * into the shared mediaId reference, which the caller reads after fetch returns.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import app.resource.createClient
import app.resource.executeSafely
import app.auth.AuthManager
import kr.co.raltalin.videoplayer.model.end.program.vod.PreMetaVodResponse
import kr.co.raltalin.videoplayer.model.home.ListItem
import logging.Logger2

class RecommProgramMediaFetcher(
    private val adapter: HomeListRecommProgramAdapter,
    private val item: ListItem,
    private val mediaId: Ref.ObjectRef<String>
) {

    suspend fun fetch() {
        val client = createClient(adapter.context, AuthManager.getAccessToken(), null)

        val request = okhttp3.Request.Builder()
            .url(item.program?.ui?.watch?.queryUrl?.takeIf { it.isNotEmpty() } ?: return)
            .build()

        client.newCall(request).executeSafely().use { response ->
            if (!response.isSuccessful) { Logger2.d("Unexpected code $response"); return@use }

            val bodyString = response.body?.string()
            val model = Gson().fromJson(bodyString, PreMetaVodResponse::class.java)

            // An empty list leaves mediaId as it was, while a null list skips this check and
            // stores an empty string below.
            if (model.list?.size == 0) return@use

            mediaId.element = model.list?.get(0)?.mediaid ?: ""
        }
    }
}
