package tg;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.ApplyVisitWebPage;

/**
 * OK of "applied": the page goes on to the ticket entries (5907).
 */
public final class ApplyOkListener implements DialogInterface.OnClickListener {

    private final ApplyVisitWebPage page;

    public ApplyOkListener(ApplyVisitWebPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.sendMessage(5907);
    }
}
