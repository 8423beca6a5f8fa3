/*
 * Declares the operations a player offers to its controls, screens and ad code: queries of
 * playback, ad and layout state, setters that push choices such as captions, volume, speed and
 * visibility into it, and callbacks that report playback, seek, load, ad and lifecycle events to
 * it. Nothing here holds state or fixes an order of calls; each implementing class keeps its own
 * fields and decides how the calls interact. Several members come in near-identical pairs of name
 * or type, so a caller has to pick the exact one the implementation acts on.
 */
package app.player.callback;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.widget.SeekBar;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.warkiz.tickseekbar.TickSeekBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.co.raltalin.videoplayer.player.data.AdInfo;
import kr.co.raltalin.videoplayer.player.data.OnAirInfo;
import kr.co.raltalin.videoplayer.player.data.PodCastInfo;
import kr.co.raltalin.videoplayer.player.data.SbsAdVastInfo;
import kr.co.raltalin.videoplayer.player.data.SmrClipInfo;
import kr.co.raltalin.videoplayer.player.data.TimeMachineProgram;
import kr.co.raltalin.videoplayer.player.data.VodInfo;

import app.player2.SubtitleLanguage;
import app.player2.TimeMachineStatus;
import kr.co.raltalin.videoplayer.player.ad.AdListener2;

public interface PlayerControl {

    /**
     * The seek bar can be the platform SeekBar or the TickSeekBar widget, hence two binders; the
     * interface does not require either to be called before the other.
     */
    void bindSeekBar(SeekBar seekBar);

    void bindTickSeekBar(TickSeekBar tickSeekBar);

    void clearNotification();

    float getFastSpeed();

    String getArticleType();

    ArrayList<AdInfo> getSmrAds();

    /**
     * Same return type as getVodInfo, yet a separate accessor; nothing in this contract says the
     * two return the same object.
     */
    VodInfo getClipInfo();
    
    String getCurrentRscUse();
    
    OnAirInfo getOnAirInfo();

    SmrClipInfo getVrInfo();

    /**
     * Shares the SmrClipInfo type with getVrInfo; as with the VodInfo pair, the two accessors are
     * independent.
     */
    SmrClipInfo getSmrClipInfo();

    List<TimeMachineProgram> getTimeMachineProgramList();

    SbsAdVastInfo getSBSAdPrerollplusInfo();

    PodCastInfo getPodCastInfo();

    VodInfo getVodInfo();

    String getEventAnalyticsProgramId();

    String getEventAnalyticsProgramSection();

    String getEventAnalyticsProgramTitle();

    int getAdvertisementOrderCount();

    String getAdvertisementOrder();

    int getSubtitleFontSizeIndex();

    int getADXConnectionTimeOut();

    int getXcConnectionTimeOut();

    boolean getSubtitleVisibility();

    boolean getAudioDescriptionMode();

    boolean isAdEnabled();

    boolean isAdPlayable(int index);

    boolean isAdShowing();

    boolean isBuffering();

    boolean isCaptionEnabled();

    boolean isCustomControls();

    boolean isDetached();

    boolean isEmbedded();

    boolean isEndCardShown();

    boolean isFastForwarding();

    boolean isForeground();

    boolean isFullScreenLocked();

    boolean isLandscapeLocked();

    boolean isLiveEdge();

    boolean isMiniPlayer();

    boolean isNetworkAvailable();

    boolean isOffline();

    boolean isOnAir();

    boolean isPaused();

    boolean isPipMode();

    boolean isPlayNextEnabled();

    boolean isPlayerReady();

    boolean isResumeAvailable();

    boolean isRotationLocked();

    boolean isPlaying();

    boolean isFullScreen();

    boolean isPortrait();

    boolean isLive();

    boolean isMuted();

    boolean isPrepared();

    boolean isAdPlaying();

    boolean isCasting();

    boolean isEnded();

    boolean isSeeking();

    void enableSubtitles();

    void handleActivityResult(int code, Intent intent);

    void handleError(PlaybackException playbackException);

    /**
     * Three entry points take a PlaybackException: this one, handleError and onAdPlayerError. Only
     * onAdPlayerError is named for ads, so the choice of method tells the implementation which
     * failure it is handling.
     */
    void onPlayerError(PlaybackException playbackException);

    void hideAdOverlay();

    void onAttached();

    void onBackPressed();

    void onClearData();

    void onContentChanged();

    void onCreated();

    /**
     * Positions and duration travel as int here, so a caller holding long positions, as
     * PlayerView2.getCurrentPosition returns, must narrow them, and values above Integer.MAX_VALUE
     * wrap.
     */
    void onDurationChanged(int duration, int bufferedPosition, int value);

    void handleEnded();

    void onIoError(IOException exception);

    void onLoadComplete();

    void onMetadataEvent(int type, Object data);

    void onPlayNext();

    void onPlayPrevious();

