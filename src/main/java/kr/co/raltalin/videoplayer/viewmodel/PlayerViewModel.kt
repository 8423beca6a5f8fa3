package kr.co.raltalin.videoplayer.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.auth.AuthManager
import app.player.callback.PlayerView2
import app.player2.PlayerLayout
import app.player2.SubtitleLanguage
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService
import kr.co.raltalin.videoplayer.player.data.OnAirInfo
import kr.co.raltalin.videoplayer.player.data.PlayerListItem
import logging.Logger2
import player.options.PlayerOptionController
import zenvitix.ZenviTixView

/**
 * The player's view model: it holds the PlayerLayout (the player presenter) across configuration
 * changes and the screen that shows it, and answers the player screens' questions about playback
 * from that presenter. Player mode: the play mode of the player's view (PlayerControllerView: 0 and 4
 * an ad, 1 an XC ad, 2 the content, 3 a podcast, 5 an ADX ad), as the player screens read it.
 */
open class PlayerViewModel(application: Application) : AndroidViewModel(application) {

    /** A screen that starts the always-on-top player itself when it gets the player's intent. */
    fun interface CastSessionListener {
        fun onNewIntent(intent: Intent?)
    }

    /** The play-talk (Zenvitix) web panel beside the player. */
    class WebViewHolder {
        var webView: ZenviTixView? = null
        var ready = false
        var isVisible = false
        var isFullscreen = false
        val isShown: Boolean
            get() = isVisible
        val view: ZenviTixView?
            get() = webView
        var isOpened: Boolean
            get() = isVisible
            set(value) { isVisible = value }
    }

    /** Moves the seek position of the player it is given once a second while started. */
    class ProgressTimer {
        var player: PlayerLayout? = null

        fun start() {
            player?.updatePlayerState()
        }
    }

    /** The mini/PiP player's close state. */
    class PipState {
        var fastClose = false
    }

    /** The drag progress of the player's motion layout (0 expanded .. 1 minimized). */
    class PlayerState {
        var progress = 0f
    }

    /** Playback speed chosen in the options. */
    class PlaybackState {
        var speed = 1.0f
    }

    /** Captions of the live channel. */
    inner class CaptionController {
        val track: SubtitleLanguage?
            get() = player?.playerSubTitlesStatus?.takeIf { it != SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_DEFAULT }
        val view: PlayerLayout?
            get() = player

        fun load() {
            player?.enableSubtitles()
        }
    }

    var player: PlayerLayout? = null
    val playerLayout: PlayerLayout?
        get() = player
    val playInfo: PlayerLayout?
        get() = player

    /** The screen that shows the player; it is told of progress and channel changes. */
    var listener: PlayerView2? = null
    /** Screen-side listeners (app links, cast session) registered while a screen is shown. */
    val listeners = ArrayList<Any>()
    /** The mini player screen that drives the controls while it is shown. */
    var playerController: Any? = null
    var playerRootView: View? = null

    val controlsHelper = PlayerOptionController()
    val optionController: PlayerOptionController
        get() = controlsHelper
    val overlayController: PlayerOptionController
        get() = controlsHelper
    val subPanelState: WebViewHolder
        get() = webViewHolder
    val zenviTixController: WebViewHolder
        get() = webViewHolder
    val progressTimer = ProgressTimer()
    val webViewHolder = WebViewHolder()
    val pipState = PipState()
    val playerState = PlayerState()
    val playbackState = PlaybackState()
    val captionController = CaptionController()

    /** Events for the screen (audio focus, orientation requests). */
    /** The id of a clicked option of the option panels, once per click (the screen observes it). */
    val liveData = MutableLiveData<OneTimeValue<Int>>()

    var currentChannel: String? = null
    var currentUrl: String? = null
    var currentQuery: String? = null
    var channelId: String? = null
    var onairIntent: Intent? = null
    var playerMode = 0
        get() = player?.playerController?.playerView?.playMode ?: field
    var isFullscreen = false
    var isAotPlayerMode = false
    var autoPlay = true
    private var minimized = false
    private var pipMode = false

