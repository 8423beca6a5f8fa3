/*
 * For mode 0, restores playback after an interruption: it marks the controller as playing, then
 * takes one of two routes. If the player is seekable, it reloads the VR view and seeks it.
 * Otherwise it adjusts the ad and content views by the controller view's play mode and restarts
 * content through playContentVideo, with the isCastReleased flag on PlayerLayout deciding whether
 * a same-program request is skipped once. Any other mode shows a restriction message or an error
 * dialog instead. It changes views, so it must run on the UI thread.
 */
package app.player2;

import android.os.Build;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import logging.Logger2;
import app.player.callback.PlayerView2;
import app.player.ui.PlayerController;
import app.playercontroller.PlayerControllerView;
import kr.co.raltalin.videoplayer.player.view.AdvertisementVideoView;
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView;

/**
 * Runnable responsible for restoring playback after intermediary states.
 */
public final class PlaybackTask implements Runnable {

    /**
     * Zero selects the restore path in run; every other value selects the message or error-dialog
     * path.
     */
    public final int mode;
    public final PlayerLayout player;
    /**
     * Passed to playContentVideo and isSameProgram; in the non-zero path it becomes the suffix of
     * the message string.
     */
    public final String url;
    public final String message;

    /**
     * No argument is checked; run dereferences player on every path, so it must be non-null.
     */
    public PlaybackTask(PlayerLayout player, String url, String message, int mode) {
        this.mode = mode;
        this.player = player;
        this.url = url;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final PlayerController controller = player.playerController;
                if (controller == null) {
                    return;
                }

                // The playing state is set before the controller view is checked, so a null view
                // still leaves the controller marked as playing.
                controller.setPlayingState(true);

                final PlayerControllerView controllerView = controller.playerView;
                if (controllerView == null) {
                    return;
                }

                // The seekable route returns here, so it never reaches the play-mode handling or
                // the isCastReleased logic below.
                if (player.isSeekable()) {
                    final ExoPlayerView exoPlayerView = controllerView.getVrExoPlayerView();
                    if (exoPlayerView != null) {
                        exoPlayerView.setDataSource(url);
                        // The position comes from the layout's stored currentPosition, which is
                        // read after the new data source is set; for example, 90000 seeks to 90 s.
                        final long seek = player.currentPosition;
                        Logger2.trace();
                        // This local shadows the player field: from here to the end of the block,
                        // player is the ExoPlayer Player, not the PlayerLayout.
                        Player player = exoPlayerView.getPlayer();
                        if (player != null) {
                            player.seekTo(seek);
                            player.play();
                        }
                    }
                    return;
                }

                // This local shadows the mode field: from here on, mode is the controller view's
                // play mode, not the task's mode.
                final int mode = controllerView.getPlayMode();
                // Play modes 0, 1, 3 and 5 refresh the UI without both flags; only 0, 1 and 5 also
                // mark the ad view as not prepared.
                if (mode == 0 || mode == 1 || mode == 5 || controller.playerView.getPlayMode() == 3) {
                    controllerView.updateUi(false, false);
                    if (mode == 0 || mode == 1 || mode == 5) {
                        AdvertisementVideoView adView = controllerView.getAdvertisementVideoView();
                        if (adView != null) {
                            adView.setPrepared(false);
                        }
                    }
                } else if (mode == 4) {
                    ExoPlayerView exoPlayerView = controllerView.getExoPlayerView();
                    if (exoPlayerView != null) {
                        exoPlayerView.setVisibility(View.GONE);
                    }

                    AdvertisementVideoView advertisementVideoView = controllerView.getAdvertisementVideoView();
                    if (advertisementVideoView != null) {
                        advertisementVideoView.bringToFront();
                        advertisementVideoView.requestLayout();
                        advertisementVideoView.setPrepared(false);
                    }
                    player.clearAdInfo();
                } else {
                    // The earlier branches already took modes 0, 1, 3, 4 and 5, so with a stable
                    // play mode this yields "VIDEO" for mode 2 and "Else" otherwise, and "Else"
                    // only pauses playback.
                    final String cat = controller.playerView.getPlayMode() == 0 ? "Advertise"
                            : controller.playerView.getPlayMode() == 1 ? "XC_Advertise"
                            : controller.playerView.getPlayMode() == 2 ? "VIDEO"
                            : controller.playerView.getPlayMode() == 3 ? "POD_CAST"
                            : controller.playerView.getPlayMode() == 4 ? "ID3"
                            : "Else";

                    if (cat.equals("VIDEO")) {
                        // This sets the controller to the opposite of what the view reports as
                        // playing.
                        if (controllerView.isPlaying()) {
                            controller.setPlayingState(false);
                        } else {
                            controller.setPlayingState(true);
                        }

                        AdvertisementVideoView advertisementVideoView = controllerView.getAdvertisementVideoView();
                        if (advertisementVideoView != null) {
                            advertisementVideoView.setVisibility(View.INVISIBLE);
                        }
                        ExoPlayerView exoPlayerView = controller.playerView.getExoPlayerView();
                        if (exoPlayerView != null) {
                            exoPlayerView.setVisibility(View.VISIBLE);
                            exoPlayerView.bringToFront();
                            exoPlayerView.requestLayout();
                            // Above API 23, the player is released and its views removed, then
                            // rebuilt. Views are recreated if mPlayerView is missing; otherwise
                            // the player is re-initialised if mPlayer is null. An mPlayerView that
                            // still holds a player is left as is. At API 23 and below, the
                            // existing playback is only resumed.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                exoPlayerView.releasePlayer();
                                exoPlayerView.removeViews();
                                if ((exoPlayerView.mPlayerView == null || exoPlayerView.mPlayerView.getPlayer() == null)) {
                                    if (exoPlayerView.mPlayerView == null) {
                                        exoPlayerView.initViews();
                                    } else if (exoPlayerView.mPlayer == null) {
                                        exoPlayerView.initPlayer();
                                    }
                                }
                                final PlayerView playerView = exoPlayerView.getPlayerView();
                                if (playerView != null) {
                                    playerView.onResume();
                                }
                            } else {
                                exoPlayerView.resumePlayback();
                                final PlayerView playerView = exoPlayerView.getPlayerView();
                                if (playerView != null) {
                                    playerView.onResume();
                                }
                            }
                        }
                        player.clearAdInfo();
                    } else {
                        controllerView.pausePlayback();
                    }
                }

                // After a first run finds the same program, the flag is set and the restart is
                // skipped. The next run sees the flag and calls playContentVideo directly.
                if (player.isCastReleased) {
                    player.playContentVideo(url, message);
                    return;
                }
                final PlayerView2 callback = player.playbackController;
                if (callback != null && callback.isSameProgram(url, message)) {
                    player.isCastReleased = true;
                    return;
                }
                player.playContentVideo(url, message);
                break;

            default:
                // With keepAlive, the url is sent as a suffixed message to the playback
                // controller. Otherwise an error dialog with an empty title, the message text and
                // codes 4009 and 4001 is shown.
                if (player.keepAlive) {
                    PlayerView2 callback2 = player.playbackController;
                    if (callback2 != null) {
                        callback2.showMessage("checkRestrictPopUp_logout_" + url);
                    }
                } else {
                    player.showErrorDialog(player.getContext(), "", message, 4009, 4001);
                }
                break;
        }
    }
}
