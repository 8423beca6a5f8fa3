/* Stand-in for Google Mobile Ads, which no registry serves here: answers no ad. */
package com.google.android.gms.ads;

/** What served an ad; no ad is served here, so there is none to describe. */
public final class ResponseInfo {
}
