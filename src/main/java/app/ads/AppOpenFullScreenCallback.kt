/*
 * Passes the screen events of one shown app open ad to the caller's AdCallback, and writes a log
 * line and a toast for each event when debug logging is on. A dismissal and a failure to show both
 * clear the manager's ad and showing flag and report onDismissed. After that, the next load can
 * run, and the next show goes to its load-or-dismiss branch. Impressions are only logged and are
 * not passed on.
 */
package app.ads

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenFullScreenCallback(
    val manager: AppOpenAdManager,
    val ad: AppOpenAd,
    val id: String?,
    val activity: Activity,
    val callback: ConsentManager.AdCallback?,
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        // Clearing the held ad is what lets load run again, because load returns early while an ad
        // is held.
        manager.appOpenAd = null
        manager.showing = false
        if (manager.debugLogEnabled) {
            Log.i("APP_ADMANAGER", "onAdDismissedFullScreenContent__adUnitId: ${id}__${ad.responseInfo}")
            Toast.makeText(activity, "onAdDismissedFullScreenContent", Toast.LENGTH_SHORT).show()
        }
        callback?.onDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // A failure to show is handled like a dismissal, so the caller's flow goes on; onShown is
        // never sent for this ad.
        manager.appOpenAd = null
        manager.showing = false
        if (manager.debugLogEnabled) {
            Log.i("APP_ADMANAGER", "onAdFailedToShowFullScreenContent__adUnitId: ${id}__${ad.responseInfo}__${adError.message}")
            Toast.makeText(activity, "onAdFailedToShowFullScreenContent", Toast.LENGTH_SHORT).show()
        }
        callback?.onDismissed()
    }

    override fun onAdShowedFullScreenContent() {
        if (manager.debugLogEnabled) {
            Log.i("APP_ADMANAGER", "onAdShowedFullScreenContent__adUnitId: ${id}__${ad.responseInfo}")
            Toast.makeText(activity, "onAdShowedFullScreenContent", Toast.LENGTH_SHORT).show()
        }
        // This is the only event that reports onShown to the caller.
        callback?.onShown()
    }

    override fun onAdImpression() {
        if (manager.debugLogEnabled) {
            Log.i("APP_ADMANAGER", "onAdImpression__adUnitId: ${id}__${ad.responseInfo}")
            Toast.makeText(activity, "onAdImpression", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAdClicked() {
        if (manager.debugLogEnabled) {
            Log.i("APP_ADMANAGER", "onAdClicked__adUnitId: ${id}__${ad.responseInfo}")
            Toast.makeText(activity, "onAdClicked", Toast.LENGTH_SHORT).show()
        }
        callback?.onClicked()
    }
}
