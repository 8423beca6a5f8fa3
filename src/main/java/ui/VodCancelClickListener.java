package ui;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.pages.MyVodPage;

/**
 * Cancel after a failed my-VOD list: the page closes.
 */
public final class VodCancelClickListener implements DialogInterface.OnClickListener {

    public final MyVodPage page;

    public VodCancelClickListener(MyVodPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.sendMessage(5402);
    }
}
