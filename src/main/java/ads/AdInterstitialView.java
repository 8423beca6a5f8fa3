package ads;

import page.ComponentHolder;
import page.PageView;

/**
 * View side of the interstitial screen.
 */
public class AdInterstitialView extends PageView {
    public AdInterstitialView(ComponentHolder holder) {
        super(holder);
    }
}
