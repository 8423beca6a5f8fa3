/*
 * Looks up the advertising id, then sends a "click" push history record for pushId through a
 * freshly built PushHistoryService. The answer goes only to PushHistoryLoader.PostCallback, which
 * logs it.
 */
package promotion

import android.content.BroadcastReceiver
import android.content.Context
import app.util.HeaderInterceptor
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kr.co.raltalin.videoplayer.network.retrofit.PushHistoryService
import kr.co.raltalin.videoplayer.player.data.RetrofitHelper
import kr.co.raltalin.videoplayer.push.data.PushPostHistoryModel
import logging.Logger
import okhttp3.Interceptor
import pushhistory.PushHistoryLoader

/**
 * Reports that the push [pushId] was clicked, for this device's advertising id. Runs off the main
 * thread; without an id nothing is reported.
 */
class PromotionClickCallback(
    private val pushId: String,
    private val receiver: BroadcastReceiver,
    private val context: Context
) : Runnable {
    override fun run() {
        // Reading the id blocks and can throw, so any failure is logged and counts as no id.
        val adId = try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            Logger.exception(e)
            null
        }
        // A null, empty or all-zero id stops here, before any client is built.
        if (adId.isNullOrEmpty() || adId == "00000000-0000-0000-0000-000000000000") return
        // A new Retrofit client is built on each run, with HeaderInterceptor added to its
        // requests.
        val service = RetrofitHelper().buildRetrofit(
            context,
            "https://apis.media.example",
            arrayListOf<Interceptor?>(HeaderInterceptor(context))
        ).create(PushHistoryService::class.java)
        service.postPushHistory(PushPostHistoryModel("click", pushId, adId)).enqueue(PushHistoryLoader.PostCallback(pushId))
    }
}
