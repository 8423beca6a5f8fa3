package ui;

import android.view.View;

import kr.co.raltalin.videoplayer.pages.MyTicketPage;

/**
 * The down button of the tickets page closes it.
 */
public final class BtnDownClickListener implements View.OnClickListener {

    public final MyTicketPage page;

    public BtnDownClickListener(MyTicketPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.sendMessage(5202);
    }
}
