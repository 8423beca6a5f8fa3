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
import dialog.AdViewDismissListener
import dialog.DialogUtils
import dialog.NegativeButtonListener
import dialog.PositiveButtonListener
import helper.AppUtils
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
import kr.co.raltalin.videoplayer.ticket.model.TicketMyTicketsType
import kr.co.raltalin.videoplayer.ui.main.NavigationBarView
import kr.co.raltalin.videoplayer.ui.main.fragment.AllVodFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.MyFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.NewsFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.NewShortformFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerListAdapter
import kr.co.raltalin.videoplayer.viewmodel.ActivityObserver
import kr.co.raltalin.videoplayer.viewmodel.FileChooserViewModel
import kr.co.raltalin.videoplayer.viewmodel.IntroViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.PlaybackViewModel
import kr.co.raltalin.videoplayer.viewmodel.PlayerListViewModel
import kr.co.raltalin.videoplayer.viewmodel.PlayerStateViewModel
import kr.co.raltalin.videoplayer.work.PeriodicTaskWorker
import linkcode.ExternalLink
import linkcode.FragmentNavigation
import linkcode.PlayOnLogin
import linkcode.TabNavigation
import log.Logger
import app.auth.AuthManager
import app.auth.AuthWebView
import navigation.ActivityResultHelper
import navigation.TaggedEvent
import okhttp3.Request
import permission.StoragePermissionCode
import playback.PlaybackState
import app.resource.DisplayUtils
import app.resource.HttpClient
import app.resource.UrlUtils
import app.resource.ViewUtils
import app.ui.DarkModeUtils
import app.ui.ThemeMode
import analytics.tracking.EventTracker
import util.Event
import app.util.EventHelper
import app.util.FirebaseEventSender
import app.util.Prefs
import util.ServiceUtils
import web.WebChromeHandler
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class MainActivity : AppCompatActivity(), AdFitNativeAdLoader.AdLoadListener,
    ActivityResultHelper.BackPressListener {

    var adTag: String? = null
    var playOnChecked = false
    var adLoaded = false
    var startedOnce = false
    var nativeAdLoader: AdFitNativeAdLoader? = null
    var nativeAdBinder: AdFitNativeAdBinder? = null
    var adRefreshRunnable: Runnable? = null
    lateinit var binding: AbstractMainBinding
    val savedStatusBarFlags = -1
    /**
     * postValue lets ad callbacks update the state from any thread.
     */
    val adLoadedState = MutableLiveData<Boolean>()
    val mainHandler = Handler(Looper.getMainLooper())

    val mainViewModelProvider by viewModels<MainViewModel>()

    val navViewModelProvider by viewModels<FileChooserViewModel>()

    val playerStateViewModelProvider by viewModels<PlayerStateViewModel>()

    /**
     * The Android view-model factory supplies the Application to this view model.
     */
    val playerViewModelProvider by viewModels<PlaybackViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    val introViewModelLazy by lazy { AppUtils.getIntroViewModel(this) }

    val tabChangeObserver = ActivityObserver<TaggedEvent>(0).apply {
        observer = ObserverDispatcher(this@MainActivity, 0)
        enabled = false
    }
    val adVisibilityObserver = ActivityObserver<Boolean>(0).apply {
        observer = StateObserverDispatcher(this@MainActivity, 2)
        enabled = false
    }
    val searchTextObserver = ActivityObserver<String>(0).apply {
        observer = EventObserverDispatcher(this@MainActivity, 5)
        enabled = false
    }
    val javaScriptObserver = ObserverDispatcher(this, 7)
    val titleObserver = ActivityObserver<CharSequence>(0).apply {
        observer = EventObserverDispatcher(this@MainActivity, 6)
        enabled = false
    }
    val progressObserver = ActivityObserver<Event<Int>>(0).apply {
        observer = StateObserverDispatcher(this@MainActivity, 7)
        enabled = false
    }
    val loginIntentObserver = ActivityObserver<LoginIntentLauncher.LoginIntent>(0).apply {
        observer = ObserverDispatcher(this@MainActivity, 8)
        enabled = false
    }

    /**
     * Launchers are registered in field initializers because registerForActivityResult must be
     * called before the activity is started.
     */
    val loginLauncher = LoginIntentLauncher(
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            LoginResultHandler(this, 2)
        )
    )

    val permissionObserver = ActivityObserver<PermissionLauncher.PermissionInfo>(0).apply {
        observer = StateObserverDispatcher(this@MainActivity, 8)
        enabled = false
    }

    val permissionLauncher = PermissionLauncher(
        registerForActivityResult(
            g.c_2(),
            PermissionResultHandler(this, 1)
        )
    )

    val billingObserver = ActivityObserver<BillingLauncher.BillingIntent>(0).apply {
        observer = EventObserverDispatcher(this@MainActivity, 0)
        enabled = false
    }

    val billingLauncher = BillingLauncher(
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackDispatcher(this, 16)
        )
    )

    val appLinkObserver = ActivityObserver<AppLinkLauncher.AppLinkIntent>(0).apply {
        observer = ObserverDispatcher(this@MainActivity, 1)
        enabled = false
    }

    val appLinkLauncher = AppLinkLauncher(
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            LoginResultHandler(this, 0)
        )
    ).also {
        // The app-link launcher gets the login launcher so a link can start login itself.
        it.loginLauncher = loginLauncher
    }

    val appLinkCallback = object : AppLinkLauncher.Listener {
        override fun onAppLinkIntent(intent: AppLinkLauncher.AppLinkIntent) {
            appLinkLauncher.launch(this@MainActivity, intent)
        }
    }

    val loginObserver = ActivityObserver<Boolean>(0).apply {
        observer = StateObserverDispatcher(this@MainActivity, 0)
        enabled = false
    }
    val loginStateObserver = ActivityObserver<Boolean>(0).apply {
        observer = ObserverDispatcher(this@MainActivity, 2)
        enabled = false
    }
    val playOnStateObserver = ActivityObserver<Boolean>(0).apply {
        observer = EventObserverDispatcher(this@MainActivity, 1)
        enabled = false
    }
    val tabStateObserver = ActivityObserver<Boolean>(0).apply {
        observer = ObserverDispatcher(this@MainActivity, 3)
        enabled = false
    }
    val fileChooserObserver = ActivityObserver<WebChromeHandler.FileChooserRequest>(0).apply {
        observer = EventObserverDispatcher(this@MainActivity, 2)
        enabled = false
    }

    val fileChooserLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultHandler(this, 0)
    )

    val uriObserver = ActivityObserver<Uri>(0).apply {
        observer = EventObserverDispatcher(this@MainActivity, 3)
        enabled = false
    }
    val finishObserver = ActivityObserver<Unit>(0).apply {
        observer = StateObserverDispatcher(this@MainActivity, 3)
        enabled = false
    }

    val activityResultHelper = ActivityResultHelper()

    val intentObserver = ActivityObserver<Intent>(0).apply {
        observer = ObserverDispatcher(this@MainActivity, 4)
        enabled = false
    }

    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginResultHandler(this, 1)
    )

    val backEventObserver = ActivityObserver<ActivityResultHelper.Result>(0).apply {
        observer = StateObserverDispatcher(this@MainActivity, 4)
        enabled = false
    }
    val fragmentEventObserver = ActivityObserver<ActivityResultHelper.Result>(0).apply {
        observer = ObserverDispatcher(this@MainActivity, 5)
        enabled = false
    }
    val bannerObserver = ActivityObserver<Boolean>(0).apply {
        observer = EventObserverDispatcher(this@MainActivity, 4)
        enabled = false
    }
    val playerListObserver = ActivityObserver<ArrayList<PlayerListItem>>(0).apply {
        observer = StateObserverDispatcher(this@MainActivity, 5)
        enabled = false
    }
    val playOnObserver = ActivityObserver<Boolean>(0).apply {
        observer = ObserverDispatcher(this@MainActivity, 6)
        enabled = false
    }

    val listViewModelProvider by viewModels<PlayerListViewModel>()

    val playerItemsObserver = StateObserverDispatcher(this, 6)

    val playOnReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Only the PLAY_ON action is handled. The web view reloads and PlayOn is turned off.
            val action = intent.action
            val message = intent.getStringExtra("message")
            val type = intent.getStringExtra("type")
            if ("kr.co.videoplayer.PLAY_ON" == action) {
                val activity = this@MainActivity
                AuthManager.reloadWebView(activity.getIntroViewModel().webView, null)
                EventTracker.instance.playOn = false
                // Clip notifications skip the alert. Confirming the alert re-checks the ticket
                // button.
                if (type != "clip") {
                    DialogUtils.showAlert(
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

    fun onIntentReceived(intent: Intent) {
        val data = intent.data
        val scheme = data?.scheme
        var tab = 0
        if (data != null && scheme == "sbsplayer") {
            // The five PlaybackState fields are reset together before handling a player-scheme
            // link, so state from an earlier deep link cannot leak into this one. The "live" tab
            // case below resets the same set.
            PlaybackState.isDeepLink = false
            PlaybackState.isResend = false
            PlaybackState.channelIndex = -1
            PlaybackState.entry = null
            PlaybackState.pendingData = null
            val host = data.host
            val action = intent.action
            val categories = intent.categories
            // A link counts as browsable only when it arrives as ACTION_VIEW with
            // CATEGORY_BROWSABLE.
            val isBrowsable = action != null && action == Intent.ACTION_VIEW && categories != null &&
                    categories.contains(Intent.CATEGORY_BROWSABLE)
            var plink = ""
            if (host != null && host == "onair") { // 인텐트 필터 수신 분기 : onair
                // "S01" is the channel used when neither channelid nor channel gives a non-empty
                // value. channelid takes precedence over channel.
                var channel = "S01"
                if (isBrowsable) {
                    val onair = getOnairViewModel()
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

                    // When the live tab is already showing, the channel plays in place. Otherwise
                    // the tab is selected with the intent, and onItemSelected builds the onair
                    // intent from it.
                    if (binding.bottomNavigation.selectedIndex == 1) {
                        getOnairViewModel().setOnairIntent(intent)
                        // A missing or 0 subtitle_language extra hides subtitles.
                        if (intent.getIntExtra("subtitle_language", 0) == 0) {
                            getOnairViewModel().hideSubtitle()
                        }
                        getOnairViewModel().playChannel(getOnairViewModel().channelId)
                    } else {
                        binding.bottomNavigation.select(1, intent)
                    }
                } else {
                    if (binding.bottomNavigation.selectedIndex == 1) {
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
                        // getQueryParameter throws on opaque URIs, so mode is only read from
                        // hierarchical ones.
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
                        // Extras are copied so values such as subtitle_language survive into the
                        // rebuilt intent.
                        if (intent.extras != null) {
                            newIntent.putExtras(intent)
                        }
                        getOnairViewModel().setOnairIntent(newIntent)
                        if (newIntent.getIntExtra("subtitle_language", 0) == 0) {
                            getOnairViewModel().hideSubtitle()
                        }
                        getOnairViewModel().playChannel(channel)
                    } else {
                        // Off the live tab, the stored channel is overwritten only when one is
                        // already set. Otherwise the tab selection picks the channel.
                        val currentChannel = getOnairViewModel().channelId
                        if (currentChannel != null && currentChannel.isNotEmpty()) {
                            val onair = getOnairViewModel()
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
                        binding.bottomNavigation.select(1, intent)
                    }
                }
                // Onair links end here and never reach the app-link launcher.
                return
            }
            val helper = activityResultHelper
            if (isBrowsable) {
                // A browsable link on the live tab switches to home. Outside PiP, the live
                // fragment is first told to keep its service running through its destroy.
                if (binding.bottomNavigation.selectedIndex == 1) {
                    if (!getMainViewModel().isOnPipMode) {
                        val fragment = helper.findFragment(R.id.fragment_container)
                        if (fragment != null && fragment is LiveFragment) {
                            fragment.keepServiceOnDestroy = true
                        }
                    }
                    binding.bottomNavigation.select(0, null)
                }
            } else {
                if (data.isHierarchical) {
                    val param = data.getQueryParameter("plink")
                    if (param != null) {
                        plink = param
                    }
                }
                // An "AOT" link with aot_to_player_resume goes to the open PlayerFragment and
                // stops here. Every other path still falls through to the app-link launcher below.
                if (plink == "AOT") {
                    if (intent.getBooleanExtra("aot_to_player_resume", false)) {
                        val fragment = helper.findFragment(R.id.fragment_container_player)
                        if (fragment is PlayerFragment) {
                            fragment.getPlayerViewModel().setOnairIntent(intent)
                            return
                        }
                    }
                } else {
                    val fragment = helper.findFragment(R.id.fragment_container_player)
                    if (fragment is PlayerFragment) {
                        // PiP is exited before the new intent reaches the player.
                        if (getMainViewModel().isOnPipMode) {
                            fragment.exitPipMode()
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
                    // Only an all-digits id switches tabs. Any other value falls through to the
                    // app-link launcher.
                    val id: Int? = if (idParam != null && TextUtils.isDigitsOnly(idParam)) {
                        idParam.toInt()
                    } else {
                        null
                    }
                    if (id != null) {
                        getMainViewModel().viewModelScope.launch {
                            getMainViewModel().changeTab(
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
                // A host of "allvod" always means tab 2. For host "home" the tab name maps to an
                // index, and unknown names go to 0 (home).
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
                getMainViewModel().viewModelScope.launch {
                    // Live is selected through the navigation bar with the intent so the channel
                    // reaches LiveFragment. Other tabs go through changeTab.
                    if (selectedTab == 1) {
                        binding.bottomNavigation.select(selectedTab, intent)
                    } else {
                        getMainViewModel().changeTab(
                            TaggedEvent(
                                selectedTab,
                                if (selectedTab != 2) R.color.surfacebase0_light else R.color.surfacebase0_dark,
                                4
                            )
                        )
                    }
                }
                return
            }
        }
        // Any remaining URI, including player-scheme links that did not return above, is handed to
        // the app-link launcher as an external link.
        if (data != null) {
            appLinkLauncher.launch(
                this,
                AppLinkLauncher.AppLinkIntent(ExternalLink, data, intent)
            )
        }
    }

    // 로그인 상태에서 세로 화면일 때만 티켓 버튼을 갱신한다.
    fun resetTicketButton(isLogin: Boolean) {
        // The ticket button is only refreshed for a logged-in user in portrait, or when resources
        // is null. Every other case hides it at the end.
        if (isLogin && AuthManager.isLoggedIn()) {
            val resources = resources
            if (resources == null || resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                // The ticket request runs on the IO dispatcher. The result is applied on the main
                // thread.
                getMainViewModel().viewModelScope.launch(Dispatchers.IO) {
                    val accessToken = AuthManager.getAccessToken()
                    val cookieModel = AuthManager.getCookie()
                    val userId = cookieModel?.id
                    val encUserId: String? = try {
                        if (userId == null || userId.isEmpty()) {
                            binding.ticketButton.visibility = View.GONE
                            return@launch
                        }
                        if (userId.length <= 0) "" else CryptorUtil.encrypt(this@MainActivity, userId)
                    } catch (exception: Throwable) {
                        Logger.d(exception)
                        null
                    }
                    val url =
                        "https://api.videoservice.example/mobile_ticket/v1/ticket/get_my_tickets.jsp?user=%s&member=%s&lang=%s&token=%s&userNo=%s".format(
                            encUserId,
                            "yes",
                            DisplayUtils.getDeviceLanguage(this@MainActivity.resources, true, false),
                            accessToken,
                            cookieModel?.sbsUno
                        )
                    val response = HttpClient.execute(
                        HttpClient.createClient(
                            this@MainActivity,
                            accessToken,
                            null
                        ).newCall(HttpClient.buildRequest(url))
                    ) ?: return@launch
                    // use closes the response body on every path, including the early returns.
                    response.use {
                        // An unsuccessful response hides the button.
                        if (!response.isSuccessful) {
                            withContext(Dispatchers.Main) {
                                binding.ticketButton.visibility = View.GONE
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
                            // The button shows only when the body parsed into a model. A parse
                            // failure yields null and hides it.
                            binding.ticketButton.visibility = if (model != null) View.VISIBLE else View.GONE
                        }
                    }
                }
                return
            }
        }
        binding.ticketButton.visibility = View.GONE
    }

    fun sendAppLinkLauncherResult(result: ActivityResult) {
        val launcher = appLinkLauncher
        val code = launcher.current.code
        val obj = launcher.current.obj
        Logger.e("code : $code , obj : $obj, result : $result")
        // A PlayOnLogin result is consumed here: the home fragment refreshes, and PlayOn is marked
        // on only when a non-empty token came back. current is left unchanged for this code.
        if (code == PlayOnLogin) {
            val playOnToken = result.data?.getStringExtra("playontoken")
            Logger.e("playonToken : " + if (playOnToken.isNullOrEmpty()) "empty" else "received")
            Logger.e("Auth playonToken : " + if (AuthManager.getPlayOnAccessToken().isNullOrEmpty()) "empty" else "exists")
            val fragment = activityResultHelper.findFragment(R.id.fragment_container)
            if (fragment is HomeFragment) {
                fragment.refresh(true)
            }
            if (playOnToken != null && playOnToken.isNotEmpty()) {
                EventTracker.instance.playOn = true
            }
        } else {
            // Other results are posted to the view model and current is reset to EMPTY, so a later
            // result is not matched to this request.
            getMainViewModel().appLinkResult().postValue(AppLinkLauncher.AppLinkResult(code, result, obj))
            launcher.current = AppLinkLauncher.EMPTY
        }
    }

    fun sendLoginLauncherResult(result: ActivityResult) {
        Logger.e("sendLoginLauncherResult")
        val launcher = loginLauncher
        val code = launcher.current.code
        val obj = launcher.current.obj
        // current is reset after posting, so each login result is delivered once with the code and
        // object of its own request.
        getMainViewModel().loginResult().postValue(LoginIntentLauncher.LoginResult(code, result, obj))
        launcher.current = LoginIntentLauncher.EMPTY
    }

    fun setBottomAdVisible(isVisible: Boolean) {
        // The bottom ad shows only when asked to and a loaded ad is bound.
        binding.bottomAdContainer.visibility = if (isVisible && nativeAdBinder != null) View.VISIBLE else View.GONE
    }

    fun hideScrollTopButton() {
        AuthManager.isLoggedIn()
        val view = binding.ticketButton
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }

    fun setScrollTopVisible(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        val view = binding.scrollTopButton
        if (view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    override fun onBackPressedByFragment(): Boolean {
        val code = appLinkLauncher.current.code
        // Tab and fragment navigation links emit a back event before the pop, so observers can
        // react to leaving the linked page.
        if (code == TabNavigation || code == FragmentNavigation) {
            getMainViewModel().backEvent.value = ActivityResultHelper.Result(0, null)
        }
        return activityResultHelper.popBackStack()
    }

    override fun clearAppLinkIntent() {
        appLinkLauncher.current = AppLinkLauncher.EMPTY
    }

    override fun findFragmentById(id: Int): Fragment? {
        return activityResultHelper.findFragment(id)
    }

    override fun removeFragment(fragment: Fragment) {
        // A back event is emitted before any fragment removal.
        getMainViewModel().backEvent.value = ActivityResultHelper.Result(0, null)
        activityResultHelper.removeFragment(fragment)
    }

    override fun onTabReselected(position: Int?): Boolean {
        if (appLinkLauncher.current.code == TabNavigation) {
            // A null position is reported as tab 0.
            getMainViewModel().backEvent.value = ActivityResultHelper.Result(position ?: 0, null)
        }
        return activityResultHelper.popBackStack()
    }

    /** 광고 로드 리스너 */
    override fun onAdLoadError(errorCode: Int) {
        Logger.e("onAdLoadError errorCode : $errorCode")
        // Ad callbacks can arrive after destroy. The guard keeps them from touching views or
        // state.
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
        binding.bottomAdContainer.visibility = View.GONE
        binding.bottomKakaobizboard.visibility = View.GONE
        // Clearing the binder keeps setBottomAdVisible from showing an empty container.
        nativeAdBinder = null
    }

    override fun onAdLoaded(binder: AdFitNativeAdBinder) {
        Logger.e("onAdLoaded")
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }

        adLoaded = true
        adLoadedState.postValue(true)
        // The ad is bound even in landscape but kept hidden there. The stored binder lets
        // setBottomAdVisible show it later.
        binder.bind(binding.bottomKakaobizboard)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.bottomAdContainer.visibility = View.GONE
            binding.bottomKakaobizboard.visibility = View.GONE
        } else {
            binding.bottomAdContainer.visibility = View.VISIBLE
            binding.bottomKakaobizboard.visibility = View.VISIBLE
        }
        nativeAdBinder = binder
    }

    override fun onBackPressed() {
        val selectedIndex = binding.bottomNavigation.selectedIndex
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        val isPlayerShown =
            supportFragmentManager.findFragmentById(R.id.fragment_container_player) is PlayerFragment
        val isOnPIPMode = getMainViewModel().isOnPipMode
        // The exit prompt appears only on the home tab with an empty back stack and no full-size
        // player. A player in PiP does not block it.
        if (selectedIndex == 0 && backStackEntryCount <= 0 && !(isPlayerShown && !isOnPIPMode)) {
            handleBackExit(true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val view = binding.floatingContainer
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            // 16 dp in landscape and -19 dp in portrait. At density 3.0 that is 48 px and -57 px.
            params.bottomMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16F,
                ViewUtils.getDisplayMetrics(view)
            ).toInt()
            view.layoutParams = params
        } else {
            val view = binding.floatingContainer
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -19F,
                ViewUtils.getDisplayMetrics(view)
            ).toInt()
            view.layoutParams = params

            // 재생 영역 16:9 비율 변경
            val height = Math.min(
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels
            ) * 9 / 16
            val playerSpace = binding.playerSpace
            val spaceParams = playerSpace.layoutParams as RelativeLayout.LayoutParams
            spaceParams.height = height
            playerSpace.layoutParams = spaceParams
            playerSpace.requestLayout()
        }

        val panel = binding.webPanelContainer
        if (panel.visibility == View.VISIBLE) {
            // In landscape the web panel is 310 dp wide, 930 px at density 3.0. In portrait it
            // fills the width.
            val w = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                310F,
                resources.displayMetrics
            ).toInt() else RelativeLayout.LayoutParams.MATCH_PARENT
            val panelParams = panel.layoutParams as RelativeLayout.LayoutParams
            panelParams.width = w
            panel.layoutParams = panelParams
            panel.requestLayout()
            val onair = getOnairViewModel()
            val event = "isHorizontal=" + if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) "true" else "false"
            val webPanel = onair.webPanel
            webPanel.view?.visibility = View.VISIBLE
            // The web content is told the new orientation as "isHorizontal=true" or
            // "isHorizontal=false".
            webPanel.view?.sendEvent(event)
            webPanel.isOpened = true
            val bottomSheet = getOnairViewModel().bottomSheet
            val sheetView = bottomSheet.view
            // A visible bottom sheet is closed when the panel is re-laid out after rotation.
            if (sheetView != null && sheetView.visibility == View.VISIBLE) {
                bottomSheet.close(-2, false, false)
            }

            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.playerSpace.visibility = View.GONE
            } else {
                binding.playerSpace.visibility = View.VISIBLE
            }

            // On tablets the navigation bar and bottom ad are hidden while the panel is open.
            // hideWebPanel restores them only in portrait.
            if (DeviceProperties.isTablet(this)) {
                binding.bottomNavigation.visibility = View.GONE
                binding.bottomAdContainer.visibility = View.GONE
            }
        }

        // cast mini controller
        val castMiniController = binding.castMiniControllerContainerInner
        val miniControllerFragment = supportFragmentManager.findFragmentById(R.id.castMiniController)
        val miniControllerVisible = miniControllerFragment != null && miniControllerFragment.isVisible
        val containerVisible = castMiniController.visibility == View.VISIBLE
        // The cast mini controller container is hidden in landscape. In portrait it is shown again
        // only while its fragment is visible.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (miniControllerVisible && containerVisible) castMiniController.visibility = View.GONE
        } else if (miniControllerVisible && !containerVisible) {
            castMiniController.visibility = View.VISIBLE
        }

        // Live
        val live = binding.liveRecommendation
        if (live.root.visibility != View.GONE) {
            updateCastMiniControllerTheme()

            val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            val header = live.header
            val headerParams = header.layoutParams as ConstraintLayout.LayoutParams
            headerParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                if (isLandscape) 62f else 48f,
                ViewUtils.getDisplayMetrics(header)
            ).toInt()
            header.layoutParams = headerParams
            header.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (isLandscape) 22f else 20f,
                    ViewUtils.getDisplayMetrics(header)
                ).toInt(),
                0, 0, 0
            )

            if (isLandscape) {
                binding.playerSpace.visibility = View.GONE
            } else {
                binding.playerSpace.visibility = View.VISIBLE
            }

            val rv = live.recyclerView
            val metrics = ViewUtils.getDisplayMetrics(rv)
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

            if (isLandscape) {
                getOnairViewModel().updateLiveListLayout(View.VISIBLE, newConfig.orientation, w)
            } else {
                getOnairViewModel().updateLiveListLayout(View.GONE, newConfig.orientation, RelativeLayout.LayoutParams.MATCH_PARENT)
            }

            // The layout manager and adapter are replaced only when there are items. The position
            // and offset read first fall back to 0 when nothing is found.
            val adapter = rv.adapter
            if (adapter != null && adapter.itemCount > 0) {
                // 레이아웃 매니저 교체 후에도 스크롤 위치 유지
                val layoutManager = rv.layoutManager as LinearLayoutManager?
                val pos = layoutManager?.a1() ?: 0
                val firstView = layoutManager?.B(pos)
                val top = firstView?.top ?: 0

                // Layout is suppressed while the manager and adapter are swapped, so no pass runs
                // on a half-updated view.
                rv.suppressLayout(true)
                rv.layoutManager = if (isLandscape) LinearLayoutManager(1) else GridLayoutManager(2)
                val currentAdapter = rv.adapter as PlayerListAdapter?
                val items = currentAdapter?.currentList
                // The new adapter receives the old adapter's list, so rows do not need reloading.
                val newAdapter = PlayerListAdapter(listViewModelProvider.playerItems())
                newAdapter.submitList(items)
                rv.adapter = newAdapter
                rv.suppressLayout(false)

                val newLayoutManager = rv.layoutManager as LinearLayoutManager?
                if (newLayoutManager != null) {
                    newLayoutManager.F = pos
                    newLayoutManager.G = top
                    newLayoutManager.H?.a = -1
                    newLayoutManager.A0()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate on SDK 35+. The inset listener below pads
        // the root so content stays clear of the system bars.
        if (Build.VERSION.SDK_INT >= 35) {
            enableEdgeToEdge()
        }
        super.onCreate(savedInstanceState)

        // Both a fresh start and a restore without the saved flag mark PlayOn as checked. The
        // write runs on the IO dispatcher, not inline.
        if (savedInstanceState == null) {
            getMainViewModel().viewModelScope.launch(Dispatchers.IO) {
                getMainViewModel().isCheckedPlayOn = true
            }
        } else {
            val isCheckedPlayOn = savedInstanceState.getBoolean("isCheckedPlayOn")
            val playOnToken = savedInstanceState.getString("playOnToken")

            if (!isCheckedPlayOn) {
                getMainViewModel().viewModelScope.launch(Dispatchers.IO) {
                    getMainViewModel().isCheckedPlayOn = true
                }
            } else if (playOnToken != null && playOnToken.isNotEmpty()) {
                playOnChecked = true
                AuthManager.getAuthImpl(AuthManager.loginType).setPlayOnAccessToken(playOnToken)
                val f = activityResultHelper.findFragment(R.id.fragment_container)
                if (f is BooleanCallback) {
                    f.refresh(true)
                }
            }
            // Tokens are pushed on every restore, even when playOnToken is null.
            PlayerApi.updateTokens(this, AuthManager.getAccessToken(), playOnToken)

            val isDarkMode = DarkModeUtils.isSystemInDarkMode(this)
            if (Prefs.isDarkMode(this) != isDarkMode) {
                Prefs.setDarkMode(this, isDarkMode)
            }
        }

        // With RECEIVER_NOT_EXPORTED, only broadcasts from this app reach the receiver. onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(
            this,
            playOnReceiver,
            IntentFilter().apply {
                addAction("kr.co.videoplayer.PLAY_ON")
            }, ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // 테마 설정
        val userTheme = Prefs.getThemeMode(this)
        // Theme mode 2 means light and 0 means follow-system. Any other value means dark. onResume
        // uses the same mapping, so the two must change together.
        val mode = when (userTheme) {
            2 -> ThemeMode.LIGHT
            0 -> ThemeMode.FOLLOW_SYSTEM
            else -> ThemeMode.DARK
        }
        DarkModeUtils.setDefaultNightMode(mode)

        // StatusBar 테마 설정
        applyStatusBarTheme(DarkModeUtils.isSystemInDarkMode(this))

        val intro: IntroResponse?
        if (savedInstanceState != null) {
            intro = savedInstanceState.getParcelable<IntroResponse>("intro")
            Logger.e("[DARKMODE] => saved intro: ${intro?.hashCode() ?: "[X]"}")
            // A saved intro is stored only when the view model does not already hold one.
            if (intro != null && getIntroViewModel().getIntro() == null) {
                getIntroViewModel().stateStore.put(intro, "intro")
            }
            if (getIntroViewModel().webView == null) {
                getIntroViewModel().createWebView(this, true, null)
            }
        } else {
            if (AuthManager.isLoggedIn()) {
                if (AuthManager.getAuthImpl(AuthManager.loginType).needsSync()) {
                    val webView = getIntroViewModel().webView
                    AuthManager.getAuthImpl(AuthManager.loginType).sync(webView)
                }
            }
            intro = getIntroViewModel().getIntro()
        }

        // 광고 데이터 설정
        val bizBoard = intro?.adsInfo?.mainKakaoBiz?.android
        // The native ad loader exists only when the board is visible and has a non-empty tag.
        // Later ad code checks for this loader.
        if (bizBoard != null && bizBoard.visible) {
            val tag = bizBoard.tag
            if (tag != null && tag.isNotEmpty()) {
                adTag = tag
                nativeAdLoader = AdFitNativeAdLoader.create(this, tag)
            }
        }

        // The auto-login web view is created once and kept in the intro view model across
        // recreation. onDestroy releases it only when the activity is not changing configuration.
        if (getIntroViewModel().autoLoginWebView == null) {
            val introViewModel = getIntroViewModel()
            if (introViewModel.autoLoginWebView == null) {
                val webView = AuthWebView(this, null)
                val lang = "(Lang;" + DisplayUtils.getDeviceLanguage(resources, false, false) + ")"
                val theme = if (!DarkModeUtils.isSystemInDarkMode(this)) "light" else "dark"
                var appUserAgent = webView.getUserAgent() ?: ""
                // A Chrome token without " Mobile" after its version gets " Mobile" inserted right
                // after the match. $0 is the whole match, so "Chrome/120.0 Safari" becomes
                // "Chrome/120.0 Mobile Safari".
                if (Pattern.compile("Chrome/[.0-9]*").matcher(appUserAgent).find()) {
                    if (!Pattern.compile("Chrome/[.0-9]* Mobile").matcher(appUserAgent).find()) {
                        val pattern = Pattern.compile("Chrome/[.0-9]*")
                        appUserAgent = pattern.matcher(appUserAgent).replaceFirst("$0 Mobile")
                    }
                } else if (sa.s_2.R1(appUserAgent, "Mobile", false)) {
                    appUserAgent = sa.o_2.O1(appUserAgent)
                } else if (appUserAgent.isEmpty()) {
                    appUserAgent =
                        "Mozilla/5.0 (Linux; Android 10, K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.0 Mobile Safari/537.36"
                } else {
                    appUserAgent += " Chrome/85.0.0 Mobile"
                }
                // The app token, the language and the theme are appended in that order.
                webView.applyUserAgent(
                    UrlUtils.appendUserAgent(
                        UrlUtils.appendUserAgent(appUserAgent + " VideoApp/3.18.0", lang),
                        "theme/$theme"
                    )
                )
                // A debug preference switches the auto-login page to the development host.
                webView.loadUrl(
                    if (Prefs.getBoolean(this, "sbs_dev_login_refresh_web", false))
                        "https://join.developers.videoservice.example/login/appAutoLogin.do"
                    else "https://join.videoservice.example/login/appAutoLogin.do"
                )
                introViewModel.autoLoginWebView = webView
            }
        }

        val introWebView = getIntroViewModel().webView
        if (introWebView != null) {
            try {
                introWebView.clearCache(false)
            } catch (e: Throwable) {
                Logger.d(e)
            }
        }

        // The cache directory is wiped on the IO dispatcher at every creation. Failures are only
        // logged.
        getMainViewModel().viewModelScope.launch(Dispatchers.IO) {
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
        // When the new-style exit entry exists, its visible value decides, compared
        // case-insensitively with "true", and its tag is used. Otherwise a non-empty old-style
        // code enables the ad. handleBackExit repeats this rule.
        val showExitAd = if (exit == null) {
            exitCode != null && exitCode.isNotEmpty()
        } else {
            exit.visible?.lowercase() == "true"
        }
        if (showExitAd) {
            if (exit != null) {
                exitCode = exit.tag
            }
            val mainViewModel = getMainViewModel()
            if (!exitCode.isNullOrEmpty()) {
                // The exit ad view is created once here, so the back prompt can show it without
                // loading.
                mainViewModel.exitAdView = AdsHelper.createAdView(
                    this,
                    AdViewInfo(exitCode, "320_480"),
                    null
                )
                Logger.e("[DARKMODE] => initializeExitAdView code: $exitCode, exitAdView: ${mainViewModel.exitAdView}")
            }
        }

        val newBinding = AbstractMainBinding.inflate(layoutInflater)
        binding = newBinding
        // The root is padded by the system-bar insets, and the insets are returned unconsumed so
        // children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(newBinding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // listener
        newBinding.mainHeader.setClickListener(ViewClickDispatcher(0, this@MainActivity, newBinding))
        newBinding.setClickListener(DispatchClickListener(0, newBinding, this@MainActivity))
        newBinding.setPopupClickListener(com.google.android.material.datepicker.s_2(this@MainActivity, 4))
        newBinding.setNoticeClickListener(NoticeClickListener(this@MainActivity, 0))

        // The restored tab is re-selected before setContentView. Index 0 is skipped because home
        // is the default.
        if (savedInstanceState != null) {
            val selectedNavIndex = savedInstanceState.getInt("selectedNavIndex")
            if (selectedNavIndex > 0) {
                binding.bottomNavigation.select(selectedNavIndex, null)
            }
        }
        setContentView(binding.root)

        // HomeFragment is added only on a fresh start. On recreation the FragmentManager restores
        // the container's fragment itself.
        if (savedInstanceState == null) {
            resetTicketButton(AuthManager.isLoggedIn())
            supportFragmentManager.beginTransaction().run {
                replace(R.id.fragment_container, HomeFragment())
            }.commit()
        }
        binding.bottomNavigation.setOnItemSelectedListener(object : NavigationBarView.OnItemSelectedListener {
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
                        if (data is Intent) {
                            val uri = data.data
                            val scheme = uri?.scheme
                            val host = uri?.host
                            // An Intent whose URI is not the player scheme with host "onair" is
                            // rebuilt into an onair URI. channelid wins, otherwise "S01", and mode
                            // is read only from hierarchical URIs.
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
                            val entry = PlaybackState.entry
                            var entryChannel = entry?.channelId
                            val entryToken = entry?.token
                            var channel: String?
                            if (data == null || data is String) {
                                channel = data as String?
                                if (channel == null || channel.isEmpty()) {
                                    if (entryChannel == null || entryChannel.isEmpty()) {
                                        val onairMode = activity.getOnairViewModel().onairPlayer?.onairMode
                                        entryChannel = if (onairMode != null && onairMode.isNotEmpty()) onairMode else "S01"
                                    }
                                    channel = entryChannel
                                }
                            } else {
                                channel = if (entryChannel != null && entryChannel.isNotEmpty()) entryChannel else "S01"
                            }
                            // A non-empty token carried by the PlaybackState entry overrides the
                            // current access token.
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
                        args.putParcelable("onair_intent", onairIntent)
                        liveFragment.arguments = args
                        // Entering the live tab stops the always-on-top player service and clears
                        // its preference, so two players never run at once.
                        activity.stopService(Intent(activity, AotPlayerService::class.java))
                        if (Prefs.isAotEnabled(activity)) {
                            Prefs.setAotEnabled(activity, false)
                        }

                        // AOT 플레이어 UI 제거
                        (activity.supportFragmentManager.findFragmentByTag("f0") as? HomeFragment)?.hideAotPlayer()
                        fragment = liveFragment
                        screenName = "탭/라이브"
                        keepScreenOn = true
                    }

                    2 -> {
                        fragment = AllVodFragment()
                        (activity.supportFragmentManager.findFragmentByTag("f0") as? HomeFragment)?.hideAotPlayer()
                        screenName = "탭/AllVOD"
                        // The AllVOD tab is always drawn dark, whatever the system theme. onResume
                        // applies the same rule for index 2.
                        isDarkMode = true
                        keepScreenOn = false
                    }

                    3 -> {
                        fragment = NewsFragment()
                        (activity.supportFragmentManager.findFragmentByTag("f0") as? HomeFragment)?.hideAotPlayer()
                        screenName = "탭/뉴스"
                        keepScreenOn = false
                    }

                    4 -> {
                        fragment = NewShortformFragment()
                        (activity.supportFragmentManager.findFragmentByTag("f0") as? HomeFragment)?.hideAotPlayer()
                        screenName = "탭/플레이픽"
                        keepScreenOn = false
                    }

                    5 -> {
                        fragment = MyFragment()
                        (activity.supportFragmentManager.findFragmentByTag("f0") as? HomeFragment)?.hideAotPlayer()
                        screenName = "탭/마이"
                        keepScreenOn = false
                    }

                    else -> {
                        fragment = null
                        keepScreenOn = false
                        screenName = null
                    }
                }
                activity.binding.bottomNavigation.setDarkMode(isDarkMode)

                // StatusBar 아이콘 색상 업데이트
                activity.applyStatusBarTheme(isDarkMode)

                if (fragment != null) {
                    if (keepScreenOn) {
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    } else {
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }

                    // 스크롤 탑 버튼 이미지 변경
                    val scrollTopIcon =
                        if (isDarkMode) R.drawable.ico_scroll_top_dark else R.drawable.ico_scroll_top
                    activity.binding.scrollTopButton.setImageResource(scrollTopIcon)

                    // 네이티브 광고 배경 색상 설정(다크 모드에 따라 변경)
                    if (activity.nativeAdLoader != null) {
                        val adContainer = activity.binding.bottomAdContainer
                        adContainer.setBackgroundColor(
                            adContainer.resources.getColor(
                                if (isDarkMode) R.color.black else R.color.white
                            )
                        )
                    }

                    activity.setScrollTopVisible(false)
                    // Every tab switch resets the requested orientation.
                    activity.requestedOrientation = 1
                    // Live removes only a PlayerFragment from the player container. Tab 4 removes
                    // whatever fragment is there.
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
                    if (oldIndex == 1 && index != 1 && !activity.getMainViewModel().isOnPipMode) {
                        val current = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
                        if (current != null && current is LiveFragment && index != 4) {
                            val onairPlayer = activity.getOnairViewModel().onairPlayer
                            if (onairPlayer != null) {
                                val chatBinding = onairPlayer.chatBinding
                                if (chatBinding == null || chatBinding.root.visibility != View.VISIBLE) {
                                    val infoBinding = onairPlayer.infoBinding
                                    if (infoBinding != null && infoBinding.root.visibility == View.VISIBLE) {
                                        onairPlayer.setPanelVisibility(0)
                                    }
                                } else {
                                    onairPlayer.setPanelVisibility(0)
                                }
                            }
                            current.onTabLeft()
                        }
                    }
                    // Popping with a null name and the INCLUSIVE flag clears the whole back stack,
                    // so each tab starts without pages stacked on the previous tab.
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
                        FirebaseEventSender.sendScreen(activity, screenName)
                    }
                }
            }
        })
        getOnairViewModel().initPlayerViews(binding.onairContainer, binding.onairInfoContainer)
        val playerSpace = binding.playerSpace
        val layoutParams = playerSpace.layoutParams
        val resources = resources
        val width = resources?.displayMetrics?.widthPixels ?: 0
        val resources1 = getResources()
        // The player space is sized to 16:9 from the shorter screen side, so the result is the
        // same in either orientation. For 1080x2340 px: 1080 * 9 / 16 = 607 px. Multiplying before
        // dividing keeps precision; 1080 / 16 * 9 would give 603.
        layoutParams.height = Math.min(width, resources1?.displayMetrics?.heightPixels ?: 0) * 9 / 16
        playerSpace.requestLayout()
        getOnairViewModel().initWebPanel(binding.webPanelContainer)

        getOnairViewModel().webPanel.view?.setApplink(appLinkCallback)
        getOnairViewModel().webPanel.view?.setJavaScriptInterfaceObserver(javaScriptObserver)
        getOnairViewModel().webPanel.view?.setOpenFileChooserObserver(fileChooserObserver)

        // observeForever is not tied to the lifecycle, so each of these registrations must be
        // removed in onDestroy. Observers start disabled and are enabled only after they are
        // registered.
        getMainViewModel().adVisibility.observeForever(adVisibilityObserver)
        ActivityObserver.activate(adVisibilityObserver)
        getMainViewModel().searchText.observeForever(searchTextObserver)
        ActivityObserver.activate(searchTextObserver)
        getMainViewModel().title.observeForever(titleObserver)
        ActivityObserver.activate(titleObserver)
        getMainViewModel().loginIntent.observeForever(loginIntentObserver)
        ActivityObserver.activate(loginIntentObserver)
        getMainViewModel().permissionInfo.observeForever(permissionObserver)
        ActivityObserver.activate(permissionObserver)
        getMainViewModel().billingIntent.observeForever(billingObserver)
        ActivityObserver.activate(billingObserver)
        getMainViewModel().appLinkIntent().observeForever(appLinkObserver)
        ActivityObserver.activate(appLinkObserver)
        getMainViewModel().loginState.observeForever(loginStateObserver)
        ActivityObserver.activate(loginStateObserver)
        getMainViewModel().playOnState.observeForever(playOnStateObserver)
        ActivityObserver.activate(playOnStateObserver)
        getMainViewModel().tabState.observeForever(tabStateObserver)
        ActivityObserver.activate(tabStateObserver)
        getMainViewModel().fileUri.observeForever(uriObserver)
        ActivityObserver.activate(uriObserver)
        getMainViewModel().finishEvent.observeForever(finishObserver)
        ActivityObserver.activate(finishObserver)
        getMainViewModel().tabChange.observeForever(tabChangeObserver)
        ActivityObserver.activate(tabChangeObserver)
        getOnairViewModel().progressEvent.observeForever(progressObserver)
        ActivityObserver.activate(progressObserver)
        getOnairViewModel().bannerVisible.observeForever(bannerObserver)
        ActivityObserver.activate(bannerObserver)
        getNavViewModel().chooserIntent().observeForever(intentObserver)
        ActivityObserver.activate(intentObserver)
        AuthManager.addLoginObserver(loginObserver)
        // The login observer registers with AuthManager, not LiveData, so it is enabled directly.
        loginObserver.enabled = true
        getMainViewModel().backEvent.observeForever(backEventObserver)
        ActivityObserver.activate(backEventObserver)
        getMainViewModel().fragmentEvent.observeForever(fragmentEventObserver)
        ActivityObserver.activate(fragmentEventObserver)
        getMainViewModel().playerList.observeForever(playerListObserver)
        ActivityObserver.activate(playerListObserver)
        getMainViewModel().playOnRequest.observeForever(playOnObserver)
        ActivityObserver.activate(playOnObserver)
        // This observer is bound to the activity lifecycle and needs no manual removal.
        listViewModelProvider.playerItems().observe(this, playerItemsObserver)
        getMainViewModel().viewModelScope.launch(Dispatchers.IO) {
            if (savedInstanceState == null) {
                // The attendance badge is requested only on a fresh start, not on recreation.
                acquireAttendanceBadgePoint()
            }
        }

        // The worker runs once now and is also scheduled every 30 minutes. The unique name with
        // UPDATE replaces the existing schedule on each creation, so schedules do not pile up.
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
        Prefs.isCastEnabled()
        val castManager = CastManager.getInstance()
        val applicationContext = applicationContext
        Prefs.isCastEnabled()
        castManager.isInitialized = true
        val sharedInstance = CastContext.getSharedInstance(applicationContext)
        val sessionManager = sharedInstance?.sessionManager
        castManager.sessionManager = sessionManager
        castManager.castSession = sessionManager?.currentCastSession
        // Listeners are notified while holding the list's lock, so no other thread can change it
        // mid-loop.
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

        val launcher = appLinkLauncher
        val helper = activityResultHelper
        // The launchers and the result helper are wired both ways here. onDestroy clears the links
        // after super.onDestroy.
        launcher.resultHelper = helper
        loginLauncher.resultHelper = helper
        helper.activity = this
        helper.appLinkLauncher = launcher
        helper.container = helper.container

        // FragmentResultListener 등록
        supportFragmentManager.setFragmentResultListener("request", this, helper)

        overridePendingTransition(0, R.anim.hold)

        if (bizBoard != null && bizBoard.visible) {
            val tag = adTag
            if (tag != null && tag.isNotEmpty()) {
                binding.bottomAdContainer.visibility = View.VISIBLE
                binding.bottomKakaobizboard.visibility = View.VISIBLE
                val runnable = object : Runnable {
                    override fun run() {
                        // No ad is requested in landscape, because onAdLoaded would hide the
                        // bottom ad there anyway.
                        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                            Logger.e("loadNativeAd")
                            val request = AdFitNativeAdRequest.Builder().build()
                            nativeAdLoader?.loadAd(request, this@MainActivity)
                        }
                        // repeat 값이 없으면 30초마다 광고 갱신
                        val repeat = getIntroViewModel().getIntro()?.adsInfo?.mainKakaoBiz?.android?.repeat ?: 30
                        // The delay is in seconds and defaults to 30 when the intro has no value,
                        // so 30 * 1000L gives 30000 ms. The L suffix makes the product a Long, so
                        // a large repeat value cannot overflow Int. The runnable re-posts itself
                        // on every run, including in landscape where it skips the load, so refresh
                        // keeps ticking until onDestroy removes it.
                        mainHandler.postDelayed(this, repeat * 1000L)
                    }
                }
                adRefreshRunnable = runnable
                mainHandler.post(runnable)
            }
        }
    }

    override fun onDestroy() {
        // The player fragment is removed first, so the back event is emitted before observers are
        // unregistered.
        val playerFragment = supportFragmentManager.findFragmentByTag("player")
        if (playerFragment != null) {
            removeFragment(playerFragment)
        }
        unregisterReceiver(playOnReceiver)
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
            // The session is ended and the manager listener removed, so cast callbacks no longer
            // reach this activity.
            castManager.sessionManager?.endCurrentSession(true)
            val listener = castManager.sessionManagerListener
            if (listener != null) {
                castManager.sessionManager?.removeSessionManagerListener(listener, CastSession::class.java)
            }
            castManager.castSession = null
        }
        val activityStack = (application as SBSApplication).activityStack
        if (!activityStack.items.isEmpty()) {
            activityStack.items.clear()
        }
        getOnairViewModel().release(true)
        getMainViewModel().adVisibility.removeObserver(adVisibilityObserver)
        getMainViewModel().searchText.removeObserver(searchTextObserver)
        getMainViewModel().title.removeObserver(titleObserver)
        getMainViewModel().loginIntent.removeObserver(loginIntentObserver)
        getMainViewModel().permissionInfo.removeObserver(permissionObserver)
        getMainViewModel().billingIntent.removeObserver(billingObserver)
        getMainViewModel().appLinkIntent().removeObserver(appLinkObserver)
        getMainViewModel().loginState.removeObserver(loginStateObserver)
        getMainViewModel().playOnState.removeObserver(playOnStateObserver)
        getMainViewModel().tabState.removeObserver(tabStateObserver)
        getMainViewModel().fileUri.removeObserver(uriObserver)
        getMainViewModel().tabChange.removeObserver(tabChangeObserver)
        getOnairViewModel().progressEvent.removeObserver(progressObserver)
        getOnairViewModel().bannerVisible.removeObserver(bannerObserver)
        getNavViewModel().chooserIntent().removeObserver(intentObserver)
        AuthManager.removeLoginObserver(loginObserver)
        getMainViewModel().backEvent.removeObserver(backEventObserver)
        getMainViewModel().fragmentEvent.removeObserver(fragmentEventObserver)
        getMainViewModel().playerList.removeObserver(playerListObserver)
        getMainViewModel().playOnRequest.removeObserver(playOnObserver)
        // The auto-login web view survives a configuration change. It is reloaded and dropped only
        // on a real finish.
        if (!isChangingConfigurations) {
            AuthManager.reloadWebView(getIntroViewModel().autoLoginWebView) {
                getIntroViewModel().autoLoginWebView = null
            }
        }
        getIntroViewModel().clear()
        nativeAdBinder?.unbind()
        nativeAdBinder = null
        nativeAdLoader = null

        // Pending ad refreshes are removed, so the self-posting runnable stops and releases this
        // activity.
        adRefreshRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
        super.onDestroy()
        // The helper is released only after super.onDestroy.
        activityResultHelper.release()
        appLinkLauncher.resultHelper = null
        loginLauncher.resultHelper = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        onIntentReceived(intent)
    }

    override fun onPictureInPictureUiStateChanged(
        pipState: PictureInPictureUiState
    ) {
        super.onPictureInPictureUiStateChanged(pipState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val intro = savedInstanceState.getParcelable<IntroResponse>("intro")
        Logger.e("[DARKMODE] => intro: ${intro?.hashCode() ?: "[X]"}")
        if (intro != null && getIntroViewModel().getIntro() == null) {
            getIntroViewModel().stateStore.put(intro, "intro")
        }
    }

    override fun onResume() {
        super.onResume()

        // 다크모드 변경 감지
        val userTheme = Prefs.getThemeMode(this@MainActivity)
        val newMode = when (userTheme) {
            2 -> ThemeMode.LIGHT
            0 -> ThemeMode.FOLLOW_SYSTEM
            else -> ThemeMode.DARK
        }
        DarkModeUtils.setDefaultNightMode(newMode)

        // 다크 모드 아이콘 변경
        val navigation = binding.bottomNavigation
        // Tab 2 always counts as dark, matching the AllVOD rule in onItemSelected.
        val updateIsDarkMode = if (navigation.selectedIndex == 2) {
            true
        } else {
            DarkModeUtils.isSystemInDarkMode(this@MainActivity)
        }
        applyStatusBarTheme(updateIsDarkMode)

        val scrollTopIcon =
            if (updateIsDarkMode) R.drawable.ico_scroll_top_dark else R.drawable.ico_scroll_top
        binding.scrollTopButton.setImageResource(scrollTopIcon)

        navigation.setDarkMode(updateIsDarkMode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // intro
        val intro = getIntroViewModel().getIntro()
        Logger.e("[DARKMODE] => intro: ${intro?.hashCode() ?: "[X]"}")
        if (intro != null) {
            outState.putParcelable("intro", intro)
        }
        // navigation
        val index = binding.bottomNavigation.selectedIndex
        // An index of -1 means no tab is selected, and it is not saved.
        if (index != -1) outState.putInt("selectedNavIndex", index)
        // PlayOn
        val playOnToken = AuthManager.getPlayOnAccessToken()
        // The PlayOn token is saved only when playOnChecked is set, and in this class that happens
        // only when a restored state already carried a token.
        if (playOnChecked && playOnToken != null && playOnToken.isNotEmpty()) {
            outState.putString("playOnToken", playOnToken)
        }
        val isCheckedPlayOn = getMainViewModel().isCheckedPlayOn
        // The flag is written only when true. On restore, getBoolean then returns false for a
        // missing key, and onCreate sets isCheckedPlayOn again.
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
        val playOnToken = AuthManager.getPlayOnAccessToken()
        if (playOnToken != null && playOnToken.isNotEmpty()) {
            getMainViewModel().viewModelScope.launch(Dispatchers.IO) {
                val client = HttpClient.createClient(this@MainActivity, AuthManager.getAccessToken(), null)
                val request = Request.Builder().url("https://apis.videoservice.example/playonnet").build()
                Logger.e("isAvailablePlayOn url : https://apis.videoservice.example/playonnet")
                val response = HttpClient.execute(client.newCall(request)) ?: return@launch
                response.use {
                    if (response.isSuccessful) {
                        val body = response.body?.string()
                        val model = Gson().fromJson(body, PlayOnResponse::class.java)
                        Logger.e("isAvailablePlayOn model : $model")
                        Logger.e(
                            "isAvailablePlayOn AuthManager.getPlayOnAccessToken() : " +
                                    if (AuthManager.getPlayOnAccessToken().isNullOrEmpty()) "empty" else "exists"
                        )
                        withContext(Dispatchers.Main) {
                            // playOnState is true whenever the body parsed into a non-null model.
                            getMainViewModel().playOnState.value = model != null
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The debug out-of-network flag is used once and then cleared.
        if (Prefs.getBoolean(this, "sbs_dev_playon_out_of_network", false)) {
            val playOnToken = AuthManager.getPlayOnAccessToken()
            if (playOnToken != null && playOnToken.isNotEmpty() && !getMainViewModel().isPlayOnOutOfNetworkChecked) {
                getMainViewModel().isPlayOnOutOfNetworkChecked = true
            }
            Prefs.putBoolean(this, "sbs_dev_playon_out_of_network", false)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Only when the always-on-top service is not running is the top activity on the stack told
        // about the leave hint.
        if (!ServiceUtils.isRunning(this, AotPlayerService::class.java.name)) {
            val items = (application as SBSApplication).activityStack.items
            if (!items.isEmpty()) {
                items[items.size - 1].onLeaveHint()
            }
        }
    }

    // 출석 배지 포인트 획득
    fun acquireAttendanceBadgePoint() {
        if (AuthManager.isLoggedIn()) {
            getMainViewModel().viewModelScope.launch(Dispatchers.IO) {
                val request = HttpClient.buildRequest("https://apis.videoservice.example/event-api/badge/attend")
                val response = HttpClient.execute(
                    HttpClient.createClient(this@MainActivity, AuthManager.getAccessToken(), null)
                        .newCall(request)
                )
                if (response != null) {
                    response.use {
                        if (response.isSuccessful) {
                            val body = HttpClient.bodyString(response)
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
        val live = binding.liveRecommendation
        val resources = live.root.resources
        val isLandscape =
            resources != null && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val container = live.container
        container.setBackgroundColor(
            if (isLandscape) container.resources.getColor(R.color.surfacebase0_dark)
            else container.resources.getColor(R.color.surfacebase0)
        )
        // The live recommendation panel uses dark colors in landscape whatever the theme, and
        // theme colors in portrait.
        live.closeButton.setImageResource(
            if (isLandscape) R.drawable.ic_option_close_down_white
            else R.drawable.ic_live_recommendation_close_down
        )
        val title = live.title
        title.setTextColor(
            if (isLandscape) title.resources.getColor(R.color.textprimary_dark)
            else title.resources.getColor(R.color.textprimary)
        )
    }

    fun applyStatusBarTheme(isDarkMode: Boolean) {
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
                    // On SDK 35+ the window's bar colors are not applied under edge-to-edge, so
                    // the decor background and the insets controller's light-bar appearance are
                    // set instead.
                    if (sdkInt >= 35) {
                        decorView.setBackgroundColor(color)
                        val controller = WindowInsetsControllerCompat(window, decorView)
                        controller.isAppearanceLightStatusBars = false
                        controller.isAppearanceLightNavigationBars = false
                    } else {
                        window.statusBarColor = color
                        // The navigation bar color is set only from SDK 28.
                        if (sdkInt >= 28) {
                            window.navigationBarColor = color
                        }
                        // Clearing the flags turns the light-bar icon style off, so icons stay
                        // readable on black.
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
        val launcher = permissionLauncher
        // Storage permission is needed only up to P. The camera is checked only after that
        // requirement is met or does not apply.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // When a rationale is due, no request is made. The pending file callback is
                // cleared and an alert is shown.
                getNavViewModel().setFileCallback(null)
                DialogUtils.showAlert(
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
                getNavViewModel().setFileCallback(null)
                DialogUtils.showAlert(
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
            // The chooser opens only when every needed permission is already granted.
            fileChooserLauncher.launch(intent)
        }
    }

    /**
     * The lazily fetched intro view model is cast to its concrete type on every access.
     */
    fun getIntroViewModel() = introViewModelLazy as IntroViewModel

    /**
     * The live (onair) view model is this activity's PlaybackViewModel.
     */
    fun getOnairViewModel() = playerViewModelProvider

    fun getMainViewModel() = mainViewModelProvider

    fun getNavViewModel() = navViewModelProvider

    fun goLiveTab() {
        Logger.e("goLiveTab")
        binding.bottomNavigation.select(1, null)
    }

    fun hideWebPanel(isClosed: Boolean) {
        val resources = resources
        getOnairViewModel().closeWebPanel(resources?.configuration?.orientation ?: 0, isClosed)
        val resources1 = getResources()
        val animation = AnimationUtils.loadAnimation(
            this,
            if (resources1 != null && resources1.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                R.anim.slide_right_close else R.anim.push_down_out_2
        )
        val panel = binding.webPanelContainer
        panel.animation = animation
        panel.visibility = View.GONE
        if (DeviceProperties.isTablet(this)) {
            val resources2 = getResources()
            // The navigation bar and bottom ad hidden in onConfigurationChanged come back only in
            // tablet portrait.
            if (resources2 != null && resources2.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                binding.bottomNavigation.visibility = View.VISIBLE
                binding.bottomAdContainer.visibility = View.VISIBLE
            }
        }
    }

    // 홈 탭에서 뒤로가기 시 종료 광고 또는 종료 확인 팝업을 띄운다.
    fun handleBackExit(result: Boolean) {
        // A false result does nothing.
        if (!result) {
            return
        }
        // Off the home tab, back goes to home instead of prompting to exit.
        if (binding.bottomNavigation.selectedIndex != 0) {
            binding.bottomNavigation.select(0, null)
            return
        }
        val exit = getIntroViewModel().getIntro()?.adsInfo?.exit?.android
        val exitOld = getIntroViewModel().getIntro()?.adsInfo?.android?.exit
        val showExitAd = if (exit == null) {
            exitOld != null && exitOld.isNotEmpty()
        } else {
            exit.visible?.lowercase() == "true"
        }
        val exitAdView = getMainViewModel().exitAdView
        val finish: () -> Unit = {
            try {
                finishAfterTransition()
            } catch (e: Throwable) {
                Logger.d(e)
            }
        }
        val cancel: () -> Unit = {}
        // The ad dialog is used only when the exit ad is enabled and its view was created in
        // onCreate. Otherwise a plain confirm dialog is shown.
        if (showExitAd && exitAdView != null) {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.dialog_promotion_ad)
            val content = dialog.findViewById<FrameLayout>(R.id.content)
            val buttons = dialog.findViewById<LinearLayout>(R.id.buttons)
            val leftButton = buttons?.findViewById<TextView>(R.id.left)
            val rightButton = buttons?.findViewById<TextView>(R.id.right)
            if (content != null) {
                val parent = exitAdView.parent
                // A view can have only one parent, so the ad view is detached from the previous
                // dialog's container before it is added.
                if (parent != null && parent is ViewGroup) {
                    if (parent.childCount > 0) {
                        parent.removeAllViews()
                    }
                }
                // The ad fills the width and wraps its height.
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
            dialog.setOnDismissListener(AdViewDismissListener(exitAdView))
            // A transparent background lets only the layout's own shape show.
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                val params = WindowManager.LayoutParams()
                params.copyFrom(dialog.window?.attributes)
                // The dialog window matches the screen width and wraps its height.
                params.width = -1
                params.height = -2
                dialogWindow.attributes = params
            }
            dialog.show()
        } else {
            DialogUtils.showConfirmDialog(
                this,
                false,
                getString(R.string.str_exit_message),
                getString(R.string.str_cancel),
                getString(R.string.str_exit),
                false,
                NegativeButtonListener(cancel),
                PositiveButtonListener(finish),
                null,
                null
            )
        }
    }
}
