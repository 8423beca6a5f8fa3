package ui;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.MyTicketPage;

/**
 * Cancel after a failed ticket list: the page closes.
 */
public final class TicketCancelClickListener implements DialogInterface.OnClickListener {

    public final MyTicketPage page;

    public TicketCancelClickListener(MyTicketPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.sendMessage(5202);
    }
}
