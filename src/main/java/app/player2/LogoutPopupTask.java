/*
 * Shows an error dialog on the player with the given title and message and the fixed codes 4012
 * and 4013. While the layout's keepAlive flag is set, the message is passed to playbackController
 * instead.
 */
package app.player2;

import app.player.callback.PlayerView2;

public final class LogoutPopupTask implements Runnable {
    public final int okCode;
    public final int cancelCode;
    public final PlayerLayout player;
    public final String message;
    public final String title;

    public LogoutPopupTask(PlayerLayout player, String message, String title) {
        this.player = player;
        this.message = message;
        this.title = title;
        this.okCode = 4012;
        this.cancelCode = 4013;
    }

    @Override
    public final void run() {
        String message = this.message;
        String title = this.title;
        int okCode = this.okCode;
        int cancelCode = this.cancelCode;
        PlayerLayout playerLayout = this.player;
        // With keepAlive set, the message is sent with the prefix "checkRestrictPopUp_logout_" and
        // no dialog is shown. A null controller drops the message.
        if (playerLayout.keepAlive) {
            PlayerView2 playbackController = playerLayout.playbackController;
            if (playbackController != null) {
                playbackController.showMessage("checkRestrictPopUp_logout_" + message);
                return;
            }
            return;
        }
        playerLayout.showErrorDialog(playerLayout.getContext(), title, message, okCode, cancelCode);
    }
}
