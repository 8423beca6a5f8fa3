package camera;

import android.content.DialogInterface;

/**
 * OK of the camera notice: only closes it.
 */
public final class NoticeConfirmListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
