package kr.co.raltalin.videoplayer.ui.player

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.applink.AppLinkSource2
import app.player.event.PlayerApi
import com.google.gson.Gson
import dialog.Dialog2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.PlayerActivity
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse
import logging.Logger2
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.debug.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import promotion.PromotionDialogs
import app.ui.FragmentState
import kotlinx.coroutines.delay
import kr.co.raltalin.eventanalytics.model.Action
import kr.co.raltalin.eventanalytics.model.ContentMetadataModel
import kr.co.raltalin.eventanalytics.model.ContentType
import kr.co.raltalin.eventanalytics.model.ModuleModel
import kr.co.raltalin.eventanalytics.model.ProgramMetadataModel
import kr.co.raltalin.videoplayer.MultiTargetObserver as AppCallback
import kr.co.raltalin.videoplayer.ui.player.PlayerViewObserver as PlayerValueCallback
import kr.co.raltalin.videoplayer.ui.player.PlayerActionObserver as PlayerEventCallback
import kr.co.raltalin.videoplayer.SBSApplication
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
import app.resource.parseUri
import app.player.callback.PlayerListener
import app.player.callback.PlayerView2
import analytics.tracking.EventTracker
import app.util.OneTimeValue as Event
import app.player.ui.PlaybackControls
import android.net.Uri
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.applink.AppLinkCodeSuccess
import databinding.AbstractPlayerBinding2
import promotion.NetworkErrorDialogFragment
import app.intent.FragmentUtils
import helper.ActivityResultHelper
import kr.co.raltalin.eventanalytics.model.EngagementType
import kr.co.raltalin.eventanalytics.model.ParameterModel
import kr.co.raltalin.videoplayer.ui.font.Suit400View
import app.player2.ListRequest
import okhttp3.Response
import android.util.TypedValue
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import ui.click.ClickDispatcher
import app.dispatch2.DispatchTask
import image.ImageLoader
import kr.co.raltalin.videoplayer.ViewClickDispatcher
import kr.co.raltalin.videoplayer.player.data.ProgramInfo
import logging.Logger
import app.player2.ListLayoutType
import app.player.TaskDispatcher
import app.resource.displayMetrics
import app.player.callbacks.PlayerTask
import app.util.TextDeviceUtils
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import databinding.AbstractPlayerBinding
import app.intent.PlayerHelpers
import app.util.NetworkUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.TabViewBinding
import app.resource.layoutInflater
import app.ui.OrientationLocker
import app.util.Prefs
import android.app.Activity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.applink.AgeCheckCode
import app.applink.AppLinkCodePip
import app.applink.AppLinkCodeSetting
import app.applink.AppLinkCodeSettingLteCheck
import cast.CastManager
import android.provider.Settings
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.CoroutineScope
import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService
import kr.co.raltalin.videoplayer.viewmodel.PlayerTouchListener
import app.ui.PipMode
import app.util.OneTimeValue
import zenvitix.ZenviTixViewModel
import zenvitix.ZenviTixWebState
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import app.resource.encodeUrl
import app.resource.languageCode
import promotion.PromotionCheckListener
import promotion.PromotionDialogImageTarget
import kr.co.raltalin.videoplayer.WebActivity
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import access.LoginCodeMemberAuth
import access.LoginCodeNone
import access.LoginCodeZenviTix
import access.LoginCodeProgramLike
import access.LoginCodeProgramSubscription

/**
 * The fragment registers itself as the tab layout's listener, the app bar's offset listener, the
 * application's foreground listener, the player's playback controller and the MotionLayout's
 * external transition listener. Many overrides have empty bodies; those callbacks change nothing
 * on this screen.
 */
