package ui;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.MyTicketPage;

/**
 * Retry of the ticket list.
 */
public final class TicketRetryClickListener implements DialogInterface.OnClickListener {

    public final MyTicketPage page;

    public TicketRetryClickListener(MyTicketPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.loadTickets();
    }
}
