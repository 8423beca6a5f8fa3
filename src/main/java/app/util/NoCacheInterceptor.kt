package app.util

import okhttp3.Interceptor
import okhttp3.Response

// 요청의 cache-control을 no-cache로 설정하기 위한 인터셉터
class NoCacheInterceptor : Interceptor {

    override fun intercept(intercept: Interceptor.Chain): Response {
        val requestBuilder = intercept.request().newBuilder()
        requestBuilder.addHeader("Cache-Control", "no-cache")

        return try {
            val request = requestBuilder.build()
            intercept.proceed(request)
        } catch (e: Exception) {
            // Any exception from the no-cache request is passed on to the caller.
            throw e
        }
    }
}
