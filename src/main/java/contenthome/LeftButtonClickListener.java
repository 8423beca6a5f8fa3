/*
 * Sends a tap to the activity's openWebPage with the program's home URL.
 */
package contenthome;

import android.view.View;

import kr.co.raltalin.videoplayer.network.datatype.sub.ContentHomeInfo;
import kr.co.raltalin.videoplayer.sub.home.content.ContentHomeActivity;

/**
 * The content home's CP home button: opens the program's home page (program.link.homeurl).
 */
public final class LeftButtonClickListener implements View.OnClickListener {

    private final ContentHomeActivity activity;
    private final ContentHomeInfo contentInfo;

    public LeftButtonClickListener(ContentHomeActivity activity, ContentHomeInfo contentInfo) {
        this.activity = activity;
        this.contentInfo = contentInfo;
    }

    @Override
    public void onClick(View v) {
        // Any missing link in the chain (info, program or link) makes the tap do nothing. homeurl
        // itself is passed on without a check, so it may be null.
        if (contentInfo != null && contentInfo.program != null && contentInfo.program.link != null) {
            activity.openWebPage(contentInfo.program.link.homeurl);
        }
    }
}
