/*
 * Loads and shows one interstitial ad, with the same flags and reload-or-dismiss logic as the app
 * open manager but with no load timeout. A failed show clears the held ad and the showing flag
 * through InterstitialFullScreenCallback, and reset also clears them. A normal dismissal leaves
 * both set, so later load and show calls return at once until reset runs.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import logging.Logger2
import app.util.Prefs
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import java.util.Date

class InterstitialAdManager(context: Context) {

    var interstitialAd: AdManagerInterstitialAd? = null

    var loading = false
    var loaded = false
    var showing = false

    init {
        // Makes sure the consent singleton exists.
        ConsentManager.getInstance(context)
    }
    val debugLogEnabled = Prefs.getBoolean(context, "sbs_dev_ad_show_debug_log", false)

    /** Forgets the held ad and every flag, as before the first load. */
    fun reset() {
        showing = false
        loaded = false
        loading = false
        interstitialAd = null
    }

    fun load(context: Context, id: String?, callback: AdManagerInterstitialAdLoadCallback?) {
        // When a load is running or an ad is still held, the call does nothing and callback is
        // never called.
        if (loading || interstitialAd != null) {
            return
        }

        // A null or empty id fails at once with code -1 and still sets loaded, so show can take
        // its reload or dismiss branch.
        if (id.isNullOrEmpty()) {
            loading = false
            loaded = true
            callback?.onAdFailedToLoad(LoadAdError(-1, "", "", null, null))
            return
        }
        loading = true

        val request = AdManagerAdRequest.Builder().build()
        AdManagerInterstitialAd.load(context, id, request, object : AdManagerInterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                loading = false
                loaded = true

                if (debugLogEnabled) {
                    Log.i("APP_ADMANAGER", "onAdFailedToLoad__adUnitId: ${id}__${adError.message}")
                    Toast.makeText(context, "onAdFailedToLoad", Toast.LENGTH_SHORT).show()
                }

                callback?.onAdFailedToLoad(adError)
            }

            override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                // The ad is stored before callback runs, so InterstitialLoadCallback's call to
                // show finds it.
                interstitialAd = ad
                loading = false

                val loadTime = Date().getTime()
                loaded = true

                if (debugLogEnabled) {
                    Log.i("APP_ADMANAGER", "onAdLoaded__adUnitId: ${id}__${ad.responseInfo}")
                    Toast.makeText(context, "onAdLoaded", Toast.LENGTH_SHORT).show()
                }

                callback?.onAdLoaded(ad)
            }
        })
    }

    fun show(activity: Activity, id: String?, callback: ConsentManager.AdCallback?, skipLoaded: Boolean) {
        // While showing is set, calls are ignored and callback gets nothing.
        if (showing) {
            Logger2.debug("The app open ad is already showing.")
            return
        }

        // A local copy keeps the null check valid for the calls that follow.
        val ad = interstitialAd
        if (ad != null) {
            ad.fullScreenContentCallback = InterstitialFullScreenCallback(this, ad, id, activity, callback)
            showing = true
            ad.show(activity)
        } else {
            Logger2.debug("The app open ad is not ready yet.")
            // If no load has finished yet, nothing happens and callback is not called.
            if (loaded) {
                if (skipLoaded) {
                    val loadAdCallback = InterstitialLoadCallback(callback, this, activity, id, skipLoaded)
                    load(activity, id, loadAdCallback)
                } else {
                    callback?.onDismissed()
                }
            }
        }
    }
}
