/*
 * Declares the callbacks a player screen answers. Abstract members, which every screen must
 * implement, show and hide its views, report position, duration and state, and forward lifecycle
 * events. Default members do nothing or return false, 0 or an empty title, so a screen overrides
 * only the hooks it uses. Nothing here stores state; each screen keeps its own. Several hooks
 * mirror one another, one abstract and one default, which decides what a screen must supply.
 */
package app.player.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import kr.co.raltalin.videoplayer.player.data.ProgramInfo;

import app.player2.ListLayoutType;
import app.player2.ListType;

public interface PlayerView2 {
    void applyPlayerState(ListLayoutType listLayoutType);

    void clearPlayer();

    void disableCasting();

    void enableCasting();

    void finishPlayer();

    long getCurrentPosition();

    /**
     * Duration is an int while getCurrentPosition() is a long; any expression mixing them is
     * evaluated in long.
     */
    int getVideoDuration();

    void handleActivityResult(int code, Intent intent);

    void hideAds();

    void hideBuffering();

    void hideControls2();

    void hideLoading();

    void hideLockScreen();

    void hideMenu();

    void hideOverlay();

    void hidePip();

    void hideSettings();

    void hideSubtitles();

    void hideTitle();

    boolean isAdPlaying();

    boolean isAutoPlayEnabled();

    boolean isCasting();

    boolean isEnded();

    boolean isFullScreen();

    boolean isLive();

    boolean isMuted();

    boolean isPlaying();

    boolean isPortrait();

    boolean isPrepared();

    boolean isSameProgram(String first, String second);

    boolean isSeeking();

    void onDestroyView2();

    void onNewIntent(Intent intent);

    void onPauseView();

    void onResumeView();

    void onStopView();

    void pause();

    void play();

    /**
     * Abstract, unlike setSource(Uri, int) further down, whose default does nothing; a screen that
     * only overrides setSource still has to supply this.
     */
    void playUri(Uri uri);

    void refreshView();

    void release();

    void resetPlayer();

    void resumePlayback();

    void seekTo(int first, int second, boolean flag);

    void setChannelName(String name);

    void setFullScreenMode(boolean enabled);

    void setListViewVisibility(boolean visible);

    void setLiveMode(boolean enabled);

    void setMuted(boolean muted);

    void setPlaybackSpeed(float speed);

    void setPlayerVolume(int volume);

    void setQualityLabel(int quality, String label);

    void showCast();

    void showControls2();

    /**
     * Abstract, while onPlayerError(RuntimeException) below has an empty default, so only this one
     * is sure to reach a screen's own code.
     */
    void showError(RuntimeException exception);

    void showLoading();

    void showLockScreen();

    void showPip();

    void showPlayerInfo(String first, String second, String third, String fourth, int firstValue, int secondValue, boolean flag);

    void showPlaylist();

    void showPopup();

    void showPosterImage();

    void showSettings();

    void showSubtitles();

    void showTimeMachine(int firstValue, int secondValue, String first, String second);

    void showVideoQuality();

    void toggleFullScreen();

    void toggleMute();

    void updateLayoutSize(int first, int second, int third, int fourth, boolean flag);

    void updateProgress(int first, int second, int third);

    void setStatusMessage(int code, boolean flag, String message);

    void showSectionTitle();

    void setMaintainAspectRatio(boolean enabled);

    /**
     * Abstract, whereas the two-argument showProgramInfo default ignores its call; both take a
     * ProgramInfo and a boolean.
     */
    void setProgramInfo(ProgramInfo programInfo, boolean flag);

    boolean isBackgroundPlay();

    void setBackgroundPlay(boolean enabled);

    void launchIntent(Intent intent);

    ViewGroup getPlayerContainer();

    void startAd();

    void skipAd();

    void stopAd();

    void showPrevious();

    void showNext();

    String getTitle();

    float getPlaybackSpeed();

    boolean isReplayable();

    void completePip();

    /**
     * The no-argument overload is abstract; a call passing (null, false) resolves to the
     * two-argument default instead.
     */
    void showProgramInfo();

    /** The program's info (title, like, links) arrived, or is cleared (null, false). */
    default void showProgramInfo(kr.co.raltalin.videoplayer.player.data.ProgramInfo info, boolean visible) {
    }

    /** Offers to retry after the media could not be loaded. */
    default void showRetry() {
    }

    /** Shows the still image of the media while it cannot play. */
    default void showImage() {
    }

    /**
     * Empty by default, unlike the abstract setControlsVisible and showControls2, which every
     * screen must implement.
     */
    default void setShowPlayerControls(boolean show) {
    }

    /** The controller mode timer ran out: the screen redraws its controls for the new mode. */
    default void refreshControllerMode() {
    }

    default void refreshControls(boolean animate) {
    }

