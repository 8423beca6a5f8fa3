/*
 * Fetches the signed-in user's subscriptions and marks whether the holder's program is among them.
 * An OkHttp client built with the access token GETs the subscriptions endpoint, and Gson parses
 * the body into SubscribeResponse. On the main dispatcher it stores the program IDs in the
 * application's stateList, enables touchableObserver, and sets the holder's subscribe state. An
 * unsuccessful response or a null parse returns without changing any of that. The call must come
 * from a coroutine, and the request runs on the caller's dispatcher.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import app.auth.AuthManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import app.resource.createClient
import app.resource.executeSafely

suspend fun subscriptionListCoroutine(holder: HomeListRecommClipAdapter.ViewHolder,
                                      touchableObserver: OnceObserver<ArrayList<String>>?){

    //구독 정보
    val client = createClient(
        holder.context,
        AuthManager.getAccessToken(),
        null
    )

    val builder = okhttp3.Request.Builder()
    builder.url("https://api.videoservice.example/play-api/1.0/subscriptions")

    //구독 URL 보내기
    client.newCall(builder.build()).executeSafely().use { result ->
        if (!result.isSuccessful) return@use
        val body: ArrayList<String> = ArrayList()
        val responseBody = result.body?.string()
        // Gson returns null for a null or empty body, which ends the call here.
        val itemObject = Gson().fromJson(responseBody, SubscribeResponse::class.java) ?: return@use

        withContext(Dispatchers.Main) {
            val programIDs = ArrayList<String>()
            itemObject.programs?.forEach { program ->
                programIDs.add(program.programid ?: "")
            }
            // stateList is written before touchableObserver is enabled.
            holder.application.stateList.value = programIDs
            touchableObserver?.enabled = true

            val idList = holder.application.stateList.value

            // 구독 목록에 현재 프로그램이 있으면 구독 상태로 표시
            for (i in idList?.indices!!) {
                // The first match marks the program as subscribed and leaves withContext, so the
                // false call below runs only when nothing matched. For example, IDs [a, b] with
                // smrId b give true.
                if (holder.smrId.equals(holder.application.stateList.value?.get(i))) {
                    holder.setSubscribeState(true, holder.binding)
                    return@withContext
                }
            }
            holder.setSubscribeState(false, holder.binding)
        }
    }

}
