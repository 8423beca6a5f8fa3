/*
 * OK button of the permission-denied dialog: it dismisses the dialog, opens this app's system
 * settings page, then finishes the camera activity.
 */
package camera;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import kr.co.raltalin.videoplayer.luvstar.CameraActivity;

/**
 * A needed permission was denied: OK opens the app's settings and closes the camera.
 */
public final class PermissionConfirmListener implements DialogInterface.OnClickListener {

    public final CameraActivity activity;

    public PermissionConfirmListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The package: URI holds this app's package name, so the settings screen opens on this
        // app's details page rather than on a list of apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        // Called after startActivity, so the camera is not left open behind the settings screen.
        activity.finish();
    }
}
