package ui;

import android.content.DialogInterface;

/**
 * Cancel button: only closes the dialog.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
