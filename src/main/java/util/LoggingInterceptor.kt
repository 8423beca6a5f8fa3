package util

import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request line and the status of its response.
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Logger.debug("--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        Logger.debug("<-- ${response.code} ${request.url}")
        return response
    }
}
