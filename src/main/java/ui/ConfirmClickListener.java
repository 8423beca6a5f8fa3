/*
 * Button handler tied to one ticket page: a click dismisses the dialog, then sends 5202, the same
 * code the page's down button sends.
 */
package ui;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.MyTicketPage;

/**
 * OK of the no-tickets notice: the page closes.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final MyTicketPage page;

    public ConfirmClickListener(MyTicketPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.sendMessage(5202);
    }
}
