package app.player.ui;

import com.google.android.exoplayer2.Player;

import kr.co.raltalin.videoplayer.player.view.XcPlayerView;
import app.playercontroller.PlayerControllerView;

public final class PlayerEventForwarder implements Player.Listener {

    /** The UI owner notified on first frame. */
    public final XcPlayerView playerView;

    /**
     * Create a forwarder bound to the given UI view.
     *
     * @param playerView The UI view to notify.
     */
    public PlayerEventForwarder(XcPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onRenderedFirstFrame() {
        // Both commands and the size notice go out only when a listener is attached. This path
        // passes 3009 as the size key; the ad-loaded path passes 3008.
        if (playerView.listener != null) {
            ((PlayerControllerView) playerView.listener).sendConnectionCommand(3009);
            ((PlayerControllerView) playerView.listener).sendConnectionCommand(3008);
            ((PlayerControllerView) playerView.listener).notifyPlayerSize(3009, 0);
        }
    }
}
