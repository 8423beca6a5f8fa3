package kr.co.raltalin.videoplayer.luvstar;

import android.content.DialogInterface;

/**
 * The photo's mission could not be loaded: the result screen closes.
 */
public final class MissionErrorDialogListener implements DialogInterface.OnClickListener {

    public final MissionResultActivity.LoadMissionTask task;

    public MissionErrorDialogListener(MissionResultActivity.LoadMissionTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.activity.finish();
    }
}
