/*
 * Runs the app's main screen: a bottom navigation bar swaps tab fragments into fragment_container,
 * while a separate player container, a live web panel (frameSix) and a native ad strip sit around
 * it. onCreate inflates the binding, restores state, builds the login web view and ad loaders, and
 * subscribes a set of gated observers to view-model LiveData; onDestroy removes the same observers
 * and tears down cast, ads and launchers. Deep links arrive through onIntentReceived from
 * onNewIntent and either switch tabs, feed the live view model, or fall through to the app-link
 * launcher. Rotation is handled in place by onConfigurationChanged. Network calls run in
 * mainViewModel's scope on IO, and their results are applied on the main thread.
 */
package kr.co.raltalin.videoplayer

import android.Manifest
import android.app.Dialog
import android.app.PictureInPictureUiState
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.ads2.AdViewInfo
import app.ads2.AdsHelper
import app.player.event.PlayerApi
import cast.CastManager
import app.debug.BooleanCallback
import app.debug.CallbackDispatcher
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.util.DeviceProperties
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.na.AdFitNativeAdBinder
import com.kakao.adfit.ads.na.AdFitNativeAdLoader
import com.kakao.adfit.ads.na.AdFitNativeAdRequest
import databinding.AbstractMainBinding
import promotion.PopupNegativeAction
import promotion.PopupPositiveAction
import kr.co.raltalin.videoplayer.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.library.common.utility.CryptorUtil
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.IntroResponse
import kr.co.raltalin.videoplayer.model.badge.BadgeAcquireChallengeResponse
import kr.co.raltalin.videoplayer.model.playon.PlayOnResponse
import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService
import kr.co.raltalin.videoplayer.player.data.PlayerListItem
import kr.co.raltalin.videoplayer.network.datatype.TicketMyTicketsType
import kr.co.raltalin.videoplayer.ui.main.NavigationBarView
import kr.co.raltalin.videoplayer.ui.main.fragment.AllVodFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.MyFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.NewsFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.NewShortformFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerListAdapter
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver as ActivityObserver
import kr.co.raltalin.videoplayer.viewmodel.FileChooserViewModel
import kr.co.raltalin.videoplayer.viewmodel.IntroViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.PlaybackViewModel
import kr.co.raltalin.videoplayer.viewmodel.PlayerListViewModel
import kr.co.raltalin.videoplayer.viewmodel.PlayerStateViewModel
import kr.co.raltalin.videoplayer.work.PeriodicTaskWorker
import app.applink.AppLinkSource2 as ExternalLink
import app.applink.MyTicketCode
import app.applink.AppLinkCodePlayer as FragmentNavigation
import app.applink.AppLinkCodePlayOnWeb as PlayOnLogin
import app.applink.AppLinkCodeSetting as TabNavigation
import logging.Logger
import app.auth.AuthManager
import app.auth.AuthWebView
import helper.ActivityResultHelper
import okhttp3.Request
import access.PermissionFileChooserExternalStorage as StoragePermissionCode
import playback.PlaybackState
import app.resource.languageCode
import app.resource.createClient
import app.resource.buildRequest
import app.resource.executeSafely
import app.resource.readBody
import app.resource.normalizeWithPattern
import app.resource.displayMetrics
import app.ui.DarkModeUtils
import app.ui.ThemeMode
import analytics.tracking.EventTracker
import app.util.AnalyticsLogger.EventHelper
import app.util.OneTimeValue
import app.util.FirebaseEventSender
import app.util.Prefs
import app.util.NetworkUtils
import zenvitix.ZenviTixWebState
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import app.api.UserProfile
import dialog.Dialog2
import navigation.TaggedEvent
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveMiniFragment
import logging.Logger2
import promotion.PromotionDialogs

