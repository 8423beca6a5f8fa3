/*
 * OkHttp interceptor that adds a JSON Content-Type header to each request. If proceeding with the
 * modified request throws an Exception, it sends the unmodified request instead.
 */
package app.util

import okhttp3.Interceptor
import okhttp3.Response

class JsonContentTypeInterceptor : Interceptor {

    override fun intercept(intercept: Interceptor.Chain): Response {
        val requestBuilder = intercept.request().newBuilder()
        // addHeader appends, so a Content-Type already on the request stays alongside this one.
        requestBuilder.addHeader("Content-Type", "application/json")

        return try {
            // build request w/ json header
            val request = requestBuilder.build()
            intercept.proceed(request)
        } catch (e: Exception) {
            intercept.proceed(intercept.request())
        }
    }
}
