/*
 * Runs the live stream in a small floating player inside the activity, hosting a PlayerLayout that
 * the activity-scoped viewModelPip owns and lends out. onCreate takes or creates that player,
 * onCreateView inflates the motion layout, and onViewCreated attaches the player to the container
 * after a 400 ms delay, wires the view model's helpers to this fragment and stops any running
 * AotPlayerService. The controller overlay fades in and out through showPipController and
 * hidePipController, which share one main-thread handler and the isControllerShown flag, while
 * applyToController spreads the overlay alpha over each button. When the app goes to the
 * background, startBackgroundPip hands playback to the AOT player unless pipClosed blocks it.
 * Results from login, billing, settings and web screens come back through observers registered in
 * observeViewModel and are passed to viewModelPip.handleActivityResult with a matching request
 * code.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.applink.SpassCode as BillingCode
import app.applink.BrowserCode as ExternalLinkCode
import app.applink.LoginCode
import app.applink.AppLinkCodePip as OverlayPermissionCode
import app.applink.WriteSettingsPermissionCode as PermissionSettingCode
import app.applink.AppLinkCodeSetting as SettingCode
import app.applink.AppLinkCodeSettingLteCheck as SettingLteCheckCode
import app.applink.WebCode as WebViewCode
import app.auth.AuthManager
import kr.co.raltalin.videoplayer.ui.player.BasePlayerFragment
import databinding.LiveBinding
import promotion.PromotionDialogs
import helper.ActivityResultHelper
import navigation.TaggedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.WebActivity
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService
import kr.co.raltalin.videoplayer.player.data.ProgramInfo
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import kr.co.raltalin.videoplayer.viewmodel.PlayerViewModel
import kr.co.raltalin.videoplayer.viewmodel.PlaybackViewModel
import app.player2.PlayerLayout
import kr.co.raltalin.videoplayer.viewmodel.PlayerViewModel.PlayerState
import kr.co.raltalin.videoplayer.player.alarm.ScheduleInfo
import cast.CastManager
import app.resource.encodeUrl
import app.resource.parseUri
import app.resource.displayMetrics
import app.player.callback.PlayerLayoutCallback
import app.player.ui.PlaybackControls
import app.player.event.PlayerApi
import logging.Logger
import app.util.Prefs as PreferenceUtils
import app.util.NetworkUtils as ServiceUtils

/**
 * 스크린(라이브) 미니플레이어 Fragment.
 */
