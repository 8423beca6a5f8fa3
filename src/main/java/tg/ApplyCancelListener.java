package tg;

import android.content.DialogInterface;

/**
 * Cancel of the "log in to apply" notice: the page stays as it is.
 */
public final class ApplyCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
