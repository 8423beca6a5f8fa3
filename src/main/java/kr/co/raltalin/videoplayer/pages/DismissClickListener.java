/*
 * Dialog click listener that dismisses the dialog on any button press, ignoring which button.
 */
package kr.co.raltalin.videoplayer.pages;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}
