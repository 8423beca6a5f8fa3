package kr.co.raltalin.videoplayer

import app.ads.ConsentManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

// A failed load is reported to the listener the same way as a successful one.
class AdLoadCallbackWrapper(val listener: ConsentManager.AdLoadedListener?): AdManagerInterstitialAdLoadCallback() {
    /**
     * A null listener makes both callbacks no-ops; either outcome lets a waiting caller continue.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        listener?.onAdLoaded()
    }

    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
        listener?.onAdLoaded()
    }
}
