/* Stand-in for Google Mobile Ads, which no registry serves here: answers no ad. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /** The code of a request that no ad fills. */
    public static final int NO_FILL = 3;

    private final AdError cause;
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.cause = cause;
        this.responseInfo = responseInfo;
    }

    public AdError getCause() {
        return cause;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
