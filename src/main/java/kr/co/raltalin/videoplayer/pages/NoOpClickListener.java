/*
 * Click listener for both dialogs and views that ignores every click; a dialog button still
 * dismisses its dialog.
 */
package kr.co.raltalin.videoplayer.pages;

import android.content.DialogInterface;
import android.view.View;

public final class NoOpClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // nothing
    }

    @Override
    public final void onClick(View v) {
        // 이벤트를 전달하지 않도록 한다!
    }
}
