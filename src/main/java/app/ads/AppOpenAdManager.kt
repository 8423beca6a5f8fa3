/*
 * Loads and shows one app open ad at a time, using the loading, loaded and showing flags to decide
 * what repeat calls do. load sends the ad request and starts a main-thread timer that adds 1000 to
 * timeoutCounter each second and stops at 15000. An ad that arrives after the counter reached
 * 15000 is dropped and reported as a failure. show displays the held ad through
 * AppOpenFullScreenCallback, which clears the ad and the showing flag when the ad closes. When no
 * ad is held but a load has finished, show either reloads through AppOpenLoadCallback, which calls
 * show again on success, or reports onDismissed at once.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import logging.Logger2
import app.util.Prefs
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class AppOpenAdManager(context: Context) {

    var appOpenAd: AppOpenAd? = null
    var loading = false
    /**
     * True once any load attempt has ended, whether it succeeded or failed; it is not a sign that
     * an ad is ready, and nothing here sets it back to false.
     */
    var loaded = false
    var showing = false

    init {
        // Makes sure the consent singleton exists.
        ConsentManager.getInstance(context)
    }
    /**
     * Read once when the manager is built, so changing the preference later has no effect on an
     * existing manager.
     */
    val debugLogEnabled = Prefs.getBoolean(context, "sbs_dev_ad_show_debug_log", false)

    var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    var timeoutCounter = AtomicInteger(0)
    /**
     * Bound to the main looper, so the timeout ticks run on the main thread.
     */
    internal val handler: Handler = Handler(Looper.getMainLooper())

    // Counts elapsed load time; a load finishing at or past 15000 is treated as timed out.
    internal val timeoutTask = object : Runnable {
        override fun run() {
            if (timeoutCounter.addAndGet(1000) < 15000) {
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun load(context: Context, id: String?, callback: AppOpenAd.AppOpenAdLoadCallback?) {
        // When a load is already running or an ad is already held, the call does nothing and
        // callback is never called.
        if (loading || appOpenAd != null) {
            return
        }

        // A null or empty id sends no request and starts no timer; it fails at once with code -1
        // and still sets loaded, so show can take its reload or dismiss branch.
        if (id.isNullOrEmpty()) {
            loading = false
            loaded = true
            callback?.onAdFailedToLoad(LoadAdError(-1, "", "", null, null))
            return
        }
        loading = true
        // The counter is reset before the first tick, so a count left over from an earlier load
        // cannot make this load time out early.
        timeoutCounter.set(0)
        handler.postDelayed(timeoutTask, 1000)

        val request = AdManagerAdRequest.Builder().build()
        AppOpenAd.load(context, id, request, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // The timer is stopped first, so the counter cannot grow while this result is
                // handled.
                handler.removeCallbacks(timeoutTask)

                // For example, if the ad arrives after 16 s, the ticks have stopped at 15000, so
                // the ad is not stored (appOpenAd stays null) and the caller gets a timeout error
                // instead.
                if (timeoutCounter.get() >= 15000) {
                    Logger2.e("++ appopenad already timeout")
                    timeoutCounter.set(0)
                    loading = false
                    loaded = true
                    callback?.onAdFailedToLoad(
                        LoadAdError(-1, "AppOpenAdManager", "App open ad load timeout", null, null)
                    )
                    return
                }

                appOpenAd = ad
                loading = false
                val loadTime = Date().getTime()
                loaded = true

                if (debugLogEnabled) {
                    Log.i("APP_ADMANAGER", "onAdLoaded__adUnitId: ${id}__${ad.responseInfo}")
                    Toast.makeText(context, "onAdLoaded", Toast.LENGTH_SHORT).show()
                }
                callback?.onAdLoaded(ad)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                handler.removeCallbacks(timeoutTask)

                loading = false
                loaded = true

                if (debugLogEnabled) {
                    Log.i("APP_ADMANAGER", "onAdFailedToLoad__adUnitId: ${id}__${adError.message}")
                    Toast.makeText(context, "onAdFailedToLoad", Toast.LENGTH_SHORT).show()
                }
                callback?.onAdFailedToLoad(adError)
            }
        })
    }

    fun show(activity: Activity, id: String?, callback: ConsentManager.AdCallback?, skipLoaded: Boolean) {
        // A second show call while an ad is on screen is ignored and callback gets nothing.
        if (showing) {
            Logger2.debug("The app open ad is already showing.")
            return
        }

        if (appOpenAd != null) {
            Logger2.debug("Will show ad.")
            // The full-screen callback is attached before show, so the first events reach it.
            appOpenAd?.fullScreenContentCallback = AppOpenFullScreenCallback(this, appOpenAd!!, id, activity, callback)
            showing = true
            appOpenAd?.show(activity)
        } else {
            Logger2.debug("The app open ad is not ready yet.")
            // If no load has finished yet, nothing happens and callback is not called.
            if (loaded) {
                // With skipLoaded, a missing ad starts a new load whose success calls show again;
                // without it, the caller is told onDismissed right away.
                if (skipLoaded) {
                    val loadAdCallback = AppOpenLoadCallback(callback, this, activity, id, skipLoaded)
                    load(activity, id, loadAdCallback)
                } else {
                    callback?.onDismissed()
                }
            }
        }
    }

}
