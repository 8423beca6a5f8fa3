/*
 * Holds the My VOD list, the selected ids and a select-mode flag as state flows, and deletes the
 * selection with one HTTP DELETE request. Callers write the mutable flows directly, and observers
 * read the read-only views. deleteSelectedItems reads the current selection, sends it, and on
 * success filters those items out of the list.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.content.Context
import app.api.UserProfile
import app.auth.AuthManager
import app.resource.buildRequest
import app.resource.createClient
import app.resource.executeSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem
import okhttp3.OkHttpClient
import okhttp3.Request

class MyVodManager(private val context: Context) {

    internal val mutableItems = MutableStateFlow<List<MyVodItem>>(emptyList())
    val items: StateFlow<List<MyVodItem>> = mutableItems.asStateFlow()


    val mutableSelectedIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedIds: StateFlow<Set<String>> = mutableSelectedIds.asStateFlow()

    val mutableSelectMode = MutableStateFlow(false)
    val selectMode: StateFlow<Boolean> = mutableSelectMode.asStateFlow()

    /**
     * Built on first use: reuses the shared UserProfile client if one is set, else creates one
     * with the access token read at that moment and stores it for other users.
     */
    private val httpClient: OkHttpClient by lazy {
        val accessToken = AuthManager.getAccessToken()
        UserProfile.client ?: run {
            val newClient = createClient(context, accessToken, null)
            UserProfile.client = newClient
            newClient
        }
    }

    /**
     * Returns success with the number of selected ids, or 0 with no request when nothing is
     * selected; a null response or a non-success status becomes a failure result.
     */
    suspend fun deleteSelectedItems(): Result<Int> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val ids = selectedIds.value
                // All ids go into one path segment, e.g. {"a1","b2"} becomes "a1,b2".
                val idList = ids.joinToString(",")
                if (idList.isEmpty()) {
                    return@runCatching 0
                }

                val url = "https://apis.raltalin.co.kr/play-api/1.0/sbs_myvod/$idList"


                val request: Request = buildRequest(url, method = "DELETE", body = null)
                val response = httpClient.newCall(request).executeSafely() ?: throw Exception("Failed to delete items")

                response.use {
                    if (!it.isSuccessful) {
                        throw Exception("Failed to delete items")
                    }
                    mutableItems.value = mutableItems.value.filterNot { item ->
                        item.mediaid in ids
                    }
                    ids.size
                }
            }
        }
    }



}
