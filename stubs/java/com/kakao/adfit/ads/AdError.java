// Stand-in for Kakao AdFit, which no registry serves here: the error codes a native ad load reports.
package com.kakao.adfit.ads;

public enum AdError {
    NO_AD(302),
    HTTP_FAILED(501);

    private final int errorCode;

    AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
