package kr.co.raltalin.videoplayer.pages;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing; the dialog still closes.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // nothing
    }
}
