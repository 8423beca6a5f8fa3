package kr.co.raltalin.videoplayer.ui.player

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import app.auth.AuthManager
import app.debug.BaseFragment
import app.player.callback.PlayerView2
import app.player.event.PlayerApi
import app.player2.ListLayoutType
import app.player2.ListType
import app.player2.PlayerLayout
import kr.co.raltalin.videoplayer.player.data.PlayerListItem
import kr.co.raltalin.videoplayer.player.data.ProgramInfo

/**
 * Base of the player screen. It answers the PlayerView2 calls that the player screen leaves to its
 * base: the screen draws its own controls, so these report an idle player and change nothing, and
 * finishPlayer closes the screen (the main screen's player overrides it to leave its container).
 */
abstract class BasePlayerFragment : BaseFragment(), PlayerView2 {
    override fun applyPlayerState(listLayoutType: ListLayoutType?) {}
    override fun finishPlayer() {
        closeCurrentScreen()
    }
    /**
     * A page that the player's gates opened came back: the screen's login, age-check and purchase
     * results reach here through its player (PlayerViewModel.forwardActivityResult: 12000 login or
     * age check, 22000 member information, 12003 purchase, 2001/2019 mobile-data settings, and
     * 12000 when the login is lost). The player asks for its content again with the login held
     * now, so the content plays, or its gate shows again.
     */
    override fun handleActivityResult(code: Int, intent: Intent?) {
        val player = PlayerApi.player as? PlayerLayout ?: return
        if (player.playbackController !== this) return
        PlayerApi.init(player.context, AuthManager.getAccessToken(), AuthManager.getSessionId())
        player.handleIntent(player.launchIntent)
    }
    override fun hideBuffering() {}
    override fun hideLockScreen() {}
    override fun hidePip() {}
    override fun hideSettings() {}
    override fun hideSubtitles() {}
    override fun isAdPlaying(): Boolean = false
    override fun isLive(): Boolean = false
    override fun isMuted(): Boolean = false
    override fun isPlaying(): Boolean = false
    override fun isPrepared(): Boolean = false
    override fun onDestroyView2() {}
    override fun onPauseView() {}
    override fun onResumeView() {}
    override fun onStopView() {}
    override fun refreshView() {}
    override fun release() {}
    override fun resetPlayer() {}
    override fun resumePlayback() {}
    override fun setChannelName(name: String?) {}
    override fun setFullScreenMode(enabled: Boolean) {}
    override fun setLiveMode(enabled: Boolean) {}
    override fun setMuted(muted: Boolean) {}
    override fun setPlaybackSpeed(speed: Float) {}
    override fun setPlayerVolume(volume: Int) {}
    override fun setQualityLabel(quality: Int, label: String?) {}
    override fun showError(exception: RuntimeException?) {}
    override fun showLockScreen() {}
    override fun showPip() {}
    override fun showPopup() {}
    override fun showPosterImage() {}
    override fun showSettings() {}
    override fun showSubtitles() {}
    override fun updateLayoutSize(first: Int, second: Int, third: Int, fourth: Int, flag: Boolean) {}
    /**
     * A panel beside the player (options, list, web page) shows (View.VISIBLE) or goes, in the
     * screen's orientation, with its width: the screen sizes its player around it.
     */
    override fun updateProgress(panelVisibility: Int, orientation: Int, panelWidth: Int) = onPlayerSizeChanged(panelVisibility, orientation, panelWidth)
    override fun showSectionTitle() {}
    override fun setMaintainAspectRatio(enabled: Boolean) {}
    override fun setProgramInfo(programInfo: ProgramInfo?, flag: Boolean) {}
    override fun setBackgroundPlay(enabled: Boolean) {}
    override fun startAd() {}
    override fun skipAd() {}
    override fun stopAd() {}
    override fun showPrevious() {}
    override fun showNext() {}
    override fun getTitle(): String? = null
    override fun isReplayable(): Boolean = false
    override fun completePip() {}
    override fun showMessage(message: String?) {}
    override fun showDebugInfo() {}
    override fun showTitle() {}
    override fun onPlayerViewCreated() {}
    override fun setSourceUri(uri: Uri?, value: Int) {}
    override fun updatePlaylistData(listType: ListType?, items: ArrayList<PlayerListItem>?, first: Int, second: Int, third: Int, text: String?) {}
    override fun showBuffering() {}
    override fun setScreenMode(mode: Int) {}
    override fun isControlsShown(): Boolean = false
    override fun isLocked(): Boolean = false
    override fun isSubtitleShown(): Boolean = false
    override fun isListVisible(): Boolean = false
    override fun hideCast() {}
    // The controls-overlay and app-state calls the player screen leaves to its base.
    override fun showProgramInfo() {}
    override fun showControls() {}
    override fun hideControls() {}
    open fun toggleFullscreen() {}
    open fun setVolumeLevel(level: Int) {}
    open fun onReset() {}

    /** The app came back to the foreground: the screen's own resume handling runs. */
    open fun onForegrounded() = onAppResumed()
}
