package tg;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The Play services dialog was cancelled: the intro ends.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final Activity activity;

    public DialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