    val subtitleLanguage: SubtitleLanguage
        get() = player?.playerSubTitlesStatus ?: SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_DEFAULT
    val channelInfo: OnAirInfo?
        get() = player?.onAirInfo

    val isPlaybackActive: Boolean
        get() = isPlaying()
    val isPlayerControllerActive: Boolean
        get() = player?.playerController?.isShowing == true
    val isPlayerReady: Boolean
        get() = player?.isPlayerReady == true

    fun playerMode(): Int = playerMode
    fun currentMode(): Int = playerMode
    fun getPlayerState(): Int = playerMode

    /** Creates the presenter for the launch intent (channel_id or media_id) once. */
    fun createPlayer(activity: Activity, intent: Intent?): PlayerLayout? {
        val current = player
        if (current != null) return current
        val launch = intent ?: onairIntent ?: Intent().putExtra("channel_id", channelId ?: "S01")
        PlayerLayout.launchId(launch, "channel_id", true)?.let { channelId = it; currentChannel = it }
        val created = PlayerLayout(activity, launch, listener, isAotPlayerMode)
        created.setAutoPlayOn(autoPlay)
        player = created
        playerMode = 1
        return created
    }

    @JvmName("applyOnairIntent")
    fun setOnairIntent(intent: Intent) {
        onairIntent = intent
        PlayerLayout.launchId(intent, "channel_id", true)?.let { channelId = it }
        val current = player ?: return
        current.launchIntent = intent
        current.handleIntent(intent)
    }

    fun setCurrentPlayer() {
        player?.playbackController = listener
        progressTimer.player = player
        controlsHelper.playerModel = player
    }

    fun bindPlayer() {
        setCurrentPlayer()
        player?.refreshView()
    }

    fun refreshPlayerUi() {
        player?.updatePlayerState()
        controlsHelper.refreshControls()
    }

    fun onPlayerAttached() {
        setCurrentPlayer()
    }

    fun onPlayerResume() {
        player?.resumePlayback()
        if (isPlaying()) playerMode = 2
    }

    fun isPlaying(): Boolean = player?.isPlaying == true
    // The mini players' play buttons: "ready" = it plays, or is asked to play (buffering); their tap then pauses (clearControllerState)
    fun isPlayModeReady(): Boolean = isPlaying()
    fun isPlaybackReady(): Boolean = player?.isPaused == false
    fun isPlaybackCompleted(): Boolean = player?.isEnded == true
    fun isPlaybackEnded(): Boolean = isPlaybackCompleted()
    @JvmName("playbackActive")
    fun isPlaybackActive(): Boolean = isPlaying()
    @JvmName("playerControllerActive")
    fun isPlayerControllerActive(): Boolean = isPlayerControllerActive
    fun isVodPlaying(): Boolean = player?.isVodPlayback == true
    fun isVodContent(): Boolean = player?.isVod == true
    fun isSmrClip(): Boolean = player?.smrClipInfo != null
    fun isNewsClip(): Boolean = player?.isClip == true && player?.smrClipInfo == null
    fun isSeekable(): Boolean = player?.isSeekable == true
    fun isSeekBarVisible(): Boolean = player?.isSeekBarVisible == true
    fun isPreviewMode(): Boolean = player?.isPreviewShown == true
    fun isPipMode(): Boolean = pipMode
    fun isPipUnavailable(): Boolean = player == null || player?.isAdPlaying == true
    fun isMinimized(): Boolean = minimized
    fun isAutoPlayOn(): Boolean = autoPlay
    fun isProgramHomeBlocked(): Boolean = player?.isAot == true || pipMode
    fun hasFeature(feature: Int): Boolean = player?.isOptionEnabled(feature) == true
    fun hasPlayerFlag(flag: Int): Boolean = when (flag) {
        1 -> player?.isAdPlaying == true
        else -> player?.isOptionEnabled(flag) == true
    }

    /** The player box was expanded (true) or shrunk to the mini player (false) by the screen. */
    fun setExpanded(value: Boolean) {
        minimized = !value
    }

