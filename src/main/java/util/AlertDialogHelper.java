package util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import kr.co.raltalin.videoplayer.R;

/**
 * A dialog with a title and a message, in the app's dialog style; the caller adds the buttons.
 */
public final class AlertDialogHelper {

    private AlertDialogHelper() {
    }

    public static AlertDialog.Builder create(Context context, String title, String message) {
        return new AlertDialog.Builder(context, R.style.AlertDialogStyle).setTitle(title).setMessage(message);
    }

    public static AlertDialog.Builder build(Context context, String title, String message) {
        return create(context, title, message);
    }

    public static AlertDialog.Builder newBuilder(Context context, String title, String message) {
        return create(context, title, message);
    }
}
