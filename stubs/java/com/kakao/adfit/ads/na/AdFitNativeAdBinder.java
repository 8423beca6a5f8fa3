// Stand-in for Kakao AdFit, which no registry serves here: binds a loaded native ad to its layout.
// The stand-in loader never loads an ad, so no binder is handed out.
package com.kakao.adfit.ads.na;

public final class AdFitNativeAdBinder {

    AdFitNativeAdBinder() {
    }

    public void bind(AdFitBizBoardAdTemplateLayout layout) {
    }

    public void unbind() {
    }
}