    fun isLocked(): Boolean = player?.isLocked == true

    /** The play-talk room code of the program being played, when it has one. */
    var zenviTixCode: String? = null

    /** A viewer who is not logged in: play talk and subscriptions are not looked up. */
    fun isRestricted(): Boolean = !AuthManager.isLoggedIn()

    fun isPipRunning(): Boolean = pipMode

    fun toggleAutoPlay() {
        autoPlay = !autoPlay
        player?.setAutoPlayOn(autoPlay)
    }

    fun seekBy(seconds: Int) {
        val current = player ?: return
        current.seekTo(current.getCurrentPosition() + seconds * 1000, 0, true)
    }

    fun pausePlayback() {
        player?.pausePlayback()
        if (playerMode == 2) playerMode = 3
    }

    fun stopPlayer() {
        player?.stopPlayback()
        playerMode = 1
    }

    fun closePlayer() {
        release(true)
    }

    fun release(clear: Boolean) {
        val current = player ?: return
        current.release()
        if (clear) {
            current.releasePlayer()
            player = null
            controlsHelper.playerModel = null
            progressTimer.player = null
        }
        playerMode = 0
    }

    fun retry(position: Int) {
        player?.setCurrentPosition(position)
        player?.resetPlayer()
    }

    fun changeState(state: Int) {
        player?.sendMessage(state)
    }

    fun sendPlayerEvent(event: Int) = changeState(event)

    fun logEvent(event: Int) = changeState(event)

    fun showMessage(code: Int) = changeState(code)

    fun showError(code: Int, resultCode: Int, data: Intent?) {
        pausePlayback() // the login is lost (PlayerFragment.onBooleanResult): the content stops until its answer plays it again
        forwardActivityResult(code, resultCode, data)
    }

    /** The player pauses (the mini players' play button while it plays, a purchase page or a network notice over the player). */
    fun clearControllerState() {
        player?.playerController?.pause()
    }

    @JvmName("applyFullscreen")
    fun setFullscreen(fullscreen: Boolean) {
        isFullscreen = fullscreen
        player?.setFullScreenMode(fullscreen)
    }

    fun hideWebView(orientation: Int, changed: Boolean) {
        webViewHolder.isVisible = false
        webViewHolder.webView?.visibility = View.GONE
        if (changed) notifyListPanelVisibility(View.GONE, orientation, 0)
    }

    fun openZenvitix(context: Context, url: String?) {
        val view = webViewHolder.webView ?: ZenviTixView(context).also { webViewHolder.webView = it }
        view.loadUrl(url)
        view.visibility = View.VISIBLE
        webViewHolder.ready = true
        webViewHolder.isVisible = true
    }

    /** The program's talk room of that code, at the address the program home's talk button opens (ZenviTixUiCoroutine). */
    fun openProgramTalk(activity: Activity, code: String?) {
        openZenvitix(activity, String.format("https://www.broadcaster.example/talk/module_app.html?code=%s", code))
    }

