/*
 * Sends the player's HTTP requests through one shared OkHttp client, labelling each asynchronous
 * request with an integer tag that the listener can read back from the call. enqueueRequest and
 * enqueuePostRequest add the call to activeCalls under its lock. Because this object is itself the
 * OkHttp callback, onResponse or onFailure removes the call before passing it on to
 * callbackListener. Several request functions call cancelByTag before enqueuing, so an earlier
 * request of the same kind is dropped. init must run before any request, and the synchronous
 * execute functions skip the tracking list.
 */
package app.player.event

import android.content.Context
import android.webkit.URLUtil
import kr.co.raltalin.videoplayer.player.data.SmrInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import app.resource.createClient
import app.resource.enqueueSafely
import app.resource.executeSafely
import app.resource.parseUri
import app.resource.readBody as readResponseBody
import logging.Logger
import app.util.NetworkUtils
import app.util.Prefs
import java.io.IOException
import java.util.Calendar

object PlayerApi : Callback {

    /**
     * Assigned by init; every request function here reads it, so calling one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var client: OkHttpClient

    /**
     * Receives every forwarded async result; when null, onResponse closes the response itself so
     * its connection is released.
     */
    @JvmField
    var callbackListener: PlayerCallback? = null

    // Calls in flight, kept so they can be cancelled by their tag
    @JvmField
    val activeCalls = ArrayList<Call>()

    data class PlayerNetworkTagInfo(
        val mode: Int? = null,
        val obj1: Any? = null,
        val obj2: Any? = null,
        val obj3: Any? = null,
        val obj4: Any? = null,
        val obj5: Any? = null,
    )

    interface PlayerCallback : Callback

    /** The player presenter whose requests are running (set by PlayerLayout, cleared by its screen). */
    @JvmField
    var player: Any? = null

    /**
     * Cancels and untracks only the first tracked call with this tag; later duplicates stay, and a
     * null tag does nothing. The nested synchronized in findCallByTag is fine because JVM monitors
     * are reentrant.
     */
    @JvmStatic
    fun cancelByTag(tag: Int?) {
        synchronized(activeCalls) {
            if (tag != null) {
                val call = findCallByTag(tag)
                if (call != null) {
                    call.cancel()
                    activeCalls.remove(call)
                }
            }
        }
    }

    /**
     * Runs synchronously on the calling thread with an empty text/plain body; the call is never
     * added to activeCalls, so cancelByTag cannot stop it, and the caller must close any returned
     * Response.
     */
    @JvmStatic
    fun executeDelete(url: String): Response? =
        Request.Builder()
            .url(url)
            .delete(
                "".toRequestBody("text/plain".toMediaType())
            )
            .build()
            .let { client.newCall(it).executeSafely() }

    /**
     * Blocking GET, untracked like executeDelete.
     */
    @JvmStatic
    fun executeGet(url: String): Response? =
        Request.Builder()
            .url(url)
            .build()
            .let { client.newCall(it).executeSafely() }

    /**
     * Blocking POST with an empty text/plain body, untracked.
     */
    @JvmStatic
    fun executePost(url: String): Response? =
        Request.Builder()
            .url(url)
            .post(
                "".toRequestBody("text/plain".toMediaType())
            )
            .build()
            .let { client.newCall(it).executeSafely() }

    /**
     * Blocking PUT with an empty text/plain body, untracked.
     */
    @JvmStatic
    fun executePut(url: String): Response? =
        Request.Builder()
            .url(url)
            .put(
                "".toRequestBody("text/plain".toMediaType())
            )
            .build()
            .let { client.newCall(it).executeSafely() }

    /**
     * Only calls whose request tag is an Int can match; a null tag, or no match, yields null.
     */
    @JvmStatic
    fun findCallByTag(tag: Int?): Call? =
        synchronized(activeCalls) {
            activeCalls.firstOrNull { call ->
                val callTag = call.request().tag() as? Int
                callTag != null && tag != null && callTag == tag
            }
        }

    @JvmStatic
    fun init(context: Context, userAgent: String?, deviceId: String?) {
        client = createClient(context, userAgent, deviceId)
    }

    /**
     * A null response and an empty body both produce an empty string, so callers cannot tell them
     * apart.
     */
    @JvmStatic
    fun readBody(response: Response?): String =
        if (response != null) response.readResponseBody() else ""

