package listeners;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.ads.a2;

import kr.co.cyvevia.sdk.offerwall.core.models.JsonResult;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;

/**
 * Stand-in for the offerwall SDK's join-confirm observer (not in the tree): tells the user the
 * service's answer for the confirmed ad.
 */
public class JoinResultObserver implements Observer<JsonResult> {

    private final Context context;
    private final String adMediaAccount;
    private final PointClickOfferwallMainActivity activity;

    public JoinResultObserver(Context context, String adMediaAccount, PointClickOfferwallMainActivity activity) {
        this.context = context;
        this.adMediaAccount = adMediaAccount;
        this.activity = activity;
    }

    @Override
    public void onChanged(JsonResult result) {
        a2.n("confirmAdJoin: ad=" + adMediaAccount + ", result=" + result);
        activity.showMessageOnUiThread(context, result.getResultMessage());
    }
}