    void onPrepared();

    void onReady();

    void onResumeAds();

    void onRestart();

    void onSeekBarProgress(SeekBar seekBar, int progress, boolean fromUser, String text);

    void onSeekComplete();

    void onSeekStarted();

    void onStop();

    void onSwitchSource();

    void onTimelineMetadata(Metadata metadata, long first, long second, long third, long fourth, long fifth);

    void onTouchDown();

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void pause();

    void play();

    void release();

    void refreshView();

    void resumePlayback();

    void resetPlayer();

    void clearPlayer();

    void seekTo(int first, int second, boolean flag);

    /** A list handed to the player: live subtitle cues (Cue) or the ad list. */
    void setAdList(java.util.List list);

    void setAdListener(AdListener2 adListener);

    void setAdVisible(boolean visible);

    void setAutoPlayOn(boolean enabled);

    void setBitrate(int bitrate);

    void setCaptionLanguage(String language);

    void setCaptionSize(int size);

    void setCaptionVisible(boolean visible);

    void setControlsVisible(boolean visible, boolean isLive);

    void setCurrentPosition(int position);

    void setDoubleTapEnabled(boolean first, boolean second);

    void setFastSpeed(float speed);

    void setFullScreenMode(boolean enabled);

    void setListViewVisibility(boolean visible);

    void setStatusMessage(int code, boolean flag, String message);

    void setNotificationVisible(boolean visible);

    void setOnetimeUrlExpiration(long expiration);

    void setPlayerIndex(int index);

    void setPlayerTimeMachineStatus(TimeMachineStatus status);

    void setPlayerVolume(int volume);

    void setPlaylistCount(int count);

    void setPodCastCurrentImageUrl(String url);

    void setRepeatMode(boolean enabled);

    void setSeekPosition(int position);

    void setShowAdControls(boolean show);

    void setSkipVisible(int visibility, boolean flag);

    void setSubtitleBottomMargin(int margin);

    void setSubtitlesStatus(SubtitleLanguage subtitleLanguage);

    void setTitleText(String message);

    void setTouchUtilFullScreen(boolean fullScreen);

    void setVolumeLevel(float volume);

    void setWindowSize(int width, int height);

    void showAdOverlay();

    void showEndCard();

    void showSkipButton();

    void logEvent(int type, String first, String second);

    SubtitleLanguage getPlayerSubTitlesStatus();

    NotificationManager getNotificationManager();

    Notification getNotification();

    TimeMachineStatus getPlayerTimeMachineStatus();

    /**
     * A Handler runs what is posted to it on the Looper it was created with, so work posted here
     * runs on that thread rather than the caller's.
     */
    Handler getPlayerLayoutHandler();

    int getAdTypeIndex(String type);

    int getAdIndex(int index);

    void hideSkipButton();

    // ---- asked by the player controls (PlayerControllerView) and the option panel ----

    boolean isSeekable();

    boolean isSeekBarVisible();

    boolean isPodcastShown();

    boolean isTouchEnabled();

    boolean isSwitching();

    boolean isLiveStream();

    boolean isVrMode();

    /** 1: playback does not go on to the next item (auto play off); 7: a live stream. */
    boolean hasPlayState(int state);

    /**
     * Separate from setAutoPlayOn; neither has a getter, and per hasPlayState's comment, state 1
     * is how the off state is read back.
     */
    void setAutoPlay(boolean enabled);

    void setSwipeEnabled(boolean enabled);

    /**
     * Takes a count, where setRepeatMode only switches repeat on or off.
     */
    void setRepeatCount(int count);

    void playNext();

    void replay();

    void finishPlayback();

    void onPlaybackComplete();

    void onPlayerEvent(int event);

    /**
     * Video and subtitle addresses arrive in one call together with the play mode.
     */
    void onProcessLoad(int playMode, String videoUrl, String subtitleUrl);

    /**
     * Takes the same IOException type as onIoError, so the two differ only by the name the caller
     * picks.
     */
    void onLoadError(java.io.IOException error);

    void onFatalError();

    void onControlsReset();

    void onAdPrepared(int duration, int width, int height);

    void onAdPlayerError(com.google.android.exoplayer2.PlaybackException error);

    /**
     * Distinct from onAdCompleted; the interface does not say whether both fire for one ad.
     */
    void onAdFinished();

    void onAdCompleted();

    boolean isTimeMachine();

    /** 1: an ad with its own controls is playing; 0: the program. */
    boolean isContentType(int type);

    /**
     * message is typed Object, so the implementation has to check its runtime type before it can
     * show it.
     */
    void setErrorState(int viewId, boolean visible, Object message);

    /**
     * Same int-to-int shape as getAdIndex; the two are separate lookups.
     */
    int getAdvertisementIndex(int index);

    /** Cancels the pending timer message (3006 progress, 3007 controller hide). */
    void setProgressDuration(int code);
}
