/*
 * Load callback that InterstitialAdManager.show uses when it reloads. Success calls show again,
 * which then finds the ad that load has just stored; failure reports onDismissed so the caller's
 * flow goes on.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

class InterstitialLoadCallback(
    val callback: ConsentManager.AdCallback?,
    val manager: InterstitialAdManager,
    val activity: Activity,
    val id: String?,
    val skipLoaded: Boolean,
) : AdManagerInterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        callback?.onDismissed()
    }

    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
        // The loaded ad is not used here, because the manager stored it before this callback ran.
        manager.show(activity, id, callback, skipLoaded)
    }
}
