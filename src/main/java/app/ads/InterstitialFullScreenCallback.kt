/*
 * Passes the screen events of one shown interstitial to the caller's AdCallback, and writes a log
 * line and a toast for each event when debug logging is on. Only a failure to show resets the
 * manager's ad and showing flag here. A dismissal reports onDismissed but leaves the manager's
 * state for reset to clear. Impressions are only logged.
 */
package app.ads

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

class InterstitialFullScreenCallback(
    val manager: InterstitialAdManager,
    val ad: AdManagerInterstitialAd,
    val id: String?,
    val activity: Activity,
    val callback: ConsentManager.AdCallback?,
) : FullScreenContentCallback() {

    /**
     * manager.interstitialAd and manager.showing are left unchanged, so later show calls on this
     * manager return early until reset is called.
     */
    override fun onAdDismissedFullScreenContent() {
        if (manager.debugLogEnabled) {
            Log.i("APP_ADMANAGER", "onAdDismissedFullScreenContent__adUnitId: ${id}__${ad.responseInfo}")
            Toast.makeText(activity, "onAdDismissedFullScreenContent", Toast.LENGTH_SHORT).show()
        }
        callback?.onDismissed()
    }

    /**
     * A failed show drops the ad, clears showing and is reported to callback as onDismissed, so its
     * flow continues and later ads can load and show; onShown is not sent.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.interstitialAd = null
        manager.showing = false
        if (manager.debugLogEnabled) {
            Log.i("APP_ADMANAGER", "onAdFailedToShowFullScreenContent__adUnitId: ${id}__${ad.responseInfo}__${adError.message}")
            Toast.makeText(activity, "onAdFailedToShowFullScreenContent", Toast.LENGTH_SHORT).show()
        }
        callback?.onDismissed()
    }

    /**
     * This is the only event that reports onShown to the caller.
     */
    override fun onAdShowedFullScreenContent() {
        if (manager.debugLogEnabled) {
            Log.i("APP_ADMANAGER", "onAdShowedFullScreenContent__adUnitId: ${id}__${ad.responseInfo}")
            Toast.makeText(activity, "onAdShowedFullScreenContent", Toast.LENGTH_SHORT).show()
        }
        callback?.onShown()
    }

    override fun onAdImpression() {
        if (manager.debugLogEnabled) {
            Log.i("APP_ADMANAGER", "onAdImpression__adUnitId: ${id}__${ad.responseInfo}")
            Toast.makeText(activity, "onAdImpression", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each click is passed on to the caller; the ad stays on screen, and dismissal is reported
     * separately.
     */
    override fun onAdClicked() {
        if (manager.debugLogEnabled) {
            Log.i("APP_ADMANAGER", "onAdClicked__adUnitId: ${id}__${ad.responseInfo}")
            Toast.makeText(activity, "onAdClicked", Toast.LENGTH_SHORT).show()
        }
        callback?.onClicked()
    }
}
