/*
 * Finishes the camera activity when the permission dialog is cancelled, for example with back or
 * an outside tap, rather than through a button.
 */
package camera;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.luvstar.CameraActivity;

/**
 * The permission dialog was cancelled: the camera closes.
 */
public final class PermissionCancelListener implements DialogInterface.OnCancelListener {

    public final CameraActivity activity;

    public PermissionCancelListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
