package app.player2;

import dialog.Dialog2;
import dialog.DialogListener;

/**
 * Sends a separate empty message on messageHandler for each dialog outcome. The dialog and flag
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
    public final void onConfirm(Dialog2 dialog, boolean flag) {
        layout.messageHandler.sendEmptyMessage(successMessage);
    }

    @Override
    public final void onCancel(Dialog2 dialog, boolean flag) {
        layout.messageHandler.sendEmptyMessage(failureMessage);
    }
}
