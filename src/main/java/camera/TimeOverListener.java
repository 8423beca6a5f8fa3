/*
 * OK button of the dialog shown when the time mission has run out: it dismisses the dialog, then
 * finishes the camera activity.
 */
package camera;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.luvstar.CameraActivity;

/**
 * The time mission is over: the camera closes.
 */
public final class TimeOverListener implements DialogInterface.OnClickListener {

    public final CameraActivity activity;

    public TimeOverListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
