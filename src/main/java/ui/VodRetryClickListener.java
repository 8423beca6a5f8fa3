package ui;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.MyVodPage;

/**
 * Retry of the my-VOD list.
 */
public final class VodRetryClickListener implements DialogInterface.OnClickListener {

    public final MyVodPage page;

    public VodRetryClickListener(MyVodPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.checkLoginAndLoad();
    }
}