class MainActivity : AppCompatActivity(), AdFitNativeAdLoader.AdLoadListener,
    ActivityResultHelper.BackPressListener {

    /**
     * Set in onCreate only when the intro's biz-board entry is visible and has a non-empty tag;
     * the ad refresh loop at the end of onCreate checks it again before starting.
     */
    var adTag: String? = null
    /**
     * Set true only when onCreate restores a saved play-on token; onSaveInstanceState writes the
     * current session id back only while this is true, so the token survives repeated recreations
     * only once it has been restored.
     */
    var playOnChecked = false
    /**
     * Mirrors the last ad callback: onAdLoaded sets it true and onAdLoadError sets it false,
     * always together with adLoadedState.
     */
    var adLoaded = false
    /**
     * Lets onStart skip its play-on availability check on the first start after creation; every
     * later onStart (for example, back from the background) runs the check.
     */
    var startedOnce = false
    /**
     * Created in onCreate from the biz-board tag and cleared in onDestroy; the tab listener also
     * uses it as the flag that decides whether to recolor the ad container.
     */
    var nativeAdLoader: AdFitNativeAdLoader? = null
    /**
     * Holds the binder from the most recent successful load. setBottomAdVisible shows the strip
     * only while this is non-null, onAdLoadError clears it, and onDestroy unbinds it.
     */
    var nativeAdBinder: AdFitNativeAdBinder? = null
    /**
     * Kept so onDestroy can remove the self-reposting ad refresh runnable from mainHandler;
     * otherwise the loop would keep posting after the activity is gone.
     */
    var adRefreshRunnable: Runnable? = null
    lateinit var binding: AbstractMainBinding
    /**
     * While this holds -1, applyStatusBarTheme reads the decor view's current system UI flags
     * instead of using a stored value.
     */
    val savedStatusBarFlags = -1
    /**
     * Posted, not set, by both ad callbacks, so it can be updated from whatever thread the ad SDK
     * calls back on.
     */
    val adLoadedState = MutableLiveData<Boolean>()
    /**
     * Main-looper handler that drives the periodic native-ad refresh posted at the end of
     * onCreate.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Shared event hub: most LiveData subscribed in onCreate and unsubscribed in onDestroy lives
     * here, and the background coroutines run in its viewModelScope.
     */
    val mainViewModel by viewModels<MainViewModel>()

    /**
     * Holds filePathCallback, which requestPermissionAndLaunch clears when it shows a permission
     * rationale, and intentResult, which intentObserver follows.
     */
    val navViewModel by viewModels<FileChooserViewModel>()

    val playerStateViewModelProvider by viewModels<PlayerStateViewModel>()

    /**
     * The live (onair) view model; the Android view-model factory supplies the Application to it.
     */
    val onairViewModel by viewModels<PlaybackViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    /**
     * Resolved once on first use; code reads it through the introViewModel getter, which casts it
     * to IntroViewModel.
     */
    val introViewModelLazy by lazy { UserProfile.getIntroViewModel(this) }

    /**
     * Every ActivityObserver field follows the same pattern: it is built with a delegate and
     * enabled = false. onCreate subscribes it with observeForever and then calls
     * ActivityObserver.activate, and onDestroy removes it, so a new observer needs all three
     * steps.
     */
    val tabChangeObserver = ActivityObserver<TaggedEvent>(0).apply {
        observer = MainLiveDataObserver(this@MainActivity, 0)
        enabled = false
    }
    val adVisibilityObserver = ActivityObserver<Boolean>(0).apply {
        observer = MainActivityObserver2(this@MainActivity, 2)
        enabled = false
    }
    val searchTextObserver = ActivityObserver<String>(0).apply {
        observer = MainActivityObserver(this@MainActivity, 5)
        enabled = false
    }
    /**
     * A plain observer rather than a gated one; onCreate hands it to the web panel as its
     * JavaScript-interface observer through an unchecked cast.
     */
    val javaScriptObserver = MainLiveDataObserver(this, 7)
    val titleObserver = ActivityObserver<CharSequence>(0).apply {
        observer = MainActivityObserver(this@MainActivity, 6)
        enabled = false
    }
    val progressObserver = ActivityObserver<OneTimeValue<Int>>(0).apply {
        observer = MainActivityObserver2(this@MainActivity, 7)
        enabled = false
    }
    val loginIntentObserver = ActivityObserver<LoginIntentLauncher.LoginIntent>(0).apply {
        observer = MainLiveDataObserver(this@MainActivity, 8)
        enabled = false
    }

    /**
     * registerForActivityResult has to run before the activity reaches STARTED, so the launcher is
     * registered as a field initializer. Results go to MainActivityCallback with selector 2.
     */
    val loginLauncher = LoginIntentLauncher(
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainActivityCallback(this, 2)
        )
    )

    val permissionObserver = ActivityObserver<PermissionLauncher.PermissionInfo>(0).apply {
        observer = MainActivityObserver2(this@MainActivity, 8)
        enabled = false
    }

    /**
     * Requests a single runtime permission. requestPermissionAndLaunch feeds it a PermissionInfo,
     * and the granted flag goes to MainActivityResultHandler with selector 1.
     */
    val permissionLauncher = PermissionLauncher(
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { MainActivityResultHandler(this, 1).onActivityResult(it) }
    )

    val billingObserver = ActivityObserver<BillingLauncher.BillingIntent>(0).apply {
        observer = MainActivityObserver(this@MainActivity, 0)
        enabled = false
    }

    /**
     * Billing flows start through this launcher; their ActivityResult goes to CallbackDispatcher
     * with selector 16.
     */
    val billingLauncher = BillingLauncher(
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { CallbackDispatcher(this, 16).onActivityResult(it) }
    )

    val appLinkObserver = ActivityObserver<AppLinkLauncher.AppLinkIntent>(0).apply {
        observer = MainLiveDataObserver(this@MainActivity, 1)
        enabled = false
    }

    /**
     * App-link launcher for results started through StartActivityForResult. It shares
     * loginLauncher, and onCreate later gives it activityResultHelper as fragmentHost; onDestroy
     * clears that host again.
     */
    val appLinkLauncher = AppLinkLauncher(
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainActivityCallback(this, 0)
        )
    ).also {
        it.loginLauncher = loginLauncher
    }

    /**
     * Passed to the live web panel in onCreate, so links tapped in the panel start through
     * appLinkLauncher with this activity as context.
     */
    val appLinkCallback = object : AppLinkLauncher.AppLinkListener {
        override fun onAppLink(intent: AppLinkLauncher.AppLinkIntent) {
            appLinkLauncher.launch(this@MainActivity, intent)
        }
    }

    val loginObserver = ActivityObserver<Boolean>(0).apply {
        observer = MainActivityObserver2(this@MainActivity, 0)
        enabled = false
    }
    val loginStateObserver = ActivityObserver<Boolean>(0).apply {
        observer = MainLiveDataObserver(this@MainActivity, 2)
        enabled = false
    }
    val playOnStateObserver = ActivityObserver<Boolean>(0).apply {
        observer = MainActivityObserver(this@MainActivity, 1)
        enabled = false
    }
    val tabStateObserver = ActivityObserver<Boolean>(0).apply {
        observer = MainLiveDataObserver(this@MainActivity, 3)
        enabled = false
    }
    val fileChooserObserver = ActivityObserver<ZenviTixWebState.OpenFileParams>(0).apply {
        observer = MainActivityObserver(this@MainActivity, 2)
        enabled = false
    }

    /**
     * Opens the file chooser intent directly; requestPermissionAndLaunch uses it only once the
     * storage and camera checks both pass.
     */
    val fileChooserLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { MainActivityResultHandler(this, 0).onActivityResult(it) }

    val uriObserver = ActivityObserver<Uri>(0).apply {
        observer = MainActivityObserver(this@MainActivity, 3)
        enabled = false
    }
    val finishObserver = ActivityObserver<Unit>(0).apply {
        observer = MainActivityObserver2(this@MainActivity, 3)
        enabled = false
    }

    /**
     * Finds fragments, pops back stacks and removes fragments for this activity. onCreate links it
     * to the launchers and registers it for the "request" fragment result; onDestroy calls release
     * after super.
     */
    val activityResultHelper = ActivityResultHelper()

    val intentObserver = ActivityObserver<Intent>(0).apply {
        observer = MainLiveDataObserver(this@MainActivity, 4)
        enabled = false
    }

    /**
     * A further StartActivityForResult launcher whose results go to MainActivityCallback with
     * selector 1.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MainActivityCallback(this, 1)
    )

    val backEventObserver = ActivityObserver<ActivityResultHelper.Result>(0).apply {
        observer = MainActivityObserver2(this@MainActivity, 4)
        enabled = false
    }
    val fragmentEventObserver = ActivityObserver<ActivityResultHelper.Result>(0).apply {
        observer = MainLiveDataObserver(this@MainActivity, 5)
        enabled = false
    }
    val bannerObserver = ActivityObserver<Boolean>(0).apply {
        observer = MainActivityObserver(this@MainActivity, 4)
        enabled = false
    }
    val playerListObserver = ActivityObserver<ArrayList<PlayerListItem>>(0).apply {
        observer = MainActivityObserver2(this@MainActivity, 5)
        enabled = false
    }
    val playOnObserver = ActivityObserver<Boolean>(0).apply {
        observer = MainLiveDataObserver(this@MainActivity, 6)
        enabled = false
    }

    val listViewModelProvider by viewModels<PlayerListViewModel>()

    /**
     * Unlike the gated observers, this one is bound to the activity lifecycle through
     * observe(this), so onDestroy does not remove it.
     */
    val playerItemsObserver = MainActivityObserver2(this, 6)

    /**
     * Handles the in-app play-on broadcast. It logs in again through the intro web view and clears
     * EventTracker.playOn, then shows the message in a dialog unless the type extra is "clip";
     * confirming refreshes the ticket button. onCreate registers it as not exported and onDestroy
     * unregisters it.
     */
    val playOnReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            val message = intent.getStringExtra("message")
            val type = intent.getStringExtra("type")
            if ("kr.co.videoplayer.PLAY_ON" == action) {
                val activity = this@MainActivity
                AuthManager.login(activity.introViewModel.webView, null)
                EventTracker.playOn = false
                if (type != "clip") {
                    PromotionDialogs.showMessageDialog(
                        activity.supportFragmentManager,
                        message,
                        activity.getString(R.string.button_confirm),
                        { activity.resetTicketButton(AuthManager.isLoggedIn()) },
                        false
                    )
                }
            }
        }
    }

    /**
     * Routes a deep-link intent by scheme and host. The player scheme drives the live tab or the
     * player fragment, the siapp scheme switches tabs or handles share, talk and schedule links,
     * and any other URI goes to the app-link launcher. Branches that return stop routing; the rest
     * fall through to the app-link launcher at the end.
     */
    fun onIntentReceived(intent: Intent) {
        val data = intent.data
        val scheme = data?.scheme
        var tab = 0
        // Every player-scheme link first clears PlaybackState's deep-link flags, channel index,
        // entry and pending data, so no earlier playback request leaks into this one.
        if (data != null && scheme == "sbsplayer") {
            PlaybackState.isDeepLink = false
            PlaybackState.isResend = false
            PlaybackState.channelIndex = -1
            PlaybackState.entry = null
            PlaybackState.pendingData = null
            val host = data.host
            val action = intent.action
            val categories = intent.categories
            // True only for ACTION_VIEW intents that carry CATEGORY_BROWSABLE, that is, links
            // opened from a browser. Internal intents take the other branches.
            val isBrowsable = action != null && action == Intent.ACTION_VIEW && categories != null &&
                    categories.contains(Intent.CATEGORY_BROWSABLE)
            var plink = ""
            // The channel defaults to "S01". A non-empty channelid query parameter wins over
            // channel: "?channelid=S02&channel=S03" gives S02, "?channel=S03" gives S03, and a
            // link with no query keeps S01.
            if (host != null && host == "onair") { // 인텐트 필터 수신 분기 : onair
                var channel = "S01"
                if (isBrowsable) {
                    val onair = onairViewModel
                    val query = data.query
                    if (query != null && query.isNotEmpty()) {
                        val param = data.getQueryParameter("channelid")
                        if (param != null && param.isNotEmpty()) {
                            channel = param
                        } else {
                            val channel2 = data.getQueryParameter("channel")
                            if (channel2 != null && channel2.isNotEmpty()) {
                                channel = channel2
                            }
                        }
                    }
                    // Stored before the tab decision so that the live tab, if it has to be
                    // selected below, can read the chosen channel from the view model.
                    onair.channelId = channel

                    // If the live tab is already showing, the intent goes straight to the view
                    // model and the channel plays without rebuilding the fragment; otherwise the
                    // live tab is selected with the intent.
                    if (binding.navigationBar.selectedIndex == 1) {
                        onairViewModel.setOnairIntent(intent)
                        // A missing subtitle_language extra reads as 0, so links without it also
                        // hide subtitles.
                        if (intent.getIntExtra("subtitle_language", 0) == 0) {
                            onairViewModel.hideSubtitle()
                        }
                        onairViewModel.playChannel(onairViewModel.channelId)
                    } else {
                        binding.navigationBar.selectItem(1, intent)
                    }
                } else {
                    // For internal links on the live tab, a fresh on-air URI is built from the
                    // login cookie, the access token and the link's mode, and the original extras
                    // are copied onto it, so the player gets credentials that the link itself does
                    // not carry.
                    if (binding.navigationBar.selectedIndex == 1) {
                        val query = data.query
                        if (query != null && query.isNotEmpty()) {
                            val param = data.getQueryParameter("channelid")
                            if (param == null || param.isEmpty()) {
                                val channel2 = data.getQueryParameter("channel")
                                if (channel2 != null && channel2.isNotEmpty()) {
                                    channel = channel2
                                }
                            } else {
                                channel = param
                            }
                        }
                        // getQueryParameter throws on opaque URIs, so mode is read only from
                        // hierarchical ones and is otherwise empty.
                        val mode = if (data.isHierarchical) data.getQueryParameter("mode") else ""
                        val accessToken = AuthManager.getAccessToken()
                        val cookieModel = AuthManager.getCookie()
                        val newIntent: Intent = Intent().setData(
                            AppUtils.buildOnairUri(
                                channel,
                                cookieModel?.id ?: "",
                                cookieModel?.sbsVal ?: "",
                                cookieModel?.sbsUn ?: "",
                                accessToken,
                                false,
                                mode,
                                null
                            )
                        )
                        if (intent.extras != null) {
                            newIntent.putExtras(intent)
                        }
                        onairViewModel.setOnairIntent(newIntent)
                        if (newIntent.getIntExtra("subtitle_language", 0) == 0) {
                            onairViewModel.hideSubtitle()
                        }
                        onairViewModel.playChannel(channel)
                    } else {
                        // Off the live tab, the channel is overwritten only when the view model
                        // already holds a non-empty channel id; either way the live tab is then
                        // selected with the original intent.
                        val currentChannel = onairViewModel.channelId
                        if (currentChannel != null && currentChannel.isNotEmpty()) {
                            val onair = onairViewModel
                            val query = data.query
                            if (query != null && query.isNotEmpty()) {
                                val param = data.getQueryParameter("channelid")
                                if (param != null && param.isNotEmpty()) {
                                    channel = param
                                } else {
                                    val channel2 = data.getQueryParameter("channel")
                                    if (channel2 != null && channel2.isNotEmpty()) {
                                        channel = channel2
                                    }
                                }
                            }
                            onair.channelId = channel
                        }
                        binding.navigationBar.selectItem(1, intent)
                    }
                }
                // On-air links end here and never reach the app-link launcher.
                return
            }
            val helper = activityResultHelper
            // A browser link to another player-scheme host while the live tab shows: unless in
            // PiP, the LiveFragment is told to keep its service on destroy before switching to
            // home. The link then continues to the app-link launcher at the end.
            if (isBrowsable) {
                if (binding.navigationBar.selectedIndex == 1) {
                    if (!mainViewModel.isOnPipMode) {
                        val fragment = helper.findFragment(R.id.fragment_container)
                        if (fragment != null && fragment is LiveFragment) {
                            fragment.keepServiceOnDestroy = true
                        }
                    }
                    binding.navigationBar.selectItem(0, null)
                }
            } else {
                if (data.isHierarchical) {
                    val param = data.getQueryParameter("plink")
                    if (param != null) {
                        plink = param
                    }
                }
                // For plink=AOT with the aot_to_player_resume extra, an existing PlayerFragment
                // receives the intent and routing stops. Without both, the link falls through to
                // the app-link launcher.
                if (plink == "AOT") {
                    if (intent.getBooleanExtra("aot_to_player_resume", false)) {
                        val fragment = helper.findFragment(R.id.fragment_container_player)
                        if (fragment is PlayerFragment) {
                            fragment.getPlayerViewModel().setOnairIntent(intent)
                            return
                        }
                    }
                } else {
                    // For other internal links, an open PlayerFragment first leaves PiP if needed
                    // and receives the intent; routing still continues to the app-link launcher
                    // below.
                    val fragment = helper.findFragment(R.id.fragment_container_player)
                    if (fragment is PlayerFragment) {
                        if (mainViewModel.isOnPipMode) {
                            fragment.getPlayerViewModel().exitPipMode()
                        }
                        fragment.getPlayerViewModel().setOnairIntent(intent)
                    }
                }
            }
        }
        if (data != null && scheme == "siapp") {
            val host = data.host
            val tabName = data.getQueryParameter("tab")
            if (host != null && host == "main") {
                if (data.path == "/tab") {
                    val idParam = data.getQueryParameter("id")
                    val id: Int? = if (idParam != null && TextUtils.isDigitsOnly(idParam)) {
                        idParam.toInt()
                    } else {
                        null
                    }
                    if (id != null) {
                        mainViewModel.viewModelScope.launch {
                            mainViewModel.setItem(
                                TaggedEvent(
                                    id,
                                    if (id != 2) R.color.surfacebase0_light else R.color.surfacebase0_dark,
                                    4
                                )
                            )
                        }
                        return
                    }
                }
            } else if (host != null && host == "home" && tabName != null && tabName.isNotEmpty() ||
                host != null && host == "allvod"
            ) {
                tab = if (host != "allvod") {
                    when (tabName) {
                        "allvod" -> 2
                        "shortple", "hotplay" -> 4
                        "my" -> 5
                        "live" -> {
                            PlaybackState.isDeepLink = false
                            PlaybackState.isResend = false
                            PlaybackState.channelIndex = -1
                            PlaybackState.entry = null
                            PlaybackState.pendingData = null
                            1
                        }
                        "news" -> 3
                        else -> 0
                    }
                } else {
                    2
                }
                val selectedTab = tab
                mainViewModel.viewModelScope.launch {
                    // Live is selected through the navigation bar with the intent so the channel
                    // reaches LiveFragment. Other tabs go through mainViewModel.setItem.
                    if (selectedTab == 1) {
                        binding.navigationBar.selectItem(selectedTab, intent)
                    } else {
                        mainViewModel.setItem(
                            TaggedEvent(
                                selectedTab,
                                if (selectedTab != 2) R.color.surfacebase0_light else R.color.surfacebase0_dark,
                                4
                            )
                        )
                    }
                }
                return
            } else if (host == "share" || host == "zenvitix" && data.lastPathSegment != "webview" ||
                host == "schedule" || host == "timemachine" || host == "program_like"
            ) {
                // The app-link launcher routes these links back here: share opens the share sheet,
                // zenvitix the program talk panel (searchText), and the on-air page's links go to
                // the live tab, which is opened with the link when another tab shows.
                val live = activityResultHelper.findFragment(R.id.fragment_container) as? LiveFragment
                when {
                    host == "share" -> AppUtils.shareText(this, data.getQueryParameter("title") ?: "", data.getQueryParameter("url"))
                    host == "zenvitix" -> mainViewModel.setUrl(data.getQueryParameter("url") ?: "")
                    live != null -> live.handleExceptionUrl(data)
                    else -> mainViewModel.viewModelScope.launch { binding.navigationBar.selectItem(1, intent) }
                }
                return
            }
        }
        // Every remaining URI, including player-scheme links that did not return above, is
        // launched with the ExternalLink code and the original intent.
        if (data != null) {
            appLinkLauncher.launch(
                this,
                AppLinkLauncher.AppLinkIntent(ExternalLink, data, intent)
            )
        }
    }

    // 로그인 상태에서 세로 화면일 때만 티켓 버튼을 갱신한다.
    fun resetTicketButton(isLogin: Boolean) {
        // Both the argument and AuthManager's current state must show a login. In landscape, or
        // when logged out, the method falls to the final line and hides the button synchronously.
        if (isLogin && AuthManager.isLoggedIn()) {
            val resources = resources
            if (resources == null || resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                // The lookup runs on IO. Every visibility change goes back to Dispatchers.Main,
                // since views may only be touched from the main thread.
                mainViewModel.viewModelScope.launch(Dispatchers.IO) {
                    val accessToken = AuthManager.getAccessToken()
                    val cookieModel = AuthManager.getCookie()
                    val userId = cookieModel?.id
                    // A missing or empty cookie id hides the button and ends the coroutine.
                    // Encryption failures are logged and leave encUserId null, and the request
                    // still goes out.
                    val encUserId: String? = try {
                        if (userId == null || userId.isEmpty()) {
                            withContext(Dispatchers.Main) {
                                binding.imageButton.visibility = View.GONE
                            }
                            return@launch
                        }
                        if (userId.length <= 0) "" else CryptorUtil.encrypt(this@MainActivity, userId)
                    } catch (exception: Throwable) {
                        Logger.d(exception)
                        null
                    }
                    // Builds the my-tickets request by filling the encrypted id, member flag,
                    // language code, access token and user number into the format placeholders in
                    // order.
                    val url =
                        "https://api.videoservice.example/mobile_ticket/v1/ticket/get_my_tickets.jsp?user=%s&member=%s&lang=%s&token=%s&userNo=%s".format(
                            encUserId,
                            "yes",
                            this@MainActivity.resources.languageCode(true, false),
                            accessToken,
                            cookieModel?.sbsUno
                        )
                    val response = createClient(
                            this@MainActivity,
                            accessToken,
                            null
                        ).newCall(buildRequest(url)).executeSafely()
                    // use closes the response on every path, including the early return on a
                    // failed status.
                    response.use {
                        if (!response.isSuccessful) {
                            withContext(Dispatchers.Main) {
                                binding.imageButton.visibility = View.GONE
                            }
                            return@launch
                        }
                        val body = PlayerApi.readBody(response)
                        val model = try {
                            Gson().fromJson(body, TicketMyTicketsType::class.java)
                        } catch (e: Throwable) {
                            Logger.d(e)
                            null
                        }
                        withContext(Dispatchers.Main) {
                            // Any body that Gson parses into a TicketMyTicketsType shows the
                            // button; a parse failure or null result hides it. The ticket list
                            // inside is not inspected here.
                            binding.imageButton.visibility = if (model != null) View.VISIBLE else View.GONE
                        }
                    }
                }
                return
            }
        }
        binding.imageButton.visibility = View.GONE
    }

    /**
     * Routes the result of an app-link launch by the code of the link that started it. Play-on
     * login results are handled here and leave currentIntent as it is; every other code is posted
     * to mainViewModel.appLinkResult with its obj, and currentIntent is reset to the default so
     * the next result is not matched to a stale link.
     */
    fun sendAppLinkLauncherResult(result: ActivityResult) {
        val launcher = appLinkLauncher
        val code = launcher.currentIntent.code
        val obj = launcher.currentIntent.obj
        Logger.e("code : $code , obj : $obj, result : $result")
        if (code == PlayOnLogin) {
            // Only whether a token arrived is logged, never its value. HomeFragment gets
            // onResult(true) whether or not a token came back, and EventTracker.playOn is set only
            // for a non-empty token.
            val playOnToken = result.data?.getStringExtra("playontoken")
            Logger.e("playonToken : " + if (playOnToken.isNullOrEmpty()) "empty" else "received")
            Logger.e("Auth playonToken : " + if (AuthManager.getSessionId().isNullOrEmpty()) "empty" else "exists")
            val fragment = activityResultHelper.findFragment(R.id.fragment_container)
            if (fragment is HomeFragment) {
                fragment.onResult(true)
            }
            if (playOnToken != null && playOnToken.isNotEmpty()) {
                EventTracker.playOn = true
            }
        } else {
            mainViewModel.appLinkResult.postValue(AppLinkLauncher.AppLinkResult(code, result, obj))
            launcher.currentIntent = AppLinkLauncher.defaultIntent
        }
    }

    /**
     * Posts the login result with the code and obj of the intent that started it, then resets
     * currentIntent to emptyIntent so a later result cannot reuse them.
     */
    fun sendLoginLauncherResult(result: ActivityResult) {
        Logger.e("sendLoginLauncherResult")
        val launcher = loginLauncher
        val code = launcher.currentIntent.code
        val obj = launcher.currentIntent.obj
        mainViewModel.loginResult.postValue(LoginIntentLauncher.LoginResult(code, result, obj))
        launcher.currentIntent = LoginIntentLauncher.emptyIntent
    }

    fun setBottomAdVisible(isVisible: Boolean) {
        // The ad strip appears only if a native ad has been bound; with no binder it stays hidden
        // even when asked to show.
        binding.linearContainer.visibility = if (isVisible && nativeAdBinder != null) View.VISIBLE else View.GONE
    }

    fun hideScrollTopButton() {
        AuthManager.isLoggedIn()
        // Acts on imageButton, the ticket button that resetTicketButton controls; the tab listener
        // calls this for every tab except home.
        val view = binding.imageButton
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }

    fun setScrollTopVisible(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        // Acts on imageClose, whose icon the tab listener and onResume switch between light and
        // dark; the comparison skips setting a visibility it already has.
        val view = binding.imageClose
        if (view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    /**
     * For links started with the tab or fragment navigation codes, a backEvent for position 0 is
     * emitted first so observers can react; the return value is whatever
     * activityResultHelper.popBackStack reports.
     */
    override fun onBackPressedByFragment(): Boolean {
        val code = appLinkLauncher.currentIntent.code
        if (code == TabNavigation || code == FragmentNavigation) {
            mainViewModel.backEvent.value = ActivityResultHelper.Result(0, null)
        }
        return activityResultHelper.popBackStack()
    }

    override fun clearAppLinkIntent() {
        appLinkLauncher.currentIntent = AppLinkLauncher.defaultIntent
    }

    override fun findFragmentById(id: Int): Fragment? {
        return activityResultHelper.findFragment(id)
    }

    /**
     * backEvent is emitted before the fragment is removed, so observers see the event while the
     * fragment still exists. The tab listener uses this to close the player container.
     */
    override fun removeFragment(fragment: Fragment) {
        mainViewModel.backEvent.value = ActivityResultHelper.Result(0, null)
        activityResultHelper.removeFragment(fragment)
    }

    override fun onTabReselected(position: Int?): Boolean {
        // Only tab-navigation links emit a backEvent here, carrying the reselected position or 0
        // when it is null; the back stack is then popped as in onBackPressedByFragment.
        if (appLinkLauncher.currentIntent.code == TabNavigation) {
            mainViewModel.backEvent.value = ActivityResultHelper.Result(position ?: 0, null)
        }
        return activityResultHelper.popBackStack()
    }

    /** 광고 로드 리스너 */
    override fun onAdLoadError(errorCode: Int) {
        Logger.e("onAdLoadError errorCode : $errorCode")
        // Callbacks that arrive after destruction are ignored, because the binding views they
        // would touch are gone.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        adLoaded = false
        adLoadedState.postValue(false)
        when (errorCode) {
            AdError.NO_AD.errorCode -> {
                Logger.e("onAdLoadError NO_AD.errorCode")
            }

            AdError.HTTP_FAILED.errorCode -> {
                Logger.e("onAdLoadError HTTP_FAILED.errorCode")
            }

            else -> {
                Logger.e("onAdLoadError else")
            }
        }
        // Hides both ad views and drops the binder, so a later setBottomAdVisible(true) keeps the
        // strip hidden until the next successful load.
        binding.linearContainer.visibility = View.GONE
        binding.adFitLayout.visibility = View.GONE
        nativeAdBinder = null
    }

    override fun onAdLoaded(binder: AdFitNativeAdBinder) {
        Logger.e("onAdLoaded")
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }

        adLoaded = true
        adLoadedState.postValue(true)
        // The binder is bound and stored even in landscape, where the views stay hidden, so a
        // later setBottomAdVisible(true) in portrait can show the ad without reloading it.
        binder.bind(binding.adFitLayout)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.linearContainer.visibility = View.GONE
            binding.adFitLayout.visibility = View.GONE
        } else {
            binding.linearContainer.visibility = View.VISIBLE
            binding.adFitLayout.visibility = View.VISIBLE
        }
        nativeAdBinder = binder
    }

    override fun onBackPressed() {
        val selectedIndex = binding.navigationBar.selectedIndex
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        val isPlayerShown =
            supportFragmentManager.findFragmentById(R.id.fragment_container_player) is PlayerFragment
        val isOnPIPMode = mainViewModel.isOnPipMode
        // The exit flow runs only on the home tab, with an empty back stack and no full-screen
        // player. For example, home with a player in PiP opens the exit dialog, while home with a
        // full-screen player goes to the default back handling.
        if (selectedIndex == 0 && backStackEntryCount <= 0 && !(isPlayerShown && !isOnPIPMode)) {
            handleBackExit(true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // frameThree gets a 16dp bottom margin in landscape and -19dp in portrait, converted to
        // pixels with the view's display metrics.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val view = binding.frameThree
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16F,
                view.displayMetrics
            ).toInt()
            view.layoutParams = params
        } else {
            val view = binding.frameThree
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -19F,
                view.displayMetrics
            ).toInt()
            view.layoutParams = params

            // 재생 영역 16:9 비율 변경
            val height = Math.min(
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels
            ) * 9 / 16
            val playerSpace = binding.frameFive
            val spaceParams = playerSpace.layoutParams as RelativeLayout.LayoutParams
            spaceParams.height = height
            playerSpace.layoutParams = spaceParams
            playerSpace.requestLayout()
        }

        val panel = binding.frameSix
        // Only while the web panel is open: it becomes a 310dp side panel in landscape and full
        // width in portrait, and the page receives the new orientation as an "isHorizontal=true"
        // or "isHorizontal=false" load.
        if (panel.visibility == View.VISIBLE) {
            val w = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                310F,
                resources.displayMetrics
            ).toInt() else RelativeLayout.LayoutParams.MATCH_PARENT
            val panelParams = panel.layoutParams as RelativeLayout.LayoutParams
            panelParams.width = w
            panel.layoutParams = panelParams
            panel.requestLayout()
            val onair = onairViewModel
            val event = "isHorizontal=" + if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) "true" else "false"
            val webPanel = onair.webPanel
            webPanel.view?.visibility = View.VISIBLE
            webPanel.view?.loadUrl(event)
            webPanel.isOpened = true
            val bottomSheet = onairViewModel.bottomSheet
            val sheetView = bottomSheet.view
            // A bottom sheet that is open during rotation is closed with the arguments -2, false,
            // false.
            if (sheetView != null && sheetView.visibility == View.VISIBLE) {
                bottomSheet.close(-2, false, false)
            }

            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.frameFive.visibility = View.GONE
            } else {
                binding.frameFive.visibility = View.VISIBLE
            }

            // On tablets the navigation bar and ad strip are hidden while the panel is open;
            // hideWebPanel shows them again in portrait.
            if (DeviceProperties.isTablet(this)) {
                binding.navigationBar.visibility = View.GONE
                binding.linearContainer.visibility = View.GONE
            }
        }

        // cast mini controller
        val castMiniController = binding.frameFour
        val miniControllerFragment = supportFragmentManager.findFragmentById(R.id.castMiniController)
        val miniControllerVisible = miniControllerFragment != null && miniControllerFragment.isVisible
        val containerVisible = castMiniController.visibility == View.VISIBLE
        // The container only changes when the mini-controller fragment is visible: it is hidden in
        // landscape and shown again in portrait if it had been hidden.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (miniControllerVisible && containerVisible) castMiniController.visibility = View.GONE
        } else if (miniControllerVisible && !containerVisible) {
            castMiniController.visibility = View.VISIBLE
        }

        // Live
        val live = binding.headerBinding
        // Resizes the live header and list only while the header is visible: the height is 62dp in
        // landscape and 48dp in portrait, the left padding 22dp or 20dp, and the list's side
        // padding 0 or 12.5dp.
        if (live.root.visibility != View.GONE) {
            updateCastMiniControllerTheme()

            val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            val header = live.rightLayout
            val headerParams = header.layoutParams as ConstraintLayout.LayoutParams
            headerParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                if (isLandscape) 62f else 48f,
                header.displayMetrics
            ).toInt()
            header.layoutParams = headerParams
            header.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (isLandscape) 22f else 20f,
                    header.displayMetrics
                ).toInt(),
                0, 0, 0
            )

            if (isLandscape) {
                binding.frameFive.visibility = View.GONE
            } else {
                binding.frameFive.visibility = View.VISIBLE
            }

            val rv = live.recyclerView
            val metrics = rv.displayMetrics
            rv.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (isLandscape) 0F else 12.5F,
                    metrics
                ).toInt(),
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (isLandscape) 0F else 12.5F,
                    metrics
                ).toInt(), 0
            )
            val w = if (isLandscape) {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    310F,
                    resources.displayMetrics
                ).toInt()
            } else RelativeLayout.LayoutParams.MATCH_PARENT
            val root = live.root
            val rootParams = root.layoutParams as RelativeLayout.LayoutParams
            rootParams.width = w
            root.layoutParams = rootParams
            root.requestLayout()

            // In landscape the live list is shown at the 310dp panel width; in portrait the view
            // model is told to hide it at full width.
            if (isLandscape) {
                onairViewModel.updateLiveListLayout(View.VISIBLE, newConfig.orientation, w)
            } else {
                onairViewModel.updateLiveListLayout(View.GONE, newConfig.orientation, RelativeLayout.LayoutParams.MATCH_PARENT)
            }

            val adapter = rv.adapter
            // Swaps the layout manager to a vertical list in landscape and a two-column grid in
            // portrait. The casts to LinearLayoutManager work for both, because GridLayoutManager
            // extends it. The first visible position and its top offset are captured beforehand
            // and restored afterwards, so the user keeps their place.
            if (adapter != null && adapter.itemCount > 0) {
                // 레이아웃 매니저 교체 후에도 스크롤 위치 유지
                val layoutManager = rv.layoutManager as LinearLayoutManager?
                val pos = layoutManager?.findFirstVisibleItemPosition() ?: 0
                val firstView = layoutManager?.findViewByPosition(pos)
                val top = firstView?.top ?: 0

                // Layout is suppressed while the manager and adapter are replaced, so the list is
                // not laid out half-built. The new adapter takes over the old adapter's current
                // list.
                rv.suppressLayout(true)
                rv.layoutManager = if (isLandscape) LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) else GridLayoutManager(this, 2)
                val currentAdapter = rv.adapter as PlayerListAdapter?
                val items = currentAdapter?.currentList
                val newAdapter = PlayerListAdapter(itemClickLiveData = listViewModelProvider.playerList)
                newAdapter.submitList(items)
                rv.adapter = newAdapter
                rv.suppressLayout(false)

                val newLayoutManager = rv.layoutManager as LinearLayoutManager?
                if (newLayoutManager != null) {
                    newLayoutManager.scrollToPositionWithOffset(pos, top)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 35 and above, edge-to-edge is enabled before super.onCreate; the insets listener
        // below then pads the root view by the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
        }
        super.onCreate(savedInstanceState)

        // A fresh start marks play-on as checked. On recreation a saved token, present only when
        // onSaveInstanceState found one, is saved again for the current provider and reported to a
        // BooleanCallback fragment before PlayerApi is initialised with it.
        if (savedInstanceState == null) {
            mainViewModel.viewModelScope.launch(Dispatchers.IO) {
                mainViewModel.isCheckedPlayOn = true
            }
        } else {
            val isCheckedPlayOn = savedInstanceState.getBoolean("isCheckedPlayOn")
            val playOnToken = savedInstanceState.getString("playOnToken")

            if (!isCheckedPlayOn) {
                mainViewModel.viewModelScope.launch(Dispatchers.IO) {
                    mainViewModel.isCheckedPlayOn = true
                }
            } else if (playOnToken != null && playOnToken.isNotEmpty()) {
                playOnChecked = true
                AuthManager.getProvider(AuthManager.currentType).saveToken(playOnToken)
                val fragment = activityResultHelper.findFragment(R.id.fragment_container)
                if (fragment is BooleanCallback) {
                    fragment.onResult(true)
                }
            }
            PlayerApi.init(this, AuthManager.getAccessToken(), playOnToken)

            // After recreation the stored dark-mode preference is brought in line with the current
            // system mode.
            val isDarkMode = DarkModeUtils.isSystemInDarkMode(this)
            if (Prefs.isDarkMode(this) != isDarkMode) {
                Prefs.setDarkMode(this, isDarkMode)
            }
        }

        // Registered as not exported, so only broadcasts from inside this app reach
        // playOnReceiver; onDestroy unregisters it.
        ContextCompat.registerReceiver(
            this,
            playOnReceiver,
            IntentFilter().apply {
                addAction("kr.co.videoplayer.PLAY_ON")
            }, ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // 테마 설정
        val userTheme = Prefs.getDarkMode(this)
        // Stored preference 2 selects light, 0 follows the system, and any other value selects
        // dark; onResume repeats the same mapping.
        val mode = when (userTheme) {
            2 -> ThemeMode.LIGHT
            0 -> ThemeMode.FOLLOW_SYSTEM
            else -> ThemeMode.DARK
        }
        DarkModeUtils.setDefaultNightMode2(mode)

        // StatusBar 테마 설정
        applyStatusBarTheme(DarkModeUtils.isSystemInDarkMode(this))

        val intro: IntroResponse?
        if (savedInstanceState != null) {
            // The intro restored from the bundle is pushed into the view model's saved state only
            // if the model has lost its own copy, and the intro web view is rebuilt if it is
            // missing.
            intro = savedInstanceState.getParcelable<IntroResponse>("intro")
            Logger.e("[DARKMODE] => saved intro: ${intro?.hashCode() ?: "[X]"}")
            if (intro != null && introViewModel.getIntro() == null) {
                introViewModel.savedStateHandle["intro"] = intro
            }
            if (introViewModel.webView == null) {
                introViewModel.initWebView(this, true, null)
            }
        } else {
            // On a fresh start with a live session, the provider checks the intro web view for a
            // login page; the intro itself is then read from the view model.
            if (AuthManager.isLoggedIn()) {
                if (AuthManager.getProvider(AuthManager.currentType).hasSession()) {
                    val webView = introViewModel.webView
                    AuthManager.getProvider(AuthManager.currentType).isLoginPage(webView)
                }
            }
            intro = introViewModel.getIntro()
        }

        // 광고 데이터 설정
        val bizBoard = intro?.adsInfo?.mainKakaoBiz?.android
        // The native-ad loader is created only for a visible biz-board entry with a non-empty tag,
        // and that tag is kept in adTag for the refresh loop.
        if (bizBoard != null && bizBoard.visible) {
            val tag = bizBoard.tag
            if (tag != null && tag.isNotEmpty()) {
                adTag = tag
                nativeAdLoader = AdFitNativeAdLoader.create(this, tag)
            }
        }

        // The login web view is built once per view model and survives recreation. The inner check
        // repeats the outer one on the same view model.
        if (introViewModel.loginWebView == null) {
            val introViewModel = this.introViewModel
            if (introViewModel.loginWebView == null) {
                val webView = AuthWebView(this, null)
                val lang = "(Lang;" + resources.languageCode(false, false) + ")"
                val theme = if (!DarkModeUtils.isSystemInDarkMode(this)) "light" else "dark"
                var appUserAgent = webView.settings.userAgentString ?: ""
                // Makes the user agent look mobile. A Chrome token without " Mobile" gets "
                // Mobile" appended after its version ("Chrome/120.0 Safari" becomes "Chrome/120.0
                // Mobile Safari"), an agent that already contains Mobile is trimmed, an empty one
                // gets a full default string, and any other agent gets a Chrome token with Mobile
                // appended.
                if (Pattern.compile("Chrome/[.0-9]*").matcher(appUserAgent).find()) {
                    if (!Pattern.compile("Chrome/[.0-9]* Mobile").matcher(appUserAgent).find()) {
                        val pattern = Pattern.compile("Chrome/[.0-9]*")
                        appUserAgent = pattern.matcher(appUserAgent).replaceFirst("$0 Mobile")
                    }
                } else if (appUserAgent.contains("Mobile", false)) {
                    appUserAgent = appUserAgent.trim()
                } else if (appUserAgent.isEmpty()) {
                    appUserAgent =
                        "Mozilla/5.0 (Linux; Android 10, K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.0 Mobile Safari/537.36"
                } else {
                    appUserAgent += " Chrome/85.0.0 Mobile"
                }
                // The app tag is appended, then the language and theme markers are applied through
                // normalizeWithPattern before the agent is set.
                webView.applyUserAgent(
                    normalizeWithPattern(
                        normalizeWithPattern(appUserAgent + " VideoApp/3.18.0", lang),
                        "theme/$theme"
                    )
                )
                // A developer preference switches the auto-login page to an alternate host.
                webView.loadUrl(
                    if (Prefs.getBoolean(this, "sbs_dev_login_refresh_web", false))
                        "https://join.developers.videoservice.example/login/appAutoLogin.do"
                    else "https://join.videoservice.example/login/appAutoLogin.do"
                )
                introViewModel.loginWebView = webView
            }
        }

        val introWebView = introViewModel.webView
        if (introWebView != null) {
            try {
                introWebView.clearCache(false)
            } catch (e: Throwable) {
                Logger.d(e)
            }
        }

        // The whole application cache directory is deleted on IO at every creation; failures are
        // only logged.
        mainViewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                applicationContext.cacheDir.deleteRecursively()
            } catch (e: Throwable) {
                Logger.d(e)
            }
        }

        EventHelper.reset()

        // 종료 광고
        val exit = intro?.adsInfo?.exit?.android
        var exitCode = intro?.adsInfo?.android?.exit
        // The newer exit entry, when present, decides through its visible string ("true" in any
        // letter case); otherwise a non-empty legacy exit code shows the ad. With the newer entry,
        // its tag replaces the code, so a visible entry with no tag creates no ad view.
        val showExitAd = if (exit == null) {
            exitCode != null && exitCode.isNotEmpty()
        } else {
            exit.visible?.lowercase() == "true"
        }
        if (showExitAd) {
            if (exit != null) {
                exitCode = exit.tag
            }
            val mainViewModel = mainViewModel
            if (!exitCode.isNullOrEmpty()) {
                mainViewModel.exitAdView = AdsHelper.createBannerAdView(
                    this,
                    AdViewInfo(exitCode, "320_480"),
                    null
                )
                Logger.e("[DARKMODE] => initializeExitAdView code: $exitCode, exitAdView: ${mainViewModel.exitAdView}")
            }
        }

        val newBinding = AbstractMainBinding.inflate(layoutInflater)
        binding = newBinding
        // Pads the root view by the system-bar insets on all sides and returns the insets
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(newBinding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // listener
        newBinding.footerBinding.setOverlayItem(ViewClickDispatcher(0, this@MainActivity, newBinding))
        newBinding.setClickListener(DispatchClickListener(0, newBinding, this@MainActivity))
        // The floating ticket button opens my tickets through the app-link launcher.
        newBinding.setDateItem {
            // The floating ticket button opens my tickets through the app-link launcher.
            appLinkLauncher.launch(this@MainActivity, AppLinkLauncher.AppLinkIntent(MyTicketCode, Uri.parse("siapp://ticket")))
        }
        newBinding.setEventHandler(MainClickListener(this@MainActivity, 0))

        // On recreation only a saved index above 0 is reselected; home needs no reselection.
        if (savedInstanceState != null) {
            val selectedNavIndex = savedInstanceState.getInt("selectedNavIndex")
            if (selectedNavIndex > 0) {
                binding.navigationBar.selectItem(selectedNavIndex, null)
            }
        }
        setContentView(binding.root)

        // Only a fresh start adds HomeFragment and refreshes the ticket button; after recreation
        // the FragmentManager restores the container itself.
        if (savedInstanceState == null) {
            resetTicketButton(AuthManager.isLoggedIn())
            supportFragmentManager.beginTransaction().run {
                replace(R.id.fragment_container, HomeFragment())
            }.commit()
        }
        binding.navigationBar.setOnItemSelectedListener(object : NavigationBarView.OnItemSelectedListener {
            // Builds the fragment for the selected tab along with its analytics screen name,
            // keep-screen-on flag and dark theme flag. AllVOD (2) always uses dark, and only live
            // (1) keeps the screen on. An unknown index yields no fragment, so only the theme
            // changes.
            override fun onItemSelected(index: Int, oldIndex: Int, data: Any?) {
                val activity = this@MainActivity
                if (index == 0) {
                    activity.resetTicketButton(AuthManager.isLoggedIn())
                } else {
                    activity.hideScrollTopButton()
                }
                var isDarkMode = DarkModeUtils.isSystemInDarkMode(activity)
                val fragment: Fragment?
                val keepScreenOn: Boolean
                val screenName: String?
                when (index) {
                    0 -> {
                        fragment = HomeFragment()
                        screenName = "탭/홈"
                        keepScreenOn = false
                    }

                    1 -> {
                        val liveFragment = LiveFragment()
                        val args = liveFragment.arguments ?: Bundle()
                        val onairIntent: Intent
                        // An Intent that is not a player-scheme onair link is turned into an
                        // on-air URI built from its channelid, or "S01", plus login credentials; a
                        // real onair intent is passed on unchanged.
                        if (data is Intent) {
                            val uri = data.data
                            val scheme = uri?.scheme
                            val host = uri?.host
                            onairIntent = if (scheme == null || scheme != "sbsplayer" || host == null || host != "onair") {
                                val channelId = uri?.getQueryParameter("channelid")
                                val channel = if (channelId != null && channelId.isNotEmpty()) channelId else "S01"
                                val mode = if (uri != null && uri.isHierarchical) uri.getQueryParameter("mode") else ""
                                val accessToken = AuthManager.getAccessToken()
                                val cookieModel = AuthManager.getCookie()
                                Intent().setData(
                                    AppUtils.buildOnairUri(
                                        channel,
                                        cookieModel?.id ?: "",
                                        cookieModel?.sbsVal ?: "",
                                        cookieModel?.sbsUn ?: "",
                                        accessToken,
                                        false,
                                        mode,
                                        null
                                    )
                                )
                            } else {
                                data
                            }
                        } else {
                            // Without an Intent, the channel comes from a String argument,
                            // otherwise from the PlaybackState entry, then the current on-air
                            // mode, then "S01". For example, null data with no entry and an empty
                            // mode gives S01. A non-String, non-Intent argument uses only the
                            // entry or S01. The entry's token wins over AuthManager's.
                            val entry = PlaybackState.entry
                            var entryChannel = entry?.channelId
                            val entryToken = entry?.token
                            var channel: String?
                            if (data == null || data is String) {
                                channel = data as String?
                                if (channel == null || channel.isEmpty()) {
                                    if (entryChannel == null || entryChannel.isEmpty()) {
                                        val onairMode = activity.onairViewModel.onairPlayer?.onairMode
                                        entryChannel = if (onairMode != null && onairMode.isNotEmpty()) onairMode else "S01"
                                    }
                                    channel = entryChannel
                                }
                            } else {
                                channel = if (entryChannel != null && entryChannel.isNotEmpty()) entryChannel else "S01"
                            }
                            val accessToken = if (entryToken == null || entryToken.isEmpty()) AuthManager.getAccessToken() else entryToken
                            val cookieModel = AuthManager.getCookie()
                            val current = PlaybackState.entry
                            val extra = current?.extra ?: ""
                            val mode = current?.mode ?: ""
                            onairIntent = Intent().setData(
                                AppUtils.buildOnairUri(
                                    channel,
                                    cookieModel?.id ?: "",
                                    cookieModel?.sbsVal ?: "",
                                    cookieModel?.sbsUn ?: "",
                                    accessToken,
                                    false,
                                    mode,
                                    extra
                                )
                            )
                        }
                        // LiveFragment receives the built on-air intent, and also the original
                        // intent when one was passed.
                        args.putParcelable("onair_intent", onairIntent)
                        if (data is Intent) args.putParcelable("intent", data)
                        liveFragment.arguments = args
                        // Opening live stops the AOT player service and clears the PiP-showing
                        // preference.
                        activity.stopService(Intent(activity, AotPlayerService::class.java))
                        if (Prefs.isPipShowing(activity)) {
                            Prefs.setPipShowing(activity, false)
                        }

                        // AOT 플레이어 UI 제거
                        (activity.supportFragmentManager.findFragmentByTag("f0") as? HomeFragment)?.pausePlayers()
                        fragment = liveFragment
                        screenName = "탭/라이브"
                        keepScreenOn = true
                    }

                    2 -> {
                        fragment = AllVodFragment()
                        (activity.supportFragmentManager.findFragmentByTag("f0") as? HomeFragment)?.pausePlayers()
                        screenName = "탭/AllVOD"
                        isDarkMode = true
                        keepScreenOn = false
                    }

                    3 -> {
                        fragment = NewsFragment()
                        (activity.supportFragmentManager.findFragmentByTag("f0") as? HomeFragment)?.pausePlayers()
                        screenName = "탭/뉴스"
                        keepScreenOn = false
                    }

                    4 -> {
                        fragment = NewShortformFragment()
                        (activity.supportFragmentManager.findFragmentByTag("f0") as? HomeFragment)?.pausePlayers()
                        screenName = "탭/플레이픽"
                        keepScreenOn = false
                    }

                    5 -> {
                        fragment = MyFragment()
                        (activity.supportFragmentManager.findFragmentByTag("f0") as? HomeFragment)?.pausePlayers()
                        screenName = "탭/마이"
                        keepScreenOn = false
                    }

                    else -> {
                        fragment = null
                        keepScreenOn = false
                        screenName = null
                    }
                }
                activity.binding.navigationBar.setDarkTheme(isDarkMode)

                // StatusBar 아이콘 색상 업데이트
                activity.applyStatusBarTheme(isDarkMode)

                // Everything below runs only when a fragment was built.
                if (fragment != null) {
                    if (keepScreenOn) {
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    } else {
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }

                    // 스크롤 탑 버튼 이미지 변경
                    val scrollTopIcon =
                        if (isDarkMode) R.drawable.ico_scroll_top_dark else R.drawable.ico_scroll_top
                    activity.binding.imageClose.setImageResource(scrollTopIcon)

                    // 네이티브 광고 배경 색상 설정(다크 모드에 따라 변경)
                    if (activity.nativeAdLoader != null) {
                        val adContainer = activity.binding.linearContainer
                        adContainer.setBackgroundColor(
                            adContainer.resources.getColor(
                                if (isDarkMode) R.color.black else R.color.white
                            )
                        )
                    }

                    activity.setScrollTopVisible(false)
                    activity.requestedOrientation = 1
                    // Live closes only a PlayerFragment in the player container; tab 4 closes any
                    // fragment there. Both go through removeFragment, which also emits a
                    // backEvent.
                    if (index == 1) {
                        val player = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_player)
                        if (player is PlayerFragment) {
                            activity.removeFragment(player)
                        }
                    } else if (index == 4) {
                        val player = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_player)
                        if (player != null) {
                            activity.removeFragment(player)
                        }
                    }

                    // update live
                    if (oldIndex == 1 && index != 1 && !activity.mainViewModel.isOnPipMode) {
                        val current = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
                        if (current != null && current is LiveFragment && index != 4) {
                            val onairPlayer = activity.onairViewModel.onairPlayer
                            if (onairPlayer != null) {
                                val chatBinding = onairPlayer.chatBinding
                                if (chatBinding == null || chatBinding.root.visibility != View.VISIBLE) {
                                    val infoBinding = onairPlayer.infoBinding
                                    if (infoBinding != null && infoBinding.root.visibility == View.VISIBLE) {
                                        onairPlayer.setPanelVisibility(View.VISIBLE)
                                    }
                                } else {
                                    onairPlayer.setPanelVisibility(View.VISIBLE)
                                }
                            }
                            current.onTabLeft()
                        }
                    }
                    // The whole back stack is popped inclusively so the new tab starts clean.
                    // commitAllowingStateLoss lets a selection made after the state was saved
                    // still commit, at the cost of that change not being saved.
                    if (activity.supportFragmentManager.backStackEntryCount > 0) {
                        activity.supportFragmentManager.popBackStack(
                            null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
                    activity.supportFragmentManager.beginTransaction().run {
                        replace(R.id.fragment_container, fragment)
                    }.commitAllowingStateLoss()
                    if (screenName != null && screenName.isNotEmpty()) {
                        FirebaseEventSender.logServiceTab(activity, screenName)
                    }
                }
            }
        })
        // The live player views, the 16:9 player space (min(width, height) * 9 / 16) and the web
        // panel are set up before the panel's links, JavaScript observer and file-chooser observer
        // are attached.
        onairViewModel.initPlayerViews(binding.frameOne, binding.frameTwo)
        val playerSpace = binding.frameFive
        val layoutParams = playerSpace.layoutParams
        val resources = resources
        val width = resources?.displayMetrics?.widthPixels ?: 0
        val resources1 = getResources()
        layoutParams.height = Math.min(width, resources1?.displayMetrics?.heightPixels ?: 0) * 9 / 16
        playerSpace.requestLayout()
        onairViewModel.initWebPanel(binding.frameSix)

        onairViewModel.webPanel.view?.setApplink(appLinkCallback)
        onairViewModel.webPanel.view?.setJavaScriptInterfaceObserver(javaScriptObserver as androidx.lifecycle.Observer<OneTimeValue<Pair<String, zenvitix.ZenviTixViewModel.ZenviTixJavaScriptParam?>>>)
        onairViewModel.webPanel.view?.setOpenFileChooserObserver(fileChooserObserver)

        // Each gated observer is attached with observeForever and then activated. loginObserver
        // instead goes to AuthManager and is enabled directly. onDestroy removes all of them.
        mainViewModel.adVisibility.observeForever(adVisibilityObserver)
        ActivityObserver.activate(adVisibilityObserver)
        mainViewModel.searchText.observeForever(searchTextObserver)
        ActivityObserver.activate(searchTextObserver)
        mainViewModel.title.observeForever(titleObserver)
        ActivityObserver.activate(titleObserver)
        mainViewModel.loginIntent.observeForever(loginIntentObserver)
        ActivityObserver.activate(loginIntentObserver)
        mainViewModel.permissionInfo.observeForever(permissionObserver)
        ActivityObserver.activate(permissionObserver)
        mainViewModel.billingIntent.observeForever(billingObserver)
        ActivityObserver.activate(billingObserver)
        mainViewModel.appLinkIntent.observeForever(appLinkObserver)
        ActivityObserver.activate(appLinkObserver)
        mainViewModel.loginState.observeForever(loginStateObserver)
        ActivityObserver.activate(loginStateObserver)
        mainViewModel.playOnState.observeForever(playOnStateObserver)
        ActivityObserver.activate(playOnStateObserver)
        mainViewModel.tabState.observeForever(tabStateObserver)
        ActivityObserver.activate(tabStateObserver)
        mainViewModel.fileUri.observeForever(uriObserver)
        ActivityObserver.activate(uriObserver)
        mainViewModel.finishEvent.observeForever(finishObserver)
        ActivityObserver.activate(finishObserver)
        mainViewModel.tabChange.observeForever(tabChangeObserver)
        ActivityObserver.activate(tabChangeObserver)
        onairViewModel.progressEvent.observeForever(progressObserver)
        ActivityObserver.activate(progressObserver)
        onairViewModel.bannerVisible.observeForever(bannerObserver)
        ActivityObserver.activate(bannerObserver)
        navViewModel.intentResult.observeForever(intentObserver)
        ActivityObserver.activate(intentObserver)
        AuthManager.addObserver(loginObserver)
        loginObserver.enabled = true
        mainViewModel.backEvent.observeForever(backEventObserver)
        ActivityObserver.activate(backEventObserver)
        mainViewModel.fragmentEvent.observeForever(fragmentEventObserver)
        ActivityObserver.activate(fragmentEventObserver)
        mainViewModel.playerList.observeForever(playerListObserver)
        ActivityObserver.activate(playerListObserver)
        mainViewModel.playOnRequest.observeForever(playOnObserver)
        ActivityObserver.activate(playOnObserver)
        listViewModelProvider.playerList.observe(this, playerItemsObserver)
        mainViewModel.viewModelScope.launch(Dispatchers.IO) {
            // Only a fresh start shows the promotion sheet, routes the launch intent and requests
            // the attendance badge; a recreation does none of these.
            promotionLoadCoroutine(savedInstanceState)
        }

        // One run of the worker is queued now. The periodic 30-minute work is unique under its
        // tag, and the UPDATE policy updates the existing schedule instead of adding a second one
        // on every creation.
        WorkManager.getInstance(this).enqueue(
            OneTimeWorkRequest.Builder(PeriodicTaskWorker::class.java).build()
        )
        val periodicRequest = PeriodicWorkRequest.Builder(
            PeriodicTaskWorker::class.java,
            30, TimeUnit.MINUTES
        ).addTag("PeriodicTaskTag").build()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "PeriodicTaskTag",
            ExistingPeriodicWorkPolicy.UPDATE,
            periodicRequest
        )

        // fcm 토큰
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                task.exception?.let { Logger.d(it) }
            }
        }

        try {
            WebView.setWebContentsDebuggingEnabled(false)
        } catch (ignore: Throwable) {
            Logger.d(ignore)
        }

        // cast 초기화
        Prefs.noOp()
        // Marks the cast manager initialised, takes the shared session manager and its current
        // session, and notifies every listener while holding the list's lock.
        val castManager = CastManager.getInstance()
        val applicationContext = applicationContext
        Prefs.noOp()
        castManager.isInitialized = true
        val sharedInstance = CastContext.getSharedInstance(applicationContext)
        val sessionManager = sharedInstance?.sessionManager
        castManager.sessionManager = sessionManager
        castManager.currentSession = sessionManager?.currentCastSession
        synchronized(castManager.listeners) {
            val size = castManager.listeners.size
            for (i in 0 until size) {
                castManager.listeners[i].onSessionChanged()
            }
        }

        //cast restore
        if (savedInstanceState == null) {
            try {
                CastManager.getInstance().sessionManager?.endCurrentSession(true)
            } catch (ignored: Throwable) {
                Logger.d(ignored)
            }
        }

        // Links the helper to this activity and to both launchers. onDestroy clears the launcher
        // hosts after calling release.
        val launcher = appLinkLauncher
        val helper = activityResultHelper
        launcher.fragmentHost = helper
        loginLauncher.host = helper
        helper.activity = this
        helper.appLinkLauncher = launcher
        helper.container = helper.container

        // FragmentResultListener 등록
        supportFragmentManager.setFragmentResultListener("request", this, helper)

        overridePendingTransition(0, R.anim.hold)

        // The strip is shown at once. Each run loads an ad only in portrait, but always reposts
        // itself: with repeat 45 the next run comes 45000 ms later, and without repeat the
        // interval is 30 seconds. onDestroy removes it.
        if (bizBoard != null && bizBoard.visible) {
            val tag = adTag
            if (tag != null && tag.isNotEmpty()) {
                binding.linearContainer.visibility = View.VISIBLE
                binding.adFitLayout.visibility = View.VISIBLE
                val runnable = object : Runnable {
                    override fun run() {
                        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                            Logger.e("loadNativeAd")
                            val request = AdFitNativeAdRequest.Builder().build()
                            nativeAdLoader?.loadAd(request, this@MainActivity)
                        }
                        // repeat 값이 없으면 30초마다 광고 갱신
                        val repeat = introViewModel.getIntro()?.adsInfo?.mainKakaoBiz?.android?.repeat ?: 30
                        mainHandler.postDelayed(this, repeat * 1000L)
                    }
                }
                adRefreshRunnable = runnable
                mainHandler.post(runnable)
            }
        }
    }

    override fun onDestroy() {
        // Closes the fragment tagged "player" through removeFragment, which also emits a
        // backEvent.
        val playerFragment = supportFragmentManager.findFragmentByTag("player")
        if (playerFragment != null) {
            removeFragment(playerFragment)
        }
        unregisterReceiver(playOnReceiver)
        // When cast is ready, listeners are notified and then cleared, the session is ended with
        // casting stopped, the session listener is removed, and the current session is dropped.
        if (CastManager.getInstance().isReady()) {
            val castManager = CastManager.getInstance()
            synchronized(castManager.listeners) {
                val size = castManager.listeners.size
                for (i in 0 until size) {
                    castManager.listeners[i].onSessionChanged()
                }
            }
            val listeners = castManager.listeners
            if (!listeners.isEmpty()) {
                listeners.clear()
            }
            castManager.sessionManager?.endCurrentSession(true)
            val listener = castManager.sessionManagerListener
            if (listener != null) {
                castManager.sessionManager?.removeSessionManagerListener(listener, CastSession::class.java)
            }
            castManager.currentSession = null
        }
        val activityStack = (application as SBSApplication).foregroundObserver
        if (!activityStack.listeners.isEmpty()) {
            activityStack.listeners.clear()
        }
        onairViewModel.release(true)
        mainViewModel.adVisibility.removeObserver(adVisibilityObserver)
        mainViewModel.searchText.removeObserver(searchTextObserver)
        mainViewModel.title.removeObserver(titleObserver)
        mainViewModel.loginIntent.removeObserver(loginIntentObserver)
        mainViewModel.permissionInfo.removeObserver(permissionObserver)
        mainViewModel.billingIntent.removeObserver(billingObserver)
        mainViewModel.appLinkIntent.removeObserver(appLinkObserver)
        mainViewModel.loginState.removeObserver(loginStateObserver)
        mainViewModel.playOnState.removeObserver(playOnStateObserver)
        mainViewModel.tabState.removeObserver(tabStateObserver)
        mainViewModel.fileUri.removeObserver(uriObserver)
        mainViewModel.finishEvent.removeObserver(finishObserver)
        mainViewModel.tabChange.removeObserver(tabChangeObserver)
        onairViewModel.progressEvent.removeObserver(progressObserver)
        onairViewModel.bannerVisible.removeObserver(bannerObserver)
        navViewModel.intentResult.removeObserver(intentObserver)
        AuthManager.removeObserver(loginObserver)
        mainViewModel.backEvent.removeObserver(backEventObserver)
        mainViewModel.fragmentEvent.removeObserver(fragmentEventObserver)
        mainViewModel.playerList.removeObserver(playerListObserver)
        mainViewModel.playOnRequest.removeObserver(playOnObserver)
        // Only a real finish, not a rotation, logs in through the login web view and then drops
        // it, so the web view survives configuration changes.
        if (!isChangingConfigurations) {
            AuthManager.login(introViewModel.loginWebView) {
                introViewModel.loginWebView = null
            }
        }
        introViewModel.releaseResources()
        nativeAdBinder?.unbind()
        nativeAdBinder = null
        nativeAdLoader = null

        adRefreshRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
        // The helper and the launcher hosts are released after super.onDestroy.
        super.onDestroy()
        activityResultHelper.release()
        appLinkLauncher.fragmentHost = null
        loginLauncher.host = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Deep links that reach the running activity are routed the same way as every other intent
        // through onIntentReceived.
        onIntentReceived(intent)
    }

    override fun onPictureInPictureUiStateChanged(
        pipState: PictureInPictureUiState
    ) {
        super.onPictureInPictureUiStateChanged(pipState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Repeats onCreate's restore: the saved intro is written into the view model only if the
        // model has none.
        val intro = savedInstanceState.getParcelable<IntroResponse>("intro")
        Logger.e("[DARKMODE] => intro: ${intro?.hashCode() ?: "[X]"}")
        if (intro != null && introViewModel.getIntro() == null) {
            introViewModel.savedStateHandle["intro"] = intro
        }
    }

    override fun onResume() {
        super.onResume()

        // 다크모드 변경 감지
        val userTheme = Prefs.getDarkMode(this@MainActivity)
        // Reapplies the stored theme on every resume. The AllVOD tab (2) forces dark status-bar,
        // scroll icon and navigation styling whatever the system mode is.
        val newMode = when (userTheme) {
            2 -> ThemeMode.LIGHT
            0 -> ThemeMode.FOLLOW_SYSTEM
            else -> ThemeMode.DARK
        }
        DarkModeUtils.setDefaultNightMode2(newMode)

        // 다크 모드 아이콘 변경
        val navigation = binding.navigationBar
        val updateIsDarkMode = if (navigation.selectedIndex == 2) {
            true
        } else {
            DarkModeUtils.isSystemInDarkMode(this@MainActivity)
        }
        applyStatusBarTheme(updateIsDarkMode)

        val scrollTopIcon =
            if (updateIsDarkMode) R.drawable.ico_scroll_top_dark else R.drawable.ico_scroll_top
        binding.imageClose.setImageResource(scrollTopIcon)

        navigation.setDarkTheme(updateIsDarkMode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // intro
        val intro = introViewModel.getIntro()
        Logger.e("[DARKMODE] => intro: ${intro?.hashCode() ?: "[X]"}")
        // Keys read back in onCreate: intro, selectedNavIndex (skipped when -1), playOnToken (only
        // once restored, see playOnChecked) and isCheckedPlayOn (written only when true, so a
        // missing key reads as false).
        if (intro != null) {
            outState.putParcelable("intro", intro)
        }
        // navigation
        val index = binding.navigationBar.selectedIndex
        if (index != -1) outState.putInt("selectedNavIndex", index)
        // PlayOn
        val playOnToken = AuthManager.getSessionId()
        if (playOnChecked && playOnToken != null && playOnToken.isNotEmpty()) {
            outState.putString("playOnToken", playOnToken)
        }
        val isCheckedPlayOn = mainViewModel.isCheckedPlayOn
        if (isCheckedPlayOn) {
            outState.putBoolean("isCheckedPlayOn", isCheckedPlayOn)
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.e("MainActivity onStart")

        // 첫 번째 onStart 는 건너뛴다.
        if (!startedOnce) {
            startedOnce = true
            return
        }

        // PlayOn 사용 가능 여부 확인
        val playOnToken = AuthManager.getSessionId()
        // A non-empty play-on session triggers an availability request on IO. On the main thread,
        // playOnState becomes true whenever the body parses, and PlayOnResponseHandler decides
        // whether the out-of-network flow runs.
        if (playOnToken != null && playOnToken.isNotEmpty()) {
            mainViewModel.viewModelScope.launch(Dispatchers.IO) {
                val client = createClient(this@MainActivity, AuthManager.getAccessToken(), null)
                val request = Request.Builder().url("https://apis.videoservice.example/playonnet").build()
                Logger.e("isAvailablePlayOn url : https://apis.videoservice.example/playonnet")
                val response = client.newCall(request).executeSafely()
                response.use {
                    if (response.isSuccessful) {
                        val body = response.body?.string()
                        val model = try {
                            Gson().fromJson(body, PlayOnResponse::class.java)
                        } catch (e: Throwable) {
                            Logger.d(e)
                            null
                        }
                        Logger.e("isAvailablePlayOn model : $model")
                        Logger.e(
                            "isAvailablePlayOn AuthManager.getSessionId() : " +
                                    if (AuthManager.getSessionId().isNullOrEmpty()) "empty" else "exists"
                        )
                        withContext(Dispatchers.Main) {
                            mainViewModel.playOnState.value = model != null
                            // out of the PlayOn network: its popup, the player stopped and the login again
                            if (model != null) PlayOnResponseHandler(this@MainActivity, model).run()
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // A one-shot developer flag: with a play-on session it marks out-of-network as checked,
        // and the flag is always reset afterwards.
        if (Prefs.getBoolean(this, "sbs_dev_playon_out_of_network", false)) {
            val playOnToken = AuthManager.getSessionId()
            if (playOnToken != null && playOnToken.isNotEmpty() && !mainViewModel.isPlayOnOutOfNetworkChecked) {
                mainViewModel.isPlayOnOutOfNetworkChecked = true
            }
            Prefs.putBoolean(this, "sbs_dev_playon_out_of_network", false)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // When the AOT player service is not running, the most recently added foreground listener
        // receives onReset as the user leaves the app.
        if (!NetworkUtils.isServiceRunning(this, AotPlayerService::class.java.name)) {
            val items = (application as SBSApplication).foregroundObserver.listeners
            if (!items.isEmpty()) {
                items[items.size - 1].onReset()
            }
        }
    }

    // 출석 배지 포인트 획득
    fun acquireAttendanceBadgePoint() {
        // Logged-in users only. The attend request runs on IO, and a badgeGetFlag of "true" in any
        // letter case starts the badge toast on the main thread; a failed call or a parse failure
        // does nothing.
        if (AuthManager.isLoggedIn()) {
            mainViewModel.viewModelScope.launch(Dispatchers.IO) {
                val request = buildRequest("https://apis.videoservice.example/event-api/badge/attend")
                val response = createClient(this@MainActivity, AuthManager.getAccessToken(), null)
                        .newCall(request).executeSafely()
                if (response != null) {
                    response.use {
                        if (response.isSuccessful) {
                            val body = response.readBody()
                            val model = try {
                                Gson().fromJson(body, BadgeAcquireChallengeResponse::class.java)
                            } catch (e: Throwable) {
                                Logger.d(e)
                                null
                            }
                            if (model != null) {
                                val badgeGetFlag = model.badgeGetFlag
                                if (badgeGetFlag != null && badgeGetFlag.lowercase() == "true") {
                                    withContext(Dispatchers.Main) {
                                        Logger.e("acquireAttendanceBadgePoint badge acquired")
                                        attendanceBadgeToastCoroutine()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun updateCastMiniControllerTheme() {
        // Despite the name, this styles the live header: a dark surface, a white close icon and
        // dark-theme text in landscape, and the light resources in portrait.
        val live = binding.headerBinding
        val resources = live.root.resources
        val isLandscape =
            resources != null && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val container = live.leftLayout
        container.setBackgroundColor(
            if (isLandscape) container.resources.getColor(R.color.surfacebase0_dark)
            else container.resources.getColor(R.color.surfacebase0)
        )
        live.imageView.setImageResource(
            if (isLandscape) R.drawable.ic_option_close_down_white
            else R.drawable.ic_live_recommendation_close_down
        )
        val title = live.titleText
        title.setTextColor(
            if (isLandscape) title.resources.getColor(R.color.textprimary_dark)
            else title.resources.getColor(R.color.textprimary)
        )
    }

    fun applyStatusBarTheme(isDarkMode: Boolean) {
        // Does nothing below API 23. From API 35 it colors the decor background and sets light or
        // dark bar appearance through the insets controller. From 23 to 34 it sets the status-bar
        // color, the navigation-bar color from 28, and the system UI flags: 0 for dark, and for
        // light the decor view's current flags.
        val window: Window? = getWindow()
        if (window != null) {
            val decorView = window.decorView
            var flags = savedStatusBarFlags
            if (flags == -1) {
                flags = decorView.systemUiVisibility
            }
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 23) {
                if (isDarkMode) {
                    val color = resources.getColor(R.color.black)
                    if (sdkInt >= 35) {
                        decorView.setBackgroundColor(color)
                        val controller = WindowInsetsControllerCompat(window, decorView)
                        controller.isAppearanceLightStatusBars = false
                        controller.isAppearanceLightNavigationBars = false
                    } else {
                        window.statusBarColor = color
                        if (sdkInt >= 28) {
                            window.navigationBarColor = color
                        }
                        decorView.systemUiVisibility = 0
                    }
                } else {
                    val color = resources.getColor(R.color.white)
                    if (sdkInt >= 35) {
                        decorView.setBackgroundColor(color)
                        val controller = WindowInsetsControllerCompat(window, decorView)
                        controller.isAppearanceLightStatusBars = true
                        controller.isAppearanceLightNavigationBars = true
                    } else {
                        window.statusBarColor = color
                        if (sdkInt >= 28) {
                            window.navigationBarColor = color
                        }
                        if (flags != -1) {
                            decorView.systemUiVisibility = flags
                        } else if (sdkInt >= 28) {
                            decorView.systemUiVisibility = 8208
                        } else {
                            decorView.systemUiVisibility = 8192
                        }
                    }
                }
            }
        }
    }

    fun requestPermissionAndLaunch(intent: Intent?) {
        // On API 28 and below, storage permission is checked first, then camera on every version,
        // and the chooser opens only when both pass. A rationale case clears filePathCallback and
        // shows a message; otherwise the permission is requested with the storage code, even for
        // camera.
        val launcher = permissionLauncher
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                navViewModel.filePathCallback = null
                PromotionDialogs.showMessageDialog(
                    supportFragmentManager,
                    getString(R.string.title_need_to_storage_permission),
                    getString(R.string.button_confirm),
                    null,
                    false
                )
            } else {
                launcher.launch(
                    PermissionLauncher.PermissionInfo(
                        StoragePermissionCode,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        intent
                    )
                )
            }
        } else if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA
                )
            ) {
                navViewModel.filePathCallback = null
                PromotionDialogs.showMessageDialog(
                    supportFragmentManager,
                    getString(R.string.title_need_to_camera_permission),
                    getString(R.string.button_confirm),
                    null,
                    false
                )
            } else {
                launcher.launch(
                    PermissionLauncher.PermissionInfo(
                        StoragePermissionCode,
                        Manifest.permission.CAMERA,
                        intent
                    )
                )
            }
        } else {
            fileChooserLauncher.launch(intent)
        }
    }

    /**
     * Typed view of introViewModelLazy; every intro and web-view access in this class goes through
     * this getter.
     */
    val introViewModel get() = introViewModelLazy as IntroViewModel

    fun goLiveTab() {
        Logger.e("goLiveTab")
        binding.navigationBar.selectItem(1, null)
    }

    fun hideWebPanel(isClosed: Boolean) {
        val resources = resources
        // The view model is told the orientation (0 if resources are null) and whether the panel
        // was closed. The panel slides right in landscape or pushes down in portrait, and on
        // tablets in portrait the navigation bar and ad strip come back.
        onairViewModel.closeWebPanel(resources?.configuration?.orientation ?: 0, isClosed)
        val resources1 = getResources()
        val animation = AnimationUtils.loadAnimation(
            this,
            if (resources1 != null && resources1.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                R.anim.slide_right_close else R.anim.push_down_out_2
        )
        val panel = binding.frameSix
        panel.animation = animation
        panel.visibility = View.GONE
        if (DeviceProperties.isTablet(this)) {
            val resources2 = getResources()
            if (resources2 != null && resources2.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                binding.navigationBar.visibility = View.VISIBLE
                binding.linearContainer.visibility = View.VISIBLE
            }
        }
    }

    // 홈 탭에서 뒤로가기 시 종료 광고 또는 종료 확인 팝업을 띄운다.
    fun handleBackExit(result: Boolean) {
        // A false argument does nothing. Off the home tab it only switches to home, so a second
        // back press is needed to reach the exit flow.
        if (!result) {
            return
        }
        if (binding.navigationBar.selectedIndex != 0) {
            binding.navigationBar.selectItem(0, null)
            return
        }
        val exit = introViewModel.getIntro()?.adsInfo?.exit?.android
        val exitOld = introViewModel.getIntro()?.adsInfo?.android?.exit
        // Uses the same rule as onCreate for the exit ad, and also needs the ad view that onCreate
        // built. Without either, the plain exit popup is shown.
        val showExitAd = if (exit == null) {
            exitOld != null && exitOld.isNotEmpty()
        } else {
            exit.visible?.lowercase() == "true"
        }
        val exitAdView = mainViewModel.exitAdView
        val finish: () -> Unit = {
            try {
                finishAfterTransition()
            } catch (e: Throwable) {
                Logger.d(e)
            }
        }
        val cancel: () -> Unit = {}
        if (showExitAd && exitAdView != null) {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.dialog_promotion_ad)
            val content = dialog.findViewById<FrameLayout>(R.id.content)
            val buttons = dialog.findViewById<LinearLayout>(R.id.buttons)
            val leftButton = buttons?.findViewById<TextView>(R.id.left)
            val rightButton = buttons?.findViewById<TextView>(R.id.right)
            if (content != null) {
                // A view can have only one parent, so the ad view's previous parent is emptied
                // before it is added here, and dismissing the dialog detaches it again for the
                // next back press.
                val parent = exitAdView.parent
                if (parent != null && parent is ViewGroup) {
                    if (parent.childCount > 0) {
                        parent.removeAllViews()
                    }
                }
                content.addView(exitAdView, FrameLayout.LayoutParams(-1, -2))
            }
            if (leftButton != null) {
                leftButton.text = getString(R.string.str_cancel)
                leftButton.setOnClickListener(ViewClickDispatcher(2, dialog, cancel))
            }
            if (rightButton != null) {
                rightButton.text = getText(R.string.str_exit)
                rightButton.setOnClickListener(DispatchClickListener(1, dialog, finish))
            }
            dialog.setOnDismissListener { (exitAdView.parent as? ViewGroup)?.removeView(exitAdView) }
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                val params = WindowManager.LayoutParams()
                params.copyFrom(dialog.window?.attributes)
                params.width = -1
                params.height = -2
                dialogWindow.attributes = params
            }
            dialog.show()
        } else {
            PromotionDialogs.createPopupDialog(
                this,
                false,
                getString(R.string.str_exit_message),
                getString(R.string.str_cancel),
                getString(R.string.str_exit),
                false,
                PopupNegativeAction(cancel),
                PopupPositiveAction(finish),
                null,
                null
            )
        }
    }


    /**
     * Dialog callback that returns to the home tab.
     */
    private class TabResetListener(
        private val activity: MainActivity
    ) : kotlin.jvm.functions.Function1<Dialog2, Unit> {

        override fun invoke(dialog: Dialog2) {
            activity.binding.navigationBar.selectItem(0, null)
        }
    }

    private class PlayOnPopupConfirmListener(
        private val activity: MainActivity
    ) : (Dialog2) -> Unit {

        /**
         * Clears the popup-shown flag, closes the mini player or the full player in the player
         * container, and returns to the home tab.
         */
        override fun invoke(it: Dialog2) {
            Logger2.e("confirm ")
            if (activity.mainViewModel.isPlayOnPopupShown) {
                activity.mainViewModel.isPlayOnPopupShown = false
            }
            val fragment = activity.activityResultHelper.findFragment(R.id.fragment_container_player)
            if (fragment is LiveMiniFragment) {
                fragment.requestClose()
            } else if (fragment is PlayerFragment) {
                fragment.getPlayerViewModel().closePlayer()
            }
            activity.binding.navigationBar.selectItem(0, null)
        }
    }

    private class IntentChannelRouter(
        private val uri: Uri,
        private val activity: MainActivity,
        private val id: Int,
        private val sourceIntent: Intent
    ) {

        /**
         * Builds an on-air intent for a channel taken from channelid (default "S01"). Without a
         * mode, channels S21 to S30 get "virtualchannel": ?channelid=S25 gives that mode, while
         * S31 keeps an empty one. On live tab 1 the running player is updated; any other id posts
         * a tab event that carries the intent only for id 1.
         */
        fun run() {
            var channelId = "S01"
            val query = uri.query
            if (!query.isNullOrEmpty()) {
                val vodId = uri.getQueryParameter("channelid")
                if (!vodId.isNullOrEmpty()) {
                    channelId = vodId
                }
            }
            var mode = if (uri.isHierarchical) uri.getQueryParameter("mode") ?: "" else ""
            if (mode.isEmpty() && Pattern.matches("^S(2[1-9]|30)$", channelId)) {
                mode = "virtualchannel"
            }
            val targetToken = AuthManager.getAccessToken()
            val cookie = AuthManager.getCookie()
            val userCode = cookie?.id ?: ""
            val deviceId = cookie?.sbsVal ?: ""
            val deviceName = cookie?.sbsUn ?: ""
            val uriViewBinding = AppUtils.buildOnairUri(
                channelId,
                userCode,
                deviceId,
                deviceName,
                targetToken,
                false,
                mode
            )
            val intent = Intent().apply {
                data = uriViewBinding
            }
            if (sourceIntent.extras != null) {
                intent.putExtras(sourceIntent)
            }
            if (activity.binding.navigationBar.selectedIndex == id && id == 1) {
                // The live tab is already shown: hand the new channel to the running player.
                activity.onairViewModel.updateIntent(intent)
                if (intent.getIntExtra("subtitle_language", 0) == 0) {
                    activity.onairViewModel.resetSubtitleLanguage()
                }
                activity.onairViewModel.selectChannel(channelId)
            } else {
                val colorId: Int = if (id == 2) R.color.surfacebase0_dark else R.color.surfacebase0_light
                activity.mainViewModel.setItem(TaggedEvent(id, colorId, if (id == 1) intent else null))
            }
        }
    }

    private class PlayOnResponseHandler(
        private val activity: MainActivity,
        private val model: PlayOnResponse
    ) {

        /**
         * Runs when the popup is already flagged or the result is not "true"; parseBoolean ignores
         * letter case and treats null as false. It stops whichever player is active, logs in
         * again, clears EventTracker.playOn and shows the popup, whose confirm goes to
         * PlayOnPopupConfirmListener.
         */
        fun run() {
            if (activity.mainViewModel.isPlayOnPopupShown || !java.lang.Boolean.parseBoolean(model.result)) {
                if (!activity.mainViewModel.isPlayOnPopupShown) {
                    activity.mainViewModel.isPlayOnPopupShown = true
                }
                val fragment = activity.activityResultHelper.findFragment(R.id.fragment_container_player)
                if (fragment != null) {
                    if (fragment is LiveMiniFragment) {
                        activity.onairViewModel.stopPlayer()
                    } else if (fragment is PlayerFragment) {
                        fragment.playerViewModel.stopPlayer()
                    }
                } else if (activity.binding.navigationBar.selectedIndex == 1 && activity.supportFragmentManager.findFragmentById(
                        R.id.fragment_container
                    ) is LiveFragment
                ){
                    activity.onairViewModel.stopPlayer()
                }

                AuthManager.login(activity.introViewModel.webView, null)
                EventTracker.playOn = false
                activity.supportFragmentManager.let {
                    PromotionDialogs.showMessageDialog(
                        it,
                        activity.getString(R.string.playon_popup_title),
                        activity.getString(R.string.button_confirm),
                        PlayOnPopupConfirmListener(activity),
                        false
                    )
                }
            }
        }
    }

    private class HideTicketButtonAction(private val activity: MainActivity) {

        /**
         * Hides the ticket button.
         */
        fun run() {
            activity.binding.imageButton.visibility = android.view.View.GONE
        }
    }

    private class ShowTicketButtonAction(
        private val activity: MainActivity,
        private val tickets: TicketMyTicketsType?
    ) {

        fun run() {
            // Shows the ticket button only when the model has a non-empty ticket list; a null
            // model or list hides it.
            val visible = !tickets?.tickets.isNullOrEmpty()
            activity.binding.imageButton.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
        }
    }

    // Producers for the activity-scoped view models.
    class ViewModelStoreSupplier(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelStore { override operator fun invoke(): androidx.lifecycle.ViewModelStore { return activity.viewModelStore } }
    /**
     * Each supplier reads the activity's store, creation extras or default factory when it is
     * invoked, so the value always belongs to that activity instance.
     */
    class ViewModelExtrasSupplier(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.viewmodel.CreationExtras { override operator fun invoke(): androidx.lifecycle.viewmodel.CreationExtras { return activity.defaultViewModelCreationExtras } }
    class ViewModelFactorySupplier(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelProvider.Factory { override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory { return activity.defaultViewModelProviderFactory } }
    class ViewModelStoreSupplierSecond(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelStore { override operator fun invoke(): androidx.lifecycle.ViewModelStore { return activity.viewModelStore } }
    class ViewModelExtrasSupplierSecond(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.viewmodel.CreationExtras { override operator fun invoke(): androidx.lifecycle.viewmodel.CreationExtras { return activity.defaultViewModelCreationExtras } }
    class ViewModelFactorySupplierSecond(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelProvider.Factory { override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory { return activity.defaultViewModelProviderFactory } }
    class ViewModelStoreSupplierThird(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelStore { override operator fun invoke(): androidx.lifecycle.ViewModelStore { return activity.viewModelStore } }
    class ViewModelExtrasSupplierThird(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.viewmodel.CreationExtras { override operator fun invoke(): androidx.lifecycle.viewmodel.CreationExtras { return activity.defaultViewModelCreationExtras } }
    class ViewModelFactorySupplierThird(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelProvider.Factory { override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory { return activity.defaultViewModelProviderFactory } }
    class ViewModelStoreSupplierFourth(private val activity: androidx.activity.ComponentActivity) : () -> androidx.lifecycle.ViewModelStore { override operator fun invoke(): androidx.lifecycle.ViewModelStore { return activity.viewModelStore } }
}
