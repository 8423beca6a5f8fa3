/*
 * Activity page for interstitial ads: createComponent builds an AdInterstitialHolder bound to this
 * activity, and createPageView wraps a given holder in an AdInterstitialView.
 */
package kr.co.raltalin.videoplayer.ad;

import ads.AdInterstitialHolder;
import ads.AdInterstitialView;
import page.BaseMainActivity;
import page.ComponentHolder;
import page.PageView;

public class AdInterstitialPage extends BaseMainActivity {
	@Override
	public final ComponentHolder createComponent() {
		return new AdInterstitialHolder(this);
	}

	@Override
	public final PageView createPageView(ComponentHolder componentHolder) {
		return new AdInterstitialView(componentHolder);
	}
}
