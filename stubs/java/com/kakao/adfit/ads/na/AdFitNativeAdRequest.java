// Stand-in for Kakao AdFit, which no registry serves here: a native ad request, built empty.
package com.kakao.adfit.ads.na;

public final class AdFitNativeAdRequest {

    private AdFitNativeAdRequest() {
    }

    public static final class Builder {
        public AdFitNativeAdRequest build() {
            return new AdFitNativeAdRequest();
        }
    }
}
