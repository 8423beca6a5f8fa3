package ui;

import com.android.volley.VolleyError;

import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.pages.MyVodPage;

import rg.TMoneyCallback;

/**
 * Answer of the my-VOD list: handed to the page (which then builds the list); a failure shows the
 * error popup (5405).
 */
public final class VodLoadCallback implements TMoneyCallback {

    public final MyVodPage page;

    public VodLoadCallback(MyVodPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Object response, String url) {
        if (!page.handleData(url, response instanceof BaseType ? (BaseType) response : null)) {
            page.sendMessage(5405);
        }
    }

    @Override
    public void onRequestError(String url, VolleyError error) {
        onError(url, error);
    }

    public void onError(String url, VolleyError error) {
        page.sendMessage(5405);
    }
}
