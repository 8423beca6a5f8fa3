/*
 * Cancel button of the login error dialog: it dismisses the dialog first, then sends message 5802
 * to the login page.
 */
package callbacks;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.LoginWebPage;

/**
 * Cancel of the login error: the login page closes (5802).
 */
public final class CloseHandler implements DialogInterface.OnClickListener {

    private final LoginWebPage page;

    public CloseHandler(LoginWebPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.sendMessage(5802);
    }
}
