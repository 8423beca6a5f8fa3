/*
 * Gathers static helpers for the luvstar screens: dialog builders, window setup, sizes, camera
 * lookup, location permission and provider checks, per-user stored flags, JPEG saving and URL
 * sharing. Many public methods are aliases calling one core method unchanged, e.g. seven window
 * names all call setupWindow and five alert names all call createAlertBuilder, so a change to a
 * core method reaches every alias. showLocationServiceDialog and showErrorDialog show their
 * dialogs themselves, while showAlertDialog only returns a builder like the rest. Stored values
 * live in the "config" preferences file, with agreement keys made per user by getPrefKey.
 */
package df;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.FileOutputStream;
import java.io.IOException;

import kr.co.raltalin.videoplayer.R;

import login.LoginManager;

/**
 * Dialogs, window set-up, screen sizes, location checks and stored agreements of the luvstar
 * screens.
 */
public final class DialogUtils {

    /** Latitude and longitude used when a mission does not use the device location. */
    public static final double[] DEFAULT_COORDINATES = new double[]{37.481247, 126.952739};
    /**
     * Both names refer to the same array object as DEFAULT_COORDINATES, so writing an element
     * through any of the three changes all of them.
     */
    public static final double[] DEFAULT_LOCATION = DEFAULT_COORDINATES;
    public static final double[] defaultLocation = DEFAULT_COORDINATES;

    /** Stored agreements of the luvstar terms. */
    public enum Key {
        /**
         * getName gives the base preference name; the stored key also gets the user id through
         * getPrefKey.
         */
        USAGE_AGREE("usage_agree"),
        USAGE_LOCATION_AGREE("usage_location_agree");

        private final String name;

        Key(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private DialogUtils() {
    }

    /*
     * Dialogs
     */

    public static AlertDialog.Builder dialogBuilder(Context context) {
        // Every dialog in this class starts from this builder, so R.style.AlertDialogStyle applies
        // to all of them.
        return new AlertDialog.Builder(context, R.style.AlertDialogStyle);
    }

    public static AlertDialog.Builder createDialogBuilder(Context context) {
        return dialogBuilder(context);
    }

    /** Title, message and an OK button with the given listener. */
    public static AlertDialog.Builder createAlertBuilder(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        // Adds only a positive button; with a null listener the OK button still appears and just
        // closes the dialog.
        return dialogBuilder(context).setTitle(title).setMessage(message).setPositiveButton(R.string.str_ok, listener);
    }

    public static AlertDialog.Builder buildAlert(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return createAlertBuilder(context, title, message, listener);
    }

    public static AlertDialog.Builder buildAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return createAlertBuilder(context, title, message, listener);
    }

    /**
     * Despite the name, returns a builder without showing it.
     */
    public static AlertDialog.Builder showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return createAlertBuilder(context, title, message, listener);
    }

