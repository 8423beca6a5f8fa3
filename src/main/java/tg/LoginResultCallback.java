package tg;

import com.android.volley.VolleyError;

import kr.co.raltalin.videoplayer.pages.WebPage;

import login.LoginManager;

import rg.TMoneyCallback;

import util.LoginStateHelper;

/**
 * The answer of a web page's login renewal: the session is read again and the page reloaded;
 * a failure offers to try again (5706).
 */
public final class LoginResultCallback implements TMoneyCallback {

    private final WebPage page;

    public LoginResultCallback(WebPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Object response, String url) {
        LoginManager.init(page.getApplicationContext());
        boolean loggedIn = LoginManager.getInstance().isLoggedIn();
        LoginStateHelper.setLoggedIn(page, loggedIn);
        LoginStateHelper.setLoginPending(page, false);
        page.dismissLoading();
        if (loggedIn && page.webFragment != null && page.webFragment.webView != null) {
            page.webFragment.webView.reload();
        }
    }

    @Override
    public void onRequestError(String url, VolleyError error) {
        LoginStateHelper.setLoginPending(page, false);
        page.showErrorDialog(5706);
    }
}
