package kr.co.raltalin.videoplayer.luvstar;

import android.content.DialogInterface;

/**
 * OK of the stage error dialog: only closes it.
 */
public final class StageLoadFailListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
