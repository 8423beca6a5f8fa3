/*
 * Dialog button listener that only dismisses the dialog it was clicked in, for whichever button
 * index is passed.
 */
package kr.co.raltalin.videoplayer.my.tabs;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    // ------------------------------------------------------------------------------------- API
    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
