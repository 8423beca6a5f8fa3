package kr.co.raltalin.videoplayer.ui.player

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.applink.AgeCheckCode
import app.applink.AppLinkCodePip
import app.applink.AppLinkCodeSetting
import app.applink.AppLinkCodeSettingLteCheck
import app.applink.AppLinkCodeSuccess
import app.debug.BaseFragment
import app.player.callback.PlayerView2
import cast.CastManager
import com.google.android.gms.cast.framework.CastSession
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.player.ui.PlaybackControls
import databinding.AbstractPlayerBinding2
import app.player.event.PlayerApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import kr.co.raltalin.videoplayer.viewmodel.PlayerTouchListener
import logging.Logger2
import app.ui.OrientationLocker
import app.ui.PipMode
import app.player2.PlayerLayout
import app.util.NetworkUtils
import app.util.OneTimeValue
import app.util.Prefs
import zenvitix.ZenviTixViewModel
import zenvitix.ZenviTixWebState

class PlayerFragment : BaseFragment(),
    PlayerView2, TabLayout.OnTabSelectedListener,
    AppBarLayout.OnOffsetChangedListener,
    SBSApplication.AppStateListener,
    PlaybackControls,
    MotionLayout.TransitionListener {

    private var playerView: PlayerLayout? = null

    private lateinit var eventTracker: OrientationLocker
    private var binding: AbstractPlayerBinding2? = null

    private var isPipShowing = false
    private var isRecreating = false
    private var hasPendingAction = false

    private lateinit var javaScriptObserver: OnceObserver<OneTimeValue<Pair<String, ZenviTixViewModel.ShareParams>>>
    private lateinit var errorStateHolder: OnceObserver<ZenviTixWebState.OpenFileParams>

    private val adListener: AppLinkHandler = {
        if (isAdded) {
            // Running transitions are ended first, and the link is then handled on the main
            // dispatcher, only while the fragment is added.
            androidx.transition.TransitionManager.endTransitions(binding?.root?.rootView as? ViewGroup)
            CoroutineScope(Dispatchers.Main).launch {
                playerViewModel.processAppLink(
                    it,
                    PlayerApi
                )
            }
        }
    }

    private lateinit var controlsTask: HideControlsTask
    private lateinit var uiHandler: Handler

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = Unit

    override fun isReady() = false

    /**
     * The short-circuit stops requireActivity from being called when there is no activity, because
     * it would throw.
     */
    override fun isLoading() = activity == null || requireActivity().isFinishing || requireActivity().isDestroyed

    override fun onDestroyView() {
        eventTracker.state = PipMode.NONE
        // A runnable posted during an orientation lock is removed from the view it was posted on.
        // The view is weakly held and may already be gone, in which case nothing is removed. Both
        // references are cleared afterwards either way.
        val pendingRunnable = eventTracker.pendingRunnable
        if (pendingRunnable != null) {
            // 보관된 뷰에서 Runnable 제거
            eventTracker.pendingView?.let { weakView ->
                val viewToUse = weakView.get()
                viewToUse?.removeCallbacks(
                    pendingRunnable
                )
            }
        }
        eventTracker.pendingRunnable = null
        eventTracker.pendingView = null
        sbsApplication?.foregroundObserver?.stateList?.remove(this)

        val mainActivity = resolveViewModel()
        // 1. PIP 상태 강제 리셋
        if (mainActivity.isShowingPip) {
            mainActivity.isShowingPip = false
            Logger2.e("PlayerFragment.onDestroyView: Reset isShowingPip to false")
        }
        // 2. In-App Pip Flag 리셋
        if (mainActivity.flagLiveData().value == true) {
            mainActivity.setBooleanFlag(false)
            Logger2.e("PlayerFragment.onDestroyView: Reset inAppPipShown to false")
        }
        uiHandler.removeCallbacksAndMessages(null)
        // Once detached, the activity is taken from the binding's context, which can also be null;
        // every later use of it is null-safe.
        val activity = if (isAdded) requireActivity() else binding?.root?.context as? Activity
        (activity?.application as? SBSApplication)?.foregroundObserver?.stateList?.remove(this)
        // The shared player slot is cleared only when it still holds this fragment's player and
        // the view is not being recreated, so a player registered elsewhere stays in place.
        if (!isRecreating) {
            val player = playerView
            if (player != null && player == PlayerApi.player) {
                PlayerApi.player = null
            }
        }
        // Lottie 애니메이션 해제
        binding?.loadingInclude?.animView?.let { lottieView ->
            try { lottieView.cancelAnimation() } catch (e: Throwable) { Logger2.d(e) } // 애니메이션 중지
            try { lottieView.clearAnimation() } catch (e: Throwable) { Logger2.d(e) }
        }
        // The player is released before the binding and view references are dropped below.
        playerViewModel.release(true) // Tell the ViewModel to release the player resources.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // orientation 초기화

        if (binding != null) {
            binding = null
        }
        playerView = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        playerViewModel.setOrientationListening(false)
        // While recreating with a pending action, playback keeps going. In every other case it
        // pauses and the controls task is rescheduled one second out. The earlier post is removed
        // first so only one is ever queued.
        if (hasPendingAction) {
            if (!isRecreating) {
                playerViewModel.pausePlayback()
                uiHandler.removeCallbacks(controlsTask)
                uiHandler.postDelayed(controlsTask, 1000L)
            }
        } else {
            playerViewModel.pausePlayback()
            uiHandler.removeCallbacks(controlsTask)
            uiHandler.postDelayed(controlsTask, 1000L)
        }
        // The cast listener is removed here and added again in onResume, so it is registered only
        // while resumed.
        CastManager.instance.run {
            sessionListener?.let { sessionManager?.removeSessionManagerListener(it, CastSession::class.java) }
            currentSession = null
        }
    }

    override fun onStart() {
        super.onStart()
        binding?.motionLayout?.let { layout ->
            val orientation = layout.resources?.configuration?.orientation
            layout.updateLayoutForOrientation(
                orientation ?: 0,
                null
            )
        }
    }

    override fun onResume() {
        super.onResume()
        onForegrounded()

        playerViewModel.setOrientationListening(true)

        // Local resume logic is skipped when the cast device is already playing this media.
        if (!CastManager.instance.isCurrentMedia(playerViewModel.player?.mediaId)) {
            if (
                childFragmentManager.findFragmentByTag("lte") == null &&
                playerViewModel.player?.resumeIfConnected() != true &&
                !resolveViewModel().adLoaded &&
                isAdded
            ) {
                val activity: FragmentActivity = requireActivity()
                // If the always-on-top player service is running and no action is pending, the
                // app-start broadcast is sent instead of updating subtitles.
                if (!hasPendingAction && NetworkUtils.isServiceRunning(activity, AotPlayerService::class.java.name))
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(
                        Intent(
                            "kr.co.raltalin.videoplayer.intent.action.START_APPLICATION"
                        )
                    )
                else
                    playerViewModel.updateSubtitleState(true)
            }
        } else {
            playerViewModel.updateSubtitleState(true)
        }

        uiHandler.removeCallbacks(controlsTask)
        CastManager.instance.run {
            currentSession = sessionManager?.currentCastSession
            sessionListener?.let { sessionManager?.addSessionManagerListener(it, CastSession::class.java) }
        }

        isPipShowing = false
        val streamingCode = playerViewModel.currentChannel
        if (!streamingCode.isNullOrEmpty()) {
            // Seekable channels hide the controls and info panels. Other channels run the
            // subscription check on the IO dispatcher instead of the main thread.
            if (playerViewModel.isSeekable()) {
                binding?.run {
                    controlsLayout!!.visibility = (View.GONE)
                    infoLayout!!.visibility = (View.GONE)
                }
            } else {
                playerViewModel.viewModelScope.launch(Dispatchers.IO) {
                    SubscriptionStateCheckCoroutine(
                        streamingCode,
                        this@PlayerFragment
                    )
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Intent 저장
        outState.putParcelable("intent", playerViewModel.player?.lastIntent)

        // PIP 상태 저장
        outState.putBoolean("isShowingPip", resolveViewModel().isShowingPip)

        // These keys are read back in onViewCreated and must stay in sync with it.
        playerViewModel.player?.let { player ->
            // 광고 재생 여부 및 재생 위치 저장
            outState.putBoolean("player_data_had_ad_played", player.isAdPlayable(1))
            outState.putInt("player_data_playing_position", player.getAdIndex(14))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!isAdded)
            return

        val activity: FragmentActivity = requireActivity()
        // 플레이어 프로모션 노출 여부 초기화
        val introPromotion = appViewModel.getIntroResponse()?.playerPromotion?.android
        introPromotion?.isShown = false

        // The ad frame height is the short screen side times 9/16 in integer math, e.g. 1080 x
        // 2400 gives 1080 * 9 / 16 = 607.
        binding?.apply {
            playerViewModel.playerRootView = view
            view.setOnTouchListener(PlayerTouchListener(playerViewModel))
            // bottomFrame과 topFrame을 PlayerViewModel 에 전달
            playerViewModel.initOptionList(bottomFrame, topFrame)

            // 화면의 짧은 변 기준 16:9 높이
            adFrame.layoutParams.height = (resources?.displayMetrics?.run { minOf(widthPixels, heightPixels) * 9 / 16 } ?: 0)
            adFrame.requestLayout()

            playerViewModel.attachCustomView(tabFrame)
            playerViewModel.webViewHolder.webView?.setApplink(adListener)
            playerViewModel.webViewHolder.webView?.setJavaScriptInterfaceObserver(javaScriptObserver)
            javaScriptObserver.run(OnceObserver::markDelivered)
            playerViewModel.webViewHolder.webView?.setOpenFileChooserObserver(errorStateHolder)
            errorStateHolder.run(OnceObserver::markDelivered)
            val eventPlayer = playerViewModel.player
            playerViewModel.progressTimer.player = eventPlayer
            playerViewModel.listener = this@PlayerFragment
            playerViewModel.controlsHelper.playerControl = this@PlayerFragment

            // A fresh start counts a play attempt. A restore only rewrites ad and position values
            // that differ from the player's current ones.
            if (savedInstanceState == null) {
                eventPlayer?.let { player ->
                    player.countPlayAttempt()
                }
            } else {
                eventPlayer?.let { player ->
                    val hadAdPlayed = savedInstanceState.getBoolean("player_data_had_ad_played")
                    if (hadAdPlayed != player.isAdPlayable(1)) {
                        player.setSkipVisible(1, hadAdPlayed)
                    }
                    // 재생 위치 복구
                    val savedPosition = savedInstanceState.getInt("player_data_playing_position")
                    if (savedPosition != player.getAdIndex(14)) {
                        // The saved position is applied only while the offset is still 0, so a
                        // position already set is not overwritten.
                        if (player.controlBarOffset == 0) {
                            player.controlBarOffset = savedPosition
                            player.setCurrentPosition(savedPosition)
                        }
                    }
                }
                playerViewModel.setCurrentPlayer()
                // Pending messages are removed before 2020 is posted again after 50 ms, leaving a
                // single queued copy.
                playerViewModel.player?.removeDelayedMessage(2004)
                playerViewModel.player?.removeDelayedMessage(2020)
                playerViewModel.player?.sendDelayedMessage(
                    2020,
                    50
                )
            }
            // In portrait, toggleMute lays out the loading view below the video area instead of
            // starting playback.
            if (activity.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE)
                play()
            else
                toggleMute()

            // Start and end states are set explicitly, and progress 0 jumps straight to the start
            // state without animating.
            motionLayout.apply {
                val start = R.id.start
                startStateId = start
                endStateId = R.id.end
                setTransitionIds(R.id.start, R.id.end)

                updateLayoutForOrientation(
                    Configuration.ORIENTATION_PORTRAIT,
                    start
                )
                // 시작 상태로 즉시 이동
                progress = 0f
            }
            setLoading(true)
        }
        sbsApplication?.addForegroundListener(this)
        // Opening the full player stops the always-on-top service and clears the stored PiP flag.
        activity.stopService(Intent(activity, AotPlayerService::class.java))
        if (Prefs.isPipShowing(activity)) {
            Prefs.setPipShowing(activity, false)
        }
    }

    override fun onBackPressed(): Boolean {
        if (isAdded) {
            eventTracker.lockOrientation(
                this,
                PipMode.EXIT_PLAYER,
                { finishPlayer() },
                { playerViewModel.setOrientationListening(false) }
            )
        }
        // Back is always consumed, even when not added; exiting happens through the orientation
        // lock callback.
        return true
    }

    override fun hideOverlay() {
        binding?.overlayInclude?.root?.let { overlayRoot ->
            if (overlayRoot.visibility == View.VISIBLE) {
                overlayRoot.visibility = View.GONE
            }
        }
        if (playerViewModel.webViewHolder.isVisible) {
            setWebViewVisible(false)
        }
    }

    override fun onPlaybackPrepared() {
    }

    /**
     * Autoplay counts as enabled only while the "lte" fragment is shown.
     */
    override fun isAutoPlayEnabled() = childFragmentManager.findFragmentByTag("lte") != null

    override fun onAppLinkResult(result: AppLinkLauncher.AppLinkResult) {
        if (!isAdded) return
        requireActivity()
        val code = result.code
        val activityResult = result.result
        val obj = result.obj

        // A success result is forwarded only when obj is an Int; otherwise it is dropped. A
        // missing result code is treated as RESULT_OK here and in the cases below.
        if (code == AppLinkCodeSuccess) {
            if (obj is Int) {
                playerViewModel.forwardActivityResult(
                    code.requestCode, activityResult?.resultCode ?: Activity.RESULT_OK, activityResult?.data
                )
            }
            return
        }

        // LTE 설정 결과
        if (code == AppLinkCodeSettingLteCheck) {
            playerViewModel.forwardActivityResult(
                2001, activityResult?.resultCode ?: Activity.RESULT_OK, activityResult?.data
            )
            return
        }

        // 설정 화면 결과
        if (code == AppLinkCodeSetting) {
            playerViewModel.forwardActivityResult(
                2019, activityResult?.resultCode ?: Activity.RESULT_OK, activityResult?.data
            )
            return
        }

        // 성인 인증 결과
        if (code == AgeCheckCode) {
            playerViewModel.handleError(activityResult)
            return
        }

        // PIP 모드 결과
        if (code == AppLinkCodePip) {
            eventTracker.lockOrientation(
                this@PlayerFragment,
                PipMode.ENTER_PIP,
                { setPosition(R.id.VIDEO_PLAYER_V_PIP) },
                null
            )
            return
        }
    }

    override fun toggleMute() {
        // Fragment가 분리된 상태라면 리소스 접근 중단
        if (!isAdded) return
        binding?.run {
            // Same short-side 9/16 height as the ad frame, so the loading view starts just below
            // that area.
            val margin: Int = (minOf(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)) * 9 / 16
            val loadingRoot = loadingInclude.root!!
            // The loading root must sit in a RelativeLayout, otherwise this cast throws.
            val layoutParams = loadingRoot.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = margin
            loadingRoot.layoutParams = layoutParams
            loadingRoot.requestLayout()
        }
        val parent = playerViewModel.player
        if (parent != null) {
            parent.playerController.insetsController?.show(0x7)
            parent.setTouchUtilFullScreen(false)
        }
    }

    override fun onPlaybackReleased() {
    }
}
