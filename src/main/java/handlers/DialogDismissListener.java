/*
 * Any button of the dialog dismisses it; the which value is not checked, so every button does the
 * same.
 */
package handlers;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.luvstar.sub.LuvStarSearchActivity;

/**
 * Closes the notice asking for a search word.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener(LuvStarSearchActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
