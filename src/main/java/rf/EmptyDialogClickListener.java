package rf;

import android.content.DialogInterface;

/**
 * A dialog button that only closes the dialog.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    private final int kind;

    public EmptyDialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
