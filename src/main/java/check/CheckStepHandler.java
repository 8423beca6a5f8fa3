package check;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import df.DialogUtils;

import kr.co.raltalin.videoplayer.luvstar.CheckActivity;

/**
 * Result of the terms step. Agreed: the location permission is asked for when missing (its result
 * comes back with code 1001), then the location service is checked; a time or star mission needs
 * no location and returns at once. Not agreed: the terms dialog. Unknown: network error.
 */
public final class CheckStepHandler implements CheckActivity.CheckCallback {

    public final CheckActivity activity;

    public CheckStepHandler(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CheckActivity.CheckStep step, CheckActivity.CheckResult result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result == CheckActivity.CheckResult.OK) {
            if (activity.returnOnAgree) {
                CheckActivity.finishWithResult(activity);
                return;
            }
            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            if (DialogUtils.hasPermission(activity, permissions[0]) || DialogUtils.hasPermission(activity, permissions[1])) {
                CheckActivity.checkLocationService(activity);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, 1001);
            }
        } else if (result == CheckActivity.CheckResult.SERVICE_NOT_AGREED) {
            activity.hideLoading();
            CheckActivity.showTermsDialog(activity);
        } else {
            activity.postTask(CheckActivity.DELAY_NONE, activity.networkErrorTask);
        }
    }
}
