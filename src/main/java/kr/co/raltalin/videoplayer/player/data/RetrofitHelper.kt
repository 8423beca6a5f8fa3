/*
 * Builds Retrofit clients that use a Jackson converter and an OkHttp disk cache, and sorts
 * responses into short error strings. The buildRetrofit overloads all lead to the five-argument
 * version, which fills in the default cache directory and size and any interceptors.
 * checkResponseError maps a response to one of the companion strings, where null means no error.
 * getUserAgent and jwtToken supply header values.
 */
package kr.co.raltalin.videoplayer.player.data

import android.content.Context
import android.os.Build
import android.webkit.URLUtil

import util.StringUtils
import app.auth.AuthManager

import java.io.File
import java.util.ArrayList


import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

class RetrofitHelper {

    companion object {
        val ERROR_OK: String? = null
        val ERROR_UNKNOWN_ERROR_BODY = "unknown error body"
        val ERROR_CODE_NOT_FOUND = "404 not found"
        val ERROR_CODE_INTERNAL_ERROR = "500 internal server error"

        /**
         * A null response counts as 404. The codes are checked before the error body, so a 500
         * with a body still returns the 500 string. A 401 with a body gives the unknown-body
         * string, and any code without a body gives null.
         */
        fun checkResponseError(response: Response<*>?): String? {
            val httpCode: Int = response?.code() ?: 404
            val errorBody: ResponseBody? = response?.errorBody()
            return if (httpCode == 404) { // Not Found
                ERROR_CODE_NOT_FOUND
            } else if (httpCode == 500) { // Internal Server Error
                ERROR_CODE_INTERNAL_ERROR
            } else if (errorBody != null) {
                ERROR_UNKNOWN_ERROR_BODY
            } else {
                ERROR_OK
            }
        }
    }

    /**
     * 50 MiB, which is 52,428,800 bytes, is used when the caller passes no positive size.
     */
    val defCacheSize: Long = 50 * 1024 * 1024

    val KEY_HEADER_USER_AGENT = "user-agent"
    val KEY_HEADER_JWT_TOKEN = "jwt-token"
    val KEY_HEADER_CACHE_CONTROL = "Cache-Control"

    val jwtToken: String?
        get() = AuthManager.getAccessToken()

    fun getUserAgent(appContext: Context): String {
        // From API 24 the first of the configured locales is used, and older versions fall back to
        // the single locale field.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appContext.resources.configuration.locales[0].language
        } else {
            appContext.resources.configuration.locale.language
        }
        // Only the language code changes, so Korean gives the fixed text followed by "(Lang;ko)".
        return StringUtils.concat(
                "Mozilla/5.0 (Linux; Android 6.0.1; SM-G930L Build/MMB29K; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/54.0.2840.85 Mobile Safari/537.36 PlayerApp/3.18.0 (Lang;",
                locale,
                ")")
    }

    fun buildRetrofit(appContext: Context): Retrofit {
        return buildRetrofit(appContext, null)
    }

    fun buildRetrofit(appContext: Context, baseUrl: String?): Retrofit {
        // The -1 is not a valid size, so the default size is used.
        return buildRetrofit(appContext, baseUrl, null, -1, null)
    }

    fun buildRetrofit(appContext: Context, baseUrl: String?, interceptors: ArrayList<Interceptor?>?): Retrofit {
        return buildRetrofit(appContext, baseUrl, null, -1, interceptors)
    }

    fun buildRetrofit(appContext: Context, baseUrl: String?, cacheDir: File?, cacheSize: Long, interceptors: ArrayList<Interceptor?>?): Retrofit {
        val builder = Retrofit.Builder()
        builder.addConverterFactory(JacksonConverterFactory.create())

        // Append a trailing slash unless the URL has a query part or already ends with '/'
        if (URLUtil.isNetworkUrl(baseUrl)) {
            if (baseUrl!!.contains("?") || baseUrl.contains("&") || baseUrl.endsWith("/")) {
                builder.baseUrl(baseUrl)
            } else {
                builder.baseUrl("$baseUrl/")
            }
        }
        val cacheDir_fin = if (cacheDir == null) appContext.cacheDir else cacheDir
        // Any size of zero or less, such as the -1 passed by the overloads, becomes defCacheSize.
        val cacheSize_fin: Long = if (cacheSize <= 0) defCacheSize else cacheSize

        val httpClientBuilder = OkHttpClient.Builder()
                .cache(Cache(cacheDir_fin, cacheSize_fin))
        if (interceptors != null && !interceptors.isEmpty()) {
            for (interceptor in interceptors) {
                // Interceptors are added in list order. An empty list adds none, and a null entry
                // throws.
                httpClientBuilder.addInterceptor(interceptor!!)
            }
        }
        // Retrofit needs a base URL, so this throws when baseUrl was null or not an http(s) URL
        // and was never set above.
        val retrofit = builder.client(httpClientBuilder.build()).build()

        return retrofit
    }
}
