package base;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.MyTicketEntryPage;

/**
 * Retry of the network error popup: the entries are asked for again.
 */
public final class RetryClickListener implements DialogInterface.OnClickListener {

    private final MyTicketEntryPage page;

    public RetryClickListener(MyTicketEntryPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.requestEntries();
    }
}
