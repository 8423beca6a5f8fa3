package app.player2;

import dialog.Dialog2;
import dialog.DialogListener;

/**
 * Dialog listener that reacts only to failure, by sending messageId as an empty message on
 * messageHandler. Success is ignored.
 */
public final class MessageOnCompleteListener implements DialogListener {
    public final PlayerLayout layout;
    public final int messageId;

    public MessageOnCompleteListener(PlayerLayout layout, int messageId) {
        this.layout = layout;
        this.messageId = messageId;
    }

    @Override
    public final void onConfirm(Dialog2 dialog, boolean flag) {}

    @Override
    public final void onCancel(Dialog2 dialog, boolean flag) {
        layout.messageHandler.sendEmptyMessage(messageId);
    }
}
