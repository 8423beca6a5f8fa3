/*
 * Dismisses the entry page's network error popup on its cancel button, then sends the page message
 * 5602, in that order, so the popup never stays open over the page.
 */
package base;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.MyTicketEntryPage;

/**
 * Cancel of the network error popup: the page closes (5602).
 */
public final class NetworkErrorListener implements DialogInterface.OnClickListener {

    private final MyTicketEntryPage page;

    public NetworkErrorListener(MyTicketEntryPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.sendHandlerMessage(5602);
    }
}
