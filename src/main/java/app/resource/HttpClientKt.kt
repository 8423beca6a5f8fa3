/*
 * Builds OkHttp clients and requests, and wraps call execution so exceptions are logged through
 * Logger2 instead of thrown. createClient attaches HeaderInterceptor, buildRequest maps a method
 * name onto the builder, and executeSafely plus readBody let callers always get a Response and a
 * String.
 */
@file:JvmName("HttpClientKt")

package app.resource

import android.content.Context

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.EMPTY_REQUEST

import logging.Logger2

fun createClient(context: Context, jwtToken: String?, sbsPlayOnToken: String?): OkHttpClient {
    val client = OkHttpClient.Builder()
    context.run {
        client.addInterceptor(
            HeaderInterceptor(
                this,
                jwtToken,
                sbsPlayOnToken
            )
        )
    }
    return client.build()
}

inline fun buildRequest(
    url: String,
    tag: String? = null,
    method: String? = null,
    body: RequestBody? = null
): Request {
    val request = Request.Builder()
        .url(url)
        .tag(tag ?: url)
    // Method names are case-sensitive. GET, null or any other name leaves the builder's default
    // GET, and a missing body becomes EMPTY_REQUEST.
    method?.let { method256 ->
        when (method256) {
            "PUT" -> request.put(
                body ?: EMPTY_REQUEST
            )
            "GET" -> {}
            "POST" -> request.post(
                body ?: EMPTY_REQUEST
            )
            "DELETE" -> request.delete(
                body ?: EMPTY_REQUEST
            )
            else -> {}
        }
    }
    return request.build()
}

inline fun Call.enqueueSafely(callback: Callback?) {
    // A null callback means the call is never enqueued.
    callback?.run {
        try {
            this@enqueueSafely.enqueue(this)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }
}

inline fun Call.executeSafely(): Response {
    return try {
        this.execute()
    } catch (e: Exception) {
        Logger2.logException(e)
        Response.Builder()
            .request(request())
            .protocol(Protocol.HTTP_1_1)
            .code(404)
            .message(e.message ?: "OkHttp3 Unknown exception.")
            .body("{}".toResponseBody("text/plain".toMediaType()))
            .build()
    }
}

fun Response?.readBody(): String {
    return try {
        // A null response or null body yields an empty string.
        this?.body?.string() ?: ""
    } catch (e: Throwable) {
        Logger2.logThrowable(e)
        ""
    }
}
