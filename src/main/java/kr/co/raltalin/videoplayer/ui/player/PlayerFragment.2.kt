package kr.co.raltalin.videoplayer.ui.player

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.applink.AppLinkSource2
import app.auth.AuthManager
import app.debug.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import databinding.PlayerLayoutBinding
import promotion.PromotionDialogs
import app.ui.FragmentState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.raltalin.eventanalytics.model.Action
import kr.co.raltalin.eventanalytics.model.ContentMetadataModel
import kr.co.raltalin.eventanalytics.model.ContentType
import kr.co.raltalin.eventanalytics.model.ModuleModel
import kr.co.raltalin.eventanalytics.model.ProgramMetadataModel
import kr.co.raltalin.videoplayer.AppCallback
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.player.data.ListMediaHeaderInfo
import kr.co.raltalin.videoplayer.player.data.PlayerListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.DelayedRunnable
import kr.co.raltalin.videoplayer.viewmodel.FileChooserViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import kr.co.raltalin.videoplayer.viewmodel.PlayerListViewModel
import kr.co.raltalin.videoplayer.viewmodel.PlayerViewModel
import app.player2.ListType
import app.player2.PlayerLayout
import nb.IntentRelay
import app.resource.parseUri
import app.player.callback.PlayerListener
import app.player.callback.PlayerView2
import analytics.tracking.EventTracker
import xa.Logger2
import zenvitix.ZenviTixBridge
import zenvitix.ZenviTixWeb
import app.util.Event
import app.player.ui.PlaybackControls