class PlayerFragment : BasePlayerFragment(), TabLayout.OnTabSelectedListener, AppBarLayout.OnOffsetChangedListener,
    SBSApplication.AppStateListener, PlaybackControls, MotionLayout.TransitionListener {

    /**
     * Only a ProgramCoverScene parent re-reads its program id. For any other parent, including a
     * plain activity, the call does nothing. Both buttons of the network error dialog call it
     * before refreshing the list header.
     */
    fun changeContentProgramId() {
        if (parentScene is ProgramCoverScene) {
            (parentScene as ProgramCoverScene).initContentProgramId()
        }
    }

    /** The screen the player is shown over (its parent fragment, else its activity). */
    private val parentScene: Any?
        get() = parentFragment ?: activity

    /** A two-button confirmation: the left button cancels, the right one confirms. */
    private fun confirm(message: String, cancelMessage: String, okMessage: String, onConfirm: () -> Unit, onCancel: () -> Unit) =
        PromotionDialogs.showChoiceDialog(childFragmentManager, "", message, cancelMessage, okMessage, { onCancel() }, { onConfirm() })

    /** The list header reads the program's like and subscription state again. */
    private fun updateRefresh() {
        // Does nothing until applyPlayerState has stored a layout type. After that, the last
        // stored type is dispatched to the UI thread again through TaskDispatcher, so the header
        // is rebuilt from the same type.
        lastListLayoutType?.let { applyPlayerState(it) }
    }

    /**
     * Both buttons refresh the parent's program id and the list header. Only the right (retry)
     * button repeats programSubscribe with the same id, title and callback, so each new failure of
     * the list request brings this dialog back.
     */
    private fun showNetworkErrorDialog(programId: String, programTitle: String, callback: (() -> Unit)? = null) {
        confirm(
            "서버와의 연결이 실패했습니다.\n다시 시도해주세요",
            cancelMessage = "닫기",
            okMessage = "다시시도",
            onConfirm = {
                changeContentProgramId()
                updateRefresh()
                programSubscribe(programId, programTitle, callback)
            },
            onCancel = {
                changeContentProgramId()
                updateRefresh()
            }
        )
    }

    /**
     * Unsubscribes the program if it is already subscribed, subscribes it otherwise.
     */
    private fun programSubscribe(
        programId: String,
        programTitle: String,
        onHadSubscribed: (() -> Unit)? = null
    ) {
        // The whole check-then-toggle runs on the IO dispatcher. The full subscription list is
        // fetched first, and the program is looked up in it to choose between DELETE and POST.
        // Views are touched only inside the withContext(Main) blocks, here and in
        // responseProgramSubscription.
        lifecycleScope.launch(Dispatchers.IO) {
            // If executeGet returns null, nothing happens at all, not even the error dialog. use
            // closes the response once the block ends, including after the nested DELETE or POST.
            PlayerApi.executeGet("https://apis.videoplayer.example/play-api/1.0/subscriptions")?.use { res ->
                if (res.isSuccessful) {
                    val bodyString = PlayerApi.readBody(res)
                    // A body that Gson cannot parse is logged and becomes null. The lookup below
                    // treats that the same as "program not in the list", so an unreadable list
                    // leads to a POST.
                    val subscribeResponse: SubscribeResponse? = try {
                        Gson().fromJson(bodyString, SubscribeResponse::class.java)
                    } catch (e: Throwable) {
                        Logger2.d(e)
                        null
                    }
                    subscribeResponse?.programs?.find {
                        // ignoreCase is false, so the program id must match exactly, letter case
                        // included.
                        it.programid.equals(programId, false)
                    }.let {
                        // Subscribe and unsubscribe use the same URL; only the HTTP method
                        // differs.
                        val url = "https://apis.videoplayer.example/play-api/1.0/subscription/program/" + programId
                        if (it != null) {
                            // Unsubscribing passes no callback, so onHadSubscribed runs only after
                            // a successful subscribe.
                            PlayerApi.executeDelete(url)?.use {
                                responseProgramSubscription(false, it, programId, programTitle, null)
                            }
                        } else {
                            PlayerApi.executePost(url)?.use {
                                responseProgramSubscription(true, it, programId, programTitle, onHadSubscribed)
                            }
                        }
                    }
                } else {
                    // Only a failed list request shows the retry dialog here. A failed DELETE or
                    // POST is handled by responseProgramSubscription's own retry dialog.
                    withContext(Dispatchers.Main) {
                        showNetworkErrorDialog(programId, programTitle, onHadSubscribed)
                    }
                }
            }
        }
    }

    /**
     * A function object that resolves the owner lazily each time it is invoked. It returns the
     * owner's default creation extras, or CreationExtras.Empty when the owner has no default
     * factory. Its shape fits an extrasProducer lambda of the viewModels helpers.
     */
    class DefaultViewModelExtras(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // Reading the Lazy here rather than in the constructor means the owner is created only
            // when extras are actually requested.
            val owner = lazyOwner.value
            return if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }

    /**
     * Used as a dialog button action. It launches the login app link of type program_like with the
     * program id as the link's object, which is the String that onLoginResult expects in obj for
     * LoginCodeProgramLike.
     */
    inner class ProgramLikeLoginHandler(val programId: String) : Function1<Dialog2, Unit> {
        override fun invoke(it: Dialog2) {
            // Raised before every app link this screen launches; onResume lowers it again.
            isPipShowing = true
            launchAppLink(
                AppLinkLauncher.AppLinkIntent(
                    AppLinkSource2,
                    parseUri("siapp://login?type=program_like")!!,
                    programId
                )
            )
            // In the in-app mini player, the player moves to the PiP position; otherwise the full
            // player is closed through PlayerViewModel.
            if(resolveViewModel().isInAppPip) {
                setPosition(R.id.VIDEO_PLAYER_V_PIP)
            } else {
                getPlayerViewModel().closePlayer()
            }
        }
    }

    /**
     * Same flow as ProgramLikeLoginHandler, but the object is a (programId, title) Pair, which
     * onLoginResult unpacks for LoginCodeProgramSubscription. A null title reaches
     * requestProgramSubscription and becomes an empty string there.
     */
    inner class ProgramSubscribeLoginHandler(val programId: String, val title: String?) : Function1<Dialog2, Unit> {
        override fun invoke(it: Dialog2) {
            isPipShowing = true
            launchAppLink(
                AppLinkLauncher.AppLinkIntent(
                    AppLinkSource2,
                    parseUri("siapp://login?type=program_subscribe")!!,
                    programId to title
                )
            )
            if(resolveViewModel().isInAppPip) {
                setPosition(R.id.VIDEO_PLAYER_V_PIP)
            } else {
                getPlayerViewModel().closePlayer()
            }
        }
    }

    /**
     * Same flow for the zenvitix login type with the program id as object. After a successful
     * result, onLoginResult posts "isHorizontal=false" through messageStateHolder and forwards
     * request code 12000.
     */
    inner class ZenvitixLoginHandler(val programId: String) : Function1<Dialog2, Unit> {
        override fun invoke(it: Dialog2) {
            isPipShowing = true
            launchAppLink(
                AppLinkLauncher.AppLinkIntent(
                    AppLinkSource2,
                    parseUri("siapp://login?type=zenvitix")!!,
                    programId
                )
            )
            if(resolveViewModel().isInAppPip) {
                setPosition(R.id.VIDEO_PLAYER_V_PIP)
            } else {
                getPlayerViewModel().closePlayer()
            }
        }
    }

    /**
     * Shows the given view only when the text needs more than two lines at the laid out width.
     */
    private inner class EllipsisVisibilityListener(
        private val title: CharSequence,
        private val binding: AbstractPlayerBinding2,
        private val view: ImageView
    ): View.OnLayoutChangeListener {
        /**
         * Runs once: it removes itself first, so later layouts of the same view are not measured
         * again. The title is laid out off-screen with infoText's paint at the view's current
         * width. For example, a title that wraps to three lines at that width shows the view, and
         * one that fits in two lines hides it.
         */
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            // StaticLayout.Builder exists only from API 23 (M), so older versions build the layout
            // with the constructor.
            val resultLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                v.width.let { width ->
                    StaticLayout.Builder.obtain(
                        title, 0, title.length, binding.infoText.paint, width
                    )
                        .setLineSpacing(0f, 1.0f)
                        .setIncludePad(false)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .build()
                }
            } else {
                v.width.let { width ->
                    StaticLayout(
                        title, binding.infoText.paint,
                        width, Layout.Alignment.ALIGN_NORMAL, 0f, 1.0f, false
                    )
                }
            }
            val lineCount = resultLayout.lineCount
            if (lineCount > 2) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    // ---- from PlayerFragment.2.kt ----
    var isRecreating = false
    /**
     * Raised before each app link this screen launches and lowered in onResume.
     */
    var isPipShowing = false
    var isPlayerReady = false
    var isListLoaded = false
    /**
     * The delay before the mini player's controls are hidden again; hideDelay copies it, and the
     * play button's idle branch posts autoHideTask with it.
     */
    val delayMillis = 2000L
    val intervalMillis = 2000L
    private val fragmentState = FragmentState()
    private val updateTask = PlayerFragmentTask(this, 0)
    private val delayedRunnable = DelayedRunnable(this, 2)
    private val resetTask = PlayerFragmentTask(this, 1)
    /**
     * pipStartTask is also held as backCallback: onBackgrounded posts it and onAppResumed cancels
     * it.
     */
    private val pipStartTask = PipStartTask(this, 1)
    /**
     * Main-thread handler for the control auto-hide runnables (autoHideTask, hideRunnable), the
     * countdown tick (clickListener) and backCallback. uiHandler further down carries controlsTask
     * instead.
     */
    val handler = Handler(Looper.getMainLooper())

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        @JvmStatic
        fun sendModuleClickEvent(item: PlayerListItem, moduleName: String, contentType: ContentType) {
            val moduleModel = ModuleModel(moduleName, "", "", Action.CLICK, 0, item.selectedItemPosition)

            val programModel = ProgramMetadataModel(item.programId, item.programTitle, item.programSection)

            val contentModel = ContentMetadataModel(item.contentId, item.title, contentType)

            // contentNumber becomes the content's number only when it is a non-empty string of
            // digits. For example, "12" gives 12, while "12a" or null leaves 0.
            val contentNumber = item.contentNumber
            var number = 0
            if (contentNumber != null && contentNumber.isNotEmpty() && TextUtils.isDigitsOnly(contentNumber)) {
                number = contentNumber.toInt()
            }
            contentModel.number = number

            EventTracker.logContentSelection2(moduleModel, contentModel, programModel)
        }
    }

    /**
     * Null before onCreateView and after onDestroyView. It also stays null when onCreateView takes
     * the theme-change path that returns the superclass view. UI methods therefore read it with ?.
     * or return early.
     */
    var binding: AbstractPlayerBinding2? = null
    /**
     * Created by PlayerViewModel.createPlayer in onCreate and added to card1 in onCreateView.
     * onDestroyView compares it with PlayerApi.player before clearing both.
     */
    var playerView: PlayerLayout? = null

    /**
     * getPlayerViewModel, playerViewModel and playerViewModel() all read the same Lazy, so all
     * three return the one instance.
     */
    fun getPlayerViewModel(): PlayerViewModel = playerViewModelLazy.value
    @get:JvmName("playerViewModelValue")
    val playerViewModel: PlayerViewModel get() = playerViewModelLazy.value
    fun playerViewModel(): PlayerViewModel = playerViewModelLazy.value
    /**
     * Scoped to this fragment but built by AndroidViewModelFactory from the activity's
     * application. The first read therefore needs the fragment attached, because requireActivity
     * throws otherwise.
     */
    private val playerViewModelLazy: Lazy<PlayerViewModel> = viewModels<PlayerViewModel>(
        factoryProducer = { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application) }
    )

    /**
     * Scoped to this fragment. Its playerList is given to both list adapters and is observed by
     * eventCallback in observeViewModel.
     */
    private val listViewModel: Lazy<PlayerListViewModel> = viewModels<PlayerListViewModel>()

    /**
     * Shared with the activity and returned by resolveViewModel. The PiP flags, the portrait lock
     * and the controller-fixed setting are read from it.
     */
    private val mainViewModel: Lazy<MainViewModel> = activityViewModels<MainViewModel>()

    val contentViewModel: Lazy<FileChooserViewModel> = activityViewModels<FileChooserViewModel>()

    override fun showControls2() {}

    override fun hideControls2() {}

    /**
     * Acts only while the in-app mini player is up. It clears both PiP flags first; then, if the
     * main transition is enabled, it snaps the MotionLayout to progress 0. That is the start state
     * set in onViewCreated, which onTransitionCompleted treats as full size.
     */
    fun expandPlayer() {
        if (resolveViewModel().inAppPip) {
            resolveViewModel().apply {
                inAppPip = false
                setBooleanFlag(false)
                Logger2.e("PlayerFragment.expand: Reset InApp PIP state to false")
            }

            val mainTransition = binding?.motionLayout?.let { motionLayout ->
                motionLayout.getTransition(R.id.main_transition)
            }

            if (mainTransition != null && mainTransition.isEnabled) {
                binding?.motionLayout?.let { motionLayout ->
                    val playerRect = Rect()
                    // The player's global rectangle is measured before the jump, while it still
                    // reflects the mini player's position, and is handed to
                    // resolveCornerTransition.
                    motionLayout.playerView?.getGlobalVisibleRect(playerRect)
                    motionLayout.resolveCornerTransition(playerRect)
                    motionLayout.setProgress(0.0f)
                }
            }

        }
    }

    override fun pause() {}

    override fun hideLoading() {}

    override fun showLoading() {}
    /**
     * Stays -1 until setPlayerInteractionEnabled first records a layout time. onBackPressed
     * swallows back presses that arrive within cooldownMillis (500 ms) of that time.
     */
    private var lastLayoutTimeMillis = -1L
    /**
     * Returns the episode list's PlayerListAdapter and creates and attaches one when none is set,
     * for example after setupPlaylist cleared it for a first page. LIST_TYPE_NONE and a null
     * header leave the type and header as they are, which is why read-only callers pass them.
     * Returns null only when there is no binding.
     */
    fun ensureListAdapter(listType: ListType, listItem: ListMediaHeaderInfo?): PlayerListAdapter? {
        val recyclerView = binding?.episodeList ?: return null

        var adapter = recyclerView.adapter as? PlayerListAdapter
        if (adapter == null) {
            adapter = PlayerListAdapter(itemClickLiveData = listViewModel.value.playerList)
            recyclerView.adapter = adapter
        }

        if (listType != ListType.LIST_TYPE_NONE) {
            adapter.listType = listType
        }
        listItem?.let { adapter.headerInfo = listItem }
        return adapter
    }
    /**
     * Sizes the player around the side panel. In landscape with the panel shown, the player gets a
     * fixed width of layout width minus panelWidth, anchored left. For example, a 2400 px layout
     * and a 1116 px panel leave 1284 px. Every other case makes card1 and the player span the
     * parent: width 0 with both sides connected.
     */
    override fun onPlayerSizeChanged(panelVisibility: Int, orientation: Int, panelWidth: Int) {
        if (!isAdded) return
        requireActivity()
        // A shown panel puts the player into its small size.
        getPlayerViewModel().player?.setSmallSize(panelVisibility == View.VISIBLE)
        getPlayerViewModel().player?.updateControllerState()
        getPlayerViewModel().player?.playerController?.setDisplayMode(orientation)
        if (panelVisibility == View.VISIBLE) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (binding?.card1 != null) {
                    // Runs on Main in the view model's scope after 400 ms. binding is read again
                    // after the delay, so a view destroyed in the meantime just skips the update.
                    getPlayerViewModel().viewModelScope.launch(Dispatchers.Main) {
                        delay(400)
                        binding?.motionLayout?.let { layout ->
                            val mcl = layout.getConstraintSet(layout.currentState)
                            mcl.constrainWidth(R.id.player, layout.measuredWidth - panelWidth)
                            mcl.connect(R.id.player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                            // The right and end links are cleared with -1 (ConstraintSet's UNSET),
                            // so only the left anchor positions the player at its fixed width.
                            val layoutMap = mcl.knownIds.associateWith { mcl.getConstraint(it) }
                            if (layoutMap.containsKey(R.id.player)) {
                                val currentConstraint = layoutMap[R.id.player]
                                if (currentConstraint != null) {
                                    val layoutParam = currentConstraint.layout
                                    layoutParam.rightToRight = -1
                                    layoutParam.rightToLeft = -1
                                    layoutParam.endToEnd = -1
                                    layoutParam.goneRightMargin = Int.MIN_VALUE
                                }
                            }
                            // updateState writes the edited set back for the current state only;
                            // other MotionLayout states keep their own constraints.
                            layout.updateState(layout.currentState, mcl)
                        }
                    }
                }
            } else {
                binding?.card1?.let { card ->
                    val layoutLP = card.layoutParams as ConstraintLayout.LayoutParams
                    // Width 0 in a ConstraintLayout means match constraints, so with both sides
                    // connected the card fills the parent's width.
                    layoutLP.width = 0
                    binding?.motionLayout?.let { layout ->
                        val mcl = layout.getConstraintSet(layout.currentState)
                        mcl.constrainWidth(R.id.player, 0)
                        mcl.connect(R.id.player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                        mcl.connect(R.id.player, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                        layout.updateState(layout.currentState, mcl)
                    }
                    card.layoutParams = layoutLP
                    card.requestLayout()
                }
            }
        } else {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding?.card1?.let { card ->
                    val layoutLP = card.layoutParams as ConstraintLayout.LayoutParams
                    layoutLP.width = 0
                    binding?.motionLayout?.let { layout ->
                        val mcl = layout.getConstraintSet(layout.currentState)
                        mcl.constrainWidth(R.id.player, 0)
                        mcl.connect(R.id.player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                        mcl.connect(R.id.player, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                        layout.updateState(layout.currentState, mcl)
                    }
                    card.layoutParams = layoutLP
                    card.requestLayout()
                }
            } else {
                binding?.card1?.let { card ->
                    val layoutLP = card.layoutParams as ConstraintLayout.LayoutParams
                    layoutLP.width = 0
                    binding?.motionLayout?.let { layout ->
                        val mcl = layout.getConstraintSet(layout.currentState)
                        mcl.constrainWidth(R.id.player, 0)
                        mcl.connect(R.id.player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                        mcl.connect(R.id.player, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                        layout.updateState(layout.currentState, mcl)
                    }
                    card.layoutParams = layoutLP
                    card.requestLayout()
                }
            }
        }
    }
    /**
     * Opens the web panel for the current channel. A logged-in user with a homepage URL gets
     * applyOrientation(true) when the web view is ready; otherwise openZenvitix opens it and the
     * orientation is posted. Without a login, a non-empty channel id brings a login prompt whose
     * confirm button launches the zenvitix login link with that id; with no channel id nothing
     * happens.
     */
    override fun hideAds() {
        if (!isAdded) return
        val activitySelf = requireActivity()
        val channelId = getPlayerViewModel().currentChannel
        val homepageUrl = getPlayerViewModel().currentUrl
        // The Zenvitix path needs both a login and a non-empty homepage URL.
        if (AuthManager.isLoggedIn() && !homepageUrl.isNullOrEmpty()) {
            if (getPlayerViewModel().webViewHolder.ready) {
                // applyOrientation(true) passes the current orientation to
                // PlayerViewModel.hideWebView and slides the tab frame out.
                applyOrientation(true)
            } else {
                // When the web view is not ready, Zenvitix is opened and the current orientation
                // is posted, e.g. "isHorizontal=true". A null orientation result is sent as
                // "false".
                getPlayerViewModel().openZenvitix(activitySelf, homepageUrl)
                val isLandscape = resources?.configuration?.let{ c-> c.orientation == Configuration.ORIENTATION_LANDSCAPE }
                messageStateHolder.onChanged("isHorizontal=${if (isLandscape == true) "true" else "false"}")
            }
        } else {
            if (!channelId.isNullOrEmpty()) {
                PromotionDialogs.showChoiceDialog(
                    fragmentManager = childFragmentManager,
                    header = "",
                    message = activitySelf.getString(R.string.text_login_guide),
                    left = activitySelf.getString(R.string.str_cancel),
                    right = activitySelf.getString(R.string.label_button_login),
                    onFirstSelect = null,
                    onSecondSelect = { _ ->
                        isPipShowing = true
                        launchAppLink(
                            intent = AppLinkLauncher.AppLinkIntent(
                                code = AppLinkSource2,
                                uri = parseUri("siapp://login?type=zenvitix")!!,
                                obj = channelId
                            )
                        )
                    },
                )
            }
        }
    }
    /**
     * Registered in observeViewModel and removed in onBeforeDestroyView. A cast session's new
     * intent is routed to this fragment's onNewIntent, which starts it as a foreground service.
     */
    private val castSessionListener = object : PlayerViewModel.CastSessionListener {
        override fun onNewIntent(intent: Intent?) {
            this@PlayerFragment.onNewIntent(intent)
        }
    }

    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}

    override fun isFullScreen(): Boolean  = false

    override fun toggleFullScreen() {
    }

    override fun resolveViewModel(): MainViewModel = mainViewModel.value

    /**
     * Toggles MotionLayout touch handling and stamps lastLayoutTimeMillis once the layout has
     * settled: at once if no layout is pending, otherwise after the next layout pass through a
     * one-shot listener. onBackPressed uses the stamp to swallow back presses for 500 ms.
     */
    override fun setPlayerInteractionEnabled(enabled: Boolean) {
        binding?.motionLayout?.let { layout ->
            layout.setInteractionEnabled(enabled)
            // isLaidOut together with no pending layout request means the current frame already
            // reflects the change, so the time can be taken now.
            if (layout.isLaidOut && !layout.isLayoutRequested) {
                lastLayoutTimeMillis = System.currentTimeMillis()
            } else {
                // Record the time once the pending layout pass has completed
                layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removing itself keeps the listener one-shot; left in place, every later
                        // layout would push the back cooldown forward.
                        view.removeOnLayoutChangeListener(this)
                        lastLayoutTimeMillis = System.currentTimeMillis()
                    }
                })
            }
        }
    }

    /** Closes what the player shows beside it (the side panel), like the back key. */
    fun interface CloseCallback {
        fun onClose(url: String)
    }

    /**
     * Passes the given string through messageStateHolder, the same channel onBackPressed uses with
     * an empty string to close the sub panel.
     */
    val closeCallback = CloseCallback { messageStateHolder.onChanged(it) }

    /** The player is sent down to its mini form. */
    fun minimizePlayer() = playerViewModel.minimizePlayer()

    /**
     * Starts enabled, while the three observers below start disabled. javaScriptObserver and
     * errorStateHolder are handed to the web view and marked delivered in onViewCreated, and
     * backEvents is enabled only after it is attached in observeViewModel.
     */
    val messageStateHolder = OnceObserver<String>(0).apply {
        observer = PlayerValueCallback(this@PlayerFragment, 0)
        enabled = true
    }
    private val javaScriptObserver = OnceObserver<Event<Pair<String, ZenviTixViewModel.ZenviTixJavaScriptParam?>>>(0).apply {
        observer = PlayerEventCallback(this@PlayerFragment, 0)
        enabled = false
    }
    private val errorStateHolder = OnceObserver<ZenviTixWebState.OpenFileParams>(0).apply {
        observer = AppCallback(this@PlayerFragment, 11)
        enabled = false
    }
    private val backEvents = OnceObserver<Event<Int>>(0).apply {
        observer = PlayerValueCallback(this@PlayerFragment, 1)
        enabled = false
    }
    /**
     * Observes listViewModel's playerList from observeViewModel.
     */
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

    /**
     * Handed to the web view in onViewCreated. Each app link the page raises is posted to
     * MainViewModel's appLinkIntent.
     */
    private val adListener = object : AppLinkLauncher.AppLinkListener {
        override fun onAppLink(link: AppLinkLauncher.AppLinkIntent) {
            resolveViewModel().appLinkIntent.setValue(link)
        }
    }

    /**
     * Posted on uiHandler one second after onPause and removed again in onResume, so a pause
     * shorter than a second never runs it.
     */
    private val controlsTask = PipStartTask(this, 2)
    /**
     * Reposted every second by disableCast while the countdown runs. It is removed by disableCast
     * itself and by the mini player's play button.
     */
    private val clickListener = PipStartTask(this, 0)
    private val handler1: Handler = Handler(Looper.getMainLooper())


    // ---- from PlayerFragment.3.kt ----



    val hideDelay: Long = delayMillis

    /**
     * hideRunnable and autoHideTask are removed together in showControls, hideNotice and the play
     * button handling before a new fade or schedule starts, so an older hide cannot cut a newer
     * one short.
     */
    val hideRunnable = PlayerFragmentTask(this, 2)

    val autoHideTask: Runnable = DelayedRunnable(this, 2)



    /**
     * Hides every mini player overlay at once and stops a running card2 fade and the pending
     * auto-hide. Visibility is reset as well as alpha, because applyAlphaFraction later changes
     * only alpha. setStatusMessage calls this for a visible report outside the mini player, and
     * onTransitionCompleted calls it on return to full size.
     */
    fun resetOverlayViews() {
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

            backwardButton.alpha = 0f
            backwardButton.isVisible = false

            seekBar.alpha = 0f
            seekBar.isVisible = false

            durationView.alpha = 0f
            durationView.isVisible = false
            positionView.alpha = 0f
            positionView.isVisible = false
        }
    }

    /**
     * Returns the episode list header's current sort, or an empty string when there is no adapter
     * or header yet. LIST_TYPE_NONE and null leave the adapter unchanged.
     */
    override fun title(): String {
        return ensureListAdapter(ListType.LIST_TYPE_NONE, null)?.headerInfo?.currentSort ?: ""
    }

    override fun onPlayerStarted() {}

    /**
     * Returns at once when detached. Orientation 0 reaches hideWebView when the configuration
     * cannot be read. The tab frame slides out to the right in landscape and is pushed down in
     * portrait, and it is set invisible right away.
     */
    fun applyOrientation(changed: Boolean) {
        if (isAdded.not()) {
            return
        }
        val activity = requireActivity()
        playerViewModel.hideWebView(activity.resources?.configuration?.orientation ?: 0, changed)
        // Tab 영역 숨김 처리.
        binding?.run {
            tabFrame?.animation = AnimationUtils.loadAnimation(
                requireActivity(),
                if (resources?.configuration?.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
                ) R.anim.slide_right_close else R.anim.push_down_out_2
            )
            tabFrame?.isVisible = false
        }
    }

    /**
     * Only logs: it fires when the app bar is fully expanded (offset 0) and the list's first
     * visible item is position 0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            val scrollMode = (binding?.episodeList?.layoutManager as? LinearLayoutManager)
            if (scrollMode?.findFirstVisibleItemPosition() == 0) {
                Logger2.e("++ 처음 포지션. 앱 바도 확장.")
            }
        }
    }

    override fun onPlayerStopped() {}

    /**
     * Player modes 1 and 5 count as idle. The result feeds isControlsVisible, the mini player's ad
     * label updates and applyAlphaFraction.
     */
    fun isPlaybackIdle(): Boolean {
        val mode = playerViewModel.playerMode
        return mode == 1 || mode == 5
    }

    override fun onListRequest(request: ListRequest) {
        // handleListRequest touches the loading view, so the request is handled on the UI thread
        // through runOnUiThreadSafely.
        runOnUiThreadSafely { handleListRequest(request) }
    }

    /** Loads the page of the list that the player asked for, as the list's own scrolling does. */
    private fun handleListRequest(request: ListRequest) {
        // Without a player nothing is requested, and the loading view is left as it was.
        val player = playerViewModel.player ?: return
        setLoadingVisible(true)
        when (request.listType) {
            // VOD pages pass the player's own mediaId. Any type other than VOD and CLIP only hides
            // the loading view again.
            ListType.LIST_TYPE_VOD -> player.loadVodList(request.offset, request.count, request.sort, player.mediaId)
            ListType.LIST_TYPE_CLIP -> player.requestClipListPage(request.offset, request.count, request.sort)
            else -> setLoadingVisible(false)
        }
    }

    /** Landscape: the motion layout takes its landscape constraints. */
    private fun onLandscape() {
        binding?.motionLayout?.updateLayoutForOrientation(Configuration.ORIENTATION_LANDSCAPE, null)
    }

    /** Portrait: the motion layout takes its portrait constraints. */
    private fun onPortrait() {
        binding?.motionLayout?.updateLayoutForOrientation(Configuration.ORIENTATION_PORTRAIT, null)
    }

    /** A promotion link opens as an app link. */
    private fun processLink(linkUrl: String) {
        // All three promotion click handlers end here. Like the other app-link launches, it raises
        // isPipShowing first.
        isPipShowing = true
        launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkSource2, parseUri(linkUrl)))
    }

    /** The content held back while the promotion showed (isSameProgram) plays now. */
    private fun updatePlaybackHistory(url: String?, message: String?, position: Float) {
        // isSameProgram's dismiss handler passes the program id and title here as url and message.
        playerViewModel.player?.playContentVideo(url, message)
    }

    /**
     * Launches the billing URI as an app link with result code 12003; onBillingResult forwards its
     * answer with the same code. The player then goes to the PiP position in the mini player, or
     * has its controller state cleared otherwise.
     */
    override fun playUri(billingUrl: Uri) {
        if (isAdded.not()) {
            return
        }
        isPipShowing = true
        launchAppLink(
            AppLinkLauncher.AppLinkIntent(
                AppLinkCodeSuccess,
                billingUrl,
                12003
            )
        )
        if (resolveViewModel().isInAppPip) {
            setPosition(R.id.VIDEO_PLAYER_V_PIP)
        } else {
            playerViewModel.clearControllerState()
        }
    }

    /** Likes or unlikes the program (the list's like button, the login result, the retry popup). */
    fun toggleProgramLike(programId: String?, callback: (() -> Unit)?) {
        // A null id ends the call with no request and no callback.
        programLike(programId ?: return, callback)
    }

    /** Subscribes or unsubscribes the program (the list's button, the login result, the retry popup). */
    fun requestProgramSubscription(programId: String?, programTitle: String?, callback: (() -> Unit)?) =
        programSubscribe(programId ?: "", programTitle ?: "", callback)

    /**
     * The coroutine is launched in MainViewModel's scope on IO, so it is tied to the activity's
     * view model rather than to this fragment's lifecycle.
     */
    fun programLike(programId: String, callback: (() -> Unit)?) {
        resolveViewModel().viewModelScope.launch(Dispatchers.IO) {
            requestProgramLike(programId, callback)
        }
    }

    /** A tap on a button of the mini player (PlayerMotionLayout's PiP controller call). */
    override fun setVolumeLevel(level: Int) = onVolumeLevelChanged(level)

    /** A short notice over the player (the subscription's result, the content's notice) for the given time (ms). */
    override fun setQualityLabel(quality: Int, label: String?) {
        binding?.toastView?.showToast(label, quality, null)
    }

    /**
     * Handles mini player button taps by view id. It logs the id's resource name ("[X]" when it
     * cannot be resolved) and ignores every tap outside the in-app mini player. Several buttons
     * act only when fully shown: a tap on a faded one just reveals the controls. Branches that do
     * not return end in showControls(600).
     */
    override fun onVolumeLevelChanged(view: Int) {
        val resourceName = try {
            resources.getResourceName(view)
        } catch (e: Throwable) {
            Logger2.d(e)
            "[X]"
        }
        Logger2.a(">> onMiniPlayerControllerClick($resourceName)")
        if (!resolveViewModel().isInAppPip) {
            return
        }
        when (view) {
            R.id.player_v_pip_ad_info -> {
                // The ad info label acts only while it is fully shown; otherwise the tap falls
                // through and only reveals the controls.
                if (binding?.durationView?.alpha == 1f) {
                    playerViewModel.player?.onPlayPrevious()
                    return
                }
            }

            R.id.player_v_pip_ad_skip -> {
                binding?.run {
                    val view: Suit400View? = positionView
                    // The skip label counts only when its text is the ad skip string and it is
                    // more than half visible.
                    if (view != null && view.text == view.resources.getString(R.string.title_aot_player_page_ad_skip) && view.alpha > 0.5f) {
                        playerViewModel.player?.resetControls()
                        return
                    }
                }
            }

            R.id.player_v_pip_backward -> {
                binding?.run {
                    // While progressFrame is tagged "replay", seeking is ignored.
                    if (progressFrame?.tag == "replay") {
                        return
                    }
                }
                // In player mode 2 the tap seeks by -10, tags the frame "seek" and fades the
                // controls in within 50 ms if the lock button is not fully shown. In any other
                // mode it hides the ad overlay instead.
                if (playerViewModel.playerMode == 2) {
                    if (binding?.lockButton?.alpha != 1.0f) {
                        showControls(50L)
                    }
                    binding?.progressFrame?.tag = "seek"
                    playerViewModel.seekBy(-10)
                } else {
                    playerViewModel.player?.hideAdOverlay()
                }
                return
            }

            // Close needs two taps: while settingsButton is not fully visible, the first tap only
            // shows the controls; a tap on the shown button dismisses the player.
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
                    if (binding?.backwardButton?.alpha != 1.0f) {
                        showControls(50L)
                    }
                    binding?.progressFrame?.tag = "seek"
                    playerViewModel.seekBy(10)
                } else {
                    playerViewModel.player?.hideAdOverlay()
                }
                return
            }

            // goto_screen follows the same two-tap rule with forwardButton, then expands the
            // player to full size.
            R.id.player_v_pip_goto_screen -> {
                if (binding?.forwardButton?.alpha != 1.0f) {
                    resetControls()
                    return
                }
                expandPlayer()
            }

            // Play also needs progressFrame fully shown first; the frame is made visible if it was
            // hidden.
            R.id.player_v_pip_play -> {
                if (binding?.progressFrame?.alpha != 1.0f) {
                    resetControls()
                    return
                }
                binding?.progressFrame?.let { progressFrame ->
                    if (progressFrame.visibility != View.VISIBLE) {
                        progressFrame.isVisible = true
                    }
                    // A positive countdown progress means disableCast's countdown is running.
                    // Tapping play cancels it: prevButton hides, progress goes back to 0 and the
                    // pending tick is removed before the player state resets.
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
                    // Finished playback restarts through the controller, unpauses and reports
                    // state 7 to its listener. A ready player has its controller state cleared,
                    // and any other state releases the controller.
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
                    // When playback was not ready, the controls are scheduled to hide after
                    // hideDelay (2000 ms) instead of being faded in.
                    if (isPlayModeReady.not()) {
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

    /**
     * Shows a NetworkErrorDialogFragment over controlFrame after clearing the controller state and
     * passing any "lte" fragment to FragmentUtils.commitFragment. It stops if a network_error
     * dialog already exists or there is no controlFrame. The dialog shows message as title and
     * title as subtitle, and turnOn labels its confirm button.
     */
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

        childFragmentManager.findFragmentByTag("lte")?.run {
            val fragmentManager = childFragmentManager
            FragmentUtils.commitFragment(fragmentManager, fragmentManager, this)
        }
        if (childFragmentManager.findFragmentByTag("network_error") != null) {
            return
        }
        val parent = binding?.controlFrame ?: return
        NetworkErrorDialogFragment().apply {
            this.title = message
            this.subtitle = title
            this.backPressedDismissible = playerBackPressEnabled
            this.confirmText = turnOn
            cancelListener = ShowFragmentCallback(parent, this@PlayerFragment, id, this)
            confirmListener = NetworkErrorDialogFragment.Callback { playerViewModel.isPlayModeReady() }
            negativeListener = NetworkErrorDialogFragment.Callback { playerViewModel.showMessage(requestCode) }
        }.showDialog(this.childFragmentManager, parent.id)
    }

    /**
     * The retry path of responseProgramSubscription's error dialog. It launches
     * requestProgramSubscription on MainViewModel's IO scope, which runs programSubscribe again:
     * list fetch, then DELETE or POST.
     */
    fun programSubscription(programId: String, programTitle: String, callback: (() -> Unit)?) {
        resolveViewModel().viewModelScope.launch(Dispatchers.IO) {
            requestProgramSubscription(programId, programTitle, callback)
        }
    }

    override fun onTransitionProgress(progress: Float) {
        playerViewModel.playerState.progress = progress
    }

    override fun onPlayerReleased() {}

    /**
     * On the main screen the player sits in its own container with no back-stack entry, so it
     * leaves through dismissPlayer; on PlayerActivity the screen closes.
     */
    override fun finishPlayer() {
        if (!dismissPlayer()) super.finishPlayer()
    }

    /**
     * Returns true only when attached to an activity that implements
     * ActivityResultHelper.BackPressListener, after asking it to remove this fragment. Otherwise
     * it returns false, and finishPlayer falls back to super.
     */
    fun dismissPlayer(): Boolean {
        if (isAdded) {
            return when (val activity = requireActivity()) {
                is ActivityResultHelper.BackPressListener -> activity.removeFragment(this).run { true }
                else -> false
            }
        }
        return false
    }

    override fun onBufferingChanged(percent: Int) {}

    override fun onPlayerError(error: RuntimeException) {}

    override fun getCurrentPosition(): Long {
        return -1L
    }

    /**
     * Must be called from a coroutine; it switches to Main for all view work. On success it flips
     * the two layouts, shows the on or off notice through setQualityLabel with 1000, runs callback
     * and logs the engagement. On failure it offers a retry dialog, but only while attached.
     */
    suspend fun responseProgramSubscription(
        subscribe: Boolean,
        response: Response,
        programId: String,
        programTitle: String,
        callback: (() -> Unit)?
    ) {
        if (response.isSuccessful) {
            withContext(Dispatchers.Main) {
                // With no binding, the layouts and the notice are skipped, but the callback and
                // the analytics event still run.
                binding?.run {
                    // Subscribing shows infoLayout (subscribed) and hides controlsLayout (subscribe),
                    // as ListLayoutCoroutine shows them. Unsubscribing does the reverse.
                    if (!subscribe) {
                        infoLayout.visibility = View.GONE
                        controlsLayout.visibility = View.VISIBLE
                    } else {
                        infoLayout.visibility = View.VISIBLE
                        controlsLayout.visibility = View.GONE
                    }
                    setQualityLabel(
                        1000,
                        root.context.getString(
                            if (subscribe) R.string.label_subscription_on else R.string.label_subscription_off
                        )
                    )
                }
                callback?.invoke()
                // The channel id stays empty; only the program id and name identify the event.
                val model = ProgramMetadataModel("", "", "")
                model.programId = programId
                model.programName = programTitle
                model.channelId = ""
                val parameter = ParameterModel()
                parameter.value1 = "프로그램피드"
                EventTracker.logServiceEngagement2(
                    if (subscribe) EngagementType.PROGRAMSUBSCRIPTION else EngagementType.PROGRAMUNSUBSCRIPTION,
                    model,
                    null,
                    parameter,
                    true
                )
            }
            return
        }
        // Failure here means any response outside 200 to 299 to the DELETE or POST.
        withContext(Dispatchers.Main) {
            if (!isAdded) {
                return@withContext
            }
            val context = requireActivity()
            PromotionDialogs.showChoiceDialog(
                childFragmentManager,
                "",
                context.getString(R.string.label_error_network),
                context.getString(R.string.str_cancel),
                context.getString(R.string.popup_btn_retry),
                null,
                { programSubscription(programId, programTitle, callback) },
                false
            )
        }
    }

    // ---- from PlayerFragment.4.kt ----

    var cardVisible:Boolean = false



    override fun hideControls() {}

    /** The mini player's pinch (PlayerMotionLayout's PiP controller call) shows its buttons, as a first tap does. */
    override fun showControls() = resetControls()

    override fun hideMenu() {
        isReplayable()
    }

    /**
     * The player's settings button: opens the option panel on its menu with its rows labelled
     * (refreshControls: quality, speed, ratio, the subtitle row, audio description).
     */
    override fun showSettings() = playerViewModel.showOptions()

   /**
    * Fills the program badge: volumeButton gets the program thumbnail, with a 38 dp value
    * converted to pixels, and subtitleView gets the unescaped title, each with a click dispatcher
    * carrying info. A null info still shows both views, with a null image URL and title. When
    * visible is false, both are hidden and keep their earlier listeners.
    */
   override fun showProgramInfo(info: ProgramInfo?, visible: Boolean) {
        binding?.run {

            volumeButton.run {
                if(visible) {
                    visibility = View.VISIBLE
                    ImageLoader.loadRoundedImage(this,
                        info?.programThumbImg,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38f, this.displayMetrics),
                        -1,
                        -1)
                    val clickDispatcher = ClickDispatcher(16, this@PlayerFragment, info)
                    setOnClickListener(clickDispatcher)
                } else {
                    visibility = View.GONE
                }
            }

            subtitleView.run {
                if(visible) {
                    visibility = View.VISIBLE
                    text = TextDeviceUtils.unescapeHtml(info?.title)
                    val clickDispatcher = ViewClickDispatcher(15, this@PlayerFragment, info)
                    setOnClickListener(clickDispatcher)
                } else {
                    visibility = View.GONE
                }
            }

        }
    }


    /**
     * Leaving the app (or going to the background) without the floating player: where the app may
     * draw over other apps and nothing is cast, the floating player takes the media, as the live
     * mini player's startBackgroundPip does; otherwise playback stops.
     */
    fun resetPip() {
        // Without a context the fragment is detached, and nothing is started or stopped.
        val context = context ?: return
        if (!CastManager.instance.isConnected() && Settings.canDrawOverlays(context)) playerViewModel.startAotPlayer() else playerViewModel.stopPlayer()
    }

    /** The user leaves the app (MainActivity.onUserLeaveHint). */
    override fun onReset() = resetPip()

   /**
    * Posts backCallback (pipStartTask) for the next main-loop turn. Removing it first keeps at
    * most one copy pending. onAppResumed cancels it unless hasPendingAction is set.
    */
   override fun onBackgrounded() {
        val runnable = backCallback
        handler.removeCallbacks(runnable)
        handler.post(runnable)
    }

    override fun showPlaylist() {
    }

    override fun hidePlaylist() {
    }


    /**
     * 탭의 선택 표시와 인디케이터를 숨기고 기본 텍스트를 표시합니다.
     *
     * @param tab 대상 탭
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val customView = tab.customView
        // 선택 표시를 숨김
        customView?.findViewById<TextView?>(R.id.selected)?.run { visibility = View.INVISIBLE }

        // 기본 텍스트를 표시하고 인디케이터를 숨김
        customView?.findViewById<TextView?>(android.R.id.text1)?.run { visibility = View.VISIBLE }
        customView?.findViewById<View?>(R.id.indicator)?.run { visibility = View.INVISIBLE }
    }

    /**
     * The loading view never shows in landscape: visible=true maps to GONE there. The Lottie
     * animation is started or cancelled only when the root's visibility actually changes, so
     * repeated calls with the same value leave it as it is.
     */
    fun setLoadingVisible(visible:Boolean) {
        binding?.loadingInclude?.run {
            val visibility = if(visible){

                val orientation = root.resources?.configuration?.orientation
                    if(orientation == Configuration.ORIENTATION_LANDSCAPE){
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            } else {
                View.GONE
            }

            if(root.visibility != visibility) {
                root.visibility = visibility
                animView.run {
                    if (visible) {
                        playAnimation()
                    } else {
                        cancelAnimation()
                    }
                }
            }
        }
    }

    /** The player knows what it plays: the list header and tab follow its layout type. */
    override fun applyPlayerState(listLayoutType: ListLayoutType?) {
        // The type is stored first so updateRefresh can replay it later. The header work runs
        // through TaskDispatcher on the UI thread, and it is skipped when the fragment has no
        // activity.
        lastListLayoutType = listLayoutType
        activity?.runOnUiThread(TaskDispatcher(24, listLayoutType, this))
    }

    /** The layout type the list header was last built for. */
    private var lastListLayoutType: ListLayoutType? = null

    /**
     * Records the channel on PlayerViewModel right away, which hideAds and onResume read later,
     * then loads the program info on MainViewModel's IO scope.
     */
    fun setListLayout(listLayoutType: ListLayoutType, channelId:String, title:String?, subtitle:String?, thumbnail:String?, description:String?, lastKey:CharSequence, lastSort:String?, isVod: Boolean, lastPrevCount: Int) {
        getPlayerViewModel().currentChannel = channelId
        resolveViewModel().viewModelScope.launch(Dispatchers.IO) {
            loadProgramInfo(channelId, lastKey, listLayoutType, title, subtitle, thumbnail, description, lastPrevCount, isVod, lastSort)
        }
    }

    /**
     * 재생 목록 요청에 대한 응답을 처리하고 UI를 업데이트합니다
     *
     * 주요 처리 기능:
     * 1. 1) 요청된 목록 타입과 현재 선택된 탭이 일치하는지 확인
     * 2. 2) 추가 페이지 로드 시 중복 데이터 검증
     * 3. 3) 첫 페이지 로드 시 광고 아이템 추가
     * 4. 4) 헤더 정보 설정 및 어댑터 데이터 업데이트
     * 5. 5) 가로 모드에서 메인 리스트 RecyclerView 처리
     * 6. 6) 로딩 상태 관리
     *
     * @param listType 요청된 목록 타입 (VOD, CLIP, RECOMMENDATION)
     * @param list 응답으로 받은 PlayerListItem 리스트
     * @param offset 목록 오프셋
     * @param totalCount 전체 아이템 개수
     * @param sort 정렬 기준
     */
    override fun setupPlaylist(
        listType: ListType,
        list: ArrayList<PlayerListItem>?,
        pageNo: Int,
        offset: Int,
        totalCount: Int,
        sort:String?
    ) {
        // headerVisible works as the list's in-flight flag: the scroll listener sets it before
        // requesting a page and sends no further request while it is true. That is why every early
        // exit below clears it.
        Logger.e("[플레이어더보기]=> 응답 처리 시작 - listType: $listType, offset: $offset, 받은 데이터: ${list?.size ?: 0}개, totalCount: $totalCount, sort: $sort")

        val rcListAdapter = ensureListAdapter(ListType.LIST_TYPE_NONE, null)
        Logger.e("[플레이어더보기]=> 현재 어댑터 상태 - 미디어 아이템: ${rcListAdapter?.countPlainItems() ?: 0}개, isAdding: ${rcListAdapter?.headerVisible}, isAdded: $isAdded")

        // Fragment가 아직 추가되지 않았으면 무시
        if(!isAdded) {
            Logger.e("[플레이어더보기]=> Fragment가 아직 추가되지 않음, 처리 중단")
            rcListAdapter?.headerVisible = false
            setLoadingVisible(false)
        } else {
            val binding = this.binding
            // The selected tab decides which list type may update the list: index 1 is CLIP, 2 is
            // RECOMMENDATION, and any other index, including -1 for no selection, is VOD; no tab
            // layout gives NONE. A response for another tab, such as a late CLIP page after
            // switching to VOD, is dropped.
            val curListType:ListType = when (binding?.tabLayout?.selectedTabPosition) {
                null -> ListType.LIST_TYPE_NONE
                1 -> ListType.LIST_TYPE_CLIP
                2 -> ListType.LIST_TYPE_RECOMMENDATION
                else -> ListType.LIST_TYPE_VOD
            }
            Logger.e("[플레이어더보기]=> 탭 확인 - 현재 탭: $curListType, 응답 탭: $listType")


            // 1) 요청된 목록 타입과 현재 선택된 탭이 일치하는지 확인
            if(curListType == ListType.LIST_TYPE_NONE) {
                Logger.e("[플레이어더보기]=> 현재 탭이 NONE, 처리 중단")
                rcListAdapter?.headerVisible = false
                setLoadingVisible(false)
            } else if(curListType != listType) {
                Logger.e("[플레이어더보기]=> 탭 불일치로 처리 중단 (현재: $curListType, 응답: $listType)")
                rcListAdapter?.headerVisible = false
                setLoadingVisible(false)
            } else {

                // 2) 추가 페이지 로드 시 중복 데이터 검증
                if(offset > 0) {
                    // The code treats a next-page response as the whole list from the start. If it
                    // holds exactly as many items as the media rows already shown, for example 40
                    // and 40, there is nothing new and processing stops.
                    val presentSize = rcListAdapter?.countPlainItems() ?: 0
                    val receivedSize = list?.size ?: 0
                    Logger.e("[플레이어더보기]=> 데이터 검증 - 현재: ${presentSize}개, 응답: ${receivedSize}개")
                    if(receivedSize == presentSize) {
                        Logger.e("[플레이어더보기]=> 새 데이터 없음, 처리 중단 (현재: $presentSize == 응답: $receivedSize)")
                        rcListAdapter?.headerVisible = false
                        setLoadingVisible(false)
                        setLoadingVisible(false)
                        return
                    }
                    Logger.e("[플레이어더보기]=> 새 데이터 ${receivedSize - presentSize}개 감지")
                }


                // A first page detaches the old adapter, so ensureListAdapter below builds a new
                // one and the previous rows are discarded.
                if(offset <= 0) {
                    val vBinding = this.binding
                    vBinding?.run{
                        val episodeListRecyclerView = episodeList

                        if(episodeListRecyclerView != null && episodeListRecyclerView.adapter != null) episodeListRecyclerView.adapter = null
                    }

                }

                // Only VOD and CLIP get a header, and only VOD's carries totalCount and the newest
                // and oldest sort options. RECOMMENDATION gets null, which leaves the adapter's
                // header untouched.
                val headerData = when (listType){
                    ListType.LIST_TYPE_VOD ->{
                        ListMediaHeaderInfo(
                            totalCount = totalCount,
                            useNewest = true,
                            useOld = true,
                            useAutoPlayOn = true,
                            currentSort = sort,
                            currentOffset = offset,
                            currentAutoPlayOn = getPlayerViewModel().isAutoPlayOn()
                        )
                    }
                    ListType.LIST_TYPE_CLIP ->{
                        ListMediaHeaderInfo(
                            useAutoPlayOn = true,
                            currentSort = sort,
                            currentOffset = offset,
                            currentAutoPlayOn = getPlayerViewModel().isAutoPlayOn()
                        )
                    }
                    else ->{
                        null
                    }
                }

                // The adapter from before ensureListAdapter. For later pages it is the same
                // instance, and its currentList is the base the new items are appended to.
                val lastAdapter = rcListAdapter
                val listAdapter = ensureListAdapter(listType, headerData)

                // 탭 데이터 수신 처리
                listAdapter?.let {
                    when (listType) {
                        ListType.LIST_TYPE_RECOMMENDATION -> {
                            // 추천 탭 - 간단한 데이터 설정
                            Logger.e("[플레이어더보기]=> 추천 탭 처리 - ${list?.size ?: 0}개 아이템")
                            it.submitList(list)
                        }
                        else -> {
                            // VOD, CLIP 탭 - 복잡한 데이터 처리

                            // 3) 첫 페이지 로드 시 광고 아이템 추가
                            val mutableList = if (offset > 0) {
                                Logger.e("[플레이어더보기]=> 추가 페이지 처리 시작 - offset: $offset")
                                val lastList = lastAdapter?.currentList
                                if (lastList != null) {
                                    val data = lastList.toMutableList()
                                    val size = list?.size ?: 0
                                    val presentSize = data.size
                                    Logger.e("[플레이어더보기]=> subList 처리 - offset: $offset, size: $size, 현재 리스트: ${presentSize}개")

                                    // Only the tail past offset is appended. For example, offset
                                    // 20 and a 40-item response add items 20 to 39 to the existing
                                    // rows. An offset equal to the size adds nothing, and a larger
                                    // offset is only logged.
                                    if (offset < size) {
                                        // 새 데이터를 리스트에 추가
                                        val sub = list?.subList(offset, size)
                                        val subSize = sub?.size ?: 0
                                        Logger.e("[플레이어더보기]=> subList 결과 - ${subSize}개 아이템 추출 (offset: $offset ~ size: $size)")
                                        if(!sub.isNullOrEmpty()) {
                                            data.addAll(sub)
                                            Logger.e("[플레이어더보기]=> ${sub.size}개 아이템 추가 완료, 총 ${data.size}개")
                                        }
                                    } else if(offset == size) {
                                        Logger.e("[플레이어더보기]=> offset == size, 더 이상 추가할 데이터 없음 (offset: $offset, size: $size)")
                                    } else {
                                        Logger.e("[플레이어더보기]=> offset > size, 비정상 상태 (offset: $offset, size: $size)")
                                    }
                                    data
                                } else {
                                    Logger.e("[플레이어더보기]=> lastAdapter.currentList가 null")
                                    null
                                }
                            } else {
                                // 첫 페이지 - 헤더와 데이터를 포함한 전체 리스트 구성
                                Logger.e("[플레이어더보기]=> 첫 페이지 처리 시작 - ${list?.size ?: 0}개 아이템")
                                // A first page becomes: header row (viewType 1) at index 0, then
                                // either an empty-page row (viewType 4) at index 1 when the
                                // response is empty, or an ad row (viewType 3) at index 2, after
                                // the first media row. For example, 20 media items give 22 rows:
                                // header, item 0, ad, items 1 to 19.
                                val pad = PlayerListItem()
                                val introResponse = activityViewModelPublic.getIntro()
                                // The ad unit code comes from the intro response's per-tab player
                                // ad settings; with no intro or no ad info it is an empty string.
                                val adUnitCode = introResponse?.adsInfo?.player?.let {
                                    when (listType) {
                                        ListType.LIST_TYPE_VOD -> it.vodTab
                                        ListType.LIST_TYPE_CLIP -> it.clipTab
                                        else ->  ""
                                    }
                                } ?: ""
                                pad.adUnitCode = adUnitCode
                                // 광고 아이템
                                pad.viewType = 3
                                // 원본 리스트를 변경하지 않고 복사본 생성
                                val newList = list?.toMutableList() ?: mutableListOf()
                                val size = newList.size
                                // 헤더 아이템
                                val head = PlayerListItem()
                                head.viewType = 1
                                newList.add(0, head)
                                if (size <= 0) {
                                    val pageView = PlayerListItem()
                                    pageView.viewType = 4
                                    newList.add(1, pageView)
                                }
                                else {
                                    // 광고 아이템 추가
                                    newList.add(2, pad)
                                }

                                Logger.e("[플레이어더보기]=> 첫 페이지 리스트 구성 완료 - 총 ${newList.size}개 (header + 데이터 + ad)")
                                newList
                            }

                            // A null base list (no earlier adapter rows) stops here; a first page
                            // is never empty because it always holds the header. return@let leaves
                            // only this block, so the landscape list below still runs.
                            if(mutableList.isNullOrEmpty()) {
                                Logger.e("[플레이어더보기]=> list가 null 또는 empty, 상태 초기화")
                                it.headerVisible = false
                                setLoadingVisible(false)
                                return@let
                            }

                            Logger.e("[플레이어더보기]=> 최종 리스트 처리 - 총 ${mutableList.size}개 아이템")

                            //메인탭의 미디어 아이템 카운팅 처리
                            var mediaPosition = 0
                            // selectedItemPosition counts only media rows (viewType 0), skipping
                            // header, ad and empty rows. The ad at list index 2 therefore does not
                            // shift item 1's position, and sendModuleClickEvent logs that
                            // position.
                            mutableList.forEach { item ->
                                // viewType이 0(미디어)인 경우에만 0부터 카운팅
                                if (item.viewType == 0) {
                                    item.selectedItemPosition = mediaPosition
                                    mediaPosition++
                                }
                            }

                            Logger.e("[플레이어더보기]=> submitList 호출 - 미디어 아이템 ${mediaPosition}개")

                            // submitList 방식 사용 - DiffUtil로 자동 처리됨
                            val commitCallback = DispatchTask(20, it, this)
                            it.submitList(mutableList, commitCallback)
                        }
                    }
                } ?: run {
                    Logger.e("[플레이어더보기]=> getListAdapter가 null, 처리 중단")
                }

                run {
                    val currentBinding = this.binding ?: return@run

                    // 5) 가로 모드에서 메인 리스트 RecyclerView 처리
                    val listRecyclerView = currentBinding.listBinding.itemList
                    if (getPlayerViewModel().isVodPlaying() && listType == ListType.LIST_TYPE_VOD) {
                        // VOD 재생 중이고 VOD 탭일 때 - 아래 로직 실행
                    } else {
                        if (
                            (getPlayerViewModel().player?.isPodcastShown() == true || getPlayerViewModel().player?.isSeekBarVisible() == true)&& listType == ListType.LIST_TYPE_CLIP) {
                            // 팟캐스트 재생 중이고 클립 탭일 때 - 아래 로직 실행
                        } else {
                            return@run
                        }
                    }

                    Logger.e("[플레이어더보기]=> 가로 모드 리스트 처리 - listType: $listType, offset: $offset")
                    // A first page gets a new PlayerListAdapter2 with the same header data. Later
                    // pages reuse the attached one, and if the attached adapter is not a
                    // PlayerListAdapter2 nothing is submitted. The response goes in as it arrived,
                    // without the header and ad rows the main list gets.
                    val adapter = if(offset <= 0) {
                        Logger.e("[플레이어더보기]=> 가로 모드 첫 페이지, 새 어댑터 생성")

                        val playerListLiveData = listViewModel.value.playerList
                        val playerListAdapter = PlayerListAdapter2(
                            headerData,
                            playerListLiveData
                        )
                        listRecyclerView.adapter = playerListAdapter
                        playerListAdapter
                    } else {
                        Logger.e("[플레이어더보기]=> 가로 모드 추가 페이지, 기존 어댑터 사용")
                        listRecyclerView.adapter as? PlayerListAdapter2
                    }

                    adapter?.let{ it1->
                        it1.listType = listType

                        Logger.e("[플레이어더보기]=> 가로 모드 submitList - ${list?.size ?: 0}개 아이템")
                        val callback = PlayerTask(offset, list, it1, listRecyclerView)
                        it1.submitList(list?.toMutableList(), callback)
                    } ?: run{
                        Logger.e("[플레이어더보기]=> 가로 모드 어댑터가 null")
                    }
                }
                Logger.e("[플레이어더보기]=> 응답 처리 종료")
            }
        }
        // Runs on every path that does not return early, including the detached and tab-mismatch
        // cases.
        setLoadingVisible(false)
    }

    override fun isControlsVisible():Boolean{
        return isPlaybackIdle()
    }

    /**
     * A tap on the mini player toggles the controls card, except while the player controller is
     * active or the countdown is running (progress above 0). When cardVisible is set the card
     * fades out over 600 ms; otherwise resetControls shows the controls.
     */
    override fun onTogglePipController(){

        Logger.d(">> onTogglePipController()")

        // 컨트롤러가 활성 상태이면 무시
        if(getPlayerViewModel().isPlayerControllerActive()) return

        val progressBar = binding?.progressIndicator
        val progress = progressBar?.progress
        // 진행 표시가 있으면 토글하지 않음
        if (progress != null && progress > 0 ) {
            return
        }


        if(binding!=null){
            if(cardVisible) {
                fadeOutCard(600)
            }else{
                resetControls()
            }
        }

    }


    // ---- from PlayerFragment.5.kt ----

    val cooldownMillis: Long = 500L

    /**
     * durationView is shown at full alpha only when the report says visible and playback is not
     * idle; otherwise it is hidden with alpha 0. Each property is written only when it differs
     * from the current value.
     */
    private fun updatePipAdInfo(visible: Boolean) {
        val binding = binding ?: return
        val content = binding.durationView ?: return
        val idle = isPlaybackIdle()
        val visibility = if (idle || !visible) View.GONE else View.VISIBLE
        val alpha = if (!idle && visible) 1.0f else 0.0f
        if (visibility != content.visibility) {
            content.visibility = visibility
        }
        if (content.alpha != alpha) {
            content.alpha = alpha
        }
    }

    /**
     * A text containing the ad skip string is shown even when idle or reported invisible, and gets
     * 6 dp side padding and the bg_pip_ad background. Any other text shows only when it is
     * non-empty, playback is not idle and the report says visible. The text is set every time,
     * even when the view ends up hidden.
     */
    private fun updatePipAdSkip(
        visible: Boolean,
        text: String?
    ) {
        val binding = binding ?: return
        val content = binding.positionView ?: return
        // True when the text shows the ad skip label
        val isDarkBackground = text != null && text.contains(
            content.resources.getString(R.string.title_aot_player_page_ad_skip),
            false
        )
        val idle = isPlaybackIdle()
        val visibility = if (isDarkBackground || (!idle && visible && !text.isNullOrEmpty())) {
            View.VISIBLE
        } else {
            View.GONE
        }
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
                // For example, at density 3.0 the 6 dp padding becomes 18 px.
                val dp = android.util.TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    6f,
                    content.displayMetrics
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
     * Switches the buttons inside progressFrame. With visible set, only nextButton shows, the lock
     * button and position label drop to alpha 0, and the card fades out over fadeDelayMs.
     * Otherwise nextButton hides and shareButton shows while playback is active, castButton
     * otherwise. The tag is written last, so "replay" then blocks the seek buttons in
     * onVolumeLevelChanged.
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
            binding.positionView.alpha = 0f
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

    /**
     * The player reports a mini player view's visibility by id. A visible report outside the
     * in-app mini player clears every overlay instead. The text "replay" pins the close and
     * goto-screen buttons and the seek bar at full alpha; for the play button it switches to the
     * replay layout.
     */
    override fun setStatusMessage(viewId: Int, visible: Boolean, text: String?) {
        val resourceName = try {
            resources.getResourceName(viewId)
        } catch (ex: Throwable) {
            Logger2.error(ex)
            "[X]"
        }
        Logger2.debug(">> onMiniPlayerViewVisibilityChanged($resourceName, $visible, $text)")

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
                val closeButton = binding?.settingsButton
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
                        it.backwardButton.alpha = 0f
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

    /**
     * Re-initialises PlayerApi with the current access token and session id; the log records only
     * whether a session id is set. A false result dismisses the player in the mini player, or
     * shows error 12000 otherwise.
     */
    override fun onBooleanResult(success: Boolean) {
        if (isAdded) {
            Logger2.info(
                "playonJWT 7 : " + if (AuthManager.getSessionId().isNullOrEmpty()) "<empty>" else "<set>"
            )
            PlayerApi.init(
                requireActivity(),
                AuthManager.getAccessToken(), AuthManager.getSessionId()
            )
        }

        if (!success) {
            if (resolveViewModel().isInAppPip) {
                dismissPlayer()
            } else {
                playerViewModel.showError(12000, -1, null)
            }
        }
    }

    /**
     * Does nothing outside the in-app mini player. After playback has ended, it pins the close and
     * goto-screen buttons, the play frame and the seek bar at full visibility and leaves only
     * nextButton inside the frame. During playback it fades the controls card in over 600 ms.
     */
    override fun resetControls() {
        Logger2.debug(">> onShowPipController()")
        val mode = resolveViewModel().isInAppPip
        if (!mode) {
            return
        }

        if (playerViewModel.isPlaybackEnded()) {
            val binding = binding ?: return

            binding.settingsButton?.let {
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

    /**
     * Keeps the PiP flags in step with where the MotionLayout landed. The start state and the
     * three from_ states mean full size: PiP is cleared, the back callback is registered again,
     * the configuration is re-applied and overlays reset. landscape changes nothing. Any other
     * state means the mini player: PiP is set, card1 gets 12 dp corners, the player's overlays are
     * disabled and the back callback is removed.
     */
    override fun onTransitionCompleted(binding: MotionLayout?, currentId: Int) {
        playerViewModel.logEvent(3022)
        val callback = backPressedCallback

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

                this.binding?.card1?.radius = 0F
                if (isAdded) {
                    val activity = requireActivity()
                    // remove() before addCallback registers the callback again as the most recent
                    // one, and the back dispatcher asks the most recently added callback first.
                    callback.remove()
                    activity.onBackPressedDispatcher.addCallback(callback)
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
                        it.displayMetrics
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
                callback.remove()
            }
        }
    }

    /**
     * Only the current state's constraint set is edited, and the state is updated only when the
     * toast was VISIBLE in it.
     */
    override fun onTransitionStarted(motion: MotionLayout?, startId: Int, endId: Int) {
        val binding = binding ?: return
        val content = binding.motionLayout ?: return
        val constraints = content.getConstraintSet(content.currentState)

        // Hide the toast while a transition runs
        if (constraints.getConstraint(R.id.toast).propertySet.visibility == View.VISIBLE) {
            constraints.getConstraint(R.id.toast).propertySet.visibility = View.INVISIBLE
            content.updateState(content.currentState, constraints)
        }
    }

    override fun onTransitionTrigger(
        motion: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float
    ) {
    }

    override fun isPortrait(): Boolean = false

    /**
     * The next screen enters with R.anim.hold and the leaving one exits with R.anim.fade_out.
     */
    override fun overrideActivityTransition(activity: FragmentActivity) {
        activity.overridePendingTransition(
            R.anim.hold, R.anim.fade_out
        )
    }

    // Counts down on the indicator once a second, then hands over to the player
    private fun disableCast() {
        // While progress is below 3, each call shows prevButton alone in the frame, adds one and
        // posts itself again a second later. Starting at 0 it goes 1, 2, 3; the call that finds 3
        // hides the button, resets progress to 0 and calls onCountdownFinished, about three
        // seconds after the first call.
        val binding = binding ?: return
        val content = binding.progressIndicator ?: return

        // Removing the pending tick first means a repeated disableCasting restarts the tick
        // schedule instead of running two at once.
        handler.removeCallbacks(clickListener)

        if (content.progress < 3) {

            binding.progressFrame?.alpha = 1f
            binding.prevButton?.visibility = View.VISIBLE
            binding.nextButton?.visibility = View.GONE
            binding.castButton?.visibility = View.GONE
            binding.shareButton?.visibility = View.GONE

            content.setProgress(content.progress + 1, false)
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
     * Only landscape has the side episode list; in portrait this does nothing. Showing it closes
     * an open sub panel through applyOrientation(false) and any visible option panel, then reports
     * the panel width to updateProgress. Hiding it reports -1.
     */
    override fun setControlsVisible(visible: Boolean, animate: Boolean) {
        if (!isAdded) return
        val context = requireActivity()
        val orientation = NetworkUtils.getOrientation(context)
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val binding = binding ?: return
            val content = binding.listBinding ?: return
            val view = content.root

            if (visible) {
                if (animate) {
                    view.animation = AnimationUtils.loadAnimation(context, R.anim.slide_right)
                }
                view.visibility = View.VISIBLE
                // 372 dp matches the side list width set in onCreateView, for example 1116 px at
                // density 3.0.
                val dp = android.util.TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 372F, view.displayMetrics
                ).toInt()

                if (playerViewModel.subPanelState.isShown) {
                    applyOrientation(false)
                }
                val item = playerViewModel.optionController
                val panel = item.panel
                if (panel != null && panel.visibility == View.VISIBLE) {
                    item.hidePanel(-2, false, false)
                }
                updateProgress(View.VISIBLE, Configuration.ORIENTATION_LANDSCAPE, dp)
            } else {
                view.visibility = View.GONE
                if (animate) {
                    view.animation = AnimationUtils.loadAnimation(context, R.anim.slide_right_close)
                }
                updateProgress(View.GONE, Configuration.ORIENTATION_LANDSCAPE, -1)
            }
            content.itemList.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun showOverlay() {}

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

    /**
     * Reports whether the landscape side list is showing.
     */
    override fun isDrmEnabled(): Boolean {
        return binding?.listBinding?.root?.visibility == View.VISIBLE
    }

    override fun setDoubleTapEnabled(seekForward: Boolean, seekBackward: Boolean) {}

    override fun getPlayerContainer(): ViewGroup? = binding?.motionLayout

    override fun isBackgroundPlay(): Boolean = false

    override fun isSeeking(): Boolean = false

    override fun launchIntent(intent: Intent) {
        if (isAdded) {
            ActivityCompat.startActivity(requireActivity(), intent, null)
        }
    }

    /**
     * Switches the tab's custom view to its selected look and starts the matching list load: VOD
     * and clip through PlayerViewModel, recommendations on MainViewModel's IO scope. It then
     * expands the app bar and scrolls the list to the top. setupPlaylist hides the loading view
     * shown here when the response arrives.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        setLoadingVisible(true)
        tab?.customView?.apply {
            val text = findViewById<TextView?>(R.id.selected)
            text?.let {
                it.text = tab.text
                it.visibility = View.VISIBLE
            }
            findViewById<TextView?>(android.R.id.text1)?.visibility =
                View.INVISIBLE // Hide when selected
            findViewById<View?>(R.id.indicator)?.visibility = View.VISIBLE
        }

        tab?.let {
            when (it.id) {
                R.id.tab_clip -> {
                    playerViewModel.loadClipList()
                }

                R.id.tab_recommendation -> {
                    resolveViewModel().viewModelScope.launch(Dispatchers.IO) {
                        getRecommendationListCoroutine()
                    }
                }

                R.id.tab_vod -> {
                    playerViewModel.loadVodList()
                }
            }
        }

        binding?.let {
            it.appBar.setExpanded(true)
            it.episodeList.scrollToPosition(0)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * Back presses are handled in this order: the 500 ms cooldown after the last layout stamp, the
     * lte fragment, the network error fragment, the landscape side list, the option panel, the sub
     * panel, the player's own handling, landscape (rotate to portrait), and finally closing the
     * player. It returns false only when detached. For example, a press 300 ms after the stamp is
     * swallowed, while one at 600 ms goes on.
     */
    override fun onBackPressed(): Boolean {
        if (lastLayoutTimeMillis > 0 && System.currentTimeMillis() - lastLayoutTimeMillis < cooldownMillis) {
            return true
        }

        if (!isAdded) return false

        val activity = requireActivity()
        // The lte fragment is handed to PlayerHelpers.commitFragment, and the press is consumed.
        if (isAutoPlayEnabled()) {
            val fragment = childFragmentManager.findFragmentByTag("lte")
            fragment?.let {
                PlayerHelpers.commitFragment(childFragmentManager, childFragmentManager, it)
            }
            return true
        }

        // Handle network error fragment
        if (childFragmentManager.findFragmentByTag("network_error") != null) {
            val fragment = childFragmentManager.findFragmentByTag("network_error")
            fragment?.let {
                PlayerHelpers.commitFragment(childFragmentManager, childFragmentManager, it)
            }
            return true
        }

        // Handle episode list visibility
        binding?.listBinding?.root?.let { list ->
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
            messageStateHolder.onChanged("")
            return true
        }

        if (playerViewModel.handleBack(2)) {
            return true
        }

        // Return to portrait from landscape
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // SENSOR_PORTRAIT turns the screen upright instead of leaving; the next back press,
            // now in portrait, can close the player.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            return true
        }

        isReplayable()
        finishPlayer() // upright, the player leaves (PlayerFragment.7's back, EXIT_PLAYER's callback)
        return true
    }

    // ---- from PlayerFragment.6.kt ----

    private val backCallback = pipStartTask

    /**
     * An OrientationLocker: onConfigurationChanged binds it in portrait, onAppLinkResult and
     * setPosition lock orientation when entering PiP, and onDestroyView clears its pending
     * runnable.
     */
    private val eventTracker = OrientationLocker()

    /**
     * A portrait lock on MainViewModel forces portrait and skips everything else, including
     * PlayerViewModel's onConfigurationChanged. Landscape applies landscape constraints, disables
     * MotionLayout dragging and shows overlayFrame. Portrait applies portrait constraints, closes
     * the side list, resizes adFrame, and enables dragging again only in mode 2 when the player is
     * neither minimised nor locked.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (!isAdded) {
            return
        }

        val activity = requireActivity()
        if (mainViewModel.value.isPortraitLocked) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onLandscape()
            binding?.motionLayout?.setInteractionEnabled(false)
            binding?.overlayFrame?.visibility = View.VISIBLE
        } else {
            onPortrait()
            binding?.listBinding?.root?.let { listView ->
                if (listView.visibility == View.VISIBLE) {
                    listView.visibility = View.GONE
                    playerViewModel.notifyListPanelVisibility(
                        View.GONE,
                        resources?.let { it.configuration.orientation } ?: 0,
                        listView.width
                    )
                }
            }

            binding?.adFrame?.let { placeholder ->
                val height = 9 * minOf(resources.displayMetrics.heightPixels, resources.displayMetrics.widthPixels) / 16
                val params = placeholder.layoutParams as RelativeLayout.LayoutParams
                params.height = height
                placeholder.layoutParams = params
                placeholder.requestLayout()
            }

            binding?.motionLayout?.let { layout ->
                if (playerViewModel.playerMode() == 2 && !playerViewModel.isMinimized()) {
                    val player = playerViewModel.player
                    if (player == null || !player.isLocked) {
                        layout.setInteractionEnabled(true)
                    }
                }
            }

            binding?.overlayFrame?.visibility = View.GONE

            // The two actions move the player to the PiP position or close it.
            eventTracker.bind(
                binding?.root,
                { setPosition(R.id.VIDEO_PLAYER_V_PIP) },
                { playerViewModel.closePlayer() }
            )
        }

        // With the tab frame open, it becomes 310 dp wide in landscape or full width in portrait.
        // The page is told the orientation through loadUrl with "isHorizontal=...", the side list
        // and overlay are closed, and adFrame hides in landscape.
        binding?.tabFrame?.let { container ->
            if (container.visibility == View.VISIBLE) {
                val width = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 310f, resources.displayMetrics).toInt()
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
                val params = container.layoutParams as RelativeLayout.LayoutParams
                params.width = width
                container.layoutParams = params
                container.requestLayout()

                val vm = playerViewModel
                val message = "isHorizontal=" + (if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) "true" else "false")
                val zenviTix = vm.zenviTixController
                zenviTix.view?.visibility = View.VISIBLE
                zenviTix.view?.loadUrl(message)
                zenviTix.isOpened = true

                binding?.listBinding?.root?.let { listView ->
                    if (listView.visibility == View.VISIBLE) {
                        listView.visibility = View.GONE
                    }
                }

                val overlay = playerViewModel.overlayController
                val overlayView = overlay.view
                if (overlayView != null && overlayView.visibility == View.VISIBLE) {
                    overlay.close(-2, false, false)
                }

                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    binding?.adFrame?.visibility = View.GONE
                } else {
                    binding?.adFrame?.visibility = View.VISIBLE
                }
            }
        }

        // Runs on every path except the portrait-lock return, with backCallback passed along.
        playerViewModel.onConfigurationChanged(newConfig, backCallback)
    }

    /**
     * Builds the player before any view exists. The intent comes from the saved state on
     * recreation, otherwise from the arguments or, failing that, from the hosting PlayerActivity.
     * hasPendingAction is true only with a developer preference on and Android 8.0 (O) or later,
     * and it changes how onPause, onResume and onAppResumed treat the floating player.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!isAdded) {
            return
        }

        val activity = requireActivity()

        val intent: Intent? = if (savedInstanceState != null) {
            savedInstanceState.getParcelable("intent")
        } else {
            arguments?.getParcelable("intent") ?: (activity as? PlayerActivity)?.intent
        }

        hasPendingAction = Prefs.getBoolean(activity, "sbs_dev_pip_by_android", false) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        val vm = playerViewModel
        playerView = vm.createPlayer(activity, intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Restored after a theme change while PiP is showing: the player layout is not rebuilt
        if (savedInstanceState != null && isDarkModeChanged) {
            // On this path no AbstractPlayerBinding2 is inflated and the super view is returned, so
            // the layout setup below does not run.
            val isShowingPip = savedInstanceState.getBoolean("isShowingPip")
            Logger.e("[DARKMODE] => isShowingPip: $isShowingPip")

            // With PiP showing, binding stays null, so every binding?. call in this class does
            // nothing until the view is created again.
            if (isShowingPip) {
                onForegrounded()
                isReplayable()
                return super.onCreateView(inflater, container, savedInstanceState)
            }
        }

        // Inflated with attachToRoot false; the returned root is attached by the fragment manager.
        val b = AbstractPlayerBinding2.inflate(inflater, container, false)
        binding = b

        b.setPlayClickListener(ViewClickDispatcher(14, b, this))

        if (isAdded) {
            // The player view from onCreate fills card1. card1's height is 9/16 of the shorter
            // screen side, for example 607 px on a 1080 px wide screen, and its elevation is
            // cleared.
            playerView?.let {
                b.card1.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }

            val height = 9 * minOf(resources.displayMetrics.heightPixels, resources.displayMetrics.widthPixels) / 16
            val card = b.card1
            val params = card.layoutParams as ConstraintLayout.LayoutParams

            params.height = height

            card.layoutParams = params
            card.requestLayout()

            card.elevation = 0f

            val vm = playerViewModel
            vm.player?.setPlayerTipBinding(b.includedBinding)
        }

        b.appBar.let { v ->
            v.targetElevation = 0f
            v.addOnOffsetChangedListener(this)
        }

        // The tab for what is playing gets its title and indicator shown from the start: the
        // episode tab while a VOD plays, otherwise the clip tab with the clip label. The
        // recommendation tab keeps the default look.
        val isVodPlaying = playerViewModel.isVodPlaying()
        b.tabLayout.let { v ->
            var tab: TabLayout.Tab = v.newTab().setId(R.id.tab_vod).setText(getString(R.string.label_player_list_episode))
            val tabEpisode = TabViewBinding.inflate(v.layoutInflater)

            if (isVodPlaying) {
                tabEpisode.titleView.let { tv ->
                    tv.text = getString(R.string.label_player_list_episode)
                    tv.visibility = View.VISIBLE
                }

                tabEpisode.subtitleView.visibility = View.INVISIBLE
                tabEpisode.indicatorView.visibility = View.VISIBLE
            }
            tab.setCustomView(tabEpisode.root)
            v.addTab(tab)

            tab = v.newTab().setId(R.id.tab_clip).setText(getString(R.string.label_player_list_clip))
            val tabClip = TabViewBinding.inflate(v.layoutInflater)

            if (!isVodPlaying) {
                tabClip.titleView.let { tv ->
                    tv.text = getString(R.string.label_clip)
                    tv.visibility = View.VISIBLE
                }

                tabClip.subtitleView.visibility = View.INVISIBLE
                tabClip.indicatorView.visibility = View.VISIBLE
            }
            tab.setCustomView(tabClip.root)
            v.addTab(tab)

            tab = v.newTab().setId(R.id.tab_recommendation).setText(getString(R.string.title_recommendation))
            val tabRecommendation = TabViewBinding.inflate(v.layoutInflater)
            tab.setCustomView(tabRecommendation.root)
            v.addTab(tab)

            // The first tab is selected before this fragment is added as a listener, so this
            // selection does not trigger onTabSelected's list load.
            v.selectTab(v.getTabAt(0), true)
            v.addOnTabSelectedListener(this)
        }

        run { // List 다음페이지 추가에 따른 리스너
            ensureListAdapter(ListType.LIST_TYPE_NONE, null)

            // Loads the next 20 items when scrolling down reaches the last row. offset is the
            // number of media rows already shown, and headerVisible serves as the in-flight flag
            // (set here, cleared by setupPlaylist). Nothing is requested without a sort in the
            // header, or for RECOMMENDATION.
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { lm ->
                        val last = lm.findLastVisibleItemPosition()
                        val count = lm.itemCount
                        val adapter = ensureListAdapter(ListType.LIST_TYPE_NONE, null)
                        val offset = adapter?.countPlainItems() ?: 0
                        val isAdding = adapter?.headerVisible == true
                        Logger.e("[\uD50C\uB808\uC774\uC5B4\uB354\uBCF4\uAE30]=> last: $last, offset: $offset, count: $count, isAdding: $isAdding")

                        if (adapter != null && !isAdding && dy > 0) {
                            // offset > 0 leaves the first page to onTabSelected. For example, with
                            // 20 media rows shown and the last row visible, the request starts at
                            // offset 20.
                            if (last == count - 1 && offset > 0) {
                                Logger.e("++ \uB9C8\uC9C0\uB9C9 \uD3EC\uC9C0\uC158.")

                                val type = adapter.listType
                                val sort = adapter.headerInfo?.currentSort
                                var mediaId: String? = null
                                if (sort != null && sort.isNotEmpty()) {
                                    if (type == ListType.LIST_TYPE_VOD) {
                                        val items = adapter.currentList
                                        if (playerViewModel.isVodPlaying()) {
                                            // While a VOD plays, the media id of the adapter's
                                            // last row is sent with the VOD request.
                                            mediaId = items[count - 1].mediaId
                                        }

                                        adapter.headerVisible = true
                                        setLoadingVisible(true)
                                        playerViewModel.player?.loadVodList(offset, 20, sort, mediaId)
                                    } else if (type == ListType.LIST_TYPE_CLIP) {
                                        adapter.headerVisible = true
                                        setLoadingVisible(true)
                                        playerViewModel.player?.requestClipListPage(offset, 20, sort)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            b.episodeList.addOnScrollListener(scrollListener)
        }

        val lb = b.listBinding
        val clickListener = PlayerClickListener(this, 0)
        lb.setMoreClickListener(clickListener)
        lb.setItemClickListener(ClickDispatcher(15, this, lb))

        // 자동 재생
        val playableId = if (playerViewModel.isAutoPlayOn()) {
            R.drawable.ico_auto_play_on_dark
        } else {
            R.drawable.ico_auto_play_off_dark
        }
        // The side list's closeButton shows the auto-play state icon, read once here.
        lb.closeButton.setImageResource(playableId)

        lb.itemList.let { the ->
            the.layoutManager = LinearLayoutManager(the.context)
            // Same paging rule as the main list, but the in-flight flag is the adapter's
            // isHeaderShown, offset counts the viewType 0 rows of its current list, and no loading
            // view is shown.
            the.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { lm ->
                        val last = lm.findLastVisibleItemPosition()
                        val count = lm.itemCount
                        val adapter = recyclerView.adapter as? PlayerListAdapter2
                        Logger.e("++ last: $last, count: $count")
                        if (adapter != null && !adapter.isHeaderShown && dy > 0) {
                            if (last == count - 1) {
                                Logger.e("++ \uB9C8\uC9C0\uB9C9 \uD3EC\uC9C0\uC158.")

                                val type = adapter.listType
                                val sort = adapter.headerInfo?.currentSort

                                val items = adapter.currentList
                                val offset = items.count { it.viewType == 0 }

                                if (sort != null && sort.isNotEmpty()) {
                                    if (type == ListType.LIST_TYPE_VOD) {
                                        var mediaId: String? = null
                                        if (playerViewModel.isVodPlaying()) {
                                            mediaId = items[count - 1].mediaId
                                        }
                                        adapter.isHeaderShown = true
                                        playerViewModel.player?.loadVodList(offset, 20, sort, mediaId)
                                    } else if (type == ListType.LIST_TYPE_CLIP) {
                                        adapter.isHeaderShown = true
                                        playerViewModel.player?.requestClipListPage(offset, 20, sort)
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }

        // The side list is fixed at 372 dp, the same width setControlsVisible reports to
        // updateProgress.
        lb.root.let { the ->
            val size = 372f
            val unit = TypedValue.COMPLEX_UNIT_DIP
            val width = TypedValue.applyDimension(unit, size, the.displayMetrics).toInt()

            the.layoutParams.width = width
            the.requestLayout()
        }
        val motionLayout = b.motionLayout
        // MotionLayout dragging starts disabled; onConfigurationChanged enables it in portrait for
        // mode 2.
        motionLayout.setInteractionEnabled(false)
        motionLayout.setPipControllerListener(this)
        motionLayout.setExternalTransitionListener(this)

        b.card2.elevation = 0f
        b.overlayFrame.setBackgroundColor(b.overlayFrame.resources.getColor(R.color.surfacebase0_dark))

        return b.root
    }

    // ---- from PlayerFragment.7.kt ----


    private val uiHandler = Handler(Looper.getMainLooper())

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = Unit

    override fun isReady() = false

    /**
     * True when there is no activity or it is finishing or destroyed. The null check comes first,
     * so requireActivity is reached only with an activity present.
     */
    override fun isLoading() = activity == null || requireActivity().isFinishing || requireActivity().isDestroyed

    /**
     * Tears down in this order: the orientation locker's pending runnable, the foreground
     * listener, MainViewModel's PiP flags, uiHandler's callbacks, the shared PlayerApi.player, the
     * Lottie animation, the player's resources and the portrait orientation. The binding and
     * player view are dropped last, before super.
     */
    override fun onDestroyView() {
        eventTracker.state = PipMode.NONE
        // pendingView is held weakly; a view that has already been collected is skipped.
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
        getSbsApplication()?.foregroundObserver?.listeners?.remove(this)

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
        // The activity comes from requireActivity while attached, otherwise from the binding's
        // context. When both are null, the listener removal and orientation reset are skipped.
        val activity = if (isAdded) requireActivity() else binding?.root?.context as? Activity
        (activity?.application as? SBSApplication)?.foregroundObserver?.listeners?.remove(this)
        // During recreation (isRecreating, set by onNewIntent) the shared player reference is
        // kept; otherwise it is cleared only when it still points at this player.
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
        playerViewModel.release(true) // Tell the ViewModel to release the player resources.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // orientation 초기화

        if (binding != null) {
            binding = null
        }
        playerView = null
        super.onDestroyView()
    }

    /**
     * Playback pauses and controlsTask is posted for one second later, except when
     * hasPendingAction and isRecreating are both set; then neither happens. Orientation listening
     * stops and the cast session listener is unregistered on every pause.
     */
    override fun onPause() {
        super.onPause()
        playerViewModel.setOrientationListening(false)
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
        CastManager.instance.run {
            sessionManagerListener?.let { sessionManager?.removeSessionManagerListener(it, CastSession::class.java) }
            currentSession = null
        }
    }

    /**
     * Re-applies the constraints for the current orientation, passing 0 when resources are
     * unavailable.
     */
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

    /**
     * Undoes onPause: controlsTask is removed, the cast session and its listener are restored, and
     * isPipShowing is cleared. When the cast device is not on this media and no lte fragment,
     * resumed connection, loaded ad or detached state intervenes, a running AotPlayerService gets
     * the start broadcast if hasPendingAction is false; otherwise the subtitle state is refreshed.
     * When casting this media, the subtitle state is always refreshed.
     */
    override fun onResume() {
        super.onResume()
        onForegrounded()

        playerViewModel.setOrientationListening(true)

        if (!CastManager.instance.isCurrentMedia(playerViewModel.player?.mediaId)) {
            if (
                childFragmentManager.findFragmentByTag("lte") == null &&
                playerViewModel.player?.resumeIfConnected() != true &&
                !resolveViewModel().adLoaded &&
                isAdded
            ) {
                val activity: FragmentActivity = requireActivity()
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
            sessionManagerListener?.let { sessionManager?.addSessionManagerListener(it, CastSession::class.java) }
        }

        isPipShowing = false
        // For a channel, a seekable player hides both subscription layouts; otherwise the
        // subscription state is checked on IO.
        val streamingCode = playerViewModel.currentChannel
        if (!streamingCode.isNullOrEmpty()) {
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

    /**
     * Saves what onCreate and onViewCreated read back: the player's last intent, the PiP flag
     * checked by onCreateView's theme-change path, and the ad-played flag and position restored
     * onto the player.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Intent 저장
        outState.putParcelable("intent", playerViewModel.player?.lastIntent)

        // PIP 상태 저장
        outState.putBoolean("isShowingPip", resolveViewModel().isShowingPip)

        playerViewModel.player?.let { player ->
            // 광고 재생 여부 및 재생 위치 저장
            outState.putBoolean("player_data_had_ad_played", player.isAdPlayable(1))
            outState.putInt("player_data_playing_position", player.getAdIndex(14))
        }
    }

    /**
     * Connects the player created in onCreate to this view: touch handling, option frames, web
     * view observers, progress timer, listener and controller roles. A fresh start counts a play
     * attempt. A restore writes back the saved ad flag, and the position when the player has none
     * yet, then queues delayed message 2020 again after 50. Finally the layout goes to its start
     * state, the loading view shows, and the floating player service is stopped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!isAdded)
            return

        val activity: FragmentActivity = requireActivity()
        // 플레이어 프로모션 노출 여부 초기화
        val introPromotion = activityViewModelPublic.getIntro()?.playerPromotion?.android
        // isSameProgram sets this back to true when its dialog opens.
        introPromotion?.shown = false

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
            OnceObserver.markDelivered(javaScriptObserver)
            playerViewModel.webViewHolder.webView?.setOpenFileChooserObserver(errorStateHolder)
            OnceObserver.markDelivered(errorStateHolder)
            val eventPlayer = playerViewModel.player
            playerViewModel.progressTimer.player = eventPlayer
            playerViewModel.listener = this@PlayerFragment
            // the player (made in onCreate, before this screen could listen) answers to this screen
            eventPlayer?.playbackController = this@PlayerFragment
            eventPlayer?.playerController?.addSeekBar(seekBar)
            playerViewModel.controlsHelper.playerControl = this@PlayerFragment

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
                        if (player.controlBarOffset == 0) {
                            player.controlBarOffset = savedPosition
                            player.setCurrentPosition(savedPosition)
                        }
                    }
                }
                playerViewModel.setCurrentPlayer()
                playerViewModel.player?.removeDelayedMessage(2004)
                playerViewModel.player?.removeDelayedMessage(2020)
                playerViewModel.player?.sendDelayedMessage(
                    2020,
                    50
                )
            }
            // Landscape starts through play(), which hides the controller and turns on full-screen
            // touch. Portrait starts through toggleMute(), which places the loading view below the
            // player and turns full-screen touch off.
            if (activity.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE)
                play()
            else
                toggleMute()

            motionLayout.apply {
                val start = R.id.start
                startStateId = start
                endStateId = R.id.end
                // setTransition(start, end) with progress 0 puts the layout in the start state,
                // which onTransitionCompleted treats as full size.
                setTransition(R.id.start, R.id.end)

                updateLayoutForOrientation(
                    Configuration.ORIENTATION_PORTRAIT,
                    start
                )
                // 시작 상태로 즉시 이동
                progress = 0f
            }
            setLoadingVisible(true)
        }
        getSbsApplication()?.addForegroundListener(this)
        activity.stopService(Intent(activity, AotPlayerService::class.java))
        if (Prefs.isPipShowing(activity)) {
            Prefs.setPipShowing(activity, false)
        }
    }

    /**
     * Hides the included overlay and, when it is visible, the web panel.
     */
    override fun hideOverlay() {
        binding?.includedBinding?.root?.let { overlayRoot ->
            if (overlayRoot.visibility == View.VISIBLE) {
                overlayRoot.visibility = View.GONE
            }
        }
        if (playerViewModel.webViewHolder.isVisible) {
            playerViewModel.setZenvitixVisible(false)
        }
    }

    override fun onPlaybackPrepared() {
    }

    /**
     * True exactly while an "lte" fragment is attached; onBackPressed closes it before anything
     * else.
     */
    override fun isAutoPlayEnabled() = childFragmentManager.findFragmentByTag("lte") != null

    /**
     * Maps each app link result to a PlayerViewModel request. The success code forwards its own
     * code value, but only when the object is an Int. LTE settings forward 2001, settings forward
     * 2019, the age check goes to handleError, and PiP locks orientation on the way to the PiP
     * position. A missing activity result counts as RESULT_OK, and other codes are ignored.
     */
    override fun onAppLinkResult(result: AppLinkLauncher.AppLinkResult) {
        if (!isAdded) return
        requireActivity()
        val code = result.code
        val activityResult = result.result
        val obj = result.obj

        if (code == AppLinkCodeSuccess) {
            if (obj is Int) {
                playerViewModel.forwardActivityResult(
                    code.code, activityResult?.resultCode ?: Activity.RESULT_OK, activityResult?.data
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
            // The top margin equals the player's height, the shorter side times 9/16 (607 px on a
            // 1080 px wide screen), so the loading view sits right under the player.
            val margin: Int = (minOf(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)) * 9 / 16
            val loadingRoot = loadingInclude.root!!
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

    // ---- from PlayerFragment.8.kt ----
	var isAppLinkLaunched: Boolean = false
	/**
	 * Cleared by hideNotice.
	 */
	var isNoticeVisible: Boolean = false
	/**
	 * Set once in onCreate and read by onPause, onResume and onAppResumed.
	 */
	var hasPendingAction: Boolean = false

    // 플레이어 프로모션 팝업을 띄운다. 띄웠으면 true 를 반환한다.
    override fun isSameProgram(programId: String?, programTitle: String?): Boolean {
        // Returns true only when the promotion dialog is actually shown. It returns false without
        // a dialog when detached, when the promotion targets login users and the user is logged
        // in, when no promotion is available, or when this promotion id was dismissed before.
        if (!isAdded) {
            return false
        }
		val activity = requireActivity()
        val introResponse = activityViewModelPublic.getIntro()
        val playerPromotionInfo = introResponse?.playerPromotion
        val promotion = playerPromotionInfo?.android

		// The image and both buttons open their link through processLink and ignore empty links;
		// none of them dismisses the dialog.
		val onImage = { linkUrl: String? ->
			if (!linkUrl.isNullOrEmpty()) {
				processLink(linkUrl)
			}
		}

        val onLeft = { linkUrl: String? ->
			if (!linkUrl.isNullOrEmpty()) {
				processLink(linkUrl)
			}
		}

        val onRight = { linkUrl: String? ->
			if (!linkUrl.isNullOrEmpty()) {
				processLink(linkUrl)
			}
		}

		// This runs only from the dismiss listener, which every promotion dialog gets.
		// Pending notice-hide callbacks are cancelled first, and history is updated only while the
		// fragment is still added.
		val onUpdate = {
			handler.removeCallbacks(autoHideTask)
			handler.removeCallbacks(hideRunnable)

			if (isAdded) {
				updatePlaybackHistory(programId, programTitle, 0f)
			}
		}

		if (promotion != null && promotion.exclusiveUserType != null && promotion.exclusiveUserType == "login" && AuthManager.isLoggedIn()) {
			return false
		}

		if (promotion == null || !promotion.available) return false

		val id = promotion.id
		if (!Prefs.isDismissed(activity, id)) {
			val image = promotion.image
			val linkUrl = promotion.linkUrl
			// The comparison ignores case, so "TRUE" or "True" also selects the two-button layout;
			// null or any other value falls through to hideAction.
			val hide = promotion.availableButton?.lowercase() == "true"

			val leftPromotionButton = promotion.buttons?.left
			val rightPromotionButton = promotion.buttons?.right

			// Button names use the Korean text for a ko locale and the English names otherwise.
			val isKorean = activity.resources.languageCode() == "ko"

			val leftName = if (isKorean) leftPromotionButton?.name else leftPromotionButton?.nameEn
			val rightName = if (isKorean) rightPromotionButton?.name else rightPromotionButton?.nameEn

			val leftLink = leftPromotionButton?.linkUrl
			val rightLink = rightPromotionButton?.linkUrl

			val hideAction = promotion.hideAction

			val dialog = Dialog(activity)
			dialog.setContentView(R.layout.dialog_promotion)

			// 공통 뷰
			val content = dialog.findViewById<ImageView>(R.id.content)
			val hidden = dialog.findViewById<LinearLayout>(R.id.hidden)
			val hiddenCheck = if (hidden != null) hidden.findViewById<CheckBox>(R.id.check) else null
			val hiddenClose = if (hidden != null) hidden.findViewById<ImageView>(R.id.close) else null
			val hiddenNotice = if (hidden != null) hidden.findViewById<TextView>(R.id.notice) else null
			val buttons = dialog.findViewById<LinearLayout>(R.id.buttons)
			val left = if (buttons != null) buttons.findViewById<TextView>(R.id.left) else null
			val right = if (buttons != null) buttons.findViewById<TextView>(R.id.right) else null
			val divider = if (buttons != null) buttons.findViewById<View>(R.id.divider) else null
			val loading = dialog.findViewById<View>(R.id.loading)
			val animation = dialog.findViewById<LottieAnimationView>(R.id.anim)

			content?.let {
				// Only network URLs are loaded; the loading view and animation start here and are
				// handed to PromotionDialogImageTarget along with the image view.
				val isNetworkUrl = URLUtil.isNetworkUrl(image)

				if (isNetworkUrl) {
					loading?.visibility = View.VISIBLE
					animation?.playAnimation()

					ImageLoader.load(
						it, image, PromotionDialogImageTarget(
							it, loading, animation
						)
					)
				}

				it.setOnClickListener { onImage(linkUrl) }
			}

			if (hide) {
				hidden.visibility = View.GONE
				buttons?.visibility = View.VISIBLE

				// 좌측 버튼
				if (left != null) {
					// A button without a name is hidden together with the divider.
					if (!leftName.isNullOrEmpty()) {
						left.text = leftName
						left.setOnClickListener { onLeft(leftLink) }
					} else {
						left.visibility = View.GONE
						divider?.visibility = View.GONE
					}
				}

				// 우측 버튼
				if (right != null) {
					if (!rightName.isNullOrEmpty()) {
						right.text = rightName
						right.setOnClickListener { onRight(rightLink) }
					} else {
						right.visibility = View.GONE
						divider?.visibility = View.GONE
					}
				}
			} else if (hideAction == "never" || hideAction == "today") {
				buttons.visibility = View.GONE
				hidden.visibility = View.VISIBLE

				hiddenCheck?.setOnCheckedChangeListener(
					PromotionCheckListener(
						activity, hideAction, id.orEmpty()
					)
				)
				hiddenClose?.setOnClickListener { dialog.dismiss() }
				hiddenNotice?.setText(
					if (hideAction == "today") R.string.title_daily else R.string.title_never
				)
			}

			// PromotionDismissListener also receives the loading view and animation.
			dialog.setOnDismissListener(
				PromotionDismissListener(
					loading, animation, onUpdate
				)
			)

			dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			// The window is widened to the parent's width with content height, over a transparent
			// background.
			dialog.window?.let { win ->
				val lp = WindowManager.LayoutParams()
				lp.copyFrom(dialog.window?.attributes)

				lp.width = ViewGroup.LayoutParams.MATCH_PARENT
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
				win.attributes = lp
			}

			// shown is set just before the dialog opens; onViewCreated resets it to false for the
			// next screen.
			promotion.shown = true
			dialog.show()

			return true
		}

		return false
	}

	override fun onBillingResult(billingResult: BillingLauncher.BillingResult) {
		// Billing results reuse request code 12003, the code playUri launches with.
		playerViewModel.forwardActivityResult(12003, billingResult.result.resultCode, billingResult.result.data)
	}

	override fun setSecureMode(isSecure: Boolean) {}

	override fun clearPlayer() {}

	override fun onPlaybackStarted() {}

	/**
	 * Re-initialises PlayerApi with the new login before any retry. With RESULT_OK, the zenvitix
	 * code posts "isHorizontal=false" and forwards 12000, while program like and subscription
	 * retry with the id or (id, title) pair in obj and forward 12000 from their callbacks. Member
	 * auth forwards 22000 for obj 22000 whatever the result code, and other non-None codes always
	 * forward 12000. super runs last, also when detached.
	 */
	override fun onLoginResult(loginResult: LoginIntentLauncher.LoginResult) {
		if (!isAdded) return super.onLoginResult(loginResult)

		// the player's requests (the like, the subscription below) carry the login the page made
		PlayerApi.init(requireActivity(), AuthManager.getAccessToken(), AuthManager.getSessionId())

		val code = loginResult.code

		if (code == LoginCodeZenviTix) {
			if (loginResult.result?.resultCode == Activity.RESULT_OK) {
				messageStateHolder.onChanged("isHorizontal=false")

				playerViewModel.forwardActivityResult(12000, loginResult.result?.resultCode ?: 0, loginResult.result?.data)
			}
		} else if (code == LoginCodeProgramLike) {
			if (loginResult.result?.resultCode == Activity.RESULT_OK) {
				toggleProgramLike(loginResult.obj as? String) {
					playerViewModel
						.forwardActivityResult(12000, loginResult.result?.resultCode ?: 0, loginResult.result?.data)
				}
			}
		} else if (code == LoginCodeProgramSubscription) {
			if (loginResult.result?.resultCode == Activity.RESULT_OK) {
				// The Pair's elements are cast to String?, matching ProgramSubscribeLoginHandler's
				// (programId, title).
				val result = loginResult.obj as? Pair<*, *>
				requestProgramSubscription(result?.first as String?, result?.second as String?) {
					playerViewModel
						.forwardActivityResult(12000, loginResult.result?.resultCode ?: 0, loginResult.result?.data)
				}
			}
		} else if (code == LoginCodeMemberAuth) {
			val obj = loginResult.obj
			if (obj is Int && obj == 22000) playerViewModel
				.forwardActivityResult(22000, loginResult.result?.resultCode ?: Activity.RESULT_OK, loginResult.result?.data)
		} else if (code != LoginCodeNone) {
			playerViewModel
				.forwardActivityResult(12000, loginResult.result?.resultCode ?: 0, loginResult.result?.data)
		}

		super.onLoginResult(loginResult)
	}

    override fun setListViewVisibility(isVisible: Boolean) {}

    override fun onPlaybackPaused() {}

    override fun onPlaybackCompleted() {}

    override fun hideTitle() {
        playerViewModel.hideTitle()
    }

	/**
	 * Only the PiP position is handled: the orientation locker enters PiP with the metadata
	 * callback, and a PIP click is logged. Other ids, or a detached fragment, do nothing.
	 */
	override fun setPosition(p: Int) {
		when (p) {
			R.id.VIDEO_PLAYER_V_PIP -> {
				if (!isAdded) return

				val pipMode = PipMode.ENTER_PIP
				val callback: () -> Unit = {
					playerViewModel.player?.onMetadataEvent(15, false)
				}
				eventTracker.lockOrientation(this, pipMode, callback, null)

				val title = "PIP"
				if (title.isEmpty()) {
					Logger2.e("-- [EA-LOG-APP] Label is wrong: $title")
				} else {
					EventTracker.logClickWithDefaults(title, screenEngagement = true)
				}
			}
		}
	}

    /**
     * The age check's OK (4010, the restriction for missing member information): the additional
     * information page in the age-check screen, whose answer (AgeCheckCode) onAppLinkResult hands
     * back to the player. The live screen opens the same page (LiveMiniFragment.handleErrorCode).
     */
    override fun handleErrorCode(code: Int) {
        // the options' settings row (2019): the app's settings, whose answer onAppLinkResult hands back as 2019; the player
        // shrinks to the mini player over them, as for the player's other links
        if (code == 2019 && isAdded) return launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkCodeSetting, parseUri("siapp://setting"))).also { setPosition(R.id.VIDEO_PLAYER_V_PIP) }
        // Code 2019 opens the app settings link and moves the player to the PiP position. Only
        // 4010 reaches the additional-information web page, with result code 11001 in its URI.
        // Every other code, or a detached fragment, does nothing.
        if (code != 4010 || !isAdded) return
        val url = "https://join.broadcaster.example/join/join_info_form.do?web_app=true&returnUrl=" +
            encodeUrl("https://static.broadcaster.example/app/main/app_user_additional_info_redirect.html?sns_login=true")
        val uri = parseUri("siapp://webview?title=" + encodeUrl(getString(R.string.label_register_user_additional_information)) +
            "&targeturl=" + encodeUrl(url) + "&resultcode=11001")
        launchAppLink(AppLinkLauncher.AppLinkIntent(AgeCheckCode, uri))
    }

    /**
     * Routes a web page's request by resultCode. 12000 opens the login link with the uri's from
     * parameter (default "player"). 22000 opens the login link with a member verification page
     * whose address depends on a developer preference. Any other code opens the uri in WebActivity
     * for a result. A null uri or a detached fragment ends the call.
     */
    override fun setSource(uri: Uri?, resultCode: Int) {
        if (!isAdded) return

        if (uri == null) return

        val defaultFrom = "player"
        when (resultCode) {
            12000 -> {
                isAppLinkLaunched = true
                val from = uri.getQueryParameter("from") ?: defaultFrom
                val loginUri = parseUri("siapp://login?type=" + from)
                launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkSource2, loginUri, resultCode))
            }
            22000 -> {
                isAppLinkLaunched = true
                val context = requireActivity()
                val from = uri.getQueryParameter("from") ?: defaultFrom
                val title = context.getString(R.string.title_login)
                val verifyUrl = (if (Prefs.getBoolean(context, "sbs_dev_login_member_auth_web", false))
                    "https://join-dev.example/merge/verify.do"
                else
                    "https://join.example/merge/verify.do") + "?web_app=true&returnUrl=" +
                        encodeUrl("https://static.example/app/service/app_user_additional_info_redirect.html?sns_login=true")
                val loginUri = parseUri("siapp://login?type=" + from + "&title=" + title + "&url=" + encodeUrl(verifyUrl))
                launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkSource2, loginUri, resultCode))
            }
            else -> {
				val activity = requireActivity()

				Intent(activity, WebActivity::class.java).setData(uri)
					.let { activity.startActivityForResult(it, resultCode, null) }
			}
        }
    }

    /**
     * Registers the cast listener, backEvents on liveData, eventCallback on the list and
     * booleanEvent on AuthManager; onBeforeDestroyView removes the cast and auth registrations.
     * backEvents stays disabled while observe attaches it and is enabled afterwards.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        if (!isAdded) return

        playerViewModel.listeners.add(castSessionListener)

        val liveData = playerViewModel.liveData
        val observer = backEvents
        observer.enabled = false
        liveData.observe(this, observer)
        observer.enabled = true

        listViewModel.value.playerList.observe(this, eventCallback)

        AuthManager.addObserver(booleanEvent)

        booleanEvent.enabled = true
    }

    override fun onBufferingStarted() {}

	/**
	 * Marks recreation first, even when detached, so onDestroyView keeps PlayerApi.player and
	 * onPause skips pausing when hasPendingAction is set. Then the PiP preference is raised and
	 * the intent is started as a foreground service.
	 */
	override fun onNewIntent(intent: Intent?) {
		isRecreating = true

		if (!isAdded) return

		val context = requireActivity()
		if (!Prefs.isPipShowing(context)) Prefs.setPipShowing(context, true)

		intent?.let {
			ContextCompat.startForegroundService(context, it)
		}
	}

    override fun onBufferingEnded() {}

    override fun setAdVisible(isVisible: Boolean) {}

    override fun onBeforeDestroyView() {
        playerViewModel.listeners.remove(castSessionListener)

        AuthManager.removeObserver(booleanEvent)
    }

    override fun isScreenLocked(): Boolean {
        return false
    }

    override fun onSeekCompleted() {}

	override fun onAppResumed() {
        // With hasPendingAction set, the floating service and backCallback are left alone.
        if (!hasPendingAction) {
            playerViewModel.player?.stopAotService()
            handler.removeCallbacks(backCallback)
        }
    }

    /** The delayed auto-hide of the notice card (DelayedRunnable mode 2) fades it the same way. */
    fun fadeOutCard(duration: Long) = hideNotice(duration)

    // 알림 카드를 주어진 시간 동안 서서히 숨긴다.
    fun hideNotice(duration: Long) {
        // Fades card2 to alpha 0 over duration ms after cancelling any running fade and both hide
        // runnables. Each animation frame passes the card's alpha to applyAlphaFraction, so the
        // other controls fade with it, and the card turns GONE once alpha reaches 0.
        val binding = binding
        if (binding != null) {
            isNoticeVisible = false
            val view = binding.card2
            view.animate().cancel()
            val handler = handler
            handler.removeCallbacks(autoHideTask)
            handler.removeCallbacks(hideRunnable)
            val animator = view.animate().alpha(0.0f)
            animator.setUpdateListener {
                if (view.alpha == 0f) view.visibility = View.GONE
                applyAlphaFraction(view.alpha)
            }
            animator.setDuration(duration).start()
        }
    }

    /**
     * Hides the player controller and turns full-screen touch on; toggleMute turns it off for
     * portrait.
     */
    override fun play() {
        if (!isAdded) return

        playerViewModel.player?.let {
			it.playerController.hide()
			it.setTouchUtilFullScreen(true)
        }
    }

    /**
     * Unlike showPlayerInfo, this removes the lte fragment directly with commitAllowingStateLoss,
     * which does not fail after the state is saved. It then shows a network error dialog that back
     * cannot dismiss, with requestStartTime and requestEndTime as title and subtitle.
     */
    override fun setLogInfo(resultCode: Int, requestStartTime: String?, requestEndTime: String?) {
		val controlFrame = binding?.controlFrame
		if (controlFrame == null) return

		val lteFragment = childFragmentManager.findFragmentByTag("lte")
		if (lteFragment != null) {
			childFragmentManager.beginTransaction().remove(lteFragment).commitAllowingStateLoss()
		}

		if (childFragmentManager.findFragmentByTag("network_error") == null) {
			val dialog = NetworkErrorDialogFragment()
			dialog.title = requestStartTime
			dialog.backPressedDismissible = false
			dialog.subtitle = requestEndTime
			dialog.positiveListener = ChildFragmentReplaceCallback(this, resultCode, dialog)

			dialog.showDialog(childFragmentManager, controlFrame.id)
		}
	}

    // ---- from PlayerFragment.9.kt ----

    fun showControls(duration: Long) {
        // Fades card2 in to full alpha over duration ms, the reverse of hideNotice. Running fades
        // and hide runnables are cancelled first, and visibility follows the animated value (GONE
        // at 0.01 or below). applyAlphaFraction updates the controls on each frame. The end
        // action, a PlayerFragmentTask built like hideRunnable, is attached only while playback is
        // active.
        val binding = binding ?: return

        cardVisible = true

        val card = binding.card2

        // 기존 애니메이션 완전 종료
        card.animate().cancel()
        handler.removeCallbacks(hideRunnable)
        handler.removeCallbacks(autoHideTask)

        card
            .animate()
            .alpha(1f)
            .setUpdateListener {
                val alpha = it.animatedValue as Float
                card.visibility = if (alpha > 0.01f) View.VISIBLE else View.GONE
                applyAlphaFraction(card.alpha)
            }
            .apply {
                if (playerViewModel.isPlaybackActive) withEndAction(PlayerFragmentTask(this@PlayerFragment, 2))
            }
            .setDuration(duration)
            .start()
    }

    override fun onModeChanged(enabled: Boolean) {}

    override fun onReleased() {}

    /**
     * Sets each mini player control's alpha from the card's fade fraction, with overrides.
     * durationView is 1 only without feature 1 and while not idle. With isControllerFixed and an
     * active controller or running countdown, settings, forward and the play frame stay at 1 while
     * lock and backward go to 0. For example, fraction 0.5 with feature 1 and no pinning gives 0.5
     * to those six views and the seek bar, and 0 to durationView.
     */
    fun applyAlphaFraction(fraction: Float) {
        Logger.d(">> applyToController(${fraction})")

        binding?.run {
            val isVisible2 = playerViewModel.hasFeature(1)
            val isIdle = isPlaybackIdle()

            val alpha1 = if (isVisible2 || isIdle) 0f else 1f                 // DurationView
            // Without feature 1 this is 0, so the seek bar, lock and backward buttons (the mini player's seeks) stay
            // hidden whatever the fraction.
            val alpha2 = if (isVisible2) fraction else 0f
            val status = playerViewModel.isPlayerControllerActive
            val pv = progressIndicator?.let { it.progress > 0 } ?: false
            val alpha3 = if (mainViewModel.value.isControllerFixed && (status || pv)) 1f else fraction //   SettingsButton, ForwardButton, ProgressFrame
            // The seek bar is pinned to 1 only with an active controller and no countdown running.
            val alpha5 = if (mainViewModel.value.isControllerFixed && (status && !pv)) 1f else alpha2 //   SeekBar
            // Mirrors alpha3's pinning condition but forces 0, so lock and backward vanish
            // whenever the other controls are pinned visible.
            val alpha4 = if (mainViewModel.value.isControllerFixed && (status || pv)) 0f else alpha2   //   LockButton, BackwardButton
            // With feature 1 on or playback idle, positionView is fully shown once the player is
            // ready and otherwise follows durationView's alpha.
            val isVisible = playerViewModel.isPlayerReady
            // PositionView: while idle it stays visible only for the ad skip label or in PiP mode
            val alpha7 = if (!isVisible2 && !isIdle) {
                val player = playerViewModel.player
                if (player != null && player.isPipMode) {
                    alpha1
                } else {
                    positionView.let { item ->
                        if (item.text == item.resources.getString(R.string.title_aot_player_page_ad_skip)) 1f else 0f
                    }
                }
            } else if (!isVisible) alpha1 else 1f

            settingsButton.alpha = alpha3
            forwardButton.alpha = alpha3
            progressFrame.alpha = alpha3
            lockButton.alpha = alpha4
            backwardButton.alpha = alpha4
            seekBar.alpha = alpha5
            durationView.alpha = alpha1
            positionView.alpha = alpha7
        }
    }
}
