package listeners;

import android.content.DialogInterface;

/**
 * Closes the network error dialog when it is cancelled.
 */
public final class NetworkErrorDialogListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