class PlayerFragment : BaseFragment(), PlayerView2, TabLayout.d_2, AppBarLayout.f_2, SBSApplication.AppStateListener, PlaybackControls, MotionLayout.h_2 {
    var isRecreating = false
    var isPipShowing = false
    var isPlayerReady = false
    var isListLoaded = false
    val delayMillis = 2000L
    val intervalMillis = 2000L
    private val fragmentState = FragmentState()
    private val updateTask = PlayerRunnable(this, 0)
    private val delayedRunnable = DelayedRunnable(this, 2)
    private val resetTask = PlayerRunnable(this, 1)
    private val pipStartTask = PipStartTask(this, 1)
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        @JvmStatic
        fun sendModuleClickEvent(item: PlayerListItem, moduleName: String, contentType: ContentType) {
            // The click position comes from the item's selectedItemPosition.
            val moduleModel = ModuleModel(moduleName, "", "", Action.CLICK, 0, item.selectedItemPosition)

            val programModel = ProgramMetadataModel(item.programId, item.programTitle, item.programSection)

            val contentModel = ContentMetadataModel(item.contentId, item.title, contentType)

            val contentNumber = item.contentNumber
            var number = 0
            // Only a non-empty, all-digit string is parsed; anything else gives 0. For example
            // "12" gives 12, while "12a", "" and null give 0.
            if (contentNumber != null && contentNumber.isNotEmpty() && TextUtils.isDigitsOnly(contentNumber)) {
                number = contentNumber.toInt()
            }
            contentModel.number = number

            EventTracker.logContentSelection2(EventTracker.shared, moduleModel, contentModel, programModel)
        }
    }

    private var binding: PlayerLayoutBinding? = null
    var playerView: PlayerLayout? = null

    /**
     * The view model is created on first use. Its factory calls requireActivity(), which throws if
     * the fragment is not attached.
     */
    fun getPlayerViewModel(): PlayerViewModel = playerViewModel.value
    private val playerViewModel: Lazy<PlayerViewModel> = viewModels<PlayerViewModel>(
        factoryProducer = { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application) }
    )

    private val listViewModel: Lazy<PlayerListViewModel> = viewModels<PlayerListViewModel>()

    /**
     * This is scoped to the activity, so resolveViewModel() returns the same instance the activity
     * and its other fragments see.
     */
    private val mainViewModel: Lazy<MainViewModel> = activityViewModels<MainViewModel>()

    private val contentViewModel: Lazy<FileChooserViewModel> = viewModels<FileChooserViewModel>()

    override fun showControls2() {}

    override fun hideControls2() {}

    fun expandPlayer() {
        // Nothing happens unless the in-app PIP flag is set. Both the flag and the boolean flag
        // are cleared before the layout is touched.
        if (resolveViewModel().inAppPip) {
            resolveViewModel().apply {
                inAppPip = false
                setBooleanFlag(false)
                Logger2.e("PlayerFragment.expand: Reset InApp PIP state to false")
            }

            val mainTransition = binding?.motionLayout?.let { motionLayout ->
                motionLayout.q.d.find { it.a == R.id.main_transition }
            }

            // The corner transition runs only when a transition with id main_transition is found
            // and passes this check. The player's on-screen rect is measured in global coordinates
            // first.
            if (mainTransition != null && !mainTransition.o) {
                binding?.motionLayout?.let { motionLayout ->
                    val playerRect = Rect()
                    motionLayout.playerView?.getGlobalVisibleRect(playerRect)
                    motionLayout.resolveCornerTransition(playerRect)
                    motionLayout.s(0.0f)
                }
            }

        }
    }

    override fun pause() {}

    override fun hideLoading() {}

    override fun showLoading() {}
    /**
     * Stays -1 until setPlayerInteractionEnabled first stamps a layout time.
     */
    private var lastLayoutTimeMillis = -1L
    fun ensureListAdapter(listType: ListType, listItem: ListMediaHeaderInfo?): PlayerListAdapter? {
        // Returns null when the view binding is gone, e.g. after the view is destroyed.
        val recyclerView = binding?.episodeList ?: return null

        var adapter = recyclerView.adapter as? PlayerListAdapter
        // The adapter is created once and then reused for later calls.
        if (adapter == null) {
            adapter = PlayerListAdapter(listViewModel.value.playerList, 11)
            recyclerView.adapter = adapter
        }

        // LIST_TYPE_NONE keeps the previous list type, and a null header keeps the previous
        // header.
        if (listType != ListType.LIST_TYPE_NONE) {
            adapter.listType = listType
        }
        listItem?.let { adapter.headerInfo = listItem }
        return adapter
    }
    override fun onPlayerSizeChanged(playerId: Int, visibility: Int, width: Int) {
        if (!isAdded) return
        requireActivity()
        // Player id 0 puts the player into its small size.
        getPlayerViewModel().player?.setSmallSize(playerId == 0)
        getPlayerViewModel().player?.updateControllerState()
        getPlayerViewModel().player?.playerController?.setDisplayMode(visibility)
        if (playerId == 0) {
            if (visibility == 2) {
                if (binding?.card1 != null) {
                    // The constraint change waits 400 ms and runs in the player view model's
                    // scope, not the view's. The binding is read again after the delay, so the
                    // work is skipped if the view is gone by then.
                    getPlayerViewModel().viewModelScope.launch(Dispatchers.Main) {
                        delay(400)
                        binding?.motionLayout?.let { layout ->
                            val mcl = layout.y(layout.currentState)
                            // Passes the width the player does not use, e.g. a measured width of
                            // 1080 with a player width of 360 gives 720.
                            mcl.i(layout.measuredWidth - width)
                            mcl.g(R.id.player, 1, 1)
                            val layoutMap = mcl.g
                            if (layoutMap.containsKey(R.id.player)) {
                                val currentConstraint = layoutMap[R.id.player]
                                if (currentConstraint != null) {
                                    val layoutParam = currentConstraint.e
                                    layoutParam.l = -1
                                    layoutParam.k = -1
                                    layoutParam.H = -1
                                    layoutParam.P = Int.MIN_VALUE
                                }
                            }
                            // The edited constraint set is applied back to the same current state
                            // it was read from.
                            layout.K(layout.currentState, mcl)
                        }
                    }
                }
            } else {
                binding?.card1?.let { card ->
                    val layoutLP = card.layoutParams as ConstraintLayout.LayoutParams
                    // A width of 0 in ConstraintLayout means match-constraint, so the card takes
                    // its width from its constraints.
                    layoutLP.width = 0
                    binding?.motionLayout?.let { layout ->
                        val mcl = layout.y(layout.currentState)
                        mcl.i(0)
                        mcl.g(R.id.player, 1, 1)
                        mcl.g(R.id.player, 2, 2)
                        layout.K(layout.currentState, mcl)
                    }
                    // The params are set again and layout is requested so the new width takes
                    // effect.
                    card.layoutParams = layoutLP
                    card.requestLayout()
                }
            }
        } else {
            if (visibility == 2) {
                binding?.card1?.let { card ->
                    val layoutLP = card.layoutParams as ConstraintLayout.LayoutParams
                    layoutLP.width = 0
                    binding?.motionLayout?.let { layout ->
                        val mcl = layout.y(layout.currentState)
                        mcl.i(0)
                        mcl.g(R.id.player, 1, 1)
                        mcl.g(R.id.player, 2, 2)
                        layout.K(layout.currentState, mcl)
                    }
                    card.layoutParams = layoutLP
                    card.requestLayout()
                }
            } else {
                binding?.card1?.let { card ->
                    val layoutLP = card.layoutParams as ConstraintLayout.LayoutParams
                    layoutLP.width = 0
                    binding?.motionLayout?.let { layout ->
                        val mcl = layout.y(layout.currentState)
                        mcl.i(0)
                        mcl.g(R.id.player, 1, 1)
                        mcl.g(R.id.player, 2, 2)
                        layout.K(layout.currentState, mcl)
                    }
                    card.layoutParams = layoutLP
                    card.requestLayout()
                }
            }
        }
    }
    override fun hideAds() {
        if (!isAdded) return
        val activitySelf = requireActivity()
        val channelId = getPlayerViewModel().currentChannel
        val homepageUrl = getPlayerViewModel().currentUrl
        // The Zenvitix path needs both a login and a non-empty homepage URL.
        if (AuthManager.isLoggedIn() && !homepageUrl.isNullOrEmpty()) {
            if (getPlayerViewModel().webViewHolder.ready) {
                applyOrientation(true)
            } else {
                // When the web view is not ready, Zenvitix is opened and the current orientation
                // is posted, e.g. "isHorizontal=true". A null orientation result is sent as
                // "false".
                getPlayerViewModel().openZenvitix(activitySelf, homepageUrl)
                val isLandscape = resources?.configuration?.let{ c-> c.orientation == Configuration.ORIENTATION_LANDSCAPE }
                messageStateHolder.setValue("isHorizontal=${if (isLandscape == true) "true" else "false"}")
            }
        } else {
            // Without a login, the login prompt appears only when there is a channel id. The
            // channel is passed along with the login link.
            if (!channelId.isNullOrEmpty()) {
                PromotionDialogs.showChoiceDialog(
                    fragmentManager = childFragmentManager,
                    tag = "",
                    message = activitySelf.getString(R.string.text_login_guide),
                    negativeText = activitySelf.getString(R.string.str_cancel),
                    positiveText = activitySelf.getString(R.string.label_button_login),
                    onNegativeCallback = null,
                    onPositiveCallback = { _ ->
                        isPipShowing = true
                        launchAppLink(
                            link = AppLinkLauncher.AppLinkIntent(
                                source = AppLinkSource2.DEFAULT,
                                uri = parseUri("siapp://login?type=zenvitix")!!,
                                channel = channelId
                            )
                        )
                    },
                )
            }
        }
    }
    private val castSessionListener = object : IntentRelay.CastSessionListener {
        override fun onNewIntent(intent: Intent?) {
            // Intents from the cast session are sent on to the fragment's own onNewIntent.
            this@PlayerFragment.onNewIntent(intent)
        }
    }

    override fun D(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}

    override fun isFullScreen(): Boolean  = false

    override fun toggleFullScreen() {
    }

    override fun resolveViewModel(): MainViewModel = mainViewModel.value

    override fun setPlayerInteractionEnabled(enabled: Boolean) {
        binding?.motionLayout?.let { layout ->
            layout.setInteractionEnabled(enabled)
            // If the layout has been laid out and no new pass is pending, the time is stamped now.
            // Otherwise it is stamped once the next pass finishes.
            if (layout.isLaidOut && !layout.isLayoutRequested) {
                lastLayoutTimeMillis = System.currentTimeMillis()
            } else {
                // Record the time once the pending layout pass has completed
                layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removing the listener first keeps it one-shot. Calls made while a pass
                        // is pending each add their own listener, and all of them fire on that
                        // pass.
                        view.removeOnLayoutChangeListener(this)
                        lastLayoutTimeMillis = System.currentTimeMillis()
                    }
                })
            }
        }
    }

    private val messageStateHolder = OnceObserver<String>(0).apply {
        callback = PlayerValueCallback(this@PlayerFragment, 0)
        sticky = true
    }
    private val javaScriptObserver = OnceObserver<Event<Pair<String, ZenviTixBridge.Message>>>(0).apply {
        callback = PlayerEventCallback(this@PlayerFragment, 0)
        sticky = false
    }
    private val errorStateHolder = OnceObserver<ZenviTixWeb.State>(0).apply {
        callback = AppCallback(this@PlayerFragment, 11)
        sticky = false
    }
    private val backEvents = OnceObserver<Event<Int>>(0).apply {
        callback = PlayerValueCallback(this@PlayerFragment, 1)
        sticky = false
    }
    private val eventCallback = PlayerEventCallback(this, 1)
    private val layoutListener = object : PlayerListener {
        override fun onPlayerEnter() {
            if (isAdded) {
                val orientation = resources.configuration.orientation
            }
        }

        override fun onPlayerExit() {
            if (isAdded) {
                val orientation = resources.configuration.orientation
            }
        }
    }

    private val adListener = object : AppLinkLauncher.AppLinkHandler {
        override fun onAppLink(link: AppLinkLauncher.AppLinkIntent) {
            // App links are handed to the shared activity view model rather than launched here.
            resolveViewModel().appLinkIntent.setValue(link)
        }
    }

    private val controlsTask = PipStartTask(this, 2)
    private val clickListener = PipStartTask(this, 0)
    private val handler1: Handler = Handler(Looper.getMainLooper())

}
