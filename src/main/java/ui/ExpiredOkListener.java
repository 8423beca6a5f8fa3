package ui;

import android.content.DialogInterface;

/**
 * OK of the expired-mission dialog; closing it closes the mission (ExpiredDialogListener).
 */
public final class ExpiredOkListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
