/*
 * Wraps an ExoPlayerView inflated from the ad layout and passes playback, seek, size and state
 * queries to it. When that view is absent, the queries return 0, false or STATE_IDLE. openVideo,
 * or its alias play, shows the view, loads a URL and starts playback, then records whether the URL
 * is the bundled default ad. The prepared state is a plain flag that callers set, and reset, init
 * and clearView all just stop playback. A nested Runnable copies the ad's current position into
 * the listener's paused position.
 */
package kr.co.raltalin.videoplayer.player.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.Player;

import kr.co.raltalin.videoplayer.R;

import app.playercontroller.PlayerControllerView;

import app.player.callback.AnalyticsCallback;
import app.player.callback.PlayerViewListener;

import logging.Logger2;

public class AdvertisementVideoView extends RelativeLayout {

    /**
     * Changes only through setPrepared and the constructor; isPrepared reads it back.
     */
    public boolean mPrepared = false;
    public PlayerViewListener mAdvertisementListener;
    public ExoPlayerView mExoPlayView = null;
    public AnalyticsCallback mPlayerListener;

    /**
     * Set by openVideo: true when the URL contains the app's raw-resource path for the bundled ad,
     * false for any other URL.
     */
    public boolean isDefaultAdvertisement = false;

    public void setForegroundMode(boolean foregroundMode) {
        if(mExoPlayView != null) {
            mExoPlayView.setForeground(foregroundMode);
        }
    }

    /**
     * Needs mAdvertisementListener to be a PlayerControllerView; any other listener type makes the
     * casts in run throw ClassCastException.
     */
    public static final class PausePositionUpdater implements Runnable {
        private final AdvertisementVideoView mVideoView;

        public PausePositionUpdater(AdvertisementVideoView videoView) {
            mVideoView = videoView;
        }

        @Override
        public final void run() {
            Logger2.e(">> runnable_run()");
            final int currentPosition = mVideoView.getCurrentPosition();

            // Any positive position replaces the stored one, even a smaller one: stored 5000 and
            // current 3000 gives 3000. A current of 0 is stored only if the stored value is
            // negative.
            if(((PlayerControllerView)mVideoView.mAdvertisementListener).getPausedPosition() < currentPosition || currentPosition > 0) {
                ((PlayerControllerView)mVideoView.mAdvertisementListener).setPausedPosition(currentPosition);
            }
        }
    }

    public AdvertisementVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Handler();

        mPrepared = false;

        LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the inflated children of this layout.
        final ViewGroup advertisementView = (ViewGroup) inflater.inflate(R.layout.layout_advertisement_view, this, true);
        final RelativeLayout advertisementRL = (RelativeLayout) advertisementView.findViewById(R.id.PARENT_RL_ADVERTISEMENT);

