package kr.co.raltalin.videoplayer.luvstar;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel of the location service dialog: the check ends as cancelled.
 */
public final class GpsCancelListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public GpsCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_CANCELED, null);
        activity.finish();
    }
}
