/*
 * Shows video in a SurfaceView through one static SimpleExoPlayer while exposing the MediaPlayer
 * and MediaController interfaces. A listener turns ExoPlayer end, error and load-error events into
 * the MediaPlayer-style onCompletion and onError. Those, along with onPrepared and onInfo, pass
 * into the PlayerControllerView that setPodCastVideoViewListener supplies. setVideoPath or start
 * leads to prepareVideo, which releases any old player, asks music apps to pause, builds a new
 * player, and loads and plays the URI. Because the player is static, every instance shares it.
 */
package kr.co.raltalin.videoplayer.player.view;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.MediaController;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;

import app.playercontroller.PlayerControllerView;

import app.player3.AbstractAnalyticsListener;

import app.player.callback.PodCastViewListener;

import app.player.ui.PlayerController;

public class PodCastVideoView extends SurfaceView
        implements MediaController.MediaPlayerControl,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener {

    /**
     * Static, so one instance's release or prepareVideo replaces or clears the player of every
     * other instance.
     */
    public static SimpleExoPlayer player = null;

    public final Context context;
    public Uri videoUri;
    public int videoWidth = 0;
    public int videoHeight = 0;

    /**
     * Set to 0 by onPrepared and to -1 when getDuration is called with no player.
     */
    public int durationState = 0;

    public PodCastViewListener listener;



    /**
     * The READY, BUFFERING and IDLE states are ignored; only ENDED reaches onCompletion.
     */
    public final AbstractAnalyticsListener playerEventListener =
            new AbstractAnalyticsListener() {

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_READY:
                        case Player.STATE_BUFFERING:
                            break;

                        case Player.STATE_IDLE:
                            break;

                        case Player.STATE_ENDED:
                            PodCastVideoView.this.onCompletion(null);
                            break;
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // Player errors pass a fixed code and load errors pass MEDIA_ERROR_IO, so
                    // handlePlayerError receives different what values for the two.
                    PodCastVideoView.this.onError(null, -4886, -1);
                }

                @Override
                public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                    PodCastVideoView.this.onError(null, MediaPlayer.MEDIA_ERROR_IO, -1);
                }
            };


    public PodCastVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        videoWidth = 0;
        videoHeight = 0;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * The listener is removed before stop so that teardown does not call back into this view; with
     * no player, it does nothing.
     */
    public final void release() {
        if (player != null) {
            player.removeListener(playerEventListener);
            player.stop();
            player.release();
            player = null;
        }
    }

    public final void createPlayer() {
        // Create a player instance.
        player = new SimpleExoPlayer.Builder(getContext()).build();
        // Renders into this SurfaceView, so the view's surface is what the player draws on.
        player.setVideoSurfaceView(this);
        player.addListener(playerEventListener);
        player.setForegroundMode(true);
    }

    /**
     * Without a URI nothing happens. Otherwise release runs first, so the old player's listener is
     * detached before the new player is built.
     */
    public final void prepareVideo() {
        if (videoUri == null) {
            return;
        }

        release();

        // request that the music service stop playing
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        context.sendBroadcast(i);
        try {
            createPlayer();
            player.addMediaItem(MediaItem.fromUri(videoUri));
            player.prepare();
            player.play();
            // Called right after play with a null MediaPlayer, so the size is reported as 0×0
            // before the player is actually ready.
            onPrepared(null);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves touch handling to the parent views.
        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // Letterboxes to the video's aspect ratio. For 1920×1080 in a 1000×1000 box, 1920·1000 >
        // 1000·1080, so height = 1000·1080/1920 = 562.
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        durationState = 0;
        // prepareVideo always passes null, so both sizes become 0 and onMeasure skips the aspect
        // correction.
        videoWidth = mp == null ? 0 : mp.getVideoWidth();
        videoHeight = mp == null ? 0 : mp.getVideoHeight();
        if (listener != null) {
            ((PlayerController) ((PlayerControllerView) listener).videoEventListener).host.onVideoPrepared(durationState, videoWidth, videoHeight);
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            ((PlayerControllerView) listener).handleCompletion();
        }
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // Releases the player before notifying the controller, so the controller sees no active
        // player when it reacts.
        release();
        if (listener != null) {
            ((PlayerControllerView) listener).handlePlayerError(what);
        }
        return false;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int whatInfo, int extra) {
        // context is set in the constructor; only a null context takes the release-and-stop path.
        if (context == null) {
            release();
            if (listener != null) {
                ((PlayerControllerView) listener).stopProgressTicker();
            }
            return true;
        } else {
            if (listener != null) {
                ((PlayerControllerView) listener).updatePlaybackPosition(whatInfo, extra);
            }
        }
        return false;
    }

    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    public final void onSeekComplete(MediaPlayer mp) {
    }

    @Override
    public final void start() {
        // Builds and starts a new player, or resumes an existing paused player.
        if (player == null) {
            prepareVideo();
            requestFocus();
        } else {
            player.play();
        }
    }

    public final void pause() {
        // Pausing happens only while the player is playing; otherwise the call does nothing.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public int getDuration() {
        if (player != null) {
            // The long duration resolves to Math.round(float), which returns an int and clamps
            // values outside the int range.
            return Math.round(player.getDuration());
        } else {
            durationState = -1;
            return -1;
        }
    }

    public boolean getPlayWhenReady() {
        if (player != null) {
            return player.getPlayWhenReady();
        }
        return false;
    }

    public int getCurrentPosition() {
        if (player != null) {
            // The long millisecond position is cut to int.
            return (int) player.getCurrentPosition();
        }
        return 0;
    }

    public final void seekTo(int i) {
        if (player != null) {
            player.seekTo(i);
        }
    }

    public final boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public int getBufferPercentage() {
        if (player != null) {
            return player.getBufferedPercentage();
        }
        return 0;
    }

    /**
     * These three methods report false, so MediaController-style UIs treat pausing and seeking as
     * unavailable, though pause and seekTo still work when called directly.
     */
    public final boolean canPause() {
        return false;
    }

    public final boolean canSeekBackward() {
        return false;
    }

    public final boolean canSeekForward() {
        return false;
    }

    public void setPodCastVideoViewListener(PodCastViewListener l) {
        listener = l;
    }

    public void setVideoPath(String mediaPath) {
        // Released here and again inside prepareVideo; requestLayout then makes onMeasure run
        // again for the new video.
        release();
        videoUri = Uri.parse(mediaPath);
        prepareVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Sets the playback speed of the current player, keeping its pitch.
     *
     * @param speed The playback speed
     */
    public void setSpeed(final float speed) {
        // Speed changes are ignored when there is no player; the new parameters reuse the current
        // pitch.
        if (player != null) {
            final PlaybackParameters playbackParameters = player.getPlaybackParameters();
            final PlaybackParameters newPlaybackParameters = new PlaybackParameters(speed, playbackParameters.pitch);
            player.setPlaybackParameters(newPlaybackParameters);
        }
    }

    public int getAudioSessionId() {
        // Returns 0 whatever the player's state.
        return 0;
    }
}
