package callbacks;

import kr.co.raltalin.videoplayer.pages.LoginWebPage;

/**
 * Runs once the push token is registered after a login: the login page ends with its result.
 */
public final class TokenCallback implements Runnable {

    private final LoginWebPage page;

    public TokenCallback(LoginWebPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.runOnUiThread(page::finishWithResult);
    }
}
