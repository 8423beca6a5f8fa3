/*
 * Forwards dialog confirm and cancel callbacks, with their arguments unchanged, to a wrapped
 * listener, and drops them when none was given.
 */
package app.player2;

import dialog.Dialog2;
import dialog.DialogListener;

public final class DelegatingListener implements DialogListener {
    public final DialogListener delegate;

    public DelegatingListener(DialogListener listener) {
        delegate = listener;
    }

    @Override
    public final void onConfirm(Dialog2 dialog, boolean flag) {
        // A null delegate turns both callbacks into no-ops, so callers may pass null.
        if (delegate != null) {
            delegate.onConfirm(dialog, flag);
        }
    }

    @Override
    public final void onCancel(Dialog2 dialog, boolean flag) {
        if (delegate != null) {
            delegate.onCancel(dialog, flag);
        }
    }
}
