package kr.co.raltalin.videoplayer.luvstar;

import df.DialogUtils;

/**
 * Last step of the check: with the location service on and its permissions granted, the check screen returns OK.
 */
public final class GpsCheck implements CheckActivity.CheckCallback {

    public final CheckActivity activity;

    public GpsCheck(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CheckActivity.CheckStep step, CheckActivity.CheckResult result) {
        // Missing location permissions are asked for first (1001, answered in CheckActivity.onRequestPermissionsResult).
        if (step == CheckActivity.CheckStep.GPS_ENABLED && result == CheckActivity.CheckResult.OK && DialogUtils.checkLocationPermission(activity, 1001)) {
            CheckActivity.finishWithResult(activity);
        }
    }
}
