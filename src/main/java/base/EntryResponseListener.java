package base;

import com.android.volley.VolleyError;

import kr.co.raltalin.videoplayer.pages.MyTicketEntryPage;

import rg.TMoneyCallback;

/**
 * The ticket entries' answer goes to the page; a failed request shows the page's error popup
 * (5605).
 */
public final class EntryResponseListener implements TMoneyCallback {

    private final MyTicketEntryPage page;

    public EntryResponseListener(MyTicketEntryPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Object response, String url) {
        page.onResponse(response, url);
    }

    @Override
    public void onRequestError(String url, VolleyError error) {
        page.onRequestError(url, error);
        page.sendHandlerMessage(5605);
    }
}
