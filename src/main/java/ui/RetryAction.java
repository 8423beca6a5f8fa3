package ui;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.MyClipSelectionPage;

/**
 * Retry of the first-load network error: the programs are asked for again.
 */
public final class RetryAction implements DialogInterface.OnClickListener {

    private final MyClipSelectionPage page;

    public RetryAction(MyClipSelectionPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.requestPrograms();
    }
}
