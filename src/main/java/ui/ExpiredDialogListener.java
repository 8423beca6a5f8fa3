/*
 * Dismiss handler tied to one mission activity: however the dialog goes away, closeMission runs
 * with a null argument.
 */
package ui;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.luvstar.MissionActivity;

/**
 * The expired-mission dialog closed: the mission closes.
 */
public final class ExpiredDialogListener implements DialogInterface.OnDismissListener {

    public final MissionActivity activity;

    public ExpiredDialogListener(MissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also runs on the dismissal that ExpiredOkListener makes.
        activity.closeMission(null);
    }
}
