package ui;

import com.android.volley.VolleyError;

import kr.co.raltalin.videoplayer.pages.MyClipSelectionPage;

import login.LoginManager;

import rg.TMoneyCallback;

/**
 * The program list's answer: the pages are built (5306), or the login notice shown to a guest;
 * a failure shows the first-load (5307) or the update (5308) network error.
 */
public final class ProgramRequestCallback implements TMoneyCallback {

    private final MyClipSelectionPage page;

    public ProgramRequestCallback(MyClipSelectionPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Object response, String url) {
        if (page.isFinishing()) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            page.showInvalidLogin();
            return;
        }
        page.sendMessage(5306);
    }

    @Override
    public void onRequestError(String url, VolleyError error) {
        if (page.isFinishing()) {
            return;
        }
        page.sendMessage(page.pagerAdapter == null ? 5307 : 5308);
    }
}
