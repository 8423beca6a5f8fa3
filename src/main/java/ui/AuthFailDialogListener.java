package ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK of a dialog that ends the mission screen.
 */
public final class AuthFailDialogListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public AuthFailDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
