package app.api

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthManager
import app.util.Prefs
import kr.co.raltalin.videoplayer.util.AppUtils
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.viewmodel.IntroViewModel
import kr.co.raltalin.videoplayer.viewmodel.IntroViewModelFactory
import logging.Logger2
import okhttp3.OkHttpClient

/**
 * App-wide state of the signed-in user's session: the intro view model shared by every screen,
 * the home feed host and a reusable HTTP client.
 */
object UserProfile {
    /** A client kept for reuse by callers that build one with the current tokens; another login drops it. */
    var client: OkHttpClient? = null
        get() = field?.takeIf { clientToken == AuthManager.getAccessToken() }
        set(value) {
            field = value
            clientToken = AuthManager.getAccessToken()
        }
    private var clientToken: String? = null

    /**
     * The intro view model lives in the application's store, so the splash and the main screen
     * share the intro config and the auto-login web view.
     */
    fun getIntroViewModel(activity: ComponentActivity): IntroViewModel {
        val app = activity.application as SBSApplication
        return ViewModelProvider(app, IntroViewModelFactory(app, activity))[IntroViewModel::class.java]
    }

    /** Base URL of the home feed (curation) API, ending with '/'. */
    fun baseUrl(context: Context): String =
        if (Prefs.getBoolean(context, "sbs_dev_home_feed_info", false)) {
            "https://dev-apis.videoplayer.example/curation-api/"
        } else {
            "https://apis.videoplayer.example/curation-api/"
        }

    /** The signed-in user's age from the login cookie; -1 when unknown. */
    @JvmStatic
    fun getAge(): Int = AuthManager.getCookie()?.sbsAge ?: -1

    /** The signed-in user's sex from the login cookie ("M", "F" or ""). */
    @JvmStatic
    fun getGender(): String = AuthManager.getCookie()?.sbsSex.orEmpty()

    /** The signed-in user's member number (the "un" of the logs) from the login cookie. */
    @JvmStatic
    fun getUserName(): String = AuthManager.getCookie()?.sbsUn.orEmpty()

    @JvmStatic
    fun getUniqueId(): String = getUserName()

    /** The values a player link carries for the signed-in user (r1, v2 and cm of the cookie). */
    @JvmStatic
    fun getEventAnalyticsOk(): String? = AuthManager.getCookie()?.sbsUserId

    @JvmStatic
    fun getEventAnalyticsProgramId(): String? = AuthManager.getCookie()?.sbsVal

    @JvmStatic
    fun getEventAnalyticsJwtToken(): String? = AuthManager.getCookie()?.sbsUn

    /** A decimal number written as text; text that is no number gives 0. */
    @JvmStatic
    fun parseNumber(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun parseCode(value: String?): Int = parseNumber(value)

    /** The live channel's player link (sbsplayer://onair). */
    @JvmStatic
    fun buildOnAirUri(channelId: String?, userId: String?, sbsVal: String?, sbsUn: String?, mode: String?,
                      token: String?, aot: Boolean, extra: String?, rscUse: String?): Uri =
        AppUtils.buildOnairUri(channelId, userId, sbsVal, sbsUn, token, aot, mode, extra)

    /** A VOD's player link (sbsplayer://vod) with the curation, origin and program home it came from. */
    @JvmStatic
    fun buildVodUri(mediaId: String?, type: String?, userId: String?, sbsVal: String?, sbsUn: String?, playType: String?,
                    extra: String?, token: String?, curationId: String?, from: String?, programHome: String?, rscUse: String?): Uri =
        AppUtils.buildPlayerUri(mediaId, type, userId, sbsVal, sbsUn, playType, token, null, extra).buildUpon()
            .appendNonEmpty("curationid", curationId)
            .appendNonEmpty("from", from)
            .appendNonEmpty("programhome", programHome)
            .build()

    /** A clip's player link (sbsplayer://vod) with its media division (clip, smr or newsclip). */
    @JvmStatic
    fun buildClipUri(mdaDiv: String?, mediaId: String?, type: String?, playType: String?, extra: String?, token: String?,
                     curationId: String?, from: String?, programHome: String?, rscUse: String?): Uri =
        AppUtils.buildPlayerUri(mediaId, type, null, null, null, playType, token, null, extra).buildUpon()
            .appendNonEmpty("mdadiv", mdaDiv)
            .appendNonEmpty("curationid", curationId)
            .appendNonEmpty("from", from)
            .appendNonEmpty("programhome", programHome)
            .build()

    /** A news article clip's player link (sbsplayer://vod with its program). */
    @JvmStatic
    fun buildArticleUri(mediaId: String?, programId: String?, playType: String?, token: String?): Uri =
        AppUtils.buildPlayerUri(mediaId, null, null, null, null, playType, token, programId, null)

    private fun Uri.Builder.appendNonEmpty(key: String, value: String?): Uri.Builder =
        if (value.isNullOrEmpty()) this else appendQueryParameter(key, value)

    /** Starts the activity, logging instead of failing when nothing can handle the intent. */
    fun startActivitySafely(activity: Activity, intent: Intent, options: Bundle?) {
        try {
            activity.startActivity(intent, options)
        } catch (e: ActivityNotFoundException) {
            Logger2.d(e)
        }
    }
}
