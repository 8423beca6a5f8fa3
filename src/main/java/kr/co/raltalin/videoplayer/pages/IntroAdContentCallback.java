package kr.co.raltalin.videoplayer.pages;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The intro interstitial closed or could not show: the main page opens.
 */
public final class IntroAdContentCallback extends FullScreenContentCallback {

    public final IntroNewPage page;

    public IntroAdContentCallback(IntroNewPage page) {
        this.page = page;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        page.showAdThenMain();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        page.showAdThenMain();
    }
}
