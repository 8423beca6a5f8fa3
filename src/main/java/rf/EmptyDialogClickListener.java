package rf;

import android.content.DialogInterface;

/**
 * A dialog button that only closes the dialog.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyDialogClickListener(int kind) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
