package listeners;

import api.ApiHolder;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickSplashActivity;

/**
 * Stand-in for the offerwall SDK's splash timer (not in the tree): shows the main screen's
 * reward points on the splash, then closes it after three seconds unless it is already being
 * dismissed.
 */
public class SplashTimerThread extends Thread {

    public static final long SPLASH_MILLIS = 3000;

    private final PointClickSplashActivity activity;

    public SplashTimerThread(PointClickSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            PointClickOfferwallMainActivity main = ApiHolder.mainActivity;
            if (main != null && main.tvTotalAvailableRewardPointValue != null && activity.tvTotalAvailableRewardPointValue != null) {
                activity.tvTotalAvailableRewardPointValue.setText(main.tvTotalAvailableRewardPointValue.getText());
                activity.tvTotalAvailableRewardPointUnit.setText(main.tvTotalAvailableRewardPointUnit.getText());
            }
        });
        try {
            Thread.sleep(SPLASH_MILLIS);
        } catch (InterruptedException e) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (!activity.isDismissing && !activity.isFinishing()) {
                activity.isDismissing = true;
                activity.finish();
            }
        });
    }
}
