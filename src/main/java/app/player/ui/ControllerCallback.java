/*
 * Forwards a PlayerCallback completion to its PlayerController by calling notifyCallback with
 * itself and true.
 */
package app.player.ui;

import app.player.callback.PlayerCallback;

public final class ControllerCallback
  implements PlayerCallback {
    public final PlayerController controller;

    public ControllerCallback(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCompleted() {
        this.controller.notifyCallback(this, true);
    }
}