    /** The buffered position (ms) of the screen's player; 0 when it has none. */
    default long getBufferedPosition() {
        // 0 stands both for an empty buffer and for a screen with no player, so a caller can't
        // tell the two apart when this default is in use.
        return 0;
    }

    /** Another item of the playlist was picked. */
    default void onItemSelected() {
    }

    /**
     * Empty by default, while PlayerControl.setRepeatMode of the same shape is abstract.
     */
    default void setRepeatMode(boolean enabled) {
    }

    void showOverlay();

    void setPosition(int position);

    void showMessage(String message);

    /**
     * final on interface parameters binds nothing: implementations may declare them with or
     * without final.
     */
    void setDoubleTapEnabled(final boolean first, final boolean second);

    void showDebugInfo();

    void showTitle();

    void onPlayerViewCreated();

    void setSourceUri(Uri uri, int value);

    /**
     * Same parameter types as setupPlaylist below; this one is abstract, while setupPlaylist has
     * an empty default.
     */
    void updatePlaylistData(ListType listType, ArrayList<PlayerListItem> items, int first, int second, int third, String text);

    void setLogInfo(int value, String type, String id);

    void showBuffering();

    void setControlsVisible(boolean visible, boolean isLive);

    void setScreenMode(int mode);

    boolean isControlsShown();

    boolean isLocked();

    boolean isSubtitleShown();

    boolean isListVisible();

    void hideCast();

    void hidePlaylist();

    /**
     * Same shape as PlayerControl.onPlayerStateChanged, so a player can pass its two arguments
     * straight through.
     */
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);


    // ---- the screens' other hooks (the player fragment and the always-on-top service) ----

    default void showControls() {
    }

    /**
     * Empty by default, while hideControls2 is abstract.
     */
    default void hideControls() {
    }

    default void restartPlayer() {
    }

    default void setSource(Uri sourceUri, int type) {
    }

    /** A refusal's button code the player leaves to its screen (the live screen's settings, join-info page, permissions). */
    default void handleErrorCode(int code) {
    }

    default void setRecommendedCount(int count) {
    }

    /** The player asks its screen for a page of its list. */
    default void onListRequest(app.player2.ListRequest request) {
    }

    default void setupPlaylist(ListType listType, ArrayList<PlayerListItem> programList, int page, int offset, int totalCount, String sort) {
    }

    default void showChannelList() {
    }

    default void setNotificationVisible(boolean visible) {
    }

    default void hideNotification() {
    }

    default void clearNotification() {
    }

    default void showMenu() {
    }

    default void showAds() {
    }

    default void showSkip() {
    }

    default void onMetadata() {
    }

    /**
     * false by default, unlike the abstract isAdPlaying; a screen that doesn't override it reports
     * no ad shown.
     */
    default boolean isAdShowing() {
        return false;
    }

    default boolean isReady() {
        return false;
    }

    default boolean isLoading() {
        return false;
    }

    /**
     * false by default; the abstract isLocked is the lock query every screen answers.
     */
    default boolean isScreenLocked() {
        return false;
    }

    default boolean isDrmEnabled() {
        return false;
    }

    default boolean isAdPlayable2() {
        return false;
    }

    default void setAdVisible(boolean visible) {
    }

    default void updateState() {
    }

    default void onPlayerSizeChanged(int playerId, int visibility, int width) {
    }

    default void setPlayerInteractionEnabled(boolean enabled) {
    }

    /**
     * The default title is empty, unlike the abstract getTitle, which every screen supplies.
     */
    default String title() {
        return "";
    }

    default void onPlayerStarted() {
    }

    default void onPlayerStopped() {
    }

    default void onVolumeLevelChanged(int level) {
    }

    default void onTransitionProgress(float progress) {
    }

    default void onPlayerReleased() {
    }

    default void onBufferingChanged(int percent) {
    }

    default void onPlayerError(RuntimeException error) {
    }

    default void onTogglePipController() {
    }

    /**
     * Empty by default; the activity arrives as an argument, so an override needs no stored
     * reference to it.
     */
    default void overrideActivityTransition(androidx.fragment.app.FragmentActivity activity) {
    }

    default void rotate() {
    }

    default void minimize() {
    }

    default void lock() {
    }

    default void onPlaybackPrepared() {
    }

    default void onPlaybackReleased() {
    }

    default void setSecureMode(boolean secure) {
    }

    default void onPlaybackStarted() {
    }

    default void onPlaybackPaused() {
    }

    default void onPlaybackCompleted() {
    }

    default void onBufferingStarted() {
    }

    default void onBufferingEnded() {
    }

    default void onSeekCompleted() {
    }

    default void onAppResumed() {
    }

    default void onModeChanged(boolean enabled) {
    }

    /**
     * One of three empty release hooks, with onPlayerReleased and onPlaybackReleased; overriding
     * one leaves the other two doing nothing.
     */
    default void onReleased() {
    }
}
