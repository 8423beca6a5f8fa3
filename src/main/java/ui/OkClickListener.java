/*
 * Button handler that dismisses whichever dialog it is attached to, with no other effect.
 */
package ui;

import android.content.DialogInterface;

/**
 * OK: only closes the dialog.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
