package tg;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.ApplyVisitWebPage;

/**
 * OK of the "log in to apply" notice: the login page opens (5909).
 */
public final class LoginOkListener implements DialogInterface.OnClickListener {

    private final ApplyVisitWebPage page;

    public LoginOkListener(ApplyVisitWebPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.sendMessage(5909);
    }
}
