/*
 * Loads the user's subscription list and marks the current row as subscribed or not. When a
 * network is available it GETs the subscriptions endpoint with the current access token and parses
 * the body into SubscribeResponse. On the main thread it replaces the shared stateList LiveData
 * held by holder.application with the program ids and re-enables touchableObserver. It then calls
 * subscribeResult once, with true if holder.smrId is in the list and false otherwise. Without a
 * network it only shows the login prompt; a non-success response changes nothing.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import androidx.lifecycle.MutableLiveData
import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely
import app.util.NetworkUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import okhttp3.Request

/**
 * 구독 목록을 로드하고 현재 항목의 구독 여부를 UI에 반영하는 헬퍼.
 */
internal class SubscriptionListFetcher(
    private val holder: HomeListRecommVodAdapter.ViewHolder,
    private val touchableObserver: OnceObserver<ArrayList<String>>?,
) {
    /**
     * 구독 목록을 API로 가져와 subscriptionIds에 저장하고,
     * 현재 ViewHolder의 smrId에 해당하는 구독 UI를 갱신한다.
     */
    suspend fun fetch() {
        val context = holder.itemView.context
        if (NetworkUtils.isNetworkAvailable2(context)) {
            // The token may be null and is passed to createClient as is.
            val accessToken: String? = AuthManager.getAccessToken()
            val client = createClient(holder.context, accessToken, null)
            val request = Request.Builder()
                .url("https://apis.videoservice.example/play-api/1.0/subscriptions")
                .build()
            val response = client.newCall(request).executeSafely()

            // use closes the response and body whether or not the status is successful.
            response.use { resp ->
                if (resp.isSuccessful) {
                    val responseBody = resp.body?.string()
                    val subscribeResponse = Gson().fromJson(responseBody, SubscribeResponse::class.java)
                    // LiveData.value may only be set on the main thread, so the list update and UI
                    // calls run there.
                    withContext(Dispatchers.Main) {
                        val subscriptionIdsLiveData: MutableLiveData<ArrayList<String>> = holder.application.stateList
                        // A fresh list replaces the previous contents entirely; null programs
                        // yield an empty list, so the row resolves as not subscribed.
                        val arrayList = ArrayList<String>()
                        val programs = subscribeResponse.programs
                        if (programs != null) {
                            for (item in programs) {
                                // programid가 null이면 빈 문자열로 대체
                                arrayList.add(item.programid.orEmpty())
                            }
                        }

                        subscriptionIdsLiveData.value = arrayList
                        // Re-enabled only after the new list is published; a null observer is
                        // skipped.
                        touchableObserver?.enabled = true

                        // Reads back the list just assigned above on the same thread.
                        val subscriptionIds = subscriptionIdsLiveData.value
                        for (i in subscriptionIds?.indices!!) {
                            val smrId = holder.smrId
                            val subscriptionTag = subscriptionIdsLiveData.value?.get(i)
                            // The first match wins; for example, with ["A","B"] and smrId "B",
                            // index 1 matches, and return@withContext leaves only the main-thread
                            // block. A null smrId never matches, because every entry is non-null.
                            if (smrId == subscriptionTag) {
                                holder.subscribeResult(true, holder.binding)
                                return@withContext
                            }
                        }
                        // Reached when nothing matched, including an empty list.
                        holder.subscribeResult(false, holder.binding)
                    }
                }
            }
        } else {
            // Without a network the shared list and the row's subscribe state are left untouched.
            withContext(Dispatchers.Main) {
                holder.listener.showLoginPrompt()
            }
        }
    }
}
