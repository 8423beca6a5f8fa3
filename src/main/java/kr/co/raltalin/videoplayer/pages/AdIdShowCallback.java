/*
 * Puts the advertising ID lookup result in a dialog with an OK button, unless the activity is
 * already finishing.
 */
package kr.co.raltalin.videoplayer.pages;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kr.co.raltalin.videoplayer.R;

import ui.OkClickListener;

import util.AlertDialogHelper;

/**
 * Shows the advertising ID in a dialog.
 */
public final class AdIdShowCallback implements DebugActivity.ResultCallback {

    private final DebugActivity activity;

    public AdIdShowCallback(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AdvertisingIdClient.Info result) {
        if (activity.isFinishing()) {
            return;
        }
        // There is no empty check here: after a failed lookup, id stays null and that null is
        // passed as the dialog's message.
        String id = result != null ? result.getId() : null;
        AlertDialog.Builder alert = AlertDialogHelper.newBuilder(activity, "Google AD ID", id);
        alert.setPositiveButton(R.string.str_ok, new OkClickListener());
        alert.show();
    }
}
