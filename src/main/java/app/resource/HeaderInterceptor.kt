/*
 * Adds two token headers and a stored User-Agent to every outgoing request. A null token is sent
 * as an empty header value rather than left out. The User-Agent is read from PrefsHelper on each
 * intercepted call, after getInstance has been given the context.
 */
package app.resource

import android.content.Context

import okhttp3.Interceptor
import okhttp3.Response

import app.prefs.PrefsHelper

class HeaderInterceptor(
    private val context: Context,
    private val jwtToken: String?,
    private val sbsPlayOnToken: String?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .apply {
                addHeader("jwt-token", jwtToken ?: "")
                addHeader("sbs-play-on-token", sbsPlayOnToken ?: "")
                addHeader(
                    "User-Agent",
                    PrefsHelper
                        .getInstance(context)
                        .run {
                            PrefsHelper.getString("User-Agent", "")!!
                        }
                )
            }
        return chain.proceed(request.build())
    }
}
