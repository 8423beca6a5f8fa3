/*
 * Adapts a Dialog2 confirm press to a plain DialogInterface.OnClickListener by dismissing the
 * popup first and then reporting BUTTON_POSITIVE; cancel presses do nothing here.
 */
package app.ticket.ui;

import android.content.DialogInterface;

import dialog.Dialog2;
import dialog.DialogListener;

public final class DialogButtonCallback implements DialogListener {
    public final DialogInterface.OnClickListener listener;

    public DialogButtonCallback(final DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(Dialog2 e, boolean b) {
    }

    @Override
    public void onConfirm(Dialog2 e, boolean b) {
        e.dismiss();
        if (null != listener) {
            // The dialog argument is always null, so listeners must rely only on the button code.
            listener.onClick(null, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
