package kr.co.raltalin.videoplayer.luvstar;

/**
 * Last step of the check: with the location service on, the check screen returns OK.
 */
public final class GpsCheck implements CheckActivity.CheckCallback {

    public final CheckActivity activity;

    public GpsCheck(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CheckActivity.CheckStep step, CheckActivity.CheckResult result) {
        if (step == CheckActivity.CheckStep.GPS_ENABLED && result == CheckActivity.CheckResult.OK) {
            CheckActivity.finishWithResult(activity);
        }
    }
}
