package ui;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.MyClipSelectionPage;

/**
 * Retry of the update network error: the programs are asked for again.
 */
public final class UpdateRetryAction implements DialogInterface.OnClickListener {

    private final MyClipSelectionPage page;

    public UpdateRetryAction(MyClipSelectionPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.requestPrograms();
    }
}
