package ui;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.AuthPage;

/**
 * Cancel after a login error: the login page closes without a login.
 */
public final class LoginCancelListener implements DialogInterface.OnClickListener {

    public final AuthPage page;

    public LoginCancelListener(AuthPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.setResult(AuthPage.RESULT_NONE);
        page.finish();
    }
}
