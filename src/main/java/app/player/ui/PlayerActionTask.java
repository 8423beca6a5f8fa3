/*
 * Runs one player action chosen by action. Action 0 hides the player view's background, and 1
 * posts PlayerUiUpdater action 4 after one second. Action 2 pauses playback, updates the controls
 * and resumes ads. Any other value hides the live chat layout.
 */
package app.player.ui;

import android.os.Handler;
import android.view.View;

import app.player.callback.PlayerControl;
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView;

public final class PlayerActionTask implements Runnable {
    public final int action;
    public final PlayerController screen;

    public PlayerActionTask(PlayerController screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void run() {
        PlayerController playerController = screen;
        switch (action) {
            case 0: {
                playerController.playerView.setBackgroundVisibility(false);
                break;
            }
            case 1: {
                // The no-argument Handler binds to the calling thread's Looper, so this action
                // must run on a thread that has one, such as the main thread.
                new Handler().postDelayed(new PlayerUiUpdater(playerController, 4), 1000L);
                break;
            }
            case 2: {
                PlayerControl playerControl = playerController.playbackControl;
                // For seekable content only the VR player view is paused, and only if present;
                // otherwise the main player view is paused.
                if (playerControl.isSeekable()) {
                    ExoPlayerView vrExoPlayerView = playerController.playerView.getVrExoPlayerView();
                    if (vrExoPlayerView != null) {
                        vrExoPlayerView.pausePlayback();
                    }
                    playerController.updateControls(true, false);
                } else {
                    playerController.playerView.pausePlayback();
                    playerController.updateControls(true, false);
                }
                // onResumeAds runs in both branches, after the pause and the control update.
                playerControl.onResumeAds();
                break;
            }
            default: {
                playerController.liveChatLayout.setVisibility(View.GONE);
                break;
            }
        }
    }
}
