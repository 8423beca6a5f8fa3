package callbacks;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.LoginWebPage;

/**
 * Retry of the login error: the login page loads again (5806).
 */
public final class ReloadHandler implements DialogInterface.OnClickListener {

    private final LoginWebPage page;

    public ReloadHandler(LoginWebPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.sendMessage(5806);
    }
}
