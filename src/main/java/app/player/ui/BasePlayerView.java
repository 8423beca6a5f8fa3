/*
 * Abstract RelativeLayout that puts a player engine, its view and its listener behind one set of
 * playback getters and setters, with all three types left to each subclass. The three public
 * fields start null until a subclass or caller fills them. Only the live-position getters and
 * getPlayerState have bodies here, and a subclass may override them.
 */
package app.player.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.PlaybackException;

public abstract class BasePlayerView<Player, PlayerView, PlayerListener> extends RelativeLayout {
    public Player mPlayer = null;
    public PlayerView mPlayerView = null;
    public PlayerListener mPlayerListener = null;

    public abstract long getDuration();

    public abstract long getCurrentPosition();

    /**
     * Falls back to the plain playback position, so a view without a separate live clock reports
     * the same value from both live getters.
     */
    public long getCurrentLiveStreamPosition() {
        return getCurrentPosition();
    }

    public long getCurrentLiveStreamPositionTimeMachine() {
        return getCurrentPosition();
    }

    public abstract int getState();

    public abstract PlaybackException getPlaybackError();

    /**
     * Returns the fixed value 1 unless a subclass overrides it.
     */
    public int getPlayerState() {
        return 1;
    }

    public abstract float getSpeed();

    public abstract float getVolume();

    public abstract long getContentDuration();

    public abstract Player getPlayer();

    public abstract PlayerView getPlayerView();

    public abstract void setDataSource(Uri uri);

    public abstract void setDataSource(String url);

    public abstract void setPlayer(Player player);

    public abstract void setPlayerView(PlayerView playerView);

    public abstract void setVolume(float volume);

    public abstract void setVideoScalingMode(int mode);

    public abstract void setSubtitleBottomMargin(int margin);

    public abstract void setSpeed(float speed);

    public abstract void setResizeMode(int resizeMode);

    public abstract void setSubtitleVisibility(boolean visible);

    /**
     * Java picks the overload by argument type: a boolean call lands here and an int call lands on
     * the mode variant, so a subclass must implement both.
     */
    public abstract void setResizeMode(boolean useScreenSize);

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract void setForeground(boolean foreground);

    /**
     * This is the constructor that layout inflation uses; it passes attrs on to RelativeLayout
     * with no default style.
     */
    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