    fun attachCustomView(container: ViewGroup?) {
        val view = webViewHolder.webView ?: container?.let { ZenviTixView(it.context) }?.also { webViewHolder.webView = it } ?: return
        if (container != null && view.parent !== container) {
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view)
        }
    }

    fun initOptionList(bottomFrame: ViewGroup?, topFrame: ViewGroup?) {
        controlsHelper.panelView = bottomFrame ?: topFrame
        controlsHelper.playerModel = player
        // the option lists fill the panel; a tapped row reaches the screen as its id (liveData)
        controlsHelper.binding = controlsHelper.panelView?.let { androidx.databinding.DataBindingUtil.inflate<databinding.OptionListBinding>(android.view.LayoutInflater.from(it.context), kr.co.raltalin.videoplayer.R.layout.layout_option_list_root, it, true) }
        controlsHelper.binding?.setMenuItem(app.player2.ActionClickListener(this, 16))
        controlsHelper.hideOptions(false, false)
    }

    /**
     * Opens the option panel on its menu with its rows labelled for what plays (the player screen's
     * settings button; the live tab's, whose panel is the main screen's).
     */
    fun showOptions() {
        val panel = controlsHelper.panelView ?: return
        controlsHelper.applyLayoutMode(panel.resources.configuration.orientation)
        controlsHelper.refreshControls()
        panel.visibility = View.VISIBLE
    }

    fun closeOptions(animate: Boolean) {
        controlsHelper.showOption(-2, animate, false)
    }

    /** Closes what is open over the player first; true when the back press was used. */
    fun handleBack(code: Int): Boolean {
        if (controlsHelper.isPanelVisible()) {
            closeOptions(false)
            return true
        }
        if (webViewHolder.isVisible) {
            hideWebView(code, false)
            return true
        }
        return false
    }

    fun notifyListPanelVisibility(visibility: Int, orientation: Int, width: Int) {
        listener?.updateProgress(visibility, orientation, width)
    }

    fun hideTitle() {
        player?.setTitleText("")
    }

    fun applyConfiguration(configuration: Configuration, callback: Runnable?) {
        player?.setFullScreenMode(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        callback?.run()
    }

    /** The phone turned: the callback (the screen's background hand-over, PipStartTask 1) is not run. */
    fun onConfigurationChanged(configuration: Configuration, callback: Runnable?) {
        applyConfiguration(configuration, null)
    }

    /** The player shrank to the mini player, which shows the picture and its own buttons. */
    fun onEnterPip() {
        pipMode = true
        player?.playerController?.updatePipControls(true, false)
    }

    fun onExitPip() {
        pipMode = false
        player?.playerController?.updatePipControls(false, false)
    }

    fun minimizePlayer() {
        minimized = true
    }

    fun setOrientationListening(enabled: Boolean) {
        player?.playerController?.orientationListener?.let { if (enabled) it.enable() else it.disable() }
    }

    fun updateSubtitleState(enabled: Boolean) {
        player?.setCaptionVisible(enabled && subtitleLanguage != SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_DEFAULT)
    }

    fun reloadSubtitles() {
        if (subtitleLanguage != SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_DEFAULT) captionController.load()
    }

    @JvmName("applyAotPlayerMode")
    fun setAotPlayerMode(enabled: Boolean) {
        isAotPlayerMode = enabled
    }

    /** Hands the current media to the always-on-top player service. */
    fun startAotPlayer() {
        val context = getApplication<Application>()
        val intent = player?.createAotIntent() ?: Intent(context, AotPlayerService::class.java)
        player?.launchIntent?.extras?.let { intent.putExtras(it) }
        channelId?.let { intent.putExtra("channel_id", it) }
        setAotPlayerMode(true)
        // A shown player screen starts the service itself (it also records the PiP flag).
        val screen = listeners.filterIsInstance<CastSessionListener>().firstOrNull()
        if (screen != null) screen.onNewIntent(intent) else ContextCompat.startForegroundService(context, intent)
    }

    fun selectTab(index: Int) {
    }

    fun setPlayerPosition(position: Int) {
    }

    /** Plays the item in this player: its info is asked (2004) as when the player steps to an item (ItemAdvanceRunnable). */
    fun playItem(item: PlayerListItem?) {
        val id = item?.mediaId ?: return
        val player = player ?: return
        player.channelId = ""
        player.contentId = id
        player.launchIntent = player.buildViewIntent(player.launchIntent)
        player.removeDelayedMessage(2004)
        player.sendDelayedMessage(2004, 50)
    }

    fun loadClipList() {
        player?.requestClipListPage(0, 20, "new")
    }

    fun loadVodList() {
        player?.loadVodList(0, 20, "new", player?.contentId)
    }

    /** The sort header of the episode (VOD) list: its first page in that order (PlayerActionObserver). */
    fun loadNewPage(sort: String?) {
        player?.loadVodList(0, 20, sort, player?.contentId)
    }

    /** The sort header of the other lists (clips): their first page in that order. */
    fun loadVodPage(sort: String?) {
        player?.requestClipListPage(0, 20, sort)
    }

    fun onLoginRequested() {
        player?.pausePlayback()
    }

    fun forwardActivityResult(code: Int, resultCode: Int, data: Intent?) {
        Logger2.d("forwardActivityResult $code $resultCode")
        if (resultCode == Activity.RESULT_OK) {
            player?.handleActivityResult(code, data)
        } else {
            player?.handleActivityResult(code, null)
        }
    }

    fun handleActivityResult(code: Int, resultCode: Int, data: Intent?) = forwardActivityResult(code, resultCode, data)

    fun onActivityResult(code: Int, resultCode: Int, data: Intent?) = forwardActivityResult(code, resultCode, data)

    fun handleError(result: ActivityResult?) {
        forwardActivityResult(12000, result?.resultCode ?: Activity.RESULT_CANCELED, result?.data)
    }

    fun handleWebViewResult(result: ActivityResult?) {
        forwardActivityResult(2019, result?.resultCode ?: Activity.RESULT_CANCELED, result?.data)
    }

    /** With no listener set, this does nothing. */
    open fun setChannelName(channelName: String) {
        listener?.setChannelName(channelName)
    }

    override fun onCleared() {
        release(true)
        listeners.clear()
        listener = null
        playerController = null
    }

    // ---- the on-air screen (MainActivity) drives the same player through these ----

    /** The play-talk web panel of the on-air screen (the same holder as webViewHolder). */
    val webPanel: WebViewHolder
        get() = webViewHolder
    /** The option panel and its sheets (the same controller as controlsHelper). */
    val bottomSheet: PlayerOptionController
        get() = controlsHelper
    val viewControlArea: PlayerOptionController
        get() = controlsHelper
    val case: PlayerOptionController
        get() = controlsHelper

    /** The option panel's clicked ids (liveData) as the on-air screen hears them. */
    val progressEvent: MutableLiveData<OneTimeValue<Int>>
        get() = liveData
    /** Whether the banner under the player may show. */
    val bannerVisible = MutableLiveData<Boolean>()

    fun playChannel(channel: String?) {
        val id = channel ?: return
        channelId = id
        currentChannel = id
        val intent = (onairIntent ?: Intent()).putExtra("channel_id", id)
        setOnairIntent(intent)
    }

    fun selectChannel(channel: String?) = playChannel(channel)

    fun updateIntent(intent: Intent) = setOnairIntent(intent)

    fun hideSubtitle() {
        player?.setCaptionVisible(false)
    }

    fun resetSubtitleLanguage() {
        player?.setSubtitlesStatus(SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_DEFAULT)
    }

    fun resetSubtitles() = resetSubtitleLanguage()

    fun onSubtitleLiveSubMenuOff() {
        controlsHelper.subtitleLiveOn = false
        player?.setCaptionVisible(false)
    }

    fun onSubtitleLiveSubMenuOn() {
        controlsHelper.subtitleLiveOn = true
        player?.setCaptionVisible(true)
    }

    fun exitPipMode() = onExitPip()

    fun updateLiveListLayout(visibility: Int, orientation: Int, width: Int) = notifyListPanelVisibility(visibility, orientation, width)

    fun updateByConfigurationChanged(visibility: Int, orientation: Int, width: Int) = notifyListPanelVisibility(visibility, orientation, width)

    /** The on-air screen's option panel frames (MainActivity's, as the player screen's initOptionList). */
    fun initPlayerViews(bottomFrame: ViewGroup?, topFrame: ViewGroup?) = initOptionList(bottomFrame, topFrame)

    fun initWebPanel(frame: ViewGroup?) = attachCustomView(frame)

    fun closeWebPanel(orientation: Int, closed: Boolean) = hideWebView(orientation, closed)

    fun setZenvitixVisible(visible: Boolean) {
        webViewHolder.isVisible = visible
        webViewHolder.webView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showWebView(url: String?, orientation: Int, width: Int) {
        webViewHolder.webView?.loadUrl(url)
        setZenvitixVisible(true)
        notifyListPanelVisibility(View.GONE, orientation, width)
    }
}
