/*
 * Button handler tied to one page: a click first dismisses the dialog, then sends code 5302 to
 * that page through its sendMessage.
 */
package ui;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.MyClipSelectionPage;

/**
 * Close of the first-load network error: the page closes (5302).
 */
public final class CloseAction implements DialogInterface.OnClickListener {

    private final MyClipSelectionPage page;

    public CloseAction(MyClipSelectionPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.sendMessage(5302);
    }
}
