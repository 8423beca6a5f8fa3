package listeners;

import android.app.AlertDialog;

import api.ApiHolder;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;
import kr.co.raltalin.videoplayer.R;

/**
 * Stand-in for the offerwall SDK's privacy-policy check (not in the tree): asks the user to agree
 * to the collection of the data the offerwall sends. Agreeing stores the str_privacy_policy_agree
 * preference; declining closes the offerwall. Shown at once when asked to, else after the screen's
 * first layout. kind is the number of the SDK's merged runnable; this one has a single kind.
 */
public class PrivacyCheckRunnable implements Runnable {

    private final PointClickOfferwallMainActivity activity;
    private final boolean showImmediately;

    public PrivacyCheckRunnable(int kind, PointClickOfferwallMainActivity activity, boolean showImmediately) {
        this.activity = activity;
        this.showImmediately = showImmediately;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("개인정보 수집 및 이용 동의")
                .setMessage("포인트 지급을 위해 광고 식별자와 기기 정보를 수집합니다. 동의하십니까?")
                .setCancelable(false)
                .setPositiveButton("동의", (d, which) -> ApiHolder.PrefManager.edit()
                        .putBoolean(ApiHolder.context.getResources().getString(R.string.str_privacy_policy_agree), true)
                        .apply())
                .setNegativeButton("닫기", (d, which) -> activity.finish())
                .create();
        if (showImmediately) {
            dialog.show();
        } else {
            activity.getWindow().getDecorView().post(() -> {
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            });
        }
    }
}
