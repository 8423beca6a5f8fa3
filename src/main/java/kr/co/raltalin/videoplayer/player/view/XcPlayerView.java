/*
 * Hosts an IMA ad on its own ExoPlayer-backed PlayerView. A controller-less PlayerView fills the
 * view, and an empty FrameLayout is layered over it for the ad UI. Callers fill the public IMA
 * fields. Once IMA loads, AdViewListener stores the AdsManager, attaches the event and error
 * listeners and calls init. A main-looper handler can then count seconds in adRollCount while a
 * manager exists, and release destroys the manager, loader, container and player and resets the
 * flags and counter.
 */
package kr.co.raltalin.videoplayer.player.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.android.exoplayer2.ui.PlayerView;

import app.ima.ImaFactory;
import app.player.callback.XcViewListener;
import app.player.ui.XcAdErrorListener;
import app.player.ui.XcAdEventListener;
import kr.co.raltalin.videoplayer.player.ad.ImaAdExoPlayer;

/**
 * The XC ad player: an IMA ad (VAST tag from the media answer) played by ImaAdExoPlayer on its own
 * PlayerView. PlayerControllerView builds the loader and requests the ad (play mode 1); this view
 * holds what that needs and starts the ads manager once IMA has loaded it.
 */
public class XcPlayerView extends RelativeLayout {

    /** Message of the per-second ad tick while an ad plays. */
    public static final int MSG_AD_TICK = 6000;

    /**
     * Callback into the owning screen. It is null until setXcPlayerViewListener is called.
     */
    public XcViewListener listener;
    public final Context viewContext;
    public final PlayerView playerView;
    public final FrameLayout adContainer;
    /**
     * These four are set from outside this class; release destroys the last three of them here and
     * nulls each one.
     */
    public ImaFactory sdkFactory;
    public ImaAdExoPlayer adPlayer;
    public AdDisplayContainer displayContainer;
    public AdsLoader adsLoader;
    /**
     * Non-null from onAdsManagerLoaded until release. The tick, pause and resume all check it
     * before use.
     */
    public AdsManager adsManager;
    public boolean isAdStarted;
    public boolean adStarted;
    /**
     * Seconds counted by the tick while a manager exists; release resets it to 0.
     */
    public int adRollCount;
    /**
     * Bound to the main looper, so ticks, and the fields they change, run on the UI thread
     * whichever thread posts them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    public XcPlayerView(Context context) {
        this(context, null);
    }

    public XcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewContext = context;
        playerView = new PlayerView(context);
        playerView.setUseController(false);
        addView(playerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after playerView, so RelativeLayout draws adContainer on top of the video.
        adContainer = new FrameLayout(context);
        addView(adContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setXcPlayerViewListener(XcViewListener listener) {
        this.listener = listener;
    }

    /** Listens to the loader: takes the loaded ads manager and hands its events to this view. */
    public AdViewListener newAdViewListener() {
        return new AdViewListener(this);
    }

    private boolean handleMessage(Message message) {
        // Each tick re-posts itself 1000 ms later, so one MSG_AD_TICK post starts a chain. The
        // chain runs until adsManager is null or release removes the pending message; three ticks
        // leave adRollCount at 3.
        if (message.what == MSG_AD_TICK && adsManager != null) {
            adRollCount++;
            handler.sendEmptyMessageDelayed(MSG_AD_TICK, 1000);
            return true;
        }
        return false;
    }

    public int getVideoWidth() {
        // Returns 0 when there is no ad player or no underlying player yet, so callers can size
        // layouts before an ad arrives.
        return adPlayer != null && adPlayer.getPlayer() != null ? adPlayer.getPlayer().getVideoSize().width : 0;
    }

    public int getVideoHeight() {
        return adPlayer != null && adPlayer.getPlayer() != null ? adPlayer.getPlayer().getVideoSize().height : 0;
    }

    public void pause() {
        // Pauses both the IMA manager and the player wrapper. Either may be absent, so each is
        // checked on its own.
        if (adsManager != null) adsManager.pause();
        if (adPlayer != null) adPlayer.pause();
    }

    public void resume() {
        if (adsManager != null) adsManager.resume();
        if (adPlayer != null) adPlayer.resume();
    }

    /** Drops the current ad: manager, loader, display container and ad player. */
    public void release() {
        // Removes pending ticks first, so no tick stays queued after release.
        handler.removeMessages(MSG_AD_TICK);
        if (adsManager != null) {
            adsManager.destroy();
            // Each resource is nulled after it is destroyed, so a second release call skips it.
            adsManager = null;
        }
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }
        if (displayContainer != null) {
            displayContainer.destroy();
            displayContainer = null;
        }
        if (adPlayer != null) {
            adPlayer.release();
            adPlayer = null;
        }
        // Flags and counter return to their start values, so the next ad counts from zero.
        adStarted = false;
        isAdStarted = false;
        adRollCount = 0;
    }

    /**
     * A static nested class that holds the view explicitly; playerView and owner point to the same
     * instance.
     */
    public static class AdViewListener implements AdsLoader.AdsLoadedListener {
        public final XcPlayerView playerView;
        public final XcPlayerView owner;

        public AdViewListener(XcPlayerView playerView) {
            this.playerView = playerView;
            this.owner = playerView;
        }

        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
            AdsManager manager = event.getAdsManager();
            playerView.adsManager = manager;
            manager.addAdEventListener(new XcAdEventListener(this));
            manager.addAdErrorListener(new XcAdErrorListener(this));
            manager.init();
        }
    }
}
