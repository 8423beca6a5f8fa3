package ui;

import android.content.DialogInterface;

/**
 * OK of the missing guest information notice: only closes it.
 */
public final class NoticeOkClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
