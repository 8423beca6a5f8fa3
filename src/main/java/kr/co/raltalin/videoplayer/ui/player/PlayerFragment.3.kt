package kr.co.raltalin.videoplayer.ui.player

import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.applink.AppLinkCodeSuccess
import app.debug.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import databinding.AbstractPlayerBinding2
import promotion.NetworkErrorDialogFragment
import promotion.PromotionDialogs
import app.intent.FragmentUtils
import hc.ActivityResultHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.eventanalytics.model.EngagementType
import kr.co.raltalin.eventanalytics.model.ParameterModel
import kr.co.raltalin.eventanalytics.model.ProgramMetadataModel
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.ui.font.Suit400View
import kr.co.raltalin.videoplayer.ui.main.fragment.DelayedRunnable
import app.player2.ListRequest
import app.player2.ListType
import okhttp3.Response
import app.player.callback.PlayerView2
import analytics.tracking.EventTracker
import xa.Logger2
import app.player.ui.PlaybackControls

class PlayerFragment : BaseFragment(), PlayerView2, TabLayout.d_2, AppBarLayout.OnOffsetChangedListener,
    SBSApplication.AppStateListener, PlaybackControls, MotionLayout.h_2 {

    private var isPipShowing = false

    private var binding: AbstractPlayerBinding2? = null

    private val hideDelay: Long

    private val hideRunnable: PlayerFragmentTask

    private val autoHideTask: DelayedRunnable

    private val handler: Handler

    private val clickListener: HideControlsTask

    fun resetOverlayViews() {
        // The pending auto-hide is cancelled first so it cannot act on views that are being reset.
        // Each view gets alpha 0 along with GONE, so a later fade-in starts from fully
        // transparent.
        handler.removeCallbacks(autoHideTask)
        binding?.run {
            card2?.animate()?.cancel()
            settingsButton.alpha = 0f
            settingsButton.isVisible = false

            forwardButton.alpha = 0f
            forwardButton.isVisible = false

            progressFrame.alpha = 0f
            progressFrame.isVisible = false

            lockButton.alpha = 0f
            lockButton.isVisible = false

            pipForwardButton.alpha = 0f
            pipForwardButton.isVisible = false

            seekBar.alpha = 0f
            seekBar.isVisible = false

            durationView.alpha = 0f
            durationView.isVisible = false
            positionView.alpha = 0f
            positionView.isVisible = false
        }
    }

    override fun title(): String {
        // Returns an empty string when there is no adapter or no header info.
        return ensureListAdapter(ListType.LIST_TYPE_NONE, null)?.headerInfo?.currentSort ?: ""
    }

    override fun onPlayerStarted() {}

    fun applyOrientation(changed: Boolean) {
        // requireActivity() throws when the fragment is detached, so the method returns early
        // instead.
        if (isAdded.not()) {
            return
        }
        val activity = requireActivity()
        // Orientation falls back to 0 when the configuration is unavailable.
        playerViewModel.hideWebView(activity.resources?.configuration?.orientation ?: 0, changed)
        // Tab 영역 숨김 처리.
        binding?.run {
            // The tab frame leaves by sliding right in landscape and by pushing down otherwise.
            tabFrame?.animation = AnimationUtils.loadAnimation(
                requireActivity(),
                if (resources?.configuration?.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
                ) R.anim.slide_right_close else R.anim.push_down_out_2
            )
            tabFrame?.isVisible = false
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // An offset of 0 means the app bar is fully expanded. The branch only logs when the list
        // is at its first item.
        if (verticalOffset == 0) {
            val scrollMode = (binding?.episodeList?.layoutManager as? LinearLayoutManager)
            if (scrollMode?.X0() == 0) {
                Logger2.e("++ 처음 포지션. 앱 바도 확장.")
            }
        }
    }

    override fun onPlayerStopped() {}

    fun isPlaybackIdle(): Boolean {
        val mode = playerViewModel.playerMode
        return mode == 1 || mode == 5
    }

    override fun onListRequest(request: ListRequest) {
        runOnUiSafely { handleListRequest(request) }
    }

    override fun playUri(billingUrl: Uri) {
        if (isAdded.not()) {
            return
        }
        // The flag is set before the billing link is launched with request code 12003.
        isPipShowing = true
        launchAppLink(
            AppLinkLauncher.AppLinkIntent(
                AppLinkCodeSuccess.BILLING,
                billingUrl,
                12003
            )
        )
        if (resolveViewModel().pipEnabled) {
            requestPipMode(R.id.VIDEO_PLAYER_V_PIP)
        } else {
            playerViewModel.clearControllerState()
        }
    }

    fun programLike(programId: String, callback: (() -> Unit)?) {
        // The request runs on IO in the view model's scope, so it can finish after this fragment's
        // view is gone.
        resolveViewModel().viewModelScope.launch(Dispatchers.IO) {
            requestProgramLike(programId, callback)
        }
    }

    /**
     * Handles mini-player control taps, and only while PiP is enabled. Close, go-to-screen and
     * play act on the first tap only if their control is fully shown (alpha 1). Otherwise the tap
     * just calls resetControls(). Branches that neither return nor act fall through to
     * showControls(600L).
     */
    override fun onVolumeLevelChanged(view: Int) {
        // getResourceName throws for ids that have no resource entry. The "[X]" fallback only
        // feeds the log line below.
        val resourceName = try {
            resources.getResourceName(view)
        } catch (e: Throwable) {
            Logger2.d(e)
            "[X]"
        }
        Logger2.a(">> onMiniPlayerControllerClick($resourceName)")
        if (!resolveViewModel().pipEnabled) {
            return
        }
        when (view) {
            R.id.player_v_pip_ad_info -> {
                if (binding?.durationView?.alpha == 1f) {
                    playerViewModel.player?.onPlayPrevious()
                    return
                }
            }

            R.id.player_v_pip_ad_skip -> {
                binding?.run {
                    val view: Suit400View? = positionView
                    if (view != null && view.text == view.resources.getString(R.string.title_aot_player_page_ad_skip) && view.alpha > 0.5f) {
                        playerViewModel.player?.resetControls()
                        return
                    }
                }
            }

            R.id.player_v_pip_backward -> {
                binding?.run {
                    // While the progress frame is tagged "replay", seek taps are ignored. A
                    // successful seek retags it "seek".
                    if (progressFrame?.tag == "replay") {
                        return
                    }
                }
                // Seeking by 10 seconds happens only in player mode 2. In any other mode, the tap
                // hides the ad overlay instead.
                if (playerViewModel.playerMode == 2) {
                    if (binding?.lockButton?.alpha != 1.0f) {
                        showControls(50L)
                    }
                    binding?.progressFrame?.tag = "seek"
                    playerViewModel.seekBy(-10)
                } else {
                    hideAdOverlay()
                }
                return
            }

            R.id.player_v_pip_close -> {
                if (binding?.settingsButton?.alpha != 1.0f) {
                    resetControls()
                    return
                }
                dismissPlayer()
            }

            R.id.player_v_pip_forward -> {
                binding?.run {
                    if (progressFrame?.tag == "replay") {
                        return
                    }
                }
                if (playerViewModel.playerMode == 2) {
                    if (binding?.pipForwardButton?.alpha != 1.0f) {
                        showControls(50L)
                    }
                    binding?.progressFrame?.tag = "seek"
                    playerViewModel.seekBy(10)
                } else {
                    hideAdOverlay()
                }
                return
            }

            R.id.player_v_pip_goto_screen -> {
                if (binding?.forwardButton?.alpha != 1.0f) {
                    resetControls()
                    return
                }
                expandPlayer()
            }

            R.id.player_v_pip_play -> {
                if (binding?.progressFrame?.alpha != 1.0f) {
                    resetControls()
                    return
                }
                binding?.progressFrame?.let { progressFrame ->
                    if (progressFrame.visibility != View.VISIBLE) {
                        progressFrame.isVisible = true
                    }
                    // A positive indicator progress takes priority over every other state. It is
                    // cleared, the pending clickListener is cancelled and playback state is reset,
                    // with no showControls afterwards.
                    val isAdFinished = (binding?.progressIndicator?.progress ?: 0) > 0
                    val isPlayModeReady = playerViewModel.isPlayModeReady() ||
                            playerViewModel.isPlaybackReady()
                    val isCompleted = playerViewModel.isPlaybackCompleted()
                    if (isAdFinished) {
                        binding?.prevButton?.visibility = View.GONE
                        binding?.progressIndicator?.progress = 0
                        handler.removeCallbacks(clickListener)
                        playerViewModel.player?.resetPlaybackState()
                        return
                    }
                    // Completed playback restarts unpaused and reports state 7. A ready player
                    // only clears controller state. Anything else releases the controller.
                    if (isCompleted) {
                        progressFrame.tag = null
                        playerViewModel.player?.controller?.run {
                            restart()
                            setPaused(false)
                            stateListener?.onStateChanged(7)
                        }
                    } else if (isPlayModeReady) {
                        playerViewModel.clearControllerState()
                    } else {
                        playerViewModel.player?.controller?.release()
                    }
                    if (isPlayModeReady.not()) {
                        // Both pending hide tasks are removed before reposting, so only one
                        // auto-hide runs, hideDelay after this tap. The return skips
                        // showControls(600L).
                        handler.removeCallbacks(autoHideTask)
                        handler.removeCallbacks(hideRunnable)
                        handler.postDelayed(
                            autoHideTask,
                            hideDelay
                        )
                        return
                    }
                }
            }

            else -> return
        }
        showControls(600L)
    }

    override fun showPlayerInfo(
        message: String,
        title: String,
        turnOff: String,
        turnOn: String,
        id: Int,
        requestCode: Int,
        playerBackPressEnabled: Boolean
    ) {
        playerViewModel.clearControllerState()

        // An existing "lte" fragment is handed to FragmentUtils.commitFragment before the error
        // dialog is considered.
        childFragmentManager.findFragmentByTag("lte")?.run {
            val fragmentManager = childFragmentManager
            FragmentUtils.commitFragment(fragmentManager, fragmentManager, this)
        }
        // At most one "network_error" dialog is shown at a time.
        if (childFragmentManager.findFragmentByTag("network_error") != null) {
            return
        }
        // The dialog is hosted in controlFrame, so nothing is shown once the binding is gone.
        val parent = binding?.controlFrame ?: return
        NetworkErrorDialogFragment().apply {
            this.title = message
            this.subtitle = title
            // Touching outside the dialog cancels it only when playerBackPressEnabled is true.
            this.isCanceledOnTouchOutside = playerBackPressEnabled
            this.confirmText = turnOn
            onCancelListener = { onPlayerInfoCancelled(parent, id, this) }
            onConfirmListener = NetworkErrorDialogFragment.OnClickListener { isPlayModeReady() }
            onCancelClickListener = NetworkErrorDialogFragment.OnClickListener { playerViewModel.showMessage(requestCode) }
        }.showDialog(this.childFragmentManager, parent.id)
    }

    fun programSubscription(programId: String, programTitle: String, callback: (() -> Unit)?) {
        resolveViewModel().viewModelScope.launch(Dispatchers.IO) {
            requestProgramSubscription(programId, programTitle, callback)
        }
    }

    override fun onTransitionProgress(progress: Float) {
        playerViewModel.playerState.progress = progress
    }

    override fun onPlayerReleased() {}

    fun dismissPlayer(): Boolean {
        // Returns true only when the fragment is attached and its activity is a BackPressListener.
        if (isAdded) {
            return when (val activity = requireActivity()) {
                is ActivityResultHelper.BackPressListener -> activity.closePlayer(this).run { true }
                else -> false
            }
        }
        return false
    }

    override fun onBufferingChanged(percent: Int) {}

    override fun onPlayerError(error: RuntimeException) {}

    override fun getCurrentPosition(): Long {
        // A position is never reported here; the value is always -1.
        return -1L
    }

    suspend fun responseProgramSubscription(
        subscribe: Boolean,
        response: Response,
        programId: String,
        programTitle: String,
        callback: (() -> Unit)?
    ) {
        if (response.isSuccessful) {
            // UI work switches to Main. The binding is null-checked because the request may
            // outlive the view.
            withContext(Dispatchers.Main) {
                binding?.run {
                    // Subscribing hides infoLayout and shows controlsLayout. Unsubscribing does
                    // the reverse.
                    if (subscribe) {
                        infoLayout.visibility = View.GONE
                        controlsLayout.visibility = View.VISIBLE
                    } else {
                        infoLayout.visibility = View.VISIBLE
                        controlsLayout.visibility = View.GONE
                    }
                    setQualityLabel(
                        1000,
                        rootView.context.getString(
                            if (subscribe) R.string.label_subscription_on else R.string.label_subscription_off
                        )
                    )
                }
                callback?.invoke()
                // The analytics model carries empty channel fields, and only program id and name
                // are filled in.
                val model = ProgramMetadataModel("", "", "")
                model.programId = programId
                model.programName = programTitle
                model.channelId = ""
                val parameter = ParameterModel()
                parameter.value1 = "프로그램피드"
                EventTracker.logEngagement(
                    if (subscribe) EngagementType.PROGRAMSUBSCRIPTION else EngagementType.PROGRAMUNSUBSCRIPTION,
                    model,
                    null,
                    parameter,
                    true
                )
            }
            return
        }
        withContext(Dispatchers.Main) {
            // requireActivity() would throw when detached, so the error alert is skipped in that
            // case.
            if (!isAdded) {
                return@withContext
            }
            val context = requireActivity()
            PromotionDialogs.showAlert(
                childFragmentManager,
                "",
                context.getString(R.string.label_error_network),
                context.getString(R.string.str_cancel),
                context.getString(R.string.popup_btn_retry),
                null,
                { programSubscription(programId, programTitle, callback) },
                false,
                384
            )
        }
    }
}
