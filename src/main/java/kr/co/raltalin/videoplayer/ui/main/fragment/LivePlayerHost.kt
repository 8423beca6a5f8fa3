/*
 * Declares a stateless contract with no default bodies, so an implementing class must supply every
 * member. Members named on... receive events with their values, and is... and get... members
 * answer questions about the current screen and content. The rest (startBackgroundPip,
 * openWebView, initPipView, setPipAllowed, resetControllerAlpha, handleErrorCode) ask the host to
 * act. Many parameters are nullable, so implementations must accept null ids, texts, Uris and
 * data.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import android.content.Intent
import android.net.Uri
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher
import kr.co.raltalin.videoplayer.player.alarm.ScheduleInfo
import kr.co.raltalin.videoplayer.player.data.ProgramInfo
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.PlayerViewModel.PlayerState

/**
 * The live mini player's own callbacks (playback, ads, controller, PiP and screen requests) beside
 * those of the player's screen contract (PlayerView2). LiveMiniFragment implements every member.
 */
interface LivePlayerHost {
    fun onAdStarted()
    fun onAdCompleted()
    fun getInnerViewModel(): MainViewModel
    fun onVideoSizeChanged(width: Int, height: Int, rotation: Int)
    fun onFirstFrameRendered()
    fun isPipAllowed(): Boolean
    fun onControllerShown()
    fun onFullscreenChanged(fullscreen: Boolean)
    /**
     * Returns a non-null String, so an implementation must supply some title even when none is
     * known.
     */
    fun getProgramTitle(): String
    fun onControllerHidden()
    fun onSeekStarted()
    /**
     * state is nullable, so an implementation has to handle an update that carries no state.
     */
    fun onPlayerStateUpdated(state: PlayerState?)
    fun onBillingRequested(billingUrl: Uri)
    fun onMiniPlayerControllerClick(id: Int)
    fun onVolumeChanged(volume: Float)
    fun onQualityChanged(quality: Int)
    fun getDuration(): Long
    fun onLiveEnded()
    fun onCloseClicked()
    fun onLoadingStarted()
    fun onLoadingFinished()
    /**
     * items has no fixed element type, so an implementation must check each element's type before
     * using it; info, items and channelId may each be null.
     */
    fun onProgramListLoaded(info: ScheduleInfo?, items: ArrayList<*>?, index: Int, page: Int, total: Int, channelId: String?)
    /**
     * info may be null while isLive still carries a value.
     */
    fun onProgramInfoChanged(info: ProgramInfo?, isLive: Boolean)
    fun isFullscreen(): Boolean
    fun handleErrorCode(code: Int)
    fun onChannelChanged(channelId: String?)
    fun startBackgroundPip()
    fun onAdClicked()
    fun onAdPaused()
    fun onAdResumed()
    fun onPlayRequested()
    fun onPauseRequested()
    fun onStopRequested()
    fun onMiniPlayerPlayingChanged(playerType: Int, state: Int, previousState: Int, reason: Int, playWhenReady: Boolean)
    fun onReplayRequested()
    fun onMuteChanged(muted: Boolean)
    fun onHidePipController()
    fun onNextRequested()
    fun onPreviousRequested()
    fun onRewindRequested()
    fun onForwardRequested()
    fun onLogoutRequested()
    /**
     * An implementation must cope with a null message arriving alongside the code.
     */
    fun onPlayerError(code: Int, message: String?)
    fun onSubtitleShown()
    fun onSubtitleChanged(language: String?)
    fun onSubtitleHidden()
    fun isLandscape(): Boolean
    fun resetControllerAlpha()
    fun onRotateRequested()
    fun isMiniPlayer(): Boolean
    /**
     * data may be null, so an implementation must not read from it unchecked.
     */
    fun onResultReceived(requestCode: Int, data: Intent?)
    fun isLiveContent(): Boolean
    fun onShareRequested()
    fun isChatVisible(): Boolean
    /**
     * Ad position and duration arrive as Int, while getDuration answers with a Long; title and
     * clickUrl may be null.
     */
    fun onAdProgress(position: Int, duration: Int, title: String?, clickUrl: String?)
    fun getCurrentChannelIndex(): Int
    fun onSettingsRequested()
    fun onInfoRequested()
    fun onMiniPlayerViewVisibilityChanged(id: Int, visible: Boolean, text: String?)
    fun isTimeShift(): Boolean
    fun isVod(): Boolean
    fun onControlsVisibilityChanged(visible: Boolean, animate: Boolean)
    fun onScreenTapped()
    fun isBackgroundPlayEnabled(): Boolean
    fun onDoubleTapped()
    fun onLongPressed()
    fun onSwipeUp()
    fun onLockChanged(locked: Boolean, byUser: Boolean)
    fun onShowPipController()
    fun onSwipeDown()
    fun isErrorShown(): Boolean
    fun onSeekPositionChanged(position: Int, duration: Int, fromUser: Boolean)
    fun onPipModeEntered()
    fun onPipModeExited()
    fun onNetworkConnected()
    fun isSubtitleEnabled(): Boolean
    fun isActivityFinishing(): Boolean
    fun handleBackPressed(): Boolean
    fun onPermissionResult(granted: PermissionLauncher.PermissionGranted)
    fun onPipCloseRequested()
    fun onTimeShiftRequested()
    fun isPreviewMode(): Boolean
    fun onQualityMenuRequested()
    fun onSpeedMenuRequested()
    fun onPlayWhenReadyChanged(playWhenReady: Boolean)
    fun onChatRequested()
    fun onScheduleRequested()
    fun onMultiViewRequested()
    fun onRelatedRequested()
    fun onAudioFocusLost()
    fun onNetworkDisconnected()
    /**
     * uri may be null, so an implementation must decide what to do when no page is given.
     */
    fun openWebView(uri: Uri?, requestCode: Int)
    fun onRetryRequested()
    fun onOrientationLocked()
    fun setPipAllowed(allowed: Boolean)
    fun isMultiView(): Boolean
    fun onOrientationUnlocked()
    fun initPipView()
    fun onAdVisibilityChanged(visible: Boolean)
    fun onPlayerPrepared()
}
