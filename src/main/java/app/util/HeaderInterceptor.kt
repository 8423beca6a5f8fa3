/*
 * Adds a user-agent header and the current access token, as a jwt-token header, to each request
 * passing through this OkHttp interceptor, then sends the rebuilt request down the chain.
 */
package app.util

import android.content.Context
import app.auth.AuthManager
import kr.co.raltalin.videoplayer.player.data.RetrofitHelper
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(val appContext: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        var response: Response
        val requestBuilder = original.newBuilder()
        // A new RetrofitHelper is created for each request to supply the user-agent string.
        val helper = RetrofitHelper()
        requestBuilder.addHeader("user-agent", helper.getUserAgent(appContext))
        // With no access token, the header is still sent, with an empty value.
        requestBuilder.addHeader("jwt-token", AuthManager.getAccessToken() ?: "")
        try {
            response = chain.proceed(requestBuilder.build())
        } catch (e: Exception) {
            // If the request with the added headers throws, the exception reaches the caller.
            throw e
        }
        return response
    }
}
