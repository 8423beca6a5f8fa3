/*
 * Run as a posted task, it shows a network error dialog on the mission screen. Its two buttons
 * either start the mission search again or close the mission.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.content.DialogInterface;

import df.DialogUtils;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

/**
 * After a failed mission list request: asks whether to search again; cancel closes the mission.
 */
public final class RetryRequestRunnable implements Runnable {

    public final MissionActivity activity;
    public final RBARequest request;

    public RetryRequestRunnable(MissionActivity activity, RBARequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        // Without this check, a task posted before the activity began finishing would show a
        // dialog on a dying window.
        if (activity.isFinishing()) {
            return;
        }
        // With setCancelable(false), back or an outside tap cannot dismiss the dialog, so one of
        // the two buttons must be chosen.
        DialogUtils.dialogBuilder(activity)
                .setTitle(R.string.title_notice_common)
                .setMessage(R.string.popup_message_network_error)
                .setCancelable(false)
                .setPositiveButton(R.string.popup_btn_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing first makes sure this dialog is gone before the retry can
                        // post another one.
                        dialog.dismiss();
                        activity.startMission(true, null, null);
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.closeMission(null);
                    }
                })
                .show();
    }
}