class LiveMiniFragment : BasePlayerFragment(), PlayerLayoutCallback,
    SBSApplication.AppStateListener, LivePlayerHost, PlaybackControls, MotionLayout.TransitionListener {

    /**
     * Set to true by showPipController and to false by hidePipController when each fade starts,
     * not when it ends. onTogglePipController reads it to pick the direction, and
     * isControlsVisible reports it.
     */
    private var isControllerShown = false
    /**
     * Non-null only from a normal onCreateView until onDestroyView. The dark-mode recreate path
     * returns before inflating, so this stays null there, and every reader either returns early or
     * uses safe calls.
     */
    private var binding: LiveBinding? = null
    /**
     * Taken from viewModelPip in onCreate, attached to the container in onViewCreated and cleared
     * in onDestroyView. The view model keeps the player itself, so it outlives this reference.
     */
    private var playerLayout: PlayerLayout? = null
    /**
     * False until the first onResume. That first resume passes false to updateSubtitleState, and
     * every later resume passes true.
     */
    private var isPipReturned = false
    /**
     * While true, startBackgroundPip returns without starting the AOT player. It is set through
     * isPipSuppressed or suppressPipRunnable and cleared in every onResume, so a suppression lasts
     * only until the fragment resumes.
     */
    private var pipClosed = false

    /** Set before a login or app link leaves the screen, so no background PiP starts meanwhile. */
    internal var isPipSuppressed: Boolean
        get() = pipClosed
        set(value) { pipClosed = value }

    // 컨트롤러 자동 숨김 지연 시간
    internal val controllerHideDelay: Long = 2000L
    /**
     * Reported through isPipAllowed. setPipAllowed can change it, and it is set back to true each
     * time the player is attached in onViewCreated.
     */
    private var isPipEnabled = true

    /**
     * Activity-scoped, so the flags read and written here (isShowingPip, adLoaded, appLinkIntent)
     * are shared with the activity and its other fragments.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private val showControllerRunnable = Runnable { showPipController() }
    /**
     * Fades the controller out over 600 ms. It is posted controllerHideDelay after a fade-in ends
     * while playing, after a play/pause toggle, and once after the view is created.
     */
    internal val hideControllerRunnable = Runnable { hidePipController(600L) }
    /**
     * Sets pipClosed when it runs. startBackgroundPip removes any pending instance before it
     * checks that flag.
     */
    private val suppressPipRunnable = Runnable { pipClosed = true }

    // 백그라운드 진입 시 AOT 플레이어가 없으면 PIP 로 전환
    private val stopAotPlayerRunnable = Runnable {
        // The runnable runs later on the handler, so the fragment may be detached by then, and
        // requireActivity would throw.
        if (isAdded) {
            val activity = requireActivity()
            // Starts the in-app floating player only when the AOT service is not already running,
            // so a service that is already up is left as it is.
            if (!ServiceUtils.isServiceRunning(activity, AotPlayerService::class.java.name)) {
                Logger.debug("[PIP] => 백그라운드로 진입.")
                startBackgroundPip()
            }
        }
    }

    /**
     * Bound to the main looper because every runnable posted here touches views. onDestroyView
     * removes all pending callbacks and messages at once.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /** The live tab's on-air view model (MainActivity.onairViewModel): this mini player shows its player. */
    val viewModelPip: PlayerViewModel by activityViewModels<PlaybackViewModel> {
        // Built with the application's AndroidViewModelFactory and scoped to the activity, so the
        // same instance and its player survive this fragment being destroyed and recreated.
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    /** Registered in the player view model's listeners; hands new intents to this fragment. */
    private val appLinkListener = object {
        // Forwards to the fragment's onNewIntent, which starts the foreground service with the
        // given intent.
        fun onNewIntent(intent: Intent?) {
            this@LiveMiniFragment.onNewIntent(intent)
        }
    }

    /**
     * Fades the overlay to full alpha over 600 ms. It first cancels any running fade and any
     * pending show or hide, so two animations never compete. The update listener copies the
     * animated alpha to each button through applyToController. Auto-hide is scheduled only if the
     * player is playing when the fade starts, so a paused player keeps its controller on screen.
     */
    fun showPipController() {
        // Does nothing when there is no view, for example after onDestroyView or on the dark-mode
        // recreate path.
        val binding = binding ?: return
        isControllerShown = true
        val controller = binding.pipController
        controller.animate().cancel()
        handler.removeCallbacks(showControllerRunnable)
        handler.removeCallbacks(hideControllerRunnable)
        val animator = controller.animate().alpha(1.0f)
        animator.setUpdateListener { applyToController(controller.alpha) }
        if (viewModelPip.isPlaying()) {
            animator.withEndAction { handler.postDelayed(hideControllerRunnable, controllerHideDelay) }
        }
        animator.setDuration(600L).start()
    }

    override fun onAdStarted() {}

    override fun onAdCompleted() {}

    override fun onBufferingStarted() {}

    override fun onBufferingEnded() {}

    override fun onPlaybackCompleted() {}

    /**
     * ViewModel 반환
     */
    override fun getInnerViewModel(): MainViewModel {
        return mainViewModel
    }

    override fun onVideoSizeChanged(width: Int, height: Int, rotation: Int) {}

    override fun onFirstFrameRendered() {}

    /**
     * 미니플레이어를 닫도록 액티비티에 요청
     */
    fun requestClose() {
        if (isAdded) {
            val activity = requireActivity()
            // Only an activity that implements BackPressListener can remove the fragment; with any
            // other activity this call does nothing.
            if (activity is ActivityResultHelper.BackPressListener) {
                activity.removeFragment(this)
            }
        }
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun isPipAllowed(): Boolean {
        return isPipEnabled
    }

    override fun onControllerShown() {}

    override fun onFullscreenChanged(fullscreen: Boolean) {}

    override fun getProgramTitle(): String {
        return ""
    }

    override fun onControllerHidden() {}

    override fun onSeekStarted() {}

    override fun onPlayerStateUpdated(state: PlayerState?) {}

    /**
     * The billing screen's result returns through onAppLinkResult under BillingCode and is passed
     * on as request code 12003.
     */
    override fun onBillingRequested(billingUrl: Uri) {
        if (!isAdded) return
        launchAppLink(AppLinkLauncher.AppLinkIntent(BillingCode, billingUrl))
    }

    /**
     * A tap works in two steps. If the overlay is not fully opaque, close, goto-screen and play
     * only reveal it and return. For example, a tap on close while the overlay alpha is 0.4 calls
     * showPipController and does nothing else. The ad info and ad skip buttons act only when
     * visible enough. Any id not listed returns without touching the overlay.
     */
    override fun onMiniPlayerControllerClick(id: Int) {
        var resumeRequired = true
        // getResourceName throws for an id that has no resource name. The "[X]" fallback is used
        // only in the log line.
        val resourceName = try {
            resources.getResourceName(id)
        } catch (e: Throwable) {
            Logger.exception(e)
            "[X]"
        }
        Logger.debug(">> onMiniPlayerControllerClick($resourceName)")
        var controllerAlpha: Float? = null
        when (id) {
            R.id.player_v_pip_ad_info -> {
                val adInfo = binding?.playerVPipAdInfo
                // The ad info button acts only at alpha exactly 1.0, which
                // onMiniPlayerViewVisibilityChanged or applyToController set. At any other alpha
                // the tap falls through to showPipController.
                if (adInfo != null && adInfo.alpha == 1.0f) {
                    viewModelPip.player?.onAdInfoClick()
                    return
                }
            }
            R.id.player_v_pip_ad_skip -> {
                val adSkip = binding?.playerVPipAdSkip
                if (adSkip != null) {
                    val text = adSkip.text
                    // Requires the text to equal the skip string exactly and the alpha to be at
                    // least 0.5. Any other text falls through and only shows the controller.
                    if (text != null && text == adSkip.resources.getString(R.string.title_aot_player_page_ad_skip)
                        && adSkip.alpha >= 0.5f
                    ) {
                        viewModelPip.player?.skipAd()
                        return
                    }
                }
            }
            R.id.player_v_pip_close -> {
                controllerAlpha = binding?.pipController?.alpha
                // A null alpha, when binding is gone, also differs from 1.0f. showPipController is
                // then called, and it returns at once because binding is null.
                if (controllerAlpha != 1.0f) {
                    showPipController()
                    return
                }
                requestClose()
            }
            R.id.player_v_pip_goto_screen -> {
                controllerAlpha = binding?.pipController?.alpha
                if (controllerAlpha != 1.0f) {
                    showPipController()
                    return
                }
                // Posts a TaggedEvent to mainViewModel for the activity to act on.
                // handleBackPressed posts the same event with a first value of 0.
                mainViewModel.setItem(TaggedEvent(1, 0, 6))
            }
            R.id.player_v_pip_play -> {
                controllerAlpha = binding?.pipController?.alpha
                if (controllerAlpha != 1.0f) {
                    showPipController()
                    return
                }
                // In player state 4, applyToController keeps the play button at alpha 0, so a tap
                // on it is ignored here.
                if (viewModelPip.getPlayerState() == 4) return
                // resumeRequired becomes false only when neither ready check passes. In that case
                // playback is toggled and the button shows the pause icon. Otherwise
                // clearControllerState runs and the play icon is shown. For example, if
                // isPlayModeReady is true, resumeRequired stays true, giving clearControllerState,
                // the play icon and a fresh showPipController.
                if (!viewModelPip.isPlayModeReady() && !viewModelPip.isPlaybackReady()) {
                    resumeRequired = false
                }
                if (resumeRequired) {
                    viewModelPip.clearControllerState()
                } else {
                    viewModelPip.player?.playerController?.togglePlayback()
                }
                binding?.playerVPipPlay?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                    it.setImageResource(if (resumeRequired) R.drawable.ico_play_pip else R.drawable.ico_pause_pip)
                }
                // 재생 중이면 컨트롤러 자동 숨김 타이머 재설정
                if (!resumeRequired) {
                    handler.removeCallbacks(hideControllerRunnable)
                    handler.removeCallbacks(showControllerRunnable)
                    // Hides the overlay again controllerHideDelay (2000 ms) after the toggle,
                    // without fading it in first.
                    handler.postDelayed(hideControllerRunnable, controllerHideDelay)
                    return
                }
            }
            else -> return
        }
        // Reached after a close or goto action, after a play tap that kept resumeRequired true,
        // and after an ad info or ad skip tap that did not act. Each of these reveals the overlay
        // and restarts its timers.
        showPipController()
    }

    override fun showPlayerInfo(thumbUrl: String?, title: String?, imgUrl: String?, linkUrl: String?, adNum: Int, adTotal: Int, activePlay: Boolean) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onSeekCompleted() {}

    override fun onQualityChanged(quality: Int) {}

    /**
     * Only an error whose message is exactly "800" is handled here. Any other error, including
     * null, is ignored. SubscriptionLoginAction receives the dialog choice.
     */
    override fun showError(e: RuntimeException?) {
        if (!isAdded) return
        val context: Context = requireActivity()
        // 라이브 로그인 시청 권한 없음
        if (e?.message == "800") {
            PromotionDialogs.showChoiceDialog(
                childFragmentManager, "", context.getString(R.string.label_live_login_wall),
                context.getString(R.string.str_cancel), context.getString(R.string.title_login),
                null, SubscriptionLoginAction(this)
            )
        }
    }

    override fun getDuration(): Long {
        return -1L
    }

    override fun onLiveEnded() {}

    override fun onCloseClicked() {
        requestClose()
    }

    /**
     * Removing the callback before posting it keeps at most one pending run, even if backgrounding
     * is reported twice. The check runs on the next pass of the main looper.
     */
    override fun onBackgrounded() {
        handler.removeCallbacks(stopAotPlayerRunnable)
        handler.post(stopAotPlayerRunnable)
    }

    override fun onForegrounded() {}

    /** The user leaves the app (MainActivity.onUserLeaveHint): the floating player takes the live. */
    override fun onReset() = startBackgroundPip()

    override fun getPlayerLayout(): PlayerLayout? = playerLayout

    override fun onLoadingStarted() {}

    override fun onLoadingFinished() {}

    // The live motion layout reports its PiP controller events through PlaybackControls: a PiP
    // button click, a tap that toggles the controller, and the gestures that show or hide it.
    override fun setVolumeLevel(level: Int) = onMiniPlayerControllerClick(level)

    override fun resetControls() = resetControllerAlpha()

    override fun isControlsVisible(): Boolean = isControllerShown

    override fun showControls() = onShowPipController()

    override fun hideControls() = onHidePipController()

    override fun toggleFullscreen() = onTogglePipController()

    // The player's calls on its screen (PlayerView2), answered by this screen's own members.
    override fun finishPlayer() = onCloseClicked()
    override fun getCurrentPosition(): Long = getDuration()
    override fun getVideoDuration(): Int = getCurrentChannelIndex()
    override fun handleActivityResult(code: Int, intent: Intent?) = onResultReceived(code, intent)
    override fun showBuffering() = onBufferingStarted()
    override fun hideBuffering() = onBufferingEnded()
    override fun showLoading() = onLoadingStarted()
    override fun hideLoading() = onLoadingFinished()
    override fun isFullScreen(): Boolean = isFullscreen()
    override fun setFullScreenMode(enabled: Boolean) = onFullscreenChanged(enabled)
    override fun setStatusMessage(code: Int, flag: Boolean, message: String?) = onMiniPlayerViewVisibilityChanged(code, flag, message)
    override fun setControlsVisible(visible: Boolean, isLive: Boolean) = onControlsVisibilityChanged(visible, isLive)
    override fun showProgramInfo(info: ProgramInfo?, visible: Boolean) = onProgramInfoChanged(info, visible)
    override fun setChannelName(name: String?) = onChannelChanged(name)
    override fun playUri(uri: Uri) = onBillingRequested(uri)
    override fun seekTo(first: Int, second: Int, flag: Boolean) = onSeekPositionChanged(first, second, flag)
    override fun play() = onPlayRequested()
    override fun pause() = onPauseRequested()
    override fun onStopView() = onStopRequested()
    override fun showNext() = onNextRequested()
    override fun startAd() = onAdStarted()
    override fun showRetry() = onRetryRequested()
    override fun showSettings() = onSettingsRequested()
    override fun showVideoQuality() = onQualityMenuRequested()
    override fun isBackgroundPlay(): Boolean = isBackgroundPlayEnabled()
    // What the mini player has no part for.
    override fun isAutoPlayEnabled(): Boolean = false
    override fun isEnded(): Boolean = false
    override fun isPortrait(): Boolean = false
    override fun isSeeking(): Boolean = false
    override fun setDoubleTapEnabled(first: Boolean, second: Boolean) {}
    override fun toggleFullScreen() {}
    override fun toggleMute() {}
    override fun clearPlayer() {}
    override fun enableCasting() {}
    override fun disableCasting() {}
    override fun showCast() {}
    override fun hideAds() {}
    override fun showControls2() {}
    override fun hideControls2() {}
    override fun hideMenu() {}
    override fun showOverlay() {}
    override fun hideOverlay() {}
    override fun hideTitle() {}
    override fun showPlaylist() {}
    override fun hidePlaylist() {}
    override fun showTimeMachine(firstValue: Int, secondValue: Int, first: String?, second: String?) {}

    /**
     * The direction comes from isControllerShown, not from the current alpha. A hide started here
     * lasts 600 ms, as long as the auto-hide.
     */
    override fun onTogglePipController() {
        Logger.debug(">> onTogglePipController()")
        if (binding != null) {
            if (isControllerShown) {
                hidePipController(600L)
            } else {
                showPipController()
            }
        }
    }

    override fun onProgramListLoaded(info: ScheduleInfo?, items: ArrayList<*>?, index: Int, page: Int, total: Int, channelId: String?) {}

    override fun onProgramInfoChanged(info: ProgramInfo?, isLive: Boolean) {}

    override fun isFullscreen(): Boolean {
        return false
    }

    /**
     * The branches for 2001, 2019 and 4010 set isPipSuppressed before requesting
     * another screen. 12006 and 12020 do nothing below API 23. The code is passed as requestCode
     * so the result can be matched.
     */
    override fun handleErrorCode(code: Int) {
        if (!isAdded) return
        val context: Context = requireActivity()
        when (code) {
            2001, 2019 -> {
                isPipSuppressed = true
                // 2001 maps to SettingLteCheckCode and 2019 to SettingCode. onAppLinkResult maps
                // them back to 2001 and 2019 when the screen returns.
                val appLinkCode = if (code == 2001) SettingLteCheckCode else SettingCode
                val uri = parseUri("siapp://setting")
                // parseUri is given a constant string here, and !! throws if it returns null.
                mainViewModel.appLinkIntent.value = AppLinkLauncher.AppLinkIntent(appLinkCode, uri!!)
            }
            4010 -> {
                // 추가정보 입력 웹뷰
                isPipSuppressed = true
                // The return URL is encoded before it is appended, so its own query stays inside
                // the returnUrl value. The whole target URL is then encoded again as a parameter
                // of the webview app link.
                val url = "https://join.broadcaster.example/join/join_info_form.do?web_app=true&returnUrl="
                    .plus(encodeUrl("https://static.broadcaster.example/app/main/app_user_additional_info_redirect.html?sns_login=true"))
                val uri = parseUri(
                    "siapp://webview?title=" +
                        encodeUrl(context.getString(R.string.label_register_user_additional_information)) +
                        "&targeturl=" + encodeUrl(url) + "&resultcode=11001"
                )
                // The web screen's result comes back through onAppLinkResult under WebViewCode and
                // goes to handleWebViewResult.
                mainViewModel.appLinkIntent.value = AppLinkLauncher.AppLinkIntent(WebViewCode, uri!!)
            }
            12006 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mainViewModel.appLinkIntent.value =
                        AppLinkLauncher.AppLinkIntent(PermissionSettingCode, obj = code)
                }
            }
            12020 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mainViewModel.appLinkIntent.value =
                        AppLinkLauncher.AppLinkIntent(OverlayPermissionCode, obj = code)
                }
            }
        }
    }

    override fun onChannelChanged(channelId: String?) {}

    /**
     * Any pending background check and pending suppression are cancelled first, so a queued
     * stopAotPlayerRunnable cannot start the floating player a second time after this call. The
     * checks that follow return early while casting, while pipClosed is set, or when the fragment
     * is detached.
     */
    override fun startBackgroundPip() {
        handler.removeCallbacks(stopAotPlayerRunnable)
        handler.removeCallbacks(suppressPipRunnable)
        if (CastManager.getInstance().isConnected()) return
        if (pipClosed) return
        if (!isAdded) return
        val activity: Activity = requireActivity()
        if (!activity.isDestroyed && !activity.isFinishing) {
            // Any exception thrown while starting is caught and dropped, so a failure leaves no
            // floating player instead of crashing.
            runCatching {
                // 다른 앱 위에 그리기 권한이 있을 때만 AOT 플레이어 실행
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From API 23, the AOT player starts only if the app may draw over other apps.
                    // Without that permission nothing happens, and no request is made here.
                    if (Settings.canDrawOverlays(activity)) {
                        viewModelPip.startAotPlayer()
                    }
                } else {
                    viewModelPip.startAotPlayer()
                }
            }
        }
    }

    override fun onAdClicked() {}

    override fun onAdPaused() {}

    override fun onAdResumed() {}

    override fun onPlayRequested() {}

    override fun onPauseRequested() {}

    override fun onStopRequested() {}

    /**
     * States 1 and 5 hide the ad info and ad skip buttons, and state 4 hides the play button.
     * States 2 and 0 show the play button with an icon chosen by playWhenReady. For example, state
     * 2 with playWhenReady true shows the pause icon. Any other state changes nothing.
     */
    override fun onMiniPlayerPlayingChanged(playerType: Int, state: Int, previousState: Int, reason: Int, playWhenReady: Boolean) {
        Logger.debug(">> onMiniPlayerPlayingChanged($playerType, $state, $playWhenReady, $previousState, $reason)")
        if (state == 4) {
            binding?.playerVPipPlay?.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                    // Alpha is set to zero as well. While the state stays 4, applyToController
                    // keeps it there.
                    it.alpha = 0.0f
                }
            }
        } else if (state == 1 || state == 5) {
            binding?.playerVPipAdInfo?.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            }
            binding?.playerVPipAdSkip?.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            }
        } else if (state == 2 || state == 0) {
            binding?.playerVPipPlay?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
                it.setImageResource(if (playWhenReady) R.drawable.ico_pause_pip else R.drawable.ico_play_pip)
            }
        }
    }

    override fun onReplayRequested() {}

    override fun onMuteChanged(muted: Boolean) {}

    /**
     * Hides with a 50 ms fade, much faster than the 600 ms used for taps and the auto-hide.
     */
    override fun onHidePipController() {
        Logger.debug(">> onHidePipController()")
        hidePipController(50L)
    }

    override fun onNextRequested() {}

    override fun onPreviousRequested() {}

    override fun onRewindRequested() {}

    override fun onForwardRequested() {}

    /**
     * Lets the current auth provider handle its login page first, then posts the back event and
     * closes the mini player, in that order.
     */
    override fun onLogoutRequested() {
        AuthManager.getProvider(AuthManager.currentType).handleLoginPage(activityViewModelPublic.loginWebView, null)
        handleBackPressed()
        requestClose()
    }

    override fun onPlayerError(code: Int, message: String?) {}

    override fun onSubtitleShown() {}

    override fun onSubtitleChanged(language: String?) {}

    override fun onSubtitleHidden() {}

    override fun isLandscape(): Boolean {
        return false
    }

    /**
     * Sets the overlay and every button to alpha 0 at once, without animation. isControllerShown
     * and any pending handler callbacks are left as they were.
     */
    override fun resetControllerAlpha() {
        binding?.let {
            it.pipController.alpha = 0.0f
            it.playerVPipClose.alpha = 0.0f
            it.playerVPipGotoScreen.alpha = 0.0f
            it.playerVPipPlay.alpha = 0.0f
            it.playerVPipAdInfo.alpha = 0.0f
            it.playerVPipAdSkip.alpha = 0.0f
        }
    }

    override fun onRotateRequested() {}

    override fun isMiniPlayer(): Boolean {
        return true
    }

    override fun onResultReceived(requestCode: Int, data: Intent?) {}

    override fun isLiveContent(): Boolean {
        return true
    }

    override fun onShareRequested() {}

    override fun isChatVisible(): Boolean {
        return false
    }

    override fun isCasting(): Boolean {
        return false
    }

    override fun isLocked(): Boolean {
        return false
    }

    override fun onAdProgress(position: Int, duration: Int, title: String?, clickUrl: String?) {}

    override fun getCurrentChannelIndex(): Int {
        return -1
    }

    override fun onSettingsRequested() {}

    override fun onInfoRequested() {}

    /**
     * Handles only the ad info and ad skip ids. Any other id is just logged.
     */
    override fun onMiniPlayerViewVisibilityChanged(id: Int, visible: Boolean, text: String?) {
        Logger.logCaller()
        val resourceName = try {
            resources.getResourceName(id)
        } catch (e: Throwable) {
            Logger.exception(e)
            "[X]"
        }
        Logger.debug(">> onMiniPlayerViewVisibilityChanged($resourceName, $visible, $text)")
        var alpha = 1.0f
        when (id) {
            R.id.player_v_pip_ad_info -> {
                binding?.playerVPipAdInfo?.let { adInfo ->
                    val visibility = adInfo.visibility
                    var newVisibility = View.VISIBLE
                    // Showing means alpha 1 and VISIBLE, and hiding means alpha 0 and GONE.
                    // Visibility is written only when it differs from the current value.
                    if (visible) {
                        adInfo.alpha = 1.0f
                    } else {
                        adInfo.alpha = 0.0f
                        newVisibility = View.GONE
                    }
                    if (newVisibility != visibility) {
                        adInfo.visibility = newVisibility
                    }
                }
            }
            R.id.player_v_pip_ad_skip -> {
                binding?.playerVPipAdSkip?.let { adSkip ->
                    val visibility = adSkip.visibility
                    var newVisibility = View.GONE
                    // The skip button becomes visible only when it is asked to show and has
                    // non-empty text. An empty or null text keeps it GONE.
                    if (visible && text != null && text.length > 0) {
                        newVisibility = View.VISIBLE
                    }
                    // This check uses contains, while the click handler and applyToController
                    // require the text to equal the skip string exactly.
                    val isSkipText = if (text != null) {
                        val skipText = adSkip.resources.getString(R.string.title_aot_player_page_ad_skip)
                        text.contains(skipText)
                    } else {
                        false
                    }
                    val state = viewModelPip.getPlayerState()
                    // Text without the skip string goes transparent while the state is 1 or 5, or
                    // when the button is hidden. For example, visible with text "abc" in state 2
                    // keeps alpha 1, but the same call in state 1 gives alpha 0 while the button
                    // stays VISIBLE.
                    if (!isSkipText && ((state == 1 || state == 5) || !visible)) {
                        alpha = 0.0f
                    }
                    if (newVisibility != visibility) {
                        adSkip.visibility = newVisibility
                    }
                    if (adSkip.alpha != alpha) {
                        adSkip.alpha = alpha
                    }
                    adSkip.text = text
                    if (newVisibility == View.VISIBLE) {
                        // 건너뛰기 문구일 때만 배경과 여백 적용
                        if (isSkipText) {
                            // Converts 6 dp to pixels with the view's display metrics. At a
                            // density of 3.0 this gives 18 px on the left and right.
                            val padding = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 6.0f, adSkip.displayMetrics
                            ).toInt()
                            adSkip.setPadding(padding, 0, padding, 0)
                            adSkip.setBackgroundResource(R.drawable.bg_pip_ad)
                        } else {
                            adSkip.setPadding(0, 0, 0, 0)
                            // Text without the skip string is shown with no background and no
                            // padding.
                            adSkip.setBackgroundDrawable(null)
                        }
                    }
                }
            }
        }
    }

    override fun launchIntent(intent: Intent?) {
        if (isAdded) {
            // The !! throws a NullPointerException when intent is null and the fragment is
            // attached.
            ContextCompat.startActivity(requireActivity(), intent!!, null)
        }
    }

    override fun isTimeShift(): Boolean {
        return false
    }

    override fun getPlaybackSpeed(): Float {
        return 0.0f
    }

    override fun getPlayerContainer(): ViewGroup? {
        return binding?.motionLayout
    }

    override fun isVod(): Boolean {
        return false
    }

    override fun onControlsVisibilityChanged(visible: Boolean, animate: Boolean) {}

    override fun onScreenTapped() {}

    override fun isBackgroundPlayEnabled(): Boolean {
        return false
    }

    /**
     * Any completed motion transition hides the controller with the fast 50 ms fade.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        hidePipController(50L)
    }

    override fun onDoubleTapped() {}

    override fun onLongPressed() {}

    override fun onSwipeUp() {}

    override fun onLockChanged(locked: Boolean, byUser: Boolean) {}

    override fun onShowPipController() {
        Logger.debug(">> onShowPipController()")
        showPipController()
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun isAdPlaying(): Boolean {
        return false
    }

    override fun onSwipeDown() {}

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

    override fun isErrorShown(): Boolean {
        return false
    }

    /**
     * Receives the boolean that AuthManager reports through booleanEvent. True starts PlayerApi
     * with the current access token and session id, and false closes the mini player.
     */
    override fun onBooleanResult(value: Boolean) {
        if (isAdded) {
            if (value) {
                Logger.info("playonJWT 6 : " + AuthManager.getSessionId())
                PlayerApi.init(requireActivity(), AuthManager.getAccessToken(), AuthManager.getSessionId())
            } else {
                requestClose()
            }
        }
    }

    override fun onSeekPositionChanged(position: Int, duration: Int, fromUser: Boolean) {}

    override fun onPipModeEntered() {}

    override fun onPipModeExited() {}

    override fun onNetworkConnected() {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 가로로 전환되면 세로로 고정
        if (isAdded && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val activity: Activity = requireActivity()
            if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * The saved intent is read only when the saved bundle holds the "onair_intent" key. A fresh
     * fragment, whose bundle is null, passes a null intent to createPlayer. The listener is set
     * before the player is created or reused.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        var intent: Intent? = null
        // 저장된 상태 또는 arguments 에서 Intent 복원
        if (bundle != null && bundle.containsKey("onair_intent")) {
            intent = bundle.getParcelable<Intent>("onair_intent")
                ?: arguments?.getParcelable<Intent>("onair_intent")
        }

        // 플레이어가 없으면 새로 생성
        viewModelPip.listener = this
        // An existing player in the view model is reused, so the fragment takes the view model's
        // current instance instead of building a second one.
        val player = if (viewModelPip.player == null) {
            viewModelPip.createPlayer(requireActivity(), intent)
        } else {
            viewModelPip.player
        }
        playerLayout = player
        Logger.info("[DARKMODE] => playerLayout: $player, intent: $intent")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        // 테마 변경으로 재생성된 경우 빈 뷰를 반환하고 닫음
        if (bundle != null && isDarkModeChanged) {
            // Marks the mini player as showing and resumes the player before closing. It then
            // returns the base class's view, so binding stays null for the rest of this fragment's
            // life.
            if (!mainViewModel.isShowingPip) {
                mainViewModel.isShowingPip = true
            }
            initPipView()
            viewModelPip.onPlayerResume()
            requestClose()
            return super.onCreateView(inflater, container, bundle)
        }
        // Inflated with attachToRoot false, because the fragment manager adds the returned root to
        // the container.
        val binding = LiveBinding.inflate(inflater, container, false)
        this.binding = binding
        val motionLayout = binding.motionLayout
        // The motion layout reports controller gestures to the PlaybackControls methods and
        // transitions to the TransitionListener methods of this fragment.
        motionLayout.setPipControllerListener(this)
        motionLayout.setExternalTransitionListener(this)
        binding.playerContainer.elevation = 0.0f
        binding.pipController.elevation = 0.0f
        return binding.root
    }

    /**
     * The order matters. The fragment stops listening for foreground changes and pending runnables
     * are dropped, then the shared flags are reset, the player is released only if it was showing,
     * and finally the references are cleared.
     */
    override fun onDestroyView() {
        val application = getSbsApplication()
        application?.foregroundObserver?.listeners?.remove(this)
        handler.removeCallbacksAndMessages(null)
        val viewModel = mainViewModel
        // Read before the reset below, so the release decision uses the value the fragment had
        // when destruction began.
        val wasShowingPip = viewModel.isShowingPip
        if (wasShowingPip) {
            viewModel.isShowingPip = false
            Logger.info("LiveMiniFragment.destroy: Reset isShowingPip to false")
        }
        if (viewModel.isInAppPipVisible.value == true) {
            viewModel.setBooleanFlag(false)
            Logger.info("LiveMiniFragment.destroy: Reset inAppPipShown to false")
        }
        if (wasShowingPip) {
            viewModelPip.release(false)
        }
        viewModelPip.listener = null
        viewModelPip.setCurrentPlayer()
        playerLayout = null
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Subtitles are reloaded only while the mini player is marked as showing.
        if (mainViewModel.isShowingPip) {
            viewModelPip.reloadSubtitles()
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    /**
     * Resumes the player, cancels any pending background check and leaves AOT mode. Subtitle state
     * is updated only when no ad is loaded, and it receives the value of isPipReturned from before
     * this resume.
     */
    override fun onResume() {
        super.onResume()
        initPipView()
        viewModelPip.setAotPlayerMode(false)
        viewModelPip.onPlayerResume()
        if (!mainViewModel.adLoaded) {
            viewModelPip.updateSubtitleState(isPipReturned)
        }
        if (!isPipReturned) {
            isPipReturned = true
        }
        // Coming back to the foreground ends any suppression that was set before a login or
        // app-link screen.
        if (pipClosed) {
            pipClosed = false
        }
    }

    /**
     * onCreate reads the intent back under the same key. The mode is saved only when it is
     * non-empty.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val lastIntent = viewModelPip.player?.lastIntent
        val lastMode = viewModelPip.currentQuery
        if (lastIntent != null) {
            outState.putParcelable("onair_intent", lastIntent)
        }
        if (lastMode != null && lastMode.length > 0) {
            outState.putString("last_onair_mode", lastMode)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (!isAdded) return

        val context: Context = requireActivity()
        viewModelPip.controlsHelper.player = viewModelPip.player
        viewModelPip.progressTimer.player = viewModelPip.player
        viewModelPip.playerController = this
        viewModelPip.controlsHelper.callback = this

        val binding = binding
        if (binding != null) {
            // Runs on mainViewModel's scope, so its lifetime follows the activity-scoped view
            // model, not this view. It waits 400 ms off the main thread, then switches to Main for
            // the view work. The binding is captured in a local beforehand.
            mainViewModel.viewModelScope.launch(Dispatchers.IO) {
                delay(400L)
                withContext(Dispatchers.Main) {
                    val container = binding.playerContainer
                    val player: View? = playerLayout
                    if (player != null) {
                        // 기존 부모에서 제거한 뒤 컨테이너에 붙임
                        (player.parent as? ViewGroup)?.removeAllViews()
                        // -1 is MATCH_PARENT for both width and height, so the player fills the
                        // container.
                        container.addView(player, FrameLayout.LayoutParams(-1, -1))
                        isPipEnabled = true
                        viewModelPip.onPlayerAttached()
                        val motionLayout = binding.motionLayout
                        motionLayout.savedStartState = R.id.start
                        motionLayout.savedEndState = R.id.end
                        viewModelPip.sendPlayerEvent(3022)
                        viewModelPip.player?.let {
                            it.setOverlayVisibility(8, false)
                            it.setOverlayEnabled(false)
                        }
                        // When the view comes back from saved state, the player is marked as
                        // showing again and its playback is restored.
                        if (bundle != null) {
                            if (!mainViewModel.isShowingPip) {
                                mainViewModel.isShowingPip = true
                            }
                            viewModelPip.onPlayerResume()
                            viewModelPip.player?.restorePlayback()
                        }
                    }
                    binding.playerVPipPlay.setImageResource(
                        if (viewModelPip.isPlaying()) R.drawable.ico_pause_pip else R.drawable.ico_play_pip
                    )
                }
            }
            binding.motionLayout.initialize()
            // 일정시간후 컨트롤러를 숨김
            handler.postDelayed(hideControllerRunnable, controllerHideDelay)
        }

        getSbsApplication()?.addForegroundListener(this)
        // 백그라운드 서비스 종료
        context.stopService(Intent(context, AotPlayerService::class.java))
        // Clears the AOT-running preference that onNewIntent sets before it starts the service.
        if (PreferenceUtils.isAotRunning(context)) {
            PreferenceUtils.setAotRunning(context, false)
        }
        // onDestroyView calls setBooleanFlag(false) when isInAppPipVisible is true.
        mainViewModel.setBooleanFlag(true)
    }

    override fun isSubtitleEnabled(): Boolean {
        return false
    }

    override fun isActivityFinishing(): Boolean {
        val activity: Activity? = activity
        // A missing activity counts as finishing.
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    /**
     * Always reports the press as consumed, after posting the event with a first value of 0.
     */
    override fun handleBackPressed(): Boolean {
        mainViewModel.setItem(TaggedEvent(0, 0, 6))
        return true
    }

    override fun onPermissionResult(granted: PermissionLauncher.PermissionGranted) {}

    override fun onPipCloseRequested() {
        // The URL is posted only when the player's pipState asks for a fast close.
        if (viewModelPip.pipState.fastClose) {
            mainViewModel.setUrl("faseclose")
        }
    }

    override fun onTimeShiftRequested() {}

    override fun isPreviewMode(): Boolean {
        return false
    }

    /**
     * Maps each app-link code back to the request code of the screen that was opened. A missing
     * activity result becomes resultCode -1. For example, a SettingCode return with no result
     * calls handleActivityResult(2019, -1, null). ExternalLinkCode is ignored, and any other code
     * falls through unhandled.
     */
    override fun onAppLinkResult(result: AppLinkLauncher.AppLinkResult) {
        if (!isAdded) return
        requireActivity()
        val code = result.code
        val activityResult = result.result
        result.obj
        when (code) {
            BillingCode -> viewModelPip.handleActivityResult(
                12003, activityResult?.resultCode ?: -1, activityResult?.data
            )
            SettingLteCheckCode -> viewModelPip.handleActivityResult(
                2001, activityResult?.resultCode ?: -1, activityResult?.data
            )
            SettingCode -> viewModelPip.handleActivityResult(
                2019, activityResult?.resultCode ?: -1, activityResult?.data
            )
            ExternalLinkCode -> {}
            WebViewCode -> viewModelPip.handleWebViewResult(activityResult)
        }
    }

    override fun onQualityMenuRequested() {}

    override fun onSpeedMenuRequested() {}

    override fun isSameProgram(channelId: String?, programId: String?): Boolean {
        return false
    }

    override fun onBillingResult(result: BillingLauncher.BillingResult) {
        // Uses the same request code, 12003, as the billing app-link path in onAppLinkResult.
        viewModelPip.handleActivityResult(12003, result.result.resultCode, result.result.data)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {}

    override fun onChatRequested() {}

    override fun onScheduleRequested() {}

    /**
     * The base class's handler runs on both paths. When attached, it runs after the result has
     * been forwarded with request code 12000. A missing result becomes resultCode 0 here, not -1
     * as in onAppLinkResult.
     */
    override fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        if (!isAdded) {
            super.onLoginResult(result)
            return
        }
        result.code
        result.obj
        val resultCode = result.result?.resultCode ?: 0
        viewModelPip.handleActivityResult(12000, resultCode, result.result?.data)
        super.onLoginResult(result)
    }

    override fun setListViewVisibility(visible: Boolean) {}

    override fun onMultiViewRequested() {}

    override fun onRelatedRequested() {}

    override fun onAudioFocusLost() {}

    override fun onNetworkDisconnected() {}

    override fun setPosition(position: Int) {}

    override fun openWebView(uri: Uri?, requestCode: Int) {
        if (isAdded && uri != null) {
            // Request code 12000 opens the login app link, with the "from" query value as its
            // type. Any other code starts WebActivity for a result on the activity, so that result
            // goes to the activity, not to this fragment.
            if (requestCode == 12000) {
                val from = uri.getQueryParameter("from")
                val loginUri = parseUri("siapp://login?type=$from")
                launchAppLink(AppLinkLauncher.AppLinkIntent(LoginCode, loginUri, requestCode))
            } else {
                val activity = requireActivity()
                val intent = Intent(activity, WebActivity::class.java).setData(uri)
                ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
            }
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so each observer added here must be removed in
     * onBeforeDestroyView.
     */
    override fun observeViewModel() {
        viewModelPip.listeners.add(appLinkListener)
        mainViewModel.appLinkResult.observeForever(appLinkEvent)
        OnceObserver.activate(appLinkEvent)
        mainViewModel.loginResult.observeForever(loginResultEvent)
        OnceObserver.activate(loginResultEvent)
        mainViewModel.permissionGranted.observeForever(permissionEvent)
        OnceObserver.activate(permissionEvent)
        mainViewModel.billingResult.observeForever(billingEvent)
        OnceObserver.activate(billingEvent)
        AuthManager.addObserver(booleanEvent)
        // The AuthManager observer is switched on only after it has been added.
        booleanEvent.enabled = true
    }

    override fun onRetryRequested() {}

    /**
     * Marks the AOT player as running in preferences before starting the foreground service with
     * the intent. A null intent only sets the flag.
     */
    override fun onNewIntent(intent: Intent?) {
        Logger.debug("[DARKMODE] => 다크모드 변환 중 onStartAotPlayer 호출")
        if (isAdded) {
            val activity = requireActivity()
            if (!PreferenceUtils.isAotRunning(activity)) {
                PreferenceUtils.setAotRunning(activity, true)
            }
            if (intent != null) {
                ContextCompat.startForegroundService(activity, intent)
            }
        }
    }

    override fun onOrientationLocked() {}

    override fun setPipAllowed(allowed: Boolean) {
        isPipEnabled = allowed
    }

    /**
     * Removes exactly the listener and observers that observeViewModel registered, one for one.
     */
    override fun onBeforeDestroyView() {
        viewModelPip.listeners.remove(appLinkListener)
        mainViewModel.appLinkResult.removeObserver(appLinkEvent)
        mainViewModel.loginResult.removeObserver(loginResultEvent)
        mainViewModel.permissionGranted.removeObserver(permissionEvent)
        mainViewModel.billingResult.removeObserver(billingEvent)
        AuthManager.removeObserver(booleanEvent)
    }

    override fun isMultiView(): Boolean {
        return false
    }

    override fun onOrientationUnlocked() {}

    /**
     * Resumes the player and cancels any pending background check, so returning to the app does
     * not start the floating player.
     */
    override fun initPipView() {
        viewModelPip.player?.resumeFromBackground()
        handler.removeCallbacks(stopAotPlayerRunnable)
    }

    /**
     * Fades the overlay to alpha 0 over the given duration, after cancelling any running fade and
     * any pending show or hide. isControllerShown becomes false at once, and nothing schedules the
     * overlay to show again.
     */
    fun hidePipController(duration: Long) {
        val binding = binding ?: return
        isControllerShown = false
        val controller = binding.pipController
        controller.animate().cancel()
        handler.removeCallbacks(hideControllerRunnable)
        handler.removeCallbacks(showControllerRunnable)
        val animator = controller.animate().alpha(0.0f)
        animator.setUpdateListener { applyToController(controller.alpha) }
        animator.setDuration(duration).start()
    }

    override fun onPlayerReleased() {}

    override fun setLogInfo(liveMode: Int, channelName: String?, url: String?) {}

    override fun onAdVisibilityChanged(visible: Boolean) {}

    override fun onPlayerPrepared() {}

    /**
     * 컨트롤러 투명도에 맞춰 각 버튼의 투명도를 적용
     */
    fun applyToController(alpha: Float) {
        Logger.debug(">> applyToController($alpha)")
        val binding = binding ?: return
        // While player flag 1 is set, the ad info button stays at alpha 0, whatever the overlay
        // alpha. Otherwise it stays at alpha 1.
        val adFlagSet = viewModelPip.hasPlayerFlag(1)
        var skipAlpha = 1.0f
        val adInfoAlpha = if (adFlagSet) 0.0f else 1.0f
        val playAlpha = if (viewModelPip.getPlayerState() == 4) 0.0f else alpha
        val state = viewModelPip.getPlayerState()
        val adSkip = binding.playerVPipAdSkip
        // In state 4, the skip button follows the ad info alpha. In any other state, it is opaque
        // only when its text equals the skip string exactly. For example, state 2, overlay alpha
        // 0.5, flag 1 unset and skip text give close, goto and play 0.5, ad info 1 and skip 1.
        if (state == 4) {
            skipAlpha = adInfoAlpha
        } else {
            val text = adSkip.text
            if (text == null || text != adSkip.resources.getString(R.string.title_aot_player_page_ad_skip)) {
                skipAlpha = 0.0f
            }
        }
        binding.playerVPipClose.alpha = alpha
        binding.playerVPipGotoScreen.alpha = alpha
        binding.playerVPipPlay.alpha = playAlpha
        binding.playerVPipAdInfo.alpha = adInfoAlpha
        adSkip.alpha = skipAlpha
    }
}
