/*
 * Forwards app open ad load results to an optional listener; both a successful load and a load
 * failure call its onAdLoaded, and a null listener makes both no-ops.
 */
package kr.co.raltalin.videoplayer

import app.ads.ConsentManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

internal class AppOpenAdCallback(private val listener: ConsentManager.AdLoadedListener?) :
    AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        listener?.onAdLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        listener?.onAdLoaded()
    }
}
