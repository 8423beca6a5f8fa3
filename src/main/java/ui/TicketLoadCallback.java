package ui;

import com.android.volley.VolleyError;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.pages.MyTicketPage;

import rg.TMoneyCallback;

/**
 * Answer of the user's tickets: handed to the page, which builds the pages; a failure shows the
 * update error (5206).
 */
public final class TicketLoadCallback implements TMoneyCallback {

    public final MyTicketPage page;

    public TicketLoadCallback(MyTicketPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Object response, String url) {
        if (!page.handleData(url, response instanceof BaseType ? (BaseType) response : null)) {
            page.sendMessage(5206);
        }
    }

    @Override
    public void onRequestError(String url, VolleyError error) {
        page.sendMessage(5206);
    }
}
