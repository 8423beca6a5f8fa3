/*
 * Fetches the subscribed programs using the current access token and stores their ids in the app's
 * shared stateList. It then re-enables the touch observer and sets the live row's subscribe state
 * by whether the adapter's smrProgramId is in that list. The request and parsing run on the
 * caller's dispatcher, while state and view updates switch to Main. A non-successful response
 * changes nothing.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely
import com.google.gson.Gson
import databinding.LiveItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import okhttp3.Request

suspend fun subscriptionListCoroutine2(listAdapter: HomeListLiveAdapter, touchableObserver: OnceObserver<ArrayList<String>>?, binding: LiveItemBinding) {
    createClient(listAdapter.context, AuthManager.getAccessToken(), null).newCall(request = Request.Builder().url("https://apis.broadcaster.example/play-api/1.0/subscriptions").build()).executeSafely().use { response ->
        if(response.isSuccessful) {
            val model = Gson().fromJson(response.body?.string(), SubscribeResponse::class.java)
            withContext (Dispatchers.Main) {
                val subscribeList = ArrayList<String>()
                model.programs?.forEach {
                    // A program with a null id adds an empty string rather than being skipped.
                    subscribeList.add(it.programid.orEmpty())
                }

                listAdapter.app?.stateList?.value = subscribeList

                touchableObserver?.enabled = true

                // If app or stateList is null, the !! throws here, after touchableObserver has
                // already been re-enabled.
                listAdapter.app?.stateList?.value?.indices!!.forEach {
                    if (listAdapter.smrProgramId == listAdapter.app?.stateList?.value?.get(it)) {
                        listAdapter.setSubscribeState(true, binding)
                        // Leaves the block on the first match, so the false call below runs only
                        // when no id matches. For example, with ids [a, b] and smrProgramId b, the
                        // state is set to true once.
                        return@withContext
                    }
                }

                listAdapter.setSubscribeState(false, binding)
            }
        }
    }
}
