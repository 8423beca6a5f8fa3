/*
 * PlayerCallback that, on action, sets PlayerControl's window size to 3007 by 2000.
 */
package app.player.ui

import app.player.callback.PlayerCallback
import app.player.callback.PlayerControl

class RetryActionD(val playerControl: PlayerControl) : PlayerCallback {
    override fun onAction() {
        playerControl.setWindowSize(3007, 2000)
    }
}
