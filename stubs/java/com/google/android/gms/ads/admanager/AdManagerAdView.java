/* Stand-in for Google Mobile Ads, which no registry serves here: answers no ad. */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {

    private AppEventListener appEventListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppEventListener getAppEventListener() {
        return appEventListener;
    }

    /**
     * The listener is only stored; unlike Google Mobile Ads, no app event ever reaches it.
     */
    public void setAppEventListener(AppEventListener listener) {
        appEventListener = listener;
    }
}
