/*
 * OK button of the dialog shown when no mission could be loaded: it dismisses the dialog, then
 * finishes the camera activity.
 */
package camera;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.luvstar.CameraActivity;

/**
 * No mission could be loaded: the camera closes.
 */
public final class MissionErrorListener implements DialogInterface.OnClickListener {

    public final CameraActivity activity;

    public MissionErrorListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
