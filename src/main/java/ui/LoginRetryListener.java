package ui;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.AuthPage;

/**
 * Retry after a login error: the member login opens again.
 */
public final class LoginRetryListener implements DialogInterface.OnClickListener {

    public final AuthPage page;

    public LoginRetryListener(AuthPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.startMemberLogin();
    }
}
