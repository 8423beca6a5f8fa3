package app.player2;

import app.dialog.Dialog2;
import app.dialog.DialogListener;

/**
 * Forwards both dialog callbacks unchanged. A null delegate turns both calls into no-ops.
 */
public final class DelegatingListener implements DialogListener {
    public final DialogListener delegate;

    public DelegatingListener(DialogListener listener) {
        delegate = listener;
    }

    @Override
    public final void onSuccess(Dialog2 dialog, boolean flag) {
        if (delegate != null) {
            delegate.onSuccess(dialog, flag);
        }
    }

    @Override
    public final void onFailure(Dialog2 dialog, boolean flag) {
        if (delegate != null) {
            delegate.onFailure(dialog, flag);
        }
    }
}
