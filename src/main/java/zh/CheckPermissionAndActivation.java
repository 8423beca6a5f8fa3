package zh;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * First permission step of the intro: notifications (Android 13 and later). When it is missing
 * and request is true it is asked for with requestCode, and false is returned.
 */
public final class CheckPermissionAndActivation {

    private CheckPermissionAndActivation() {
    }

    public static boolean check(Activity activity, int requestCode, boolean request, Object unused) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (request) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
        }
        return false;
    }
}
