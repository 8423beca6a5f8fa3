package app.player2;

import app.dialog.Dialog2;
import app.dialog.DialogListener;

/**
 * Sends a separate empty message on uiHandler2 for each dialog outcome. The dialog and flag
 * arguments are not used.
 */
public final class DualMessageListener implements DialogListener {
    public final PlayerLayout layout;
    public final int successMessage;
    public final int failureMessage;

    public DualMessageListener(PlayerLayout layout, int successMessage, int failureMessage) {
        this.layout = layout;
        this.successMessage = successMessage;
        this.failureMessage = failureMessage;
    }

    @Override
    public final void onSuccess(Dialog2 dialog, boolean flag) {
        layout.uiHandler2.sendEmptyMessage(successMessage);
    }

    @Override
    public final void onFailure(Dialog2 dialog, boolean flag) {
        layout.uiHandler2.sendEmptyMessage(failureMessage);
    }
}