    fun requestEmptyUrl() {
        val url: String? = null
        // requestNetworkUrl sends nothing for the null URL instead of throwing.
        requestNetworkUrl(303, url)
    }

    /**
     * betterMode takes precedence over the dev preference; for example channelId "S01" with player
     * "abc=1" gives ".../channel/S01?platform=mobileapp&protocol=hls&abc=1", and an empty player
     * ends the URL at "protocol=hls".
     */
    fun requestChannelOnAir(context: Context, channelId: String, betterMode: Boolean, player: String?) {
        val endpoint = (
            if (betterMode) " https://apis.broadcaster.example/play-api/1.0/onair/binge-watch/channel/"
            else if (Prefs.getBoolean(context, "sbs_dev_onair_info", false)) "http://dev.apis.broadcaster.example/play-api/1.0/onair/channel/"
            else "https://apis.broadcaster.example/play-api/1.0/onair/channel/"
            ) + channelId + "?platform=mobileapp&protocol=hls%s"
        val url = String.format(endpoint, if (!player.isNullOrEmpty()) "&$player" else "")
        // Drops any pending on-air request so only the newest one reports under tag 24.
        cancelByTag(24)
        enqueueRequest(24, url)
    }

    fun requestXcAd(url: String) {
        Logger.error("[LIVEMIDROLL] => \ub77c\uc774\ube0c \ubbf8\ub4dc\ub864 XC \uad11\uace0 \uc694\uccad url: %s", url)
        enqueueRequest(301, url)
    }

    /**
     * Returns the built URL for the caller; cid "C1", platform "hls", extra null gives
     * ".../vodall/C1?platform=mobileapp&type=hls", while a null platform is formatted as the text
     * "null".
     */
    fun requestVodAll(context: Context, cid: String, platform: String?, extra: String?): String {
        val endpoint = (
            if (Prefs.getBoolean(context, "sbs_dev_vod_info", false)) "http://dev.apis.broadcaster.example/play-api/2.0/vodall/"
            else "https://apis.broadcaster.example/play-api/2.0/vodall/"
            ) + cid + "?platform=mobileapp&type=%s%s"
        val requestUrl = String.format(endpoint, platform, if (!extra.isNullOrEmpty()) "&$extra" else "")
        // Replaces any pending VOD request under tag 25.
        cancelByTag(25)
        enqueueRequest(25, requestUrl)
        return requestUrl
    }

    fun requestYesterdaySchedule(channelCode: String?) {
        // Calendar.add rolls across month and year boundaries, so on the first of a month this
        // becomes the last day of the previous month.
        val date = Calendar.getInstance()
        date.add(Calendar.DATE, -1)
        requestSchedule(false, channelCode, date, 201)
    }

    fun requestTodaySchedule(channelCode: String?) {
        requestSchedule(false, channelCode, Calendar.getInstance(), 200)
    }

    fun requestTomorrowSchedule(channelCode: String?) {
        val date = Calendar.getInstance()
        date.add(Calendar.DATE, 1)
        requestSchedule(false, channelCode, date, 202)
    }

    /**
     * An empty or null channelCode sends nothing. With include true the date is ignored and the
     * virtual-channel URL is used; otherwise a null date returns without a request.
     */
    fun requestSchedule(include: Boolean, channelCode: String?, date: Calendar?, code: Int) {
        if (!channelCode.isNullOrEmpty()) {
            val path: String = if (include) "https://static.apis.broadcaster.example/play-api/1.0/onair/virtual/channel/schedules/$channelCode" else {
                val date = date ?: return
                // Channel code to schedule file name
                val scheduleMap = hashMapOf(
                    "S01" to "SBS",
                    "S02" to "ESPN",
                    "S03" to "Plus",
                    "S04" to "ETV",
                    "S05" to "Golf",
                    "S05" to "Golf2",
                    "S06" to "CNBC",
                    "S07" to "Power",
                    "S08" to "Love",
                    "S09" to "MTV",
                    "S10" to "Nick",
                    "S11" to "Fil",
                    "S12" to "DMB+Radio",
                    "S17" to "Power",
                    "S18" to "Love"
                )
                val year = date.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, hence the +1. Values are not zero-padded, so MONTH
                // 2 and DATE 5 produce ".../3/5/SBS.json" for "S01".
                val month = date.get(Calendar.MONTH) + 1
                val day = date.get(Calendar.DATE)
                // A code missing from the map becomes "null.json" through string interpolation.
                val name = scheduleMap[channelCode]
                "https://static.cloud.broadcaster.example/schedule/" + "$year/$month/" + "$day/" + "$name.json"
            }
            enqueueRequest(code, path)
        }
    }

