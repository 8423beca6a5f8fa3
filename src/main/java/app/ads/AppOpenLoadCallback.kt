/*
 * Load callback that AppOpenAdManager.show uses when it reloads. Success calls show again, which
 * then finds the stored ad; failure reports onDismissed.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    val callback: ConsentManager.AdCallback?,
    val manager: AppOpenAdManager,
    val activity: Activity,
    val id: String?,
    val skipLoaded: Boolean,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        callback?.onDismissed()
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.show(activity, id, callback, skipLoaded)
    }
}
