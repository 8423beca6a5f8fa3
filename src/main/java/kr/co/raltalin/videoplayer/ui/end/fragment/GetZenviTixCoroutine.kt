/*
 * Fetches the room list for the fragment's programId over an authenticated HTTP client, parses it
 * with Gson and hands the result to ZenviTixUiCoroutine.showZenviTix. A non-success status shows
 * the error dialog instead and stops. Only the UI calls switch to Dispatchers.Main; the request
 * and the parsing run on the caller's dispatcher.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import app.intent.PlayerHelpers
import app.resource.executeSafely
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.zenvitix.ZenviTixResponse
import okhttp3.Request
import app.auth.AuthManager
import app.resource.createClient

suspend fun ProgramHomeFragment.getZenviTixCoroutine() {
    val context = requireContext()
    // The access token is read from AuthManager on every call, so each request uses whatever token
    // is current at that moment.
    createClient(context, AuthManager.getAccessToken(), null)
            .newCall(
                Request.Builder()
                    .url("https://static-apis.talk.broadcaster.example/content/rooms?program.id=" + programId + "&&page=1&limit=10")
                    .build()
            ).executeSafely().use { safeResponse ->
        if (!safeResponse.isSuccessful) {
            withContext(Dispatchers.Main) { showErrorDialog("") }
            // This return leaves the whole function; the use block still closes the response on
            // the way out.
            return
        }
        val body = safeResponse.body
        // string() reads the entire body into memory; with a null body, json is null.
        val json = body?.string()
        // serializeNulls only affects writing JSON. A null or empty body makes fromJson return
        // null, which showZenviTix accepts.
        val model = GsonBuilder().serializeNulls().create().fromJson(json, ZenviTixResponse::class.java)
        // The response stays open until the UI has been updated.
        withContext(Dispatchers.Main) {

            ZenviTixUiCoroutine.showZenviTix(
                model = model,
                fragment = this@getZenviTixCoroutine
            )
        }
    }
}
