/*
 * Builds a push token record from the advertising id, app version name, platform, token, the
 * default locale's country and the stored push event choice. It then posts the record
 * synchronously through a Retrofit service that adds the header interceptor. The two lookups and
 * the post each catch their own failures.
 */
package token

import android.content.Context
import app.util.HeaderInterceptor
import app.util.Prefs
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kr.co.raltalin.videoplayer.network.datatype.PushTokenModel
import kr.co.raltalin.videoplayer.network.retrofit.UserPushService
import kr.co.raltalin.videoplayer.player.data.RetrofitHelper
import logging.Logger
import okhttp3.Interceptor
import java.util.Locale

/**
 * Sends this device's push token to the push server, with its advertising id and the user's
 * promotion choice. Blocks, so it runs off the main thread.
 */
object PushTokenRegistrar {
    @JvmStatic
    fun register(context: Context, token: String) {
        val adId = try {
            // getAdvertisingIdInfo blocks and throws when Play services are unavailable or it is
            // called on the main thread; a failure leaves the id null.
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            Logger.exception(e)
            null
        }
        val appVersion = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        val model = PushTokenModel(adId, appVersion, "android", token, Locale.getDefault().country, Prefs.isPushEvent(context))
        val service = RetrofitHelper().buildRetrofit(
            context,
            "https://apis.media.example",
            arrayListOf<Interceptor?>(HeaderInterceptor(context))
        ).create(UserPushService::class.java)
        try {
            // execute blocks until the reply comes; the status code, success or not, is only
            // logged, and nothing retries.
            val response = service.postToken(model).execute()
            Logger.debug("push token registered: ${response.code()}")
        } catch (e: Exception) {
            Logger.exception(e)
        }
    }
}
