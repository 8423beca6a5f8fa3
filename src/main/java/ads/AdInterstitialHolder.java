package ads;

import page.BaseMainActivity;
import page.ComponentHolder;

/**
 * Parts of the interstitial screen.
 */
public class AdInterstitialHolder extends ComponentHolder {
    public AdInterstitialHolder(BaseMainActivity activity) {
        super(activity);
    }
}
