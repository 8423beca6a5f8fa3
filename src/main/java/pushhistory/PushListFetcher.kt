package pushhistory

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.util.HeaderInterceptor
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kr.co.raltalin.videoplayer.network.retrofit.PushHistoryService
import kr.co.raltalin.videoplayer.player.data.RetrofitHelper
import kr.co.raltalin.videoplayer.push.data.PushListModel
import logging.Logger
import okhttp3.Interceptor
import retrofit2.Callback

/**
 * Fetches the pushes sent to this device's advertising id. Runs off the main thread, as reading
 * the id blocks; without an id the callback gets a failure on the main thread.
 */
class PushListFetcher(
    private val loader: PushHistoryLoader,
    private val context: Context,
    private val callback: Callback<PushListModel?>
) : Runnable {
    override fun run() {
        val adId = adId(context)
        if (adId.isNullOrEmpty()) {
            // reported on the main thread, as Retrofit reports its answers
            Handler(Looper.getMainLooper()).post { callback.onFailure(null, null) }
            return
        }
        val call = service(context).getPushHistoryList(adId)
        loader.listCall = call
        call.enqueue(RetrofitCallbackAdapter(callback))
    }

    companion object {
        /** This device's advertising id, null where the host gives none; blocks. */
        fun adId(context: Context): String? = try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            Logger.exception(e)
            null
        }

        fun service(context: Context): PushHistoryService = RetrofitHelper().buildRetrofit(
            context,
            "https://apis.example",
            arrayListOf<Interceptor?>(HeaderInterceptor(context))
        ).create(PushHistoryService::class.java)
    }
}
