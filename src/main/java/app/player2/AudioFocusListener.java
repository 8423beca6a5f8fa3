/*
 * Pauses playback when audio focus is lost, whether for a short time or for good. Any other focus
 * change reaching the switch, including gain, is only logged. The player controller and its view
 * are read from the shared PlayerLayout on each event, so nothing happens while either is null. In
 * podcast mode the pause also switches the notification back to a play button and sets the
 * fast-forwarding flag.
 */
package app.player2;

import android.media.AudioManager;
import android.view.View;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView;
import app.playercontroller.PlayerControllerView;
import logging.Logger2;
import app.player.ui.PlayerController;

/**
 * Holds no state beyond the layout passed in; every read and write goes through that PlayerLayout.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final PlayerLayout fragment;

    public AudioFocusListener(PlayerLayout fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        PlayerController playerController = fragment.playerController;
        if (playerController != null) {
            PlayerControllerView playerView = playerController.playerView;
            if (playerView != null) {
                // The logged value covers every event that gets this far, including ones the
                // switch then ignores.
                Logger2.debug("# onAudioFocusChange_focusChange =" + focusChange);
                switch (focusChange) {
                    // Transient and permanent loss share one pause path, and no other constant has
                    // a case, so those events leave playback as it is.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_LOSS:
                        // Seekable content pauses the ExoPlayer view, other content the
                        // controller view.
                        if (fragment.isSeekable()) {
                            ExoPlayerView exoPlayerView = playerView.getVrExoPlayerView();
                            if (null != exoPlayerView) {
                                exoPlayerView.pausePlayback();
                            }
                        } else {
                            if (!fragment.isPodcastMode()) {
                                playerView.pausePlayback();
                            } else {
                                playerView.pausePlayback();
                                // The notification is touched only when a manager exists: the play
                                // button is shown, stop is hidden, and notify with id 0 reposts it
                                // under the same id so it replaces the earlier one.
                                if (null != fragment.notificationManager) {
                                    fragment.notification.contentView.setViewVisibility(R.id.NOTIFICATION_BT_PLAY, View.VISIBLE);
                                    fragment.notification.contentView.setViewVisibility(R.id.NOTIFICATION_BT_STOP, View.GONE);
                                    fragment.notificationManager.notify(0, fragment.notification);
                                }
                                // This runs in podcast mode even when no notification manager
                                // exists.
                                fragment.setFastForwarding(true);
                            }
                        }
                        break;
                }
            }
        }
    }
}
