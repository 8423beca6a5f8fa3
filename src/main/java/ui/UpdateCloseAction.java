package ui;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.MyClipSelectionPage;

/**
 * Close of the update network error: the page keeps what it shows.
 */
public final class UpdateCloseAction implements DialogInterface.OnClickListener {

    public UpdateCloseAction(MyClipSelectionPage page) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
