package app.api

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.util.Prefs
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
    /** A client kept for reuse by callers that build one with the current tokens. */
    var client: OkHttpClient? = null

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

    /** Starts the activity, logging instead of failing when nothing can handle the intent. */
    fun startActivitySafely(activity: Activity, intent: Intent, options: Bundle?) {
        try {
            activity.startActivity(intent, options)
        } catch (e: ActivityNotFoundException) {
            Logger2.d(e)
        }
    }
}
