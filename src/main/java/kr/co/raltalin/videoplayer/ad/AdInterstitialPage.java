package kr.co.raltalin.videoplayer.ad;

import ads.AdInterstitialHolder;
import ads.AdInterstitialView;
import me.BaseMainActivity;
import me.ComponentHolder;
import me.PageView;

/**
 * Interstitial ad screen: it supplies the ad holder and builds the view from a given holder.
 */
public class AdInterstitialPage extends BaseMainActivity {
	@Override
	public final ComponentHolder createAdView() {
		return new AdInterstitialHolder(this);
	}

	@Override
	public final PageView createAdPresenter(ComponentHolder componentHolder) {
		return new AdInterstitialView(componentHolder);
	}
}
