package listeners;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import api.ApiHolder;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickSplashActivity;
import kr.co.raltalin.videoplayer.R;

/**
 * Stand-in for the offerwall SDK's "do not show today" listener (not in the tree): stores today's
 * day of month, which PointClickOfferwallMainActivity.redirectToSplashIfNewDay compares, and
 * closes the splash. kind is the number of the SDK's merged listener; this one has a single kind.
 */
public class DoNotShowTodayClickListener implements View.OnClickListener {

    private final PointClickSplashActivity activity;

    public DoNotShowTodayClickListener(PointClickSplashActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String today = new SimpleDateFormat("dd").format(new Date(System.currentTimeMillis()));
        ApiHolder.PrefManager.edit()
                .putString(ApiHolder.context.getResources().getString(R.string.str_property_today_date), today)
                .apply();
        activity.isDismissing = true;
        activity.finish();
    }
}
