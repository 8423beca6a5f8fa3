package kr.co.raltalin.videoplayer.luvstar;

import android.content.DialogInterface;

/**
 * OK of the shot error dialog: another shot can be taken.
 */
public final class ShotErrorListener implements DialogInterface.OnClickListener {

    public final CameraActivity.ShotSaveTask task;

    public ShotErrorListener(CameraActivity.ShotSaveTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