    fun requestVirtualChannel(channelCode: String?) {
        requestSchedule(true, channelCode, null, 203)
    }

    fun requestLiveMidrollSmr(header: SmrInfo?, channelId: String?, reason: String?) {
        // Sends only when playtime is present and not "0". The signed token becomes a plain-text
        // POST body under tag 8, and the !! on the token and on the URL throws
        // NullPointerException when either is null.
        if (header?.playtime != null && header.playtime != "0") {
            val token = NetworkUtils.createSignedToken(
                header.toJsonString(false, "", channelId, reason)
            )
            val body = token!!.toRequestBody("text/plain".toMediaType())
            val url = header.url
            Logger.error("[LIVEMIDROLL] => \ub77c\uc774\ube0c \ubbf8\ub4dc\ub864 SMR \uad11\uace0 \uc694\uccad url: %s", url)
            Logger.error("[LIVEMIDROLL] => \ub77c\uc774\ube0c \ubbf8\ub4dc\ub864 SMR \uad11\uace0 \uc694\uccad token: %s", token)
            enqueuePostRequest(url!!, 8, body)
        }
    }

    fun requestSmrAd(header: SmrInfo) {
        val url = header.url
        if (!url.isNullOrEmpty()) {
            val playtime = header.playtime
            if (!playtime.isNullOrEmpty() && header.playtime != "0") {
                val token = NetworkUtils.createSignedToken(header.toJsonString(false, ""))
                val body = token!!.toRequestBody("text/plain".toMediaType())
                val smrUrl = header.url
                // The ad server expects the JWT-encoded request flag
                val requestUrl = if (!smrUrl.contains("enc=jwt", false) && parseUri(header.url).getQueryParameter("enc") != "jwt") {
                    header.url + (if (smrUrl.contains("?")) "&enc=jwt" else "?enc=jwt")
                } else {
                    header.url
                }
                if (!requestUrl!!.startsWith("https://", false) && !requestUrl.startsWith("http://", false)) {
                    return
                }
                enqueuePostRequest(requestUrl, 6, body)
            }
        }
    }

    /**
     * Cancelled calls also arrive here, since OkHttp reports cancellation as an IOException.
     * Removal happens before forwarding, so the listener's findCallByTag no longer sees this call.
     */
    override fun onFailure(call: Call, e: IOException) {
        synchronized(activeCalls) {
            activeCalls.remove(call)
        }
        callbackListener?.onFailure(call, e)
    }

    override fun onResponse(call: Call, response: Response) {
        synchronized(activeCalls) {
            activeCalls.remove(call)
        }
        // Without a listener the body is closed here to avoid leaking the connection.
        callbackListener?.onResponse(call, response) ?: response.close()
    }

    fun requestNetworkUrl(requestCode: Int, url: String?): String {
        if (!url.isNullOrEmpty() && URLUtil.isNetworkUrl(url)) {
            enqueueRequest(requestCode, url)
            return url
        }
        return ""
    }

    /**
     * The call is tracked before it is enqueued, so a fast callback cannot run its removal first
     * and leave a stale entry behind. Duplicate tags are allowed.
     */
    fun enqueueRequest(tag: Int, url: String) {
        val request = Request.Builder().url(url).tag(tag).build()
        val call = client.newCall(request)
        synchronized(activeCalls) {
            activeCalls.add(call)
        }
        call.enqueueSafely(this)
    }

    /**
     * Note the argument order (url, tag), which is reversed from enqueueRequest; tracking and
     * callbacks work the same way.
     */
    fun enqueuePostRequest(url: String, tag: Int, body: RequestBody) {
        val request = Request.Builder().method("POST", body).url(url).tag(tag).build()
        val call = client.newCall(request)
        synchronized(activeCalls) {
            activeCalls.add(call)
        }
        call.enqueueSafely(this)
    }
}
