package kr.co.raltalin.videoplayer.ui.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.player.event.PlayerApi
import app.auth.AuthManager
import app.debug.BaseFragment
import app.player.callback.PlayerView2
import app.player.ui.PlaybackControls
import databinding.AbstractPlayerBinding
import fragment.commitFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import log.Logger2
import resource.getDisplayMetrics
import strings.StringUtils2
import app.util.NetworkUtils

/**
 * Hosts the player screen and its in-app PIP mode. Overlay, tab, app-bar, motion-transition and
 * playback-control callbacks all land here and read the shared `binding`, which may be null.
 */
class PlayerFragment :
    BaseFragment(),
    PlayerView2,
    TabLayout.d_2,
    AppBarLayout.f_2,
    SBSApplication.AppStateListener,
    PlaybackControls,
    MotionLayout.h_2 {

    var isPipShowing = false
    var binding: AbstractPlayerBinding? = null
    val cooldownMillis: Long
    var lastLayoutTimeMillis: Long = 0
    val handler: Handler
    val backEvents: OnceObserver<String>
    val clickListener: HideControlsTask

    private fun updatePipAdInfo(visible: Boolean) {
        val binding = binding ?: return
        val content = binding.pipAdInfo ?: return
        val idle = isPlaybackIdle()
        // Idle playback hides the info regardless of `visible`. Visibility and alpha are written
        // only when they differ from the current values.
        val visibility = if (idle || !visible) View.GONE else View.VISIBLE
        val alpha = if (!idle && visible) 1.0f else 0.0f
        if (visibility != content.visibility) {
            content.visibility = visibility
        }
        if (content.alpha != alpha) {
            content.alpha = alpha
        }
    }

    private fun updatePipAdSkip(
        visible: Boolean,
        text: String?
    ) {
        val binding = binding ?: return
        val content = binding.positionView ?: return
        // True when the text shows the ad skip label
        val isDarkBackground = text != null && StringUtils2.contains(
            text,
            content.resources.getString(R.string.title_aot_player_page_ad_skip),
            false
        )
        val idle = isPlaybackIdle()
        // The skip label forces the view visible even while idle or when `visible` is false.
        val visibility = if (isDarkBackground || (!idle && visible && !text.isNullOrEmpty())) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Alpha follows the same rule as visibility, so a shown label is never left transparent.
        val textAlpha = if (isDarkBackground || (!idle && visible)) 1f else 0f

        if (visibility != content.getVisibility()) {
            content.setVisibility(visibility)
        }
        if (content.getAlpha() != textAlpha) {
            content.setAlpha(textAlpha)
        }

        content.setText(text)

        // Apply background if visible
        if (visibility == View.VISIBLE) {
            if (isDarkBackground) {
                // 6 dp converted to pixels and truncated; at density 2.0 this gives 12 px on each
                // side.
                val dp = android.util.TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    6f,
                    content.getDisplayMetrics()
                ).toInt()
                content.setPadding(dp, 0, dp, 0)
                content.setBackgroundResource(R.drawable.bg_pip_ad)
            } else {
                content.setPadding(0, 0, 0, 0)
                content.setBackgroundDrawable(null)
            }
        }
    }

    /**
     * Showing replay leaves only the next button and fades the card after `fadeDelayMs`. Hiding
     * picks play or replay from the playback state. The tag is stored last in both cases.
     */
    private fun resetUiForReplay(
        visible: Boolean,
        tag: String?,
        fadeDelayMs: Long
    ) {
        val binding = binding ?: return
        val content = binding.progressFrame

        content.alpha = 1f
        val rewindButton = binding.prevButton
        val playButton = binding.shareButton
        val replayButton = binding.castButton

        if (visible) {
            binding.nextButton.visibility = View.VISIBLE
            replayButton.visibility = View.GONE
            playButton.visibility = View.GONE
            rewindButton.visibility = View.GONE
            binding.lockButton.alpha = 0f
            binding.skipButton.alpha = 0f
            fadeOutCard(fadeDelayMs)
        } else {
            this.binding?.nextButton?.visibility = View.GONE
            val isPlaying = playerViewModel.isPlaybackActive()
            if (isPlaying) {
                replayButton.visibility = View.GONE
                playButton.visibility = View.VISIBLE
                rewindButton.visibility = View.GONE
            } else {
                replayButton.visibility = View.VISIBLE
                playButton.visibility = View.GONE
                rewindButton.visibility = View.GONE
            }
        }
        content.tag = tag
    }

    override fun setStatusMessage(viewId: Int, visible: Boolean, text: String?) {
        // The name is only for the log line. A failed lookup is logged and replaced with "[X]" so
        // the dispatch still runs.
        val resourceName = try {
            resources.getResourceName(viewId)
        } catch (ex: Throwable) {
            Logger2.error(ex)
            "[X]"
        }
        Logger2.debug(">> onMiniPlayerViewVisibilityChanged($resourceName, $visible, $text)")

        // Outside in-app PIP, any show request resets the overlays and ignores `viewId`; hide
        // requests still go through the switch.
        if (visible && !resolveViewModel().isInAppPip) {
            resetOverlayViews()
            return
        }

        when (viewId) {
            R.id.player_v_pip_ad_info -> {
                updatePipAdInfo(visible)
            }

            R.id.player_v_pip_ad_skip -> {
                updatePipAdSkip(visible, text)
            }

            R.id.player_v_pip_close -> {
                val closeButton = binding?.closeButton
                // Only the "replay" text restores alpha. Other texts leave the current alpha as it
                // is.
                if (closeButton != null && text == "replay") {
                    closeButton.alpha = 1f
                }
            }

            R.id.player_v_pip_goto_screen -> {
                val forwardButton = binding?.forwardButton
                if (forwardButton != null && text == "replay") {
                    forwardButton.alpha = 1f
                }
            }

            R.id.player_v_pip_play -> {
                if (text == "replay") {
                    resetUiForReplay(visible, text, 50L)
                } else if (playerViewModel.currentMode() != 2) {
                    binding?.let {
                        it.lockButton.alpha = 0f
                        it.skipButton.alpha = 0f
                    }
                }
            }

            R.id.player_v_seekbar -> {
                val seekBar = binding?.seekBar
                if (seekBar != null && text == "replay") {
                    seekBar.alpha = 1f
                }
            }
        }
    }

    override fun onBooleanResult(success: Boolean) {
        // `requireActivity()` throws when detached, so the client is set up only while added. The
        // failure handling below runs either way.
        if (isAdded) {
            Logger2.info(
                "playonJWT 7 : " + if (AuthManager.getSessionId().isNullOrEmpty()) "<empty>" else "<set>"
            )
            PlayerApi.initClient(
                requireActivity(),
                AuthManager.getAccessToken(), AuthManager.getSessionId()
            )
        }

        if (!success) {
            // In PIP a failure closes the player; full screen shows an error instead.
            if (resolveViewModel().isInAppPip) {
                dismissPlayer()
            } else {
                playerViewModel.showError(12000, -1, null)
            }
        }
    }

    override fun resetControls() {
        Logger2.debug(">> onShowPipController()")
        val mode = resolveViewModel().isInAppPip
        if (!mode) {
            return
        }

        // Ended playback shows every replay control at full alpha; otherwise normal controls are
        // shown.
        if (playerViewModel.isPlaybackEnded()) {
            val binding = binding ?: return

            binding.closeButton?.let {
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                it.alpha = 1f
            }
            binding.forwardButton?.let {
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                it.alpha = 1f
            }
            binding.progressFrame?.let {
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                it.alpha = 1f
            }
            this.binding?.nextButton?.visibility = View.VISIBLE
            this.binding?.castButton?.visibility = View.GONE
            this.binding?.shareButton?.visibility = View.GONE
            this.binding?.prevButton?.visibility = View.GONE
            binding.seekBar?.let {
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                it.alpha = 1f
            }
        } else {
            showControls(600L)
        }
    }

    override fun j1(currentId: Int, binding: MotionLayout?) {
        playerViewModel.logEvent(3022)
        val callback = backPressedCallback

        // Completed states decide the PIP flag. The start and corner states mean full screen,
        // `landscape` changes nothing, and every other state means PIP.
        when (currentId) {
            R.id.start,
            R.id.from_right_top,
            R.id.from_right_bottom,
            R.id.from_left_bottom -> {
                if (resolveViewModel().isInAppPip) {
                    val viewModel = resolveViewModel()
                    viewModel.isInAppPip = false
                    viewModel.updatePipState(false)
                    Logger2.info("PlayerFragment.onTransitionCompleted: Reset InApp PIP state (PIP to fullscreen)")
                }

                playerViewModel.onExitPip()

                // Full screen uses square corners; PIP uses 12 dp corners.
                this.binding?.card1?.radius = 0F
                // The back callback is re-registered only while attached, because
                // `requireActivity()` would throw otherwise.
                if (isAdded) {
                    val activity = requireActivity()
                    callback.e()
                    activity.onBackPressedDispatcher.b(callback)
                    playerViewModel.applyConfiguration(activity.resources.configuration, null)
                }
                resetOverlayViews()
                playerViewModel.player?.controller?.let {
                    if (it.isControlsVisible()) {
                        it.hideControls(true)
                    }
                }
                val viewModel = playerViewModel
                val previewMode = playerViewModel.isPreviewMode()
                viewModel.player?.setPreviewMessage(previewMode)
            }

            R.id.landscape -> Unit
            else -> {
                if (!resolveViewModel().isInAppPip) {
                    val viewModel = resolveViewModel()
                    viewModel.isInAppPip = true
                    viewModel.updatePipState(true)
                    Logger2.info("PlayerFragment.onTransitionCompleted: Set InApp PIP state (fullscreen to PIP)")
                }

                this.binding?.card1?.let {
                    val radius = android.util.TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        12F,
                        it.getDisplayMetrics()
                    )
                    it.radius = radius
                }
                playerViewModel.player?.controller?.let {
                    if (it.isControlsVisible()) {
                        it.hideControls(true)
                    }
                }
                playerViewModel.onEnterPip()
                playerViewModel.player?.setPreviewMessage(false)

                playerViewModel.player?.run {
                    setOverlayVisibility(View.GONE, false)
                    setOverlayEnabled(false)
                }
                // In PIP the callback is toggled but not re-registered with the dispatcher.
                callback.e()
            }
        }
    }

    override fun l1(motion: MotionLayout?, startId: Int, endId: Int) {
        val binding = binding ?: return
        val content = binding.motionLayout ?: return
        // The constraint set is taken from the current state and reapplied only when the toast was
        // visible, so repeated transition starts do not rewrite it.
        val constraints = content.y(content.currentState)

        // Hide the toast while a transition runs
        if (constraints.l(R.id.toast).c.b == View.VISIBLE) {
            constraints.l(R.id.toast).c.b = View.INVISIBLE
            content.K(content.currentState, constraints)
        }
    }

    override fun m1(
        motion: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float
    ) {
    }

    override fun isPortrait(): Boolean = false

    override fun overrideActivityTransition(activity: FragmentActivity) {
        activity.overridePendingTransition(
            R.anim.hold, R.anim.fade_out
        )
    }

    // Counts down on the indicator once a second, then hands over to the player
    private fun disableCast() {
        val binding = binding ?: return
        val content = binding.progressIndicator ?: return

        // Any pending tick is removed first, so repeated calls never stack two countdowns running
        // at double speed.
        handler.removeCallbacks(clickListener)

        // Progress 0, 1 and 2 each advance by one and repost a 1 s tick. At 3 the indicator resets
        // to 0 and the player is notified, so a countdown started at 0 fires after about three
        // seconds.
        if (content.progress < 3) {

            binding.progressFrame?.alpha = 1f
            binding.prevButton?.visibility = View.VISIBLE
            binding.nextButton?.visibility = View.GONE
            binding.castButton?.visibility = View.GONE
            binding.shareButton?.visibility = View.GONE

            content.b(content.progress + 1, false)
            handler.postDelayed(clickListener, 1000L)
        } else {
            binding.prevButton?.visibility = View.GONE
            content.progress = 0
            playerViewModel.player?.onCountdownFinished()
        }
    }

    override fun enableCasting() {}

    override fun disableCasting() {
        disableCast()
    }

    override fun seekTo(positionMs: Int, duration: Int, fromUser: Boolean) {}

    override fun showCast() {}

    override fun rotate() {}

    override fun minimize() {}

    override fun lock() {}

    /**
     * Only landscape shows the side list; in portrait the call does nothing.
     */
    override fun setControlsVisible(visible: Boolean, animate: Boolean) {
        if (!isAdded) return
        val context = requireActivity()
        val orientation = NetworkUtils.getOrientation(context)
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val binding = binding ?: return
            val content = binding.listBinding ?: return
            val view = content.c

            if (visible) {
                if (animate) {
                    view.animation = AnimationUtils.loadAnimation(context, R.anim.slide_right)
                }
                view.visibility = View.VISIBLE
                // The 372 dp width is passed on when showing; hiding passes -1 instead.
                val dp = android.util.TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 372F, view.getDisplayMetrics()
                ).toInt()

                // The sub panel and option panel are closed before the list shows.
                if (playerViewModel.subPanelState.isShown) {
                    applyOrientation(false)
                }
                val item = playerViewModel.optionController
                val panel = item.panel
                if (panel != null && panel.visibility == View.VISIBLE) {
                    item.hidePanel(-2, false, false)
                }
                updateProgress(View.VISIBLE, 2, dp)
            } else {
                view.visibility = View.GONE
                if (animate) {
                    view.animation = AnimationUtils.loadAnimation(context, R.anim.slide_right_close)
                }
                updateProgress(View.GONE, 2, -1)
            }
            content.itemList.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun showOverlay() {}

    override fun hideOverlay() {}

    override fun showVideoQuality() {}

    override fun showTimeMachine(mode: Int, playerViewMode: Int, url: String?, subtitle: String?) {
        Logger2.debug(">> onOpenVideo(mode: $mode, playerViewMode: $playerViewMode, url: $url, subtitle: $subtitle)")
    }

    override fun isEnded(): Boolean = false

    override fun getPlaybackSpeed(): Float {
        return playerViewModel.playbackState.speed
    }

    override fun getVideoDuration(): Int = -1

    override fun isCasting(): Boolean = false

    override fun isDrmEnabled(): Boolean {
        return binding?.listBinding?.c?.visibility == View.VISIBLE
    }

    override fun setDoubleTapEnabled(seekForward: Boolean, seekBackward: Boolean) {}

    override fun getPlayerContainer(): ViewGroup? = binding?.motionLayout

    override fun isBackgroundPlay(): Boolean = false

    override fun isSeeking(): Boolean = false

    override fun launchIntent(intent: Intent) {
        if (isAdded) {
            // Starting an activity needs an attached fragment; when detached, the intent is
            // dropped.
            q1.a_2.startActivity(requireActivity(), intent, null)
        }
    }

    override fun f0(tab: TabLayout.g_2?) {
        setLoadingVisible(true)
        tab?.e?.apply {
            val text = findViewById<TextView?>(R.id.selected)
            text?.let {
                it.text = tab.b
                it.visibility = View.VISIBLE
            }
            findViewById<TextView?>(android.R.id.text1)?.visibility =
                View.INVISIBLE // Hide when selected
            findViewById<View?>(R.id.indicator)?.visibility = View.VISIBLE
        }

        tab?.let {
            when (it.i) {
                R.id.tab_clip -> {
                    playerViewModel.loadClipList()
                }

                R.id.tab_recommendation -> {
                    // Recommendations load off the main thread, in the view model's scope, so the
                    // work is cancelled when that view model is cleared.
                    resolveViewModel().viewModelScope.launch(Dispatchers.IO) {
                        loadRecommendations()
                    }
                }

                R.id.tab_vod -> {
                    playerViewModel.loadVodList()
                }
            }
        }

        binding?.let {
            // Every selection re-expands the app bar, so a collapsed header reappears with the new
            // tab.
            it.appBarLayout.setExpanded(true)
            it.episodeList.g0(0)
        }
    }

    override fun c1(tab: TabLayout.g_2) {
    }

    override fun onBackPressed(): Boolean {
        // Back presses within `cooldownMillis` of `lastLayoutTimeMillis` are consumed and do
        // nothing. For example, with a 500 ms cooldown and a layout at 10000, a press at 10300 is
        // swallowed. A value of 0 disables the check.
        if (lastLayoutTimeMillis > 0 && System.currentTimeMillis() - lastLayoutTimeMillis < cooldownMillis) {
            return true
        }

        if (!isAdded) return false

        val activity = requireActivity()
        // Order matters: each handler consumes the press, so earlier overlays close before later
        // ones are even checked.
        if (isAutoPlayEnabled()) {
            val fragment = childFragmentManager.findFragmentByTag("lte")
            fragment?.let {
                childFragmentManager.commitFragment(childFragmentManager, it)
            }
            return true
        }

        // Handle network error fragment
        if (childFragmentManager.findFragmentByTag("network_error") != null) {
            // The lookup is repeated, but both calls return the same fragment.
            val fragment = childFragmentManager.findFragmentByTag("network_error")
            fragment?.let {
                childFragmentManager.commitFragment(childFragmentManager, it)
            }
            return true
        }

        // Handle episode list visibility
        binding?.listBinding?.c?.let { list ->
            if (list.visibility == View.VISIBLE) {
                setControlsVisible(visible = false, animate = true)
                return true
            }
        }

        if (playerViewModel.optionController.isPanelOpen()) {
            playerViewModel.closeOptions(true)
            return true
        }

        if (playerViewModel.subPanelState.isShown) {
            backEvents.emit("")
            return true
        }

        if (playerViewModel.handleBack(2)) {
            return true
        }

        // Return to portrait from landscape
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Forcing sensor portrait turns back into a rotation instead of leaving the screen.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            return true
        }

        // Once attached, back is always consumed here; the fragment never hands the press back to
        // the activity.
        isReplayable()
        return true
    }
}
