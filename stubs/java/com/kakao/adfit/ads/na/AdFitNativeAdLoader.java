// Stand-in for Kakao AdFit, which no registry serves here: answers no ad. Each load reports
// AdError.NO_AD to its listener on the main looper.
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kakao.adfit.ads.AdError;

public final class AdFitNativeAdLoader {

    public interface AdLoadListener {
        void onAdLoaded(AdFitNativeAdBinder binder);

        void onAdLoadError(int errorCode);
    }

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AdFitNativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static AdFitNativeAdLoader create(Context context, String adUnitId) {
        return new AdFitNativeAdLoader(adUnitId);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdFitNativeAdRequest request, AdLoadListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(() -> listener.onAdLoadError(AdError.NO_AD.getErrorCode()));
    }
}