        // Stays null if the layout has no such id, which is why every method below checks it
        // first.
        mExoPlayView = advertisementView.findViewById(R.id.id_exo_ad_player_view);
    }

    //리소스를 해제한다.
    public void reset() {
        Logger2.a("     >> [광고플레이어!] reset <<");

        if (mExoPlayView != null) {
            mExoPlayView.stopPlayback();
        }
    }

    //비디오의 재생을 중지하고 재생 포지션을 초기화 한다.
    public final void clearView() {
        Logger2.a("     >> [광고플레이어!] clearView <<");
        reset();
    }

    public final void init() {
        Logger2.a("     >> [광고플레이어!] init <<");
        reset();
    }

    /**
     * A null url throws from Uri.parse or contains; the exception is caught and logged, and
     * isDefaultAdvertisement keeps its old value.
     */
    public final void openVideo(String url) {
        Logger2.a("     >> [광고플레이어!] openVideo url: %s <<", url);
        try {
            if (mExoPlayView != null) {
                setAdVideoViewVisibility(true);
                mExoPlayView.setDataSource(Uri.parse(url));
                mExoPlayView.play();
            }

            // The resource id is an int joined into the URI text, so this is a substring match on
            // that exact path.
            if(url.contains("android.resource://kr.co.raltalin.videoplayer/" + R.raw.mid5)) {
                isDefaultAdvertisement = true;
            } else {
                isDefaultAdvertisement = false;
            }
        } catch (Exception ex) {
            Logger2.c(ex);
        }
    }

    public final void pause() {
        Logger2.a("     >> [광고플레이어!] pause <<");

        if (mExoPlayView != null) {
                mExoPlayView.pausePlayback();
            }
    }

    public final void resume() {
        Logger2.a("     >> [광고플레이어!] resume <<");

        if (mExoPlayView != null) {
                mExoPlayView.resumePlayback();
        }
    }

    public final void start() {
        Logger2.a("     >> [광고플레이어!] start <<");
        if (mExoPlayView != null) {
                mExoPlayView.play();
        }
    }

    public final void seekTo(final int msec) {
        Logger2.a("     >> [광고플레이어!] seekTo msec: %s <<", msec);

        if (mExoPlayView != null) {
            // Zero or negative offsets are ignored, so seekTo(0) does not rewind the ad.
            if (msec > 0) {
                mExoPlayView.seekToPosition(msec);
            }
        }
    }

    public int getCurrentPosition() {
        // Needs both the view and its player; the long position is cut to int.
        if (mExoPlayView != null && mExoPlayView.getPlayer() != null) {
            return (int) mExoPlayView.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public int getDuration() {
        if (mExoPlayView != null && mExoPlayView.getPlayer() != null) {
            return (int) mExoPlayView.getContentDuration();
        } else {
            return 0;
        }
    }

    public boolean getPlayWhenReady() {
        return mExoPlayView != null && mExoPlayView.getPlayWhenReady();
    }

    public int getPlaybackState() {
        if (mExoPlayView == null) {
            return Player.STATE_IDLE;
        } else {
            return mExoPlayView.getPlaybackState();
        }
    }

    /**
     * The listener is kept even when there is no view to pass it to.
     */
    public void setExoPlayerListener(final AnalyticsCallback playerListener) {
        mPlayerListener = playerListener;
        
        if (mExoPlayView != null) {
            mExoPlayView.setPlayerListener(playerListener);
        }
    }

    public void setExoAdPlayerListener(final Player.Listener adPlayerListener) {
        if (mExoPlayView != null) {
            // Views that are not an ExoAdPlayerView drop the listener without any error.
            if (mExoPlayView instanceof ExoAdPlayerView) {
                ((ExoAdPlayerView) mExoPlayView).setAdPlayerListener(adPlayerListener);
            }
        }
    }

    /**
     * 광고 영상 뷰의 visibility 설정
     * @param isVisible true 이면 VISIBLE, false 이면 GONE
     */
    public void setAdVideoViewVisibility(final boolean isVisible) {
        if(mExoPlayView == null) {
            return;
        }

        int nVisibility = mExoPlayView.getVisibility();

        int visibility;
        if(isVisible ) {
            visibility = VISIBLE;
        } else {
            visibility = GONE;
        }

        // Calls setVisibility only on a real change, so repeated calls with the same value do
        // nothing.
        if(nVisibility != visibility) {
            mExoPlayView.setVisibility(visibility);
        }
    }

    public void setAdvertisementVideoViewListener(PlayerViewListener l) {
        mAdvertisementListener = l;
    }

    public int getVideoWidth() {
        if(mExoPlayView == null) {
            return 0;
        }

        return mExoPlayView.getVideoWidth();
    }

    public int getVideoHeight() {
        if(mExoPlayView == null) {
            return 0;
        }

        return mExoPlayView.getVideoHeight();
    }

    public void setPrepared(boolean prepared) {
        mPrepared = prepared;
    }

    // ---- the names the player controls use ----

    public boolean isPrepared() {
        return mPrepared;
    }

    /** The ad has played to its end. */
    public boolean isCompleted() {
        // With no view, getPlaybackState gives STATE_IDLE, so this returns false.
        return getPlaybackState() == com.google.android.exoplayer2.Player.STATE_ENDED;
    }

    public ExoPlayerView getExoPlayerView() {
        return mExoPlayView;
    }

    public void play(String url) {
        openVideo(url);
    }
}
