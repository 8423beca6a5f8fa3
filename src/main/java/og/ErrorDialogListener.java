package og;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.my.tabs.MyTabEditPage;

/**
 * OK of a tab data or save error: the notice closes and the page stays.
 */
public final class ErrorDialogListener implements DialogInterface.OnClickListener {

    public ErrorDialogListener(MyTabEditPage page) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