    public static AlertDialog.Builder createNoticeDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return createAlertBuilder(context, title, message, listener);
    }

    public static AlertDialog.Builder createConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return createAlertBuilder(context, title, message, listener);
    }

    /** OK runs listener; Cancel only closes the dialog. */
    public static AlertDialog.Builder confirmDialogBuilder(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return createAlertBuilder(context, title, message, listener).setNegativeButton(R.string.str_cancel, null);
    }

    public static AlertDialog.Builder authFailedDialogBuilder(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = dialogBuilder(context).setTitle(R.string.title_notice_common).setMessage(R.string.luvstar_message_auth_failed);
        // With a null listener no button is added, leaving only the title and message.
        if (listener != null) {
            builder.setPositiveButton(R.string.str_ok, listener);
        }
        return builder;
    }

    /**
     * Asks to turn on the location service. OK opens the location settings, and their result
     * comes back with requestCode.
     */
    public static AlertDialog.Builder createDialog(final Activity activity, final int requestCode) {
        // Returns null instead of a builder when the activity is missing or finishing, so callers
        // must check before calling show, as showLocationServiceDialog does.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return dialogBuilder(activity)
                .setTitle(R.string.title_notice_common)
                .setMessage(R.string.luvstar_message_location_service)
                .setPositiveButton(R.string.luvstar_btn_location_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses first so the dialog is gone when the user comes back from the
                        // settings screen.
                        dialog.dismiss();
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
                    }
                });
    }

    public static AlertDialog.Builder locationUnavailableDialogBuilder(Activity activity, int requestCode) {
        return createDialog(activity, requestCode);
    }

    public static void showLocationServiceDialog(Activity activity) {
        // Uses requestCode 0, so the settings result reaches onActivityResult with code 0.
        AlertDialog.Builder builder = createDialog(activity, 0);
        if (builder != null) {
            // Cancel uses R.string.button_cancel, unlike confirmDialogBuilder's
            // R.string.str_cancel.
            builder.setNegativeButton(R.string.button_cancel, null).show();
        }
    }

    public static void showLocationUnavailable(Activity activity) {
        showLocationServiceDialog(activity);
    }

    public static void showErrorDialog(Activity activity, DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // setCancelable(false) stops back and outside taps from closing it, so the OK button and
        // its listener are the only way out.
        createAlertBuilder(activity, activity.getString(R.string.title_notice_common), activity.getString(R.string.popup_message_network_error), listener)
                .setCancelable(false)
                .show();
    }

    public static void showToast(Context context, String message, int duration) {
        // Shown at once; duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(context, message, duration).show();
    }

    /*
     * Window
     */

    /** The luvstar screens are portrait screens drawn on their own background colour. */
    public static void setupWindow(Activity activity) {
        // Fixes portrait orientation, then colours the status bar with R.color.luvstar_background.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.luvstar_background));
    }

    public static void initWindow(Activity activity) {
        setupWindow(activity);
    }

    public static void prepareWindow(Activity activity) {
        setupWindow(activity);
    }

    public static void setupActivity(Activity activity) {
        setupWindow(activity);
    }

    public static void initialize(Activity activity) {
        setupWindow(activity);
    }

    public static void init(Activity activity) {
        setupWindow(activity);
    }

    public static void setUp(Activity activity) {
        setupWindow(activity);
    }

    public static void register(Activity activity) {
        setupWindow(activity);
    }

    /** Popups show over the screen below them. */
    public static void applyTheme(Activity activity) {
        // Only the window background is cleared; orientation and status bar are untouched, so
        // setupWindow is a separate call.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /*
     * Sizes
     */

    public static Point getScreenSize(Context context) {
        // Width and height in pixels from the resources' display metrics.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static Point getDisplaySize(Context context) {
        return getScreenSize(context);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no layout parameters yet is left unchanged, without error.
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static void setViewHeight(View view, int height) {
        setHeight(view, height);
    }

    /** Makes the view a square of the given side. */
    public static void setViewSize(View view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // E.g. setViewSize(v, 300) sets both width and height to 300 px.
        if (params != null) {
            params.width = size;
            params.height = size;
            view.setLayoutParams(params);
        }
    }

    /** Id of the back-facing camera, or 0 when there is none. */
    public static int getCameraId(Context context) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        // Returns the first back-facing id; a device whose only camera is front-facing at id 0
        // also yields 0, the same value as for no back camera.
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    /*
     * Permissions and location
     */

    public static boolean hasPermission(Context context, String permission) {
        // Only checks the grant; nothing is requested here.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the location permissions when they are missing; true when they are granted. */
    public static boolean checkLocationPermission(Activity activity, int requestCode) {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Both fine and coarse must be granted; if either is missing, both are requested again.
        if (hasPermission(activity, permissions[0]) && hasPermission(activity, permissions[1])) {
            return true;
        }
        // The request is asynchronous: false is returned at once and the outcome arrives in the
        // activity's onRequestPermissionsResult with requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    public static boolean isProviderEnabled(Context context, String provider) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // A missing LocationManager or an exception from isProviderEnabled counts as disabled.
            return manager != null && manager.isProviderEnabled(provider);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isLocationEnabled(Context context) {
        // Either provider is enough: GPS off but network on still gives true.
        return isProviderEnabled(context, LocationManager.GPS_PROVIDER) || isProviderEnabled(context, LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isGpsEnabled(Context context) {
        return isLocationEnabled(context);
    }

    /*
     * Stored values
     */

    public static Context getDefContext(Context context) {
        // The application context outlives any activity, so it can be held beyond one screen.
        return context.getApplicationContext();
    }

    /** Agreements are stored per user. */
    public static String getPrefKey(String name) {
        LoginManager manager = LoginManager.getInstance();
        // No manager or no login means no user suffix.
        String userId = manager != null && manager.isLoggedIn() ? manager.getUserId() : null;
        // E.g. "usage_agree" with user id " abc " gives "usage_agree_abc", and with no user just
        // "usage_agree"; an id of only spaces passes isEmpty and gives "usage_agree_".
        return TextUtils.isEmpty(userId) ? name : name + "_" + userId.trim();
    }

    public static boolean getPrefBoolean(Context context, String name) {
        SharedPreferences pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // A key never saved reads false, so agreement counts only once it is stored.
        return pref.getBoolean(getPrefKey(name), false);
    }

    public static void savePreference(Context context, boolean value, Key key) {
        SharedPreferences pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit writes before returning, so a following getPrefBoolean sees the new value.
        pref.edit().putBoolean(getPrefKey(key.getName()), value).commit();
    }

    /** Number of completed missions' persons not yet seen in the collections screen. */
    public static int getCollectionCount(Context context) {
        LoginManager manager = LoginManager.getInstance();
        if (manager == null || !manager.isLoggedIn()) {
            return 0;
        }
        // The key ends in the trimmed user id, e.g. "unchecked_complete_person_ids_abc".
        String key = "unchecked_complete_person_ids_".concat(manager.getUserId().trim());
        String ids = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, "");
        int count = 0;
        // Ids are separated by ";" and empty pieces are skipped: "12;34;" counts 2, and "" splits
        // into one empty piece, counting 0.
        for (String id : ids.split(";")) {
            if (!TextUtils.isEmpty(id)) {
                count++;
            }
        }
        return count;
    }

    /*
     * Files and sharing
     */

    public static void saveBitmap(Bitmap bitmap, String path, int quality) throws IOException {
        // FileOutputStream replaces any existing file at path.
        FileOutputStream out = new FileOutputStream(path);
        try {
            // quality runs from 0 to 100 for JPEG.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } finally {
            // The stream is closed even when compress or flush throws, and the exception still
            // reaches the caller.
            out.close();
        }
    }

    public static void shareUrl(Context context, String url) {
        // A null or empty url shares nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // A null title lets the system chooser show its own default title.
        Intent chooser = Intent.createChooser(intent, null);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
