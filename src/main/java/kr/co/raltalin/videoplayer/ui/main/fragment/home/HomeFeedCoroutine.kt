/*
 * Loads the home feed over HTTP and hands it to the UI. It checks connectivity, builds the URL
 * from the base URL and resource language, adds a bearer header when a token exists, then parses
 * the body with Gson. A parsed feed is pushed to the view model and bound to the list on the main
 * thread. An unsuccessful status or no network shows the login prompt instead, and each branch
 * clears the loading flag set on entry.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home

import androidx.fragment.app.FragmentActivity
import app.api.UserProfile
import app.auth.AuthManager
import app.intent.PlayerHelpers
import app.resource.executeSafely
import app.resource.languageCode
import app.resource.readBody
import app.util.NetworkUtils
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.home.HomeFeedResponse
import logging.Logger
import okhttp3.Request
import app.resource.createClient

suspend fun HomeFeedCoroutine(
    fragment: HomeFragment,
    act: FragmentActivity
) {
    fragment.loading = true
    if (NetworkUtils.isNetworkAvailable2(fragment.requireContext())) {
        // ✅ JWT 상태에 따른 URL 분기
        val isAuthorized = !AuthManager.getAccessToken().isNullOrEmpty()
        val lang = fragment.resources.languageCode()

        val url = if (isAuthorized) {
            "${UserProfile.baseUrl(act)}home?platform=ma&lang=$lang"
        } else {
            "${UserProfile.baseUrl(act)}home?platform=ma&lang=$lang"
        }

        Logger.debug("home url : $url")
        // Only whether a token exists is logged, never its value.
        Logger.debug("jwt-token : ${if (AuthManager.getAccessToken().isNullOrEmpty()) "none" else "****"}")

        val request = Request.Builder()
            .apply { if (isAuthorized) addHeader("Authorization", "Bearer ${AuthManager.getAccessToken()}") }
            .url(url)
            .build()

        createClient(fragment.requireContext(), AuthManager.getAccessToken(), null)
            .newCall(request)
            .executeSafely()
            .use { response ->
                if (response.isSuccessful) {
                    val api = response.readBody()

                    val gson = GsonBuilder().serializeNulls().create()
                    // A malformed body is logged and yields null, which skips the view-model
                    // update and adapter rebuild below but still clears loading.
                    val homeRootVideo = try {
                        gson.fromJson(api, HomeFeedResponse::class.java)
                    } catch (e: Throwable) {
                        Logger.error(e)
                        null
                    }

                    // Only the listed layout types get flagged; others keep their current value
                    homeRootVideo?.list?.forEach { data ->
                        if (data == null) return@forEach
                        when (data.layoutType) {
                            "RECOMM-VOD","RECOMM-CLIP","VOD","CLIP" -> data.isUse = true
                        }
                    }

                    homeRootVideo?.let {
                        // LiveData setValue and RecyclerView changes must happen on the main
                        // thread, hence the switch.
                        withContext(Dispatchers.Main) {
                            fragment.feedViewModelAccessor().homeFeed.setValue(HomeFeedResponse(it.list, it.statusCode))
                            HomeFeedAdapterCoroutine(fragment, it)
                        }
                    }

                    fragment.loading = false

                } else {
                    // An unsuccessful status clears loading before the prompt appears.
                    fragment.loading = false
                    withContext(Dispatchers.Main) {
                        HomeFeedFailureCoroutine(fragment)
                    }
                }
            }
    } else {
        withContext(Dispatchers.Main) {
            // No network also ends in the login prompt, with loading cleared only after it is
            // shown.
            HomeFeedDoneCoroutine(fragment)
        }
        fragment.loading = false
    }
}
