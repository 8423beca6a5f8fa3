/* Stand-in for Google Mobile Ads, which no registry serves here: answers no ad. */
package com.google.android.gms.ads;

/** The one answer this stand-in gives to an ad request. */
public final class LoadAdErrors {

    private LoadAdErrors() {
    }

    public static LoadAdError noFill() {
        return new LoadAdError(LoadAdError.NO_FILL, "No ad to show.", "com.google.android.gms.ads", null, null);
    }
}
