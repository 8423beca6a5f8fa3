package kr.co.raltalin.videoplayer.ui.main.fragment

import android.net.Uri
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.applink.ExactAlarmPermissionCode
import app.auth.AuthManager
import app.debug.BaseFragment
import app.util.Prefs
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.player.alarm.ScheduleReceiver
import kr.co.raltalin.videoplayer.player.alarm.ScheduleRegistry
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.PlaybackViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import android.os.Build
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.applink.LoginCode as AppLinkCodeLogin
import app.applink.AppLinkCodeProgramHome
import databinding.WebBaseBinding
import dialog.Dialog2 as MessageDialog
import dialog.DialogListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.player.alarm.ScheduleInfo
import helper.ActivityResultHelper
import promotion.NetworkErrorDialogFragment
import app.player2.SubtitleLanguage
import app.resource.buildRequest
import app.resource.createClient
import app.resource.executeSafely
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.resource.parseUri
import subtitle.SubtitleCallback
import app.prefs.DeviceInfo2
import app.util.NetworkUtils

/**
 * Live tab: the on-air player on top and the on-air web page (schedule, time machine, program
 * like) below it. Links of the page come back through [UrlOverrideHandler]; schedule alarms are
 * armed here and fired by [ScheduleReceiver].
 */
class LiveFragment : BaseFragment(), kr.co.raltalin.videoplayer.SBSApplication.AppStateListener {
    var binding: WebBaseBinding? = null
    val mainViewModel: MainViewModel by activityViewModels()
    val playerViewModel: PlaybackViewModel by activityViewModels()

    var isLoginRequested = false
    var launchingExternal = false
    var keepServiceOnDestroy = false
    var isPlayerAttached = false
    var restorePlayer = false

    val playerView: View?
        get() = playerViewModel.playerLayout

    public override fun resolveViewModel(): MainViewModel = mainViewModel

    /** Back on the live tab goes to the home tab, as on the other tabs (MainActivity.handleBackExit). */
    override fun onBackPressed(): Boolean {
        resolveViewModel().tabState.postValue(true)
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<WebBaseBinding>(inflater, R.layout.fragment_live, container, false)
        this.binding = binding
        // The tab's own page is not handed over to be stopped and destroyed, as a window's would be.
        val handler = UrlOverrideHandler(this, binding.webView)
        binding.webView.setUrlHandler(object : weblistener.UrlHandler {
            override fun handleUrl(view: android.webkit.WebView?, uri: Uri): Boolean = handler.handleUrl(null, uri)
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val onairIntent = arguments?.getParcelable<Intent>("onair_intent")
        if (onairIntent != null) {
            playerViewModel.setOnairIntent(onairIntent)
        }
        // A link of the on-air page that opened this tab (MainActivity hands it as "intent").
        arguments?.getParcelable<Intent>("intent")?.data?.let { arguments?.remove("intent"); handleExceptionUrl(it) }
        reload()
        val act = requireActivity()
        val binding = binding ?: return
        // the tab's picture hears a finger as the player screen's does (PlayerFragment): a tap shows the controls
        binding.container.setOnTouchListener(kr.co.raltalin.videoplayer.viewmodel.PlayerTouchListener(playerViewModel))
        viewLifecycleOwner.lifecycleScope.launch { attachPlayerView(act, binding) }
        getSbsApplication()?.addForegroundListener(this)
    }

    /**
     * Loads the on-air page of the current channel ("sbs_dev_onair_web" picks the dev host).
     */
    fun reload() {
        val context = context ?: return
        val base = if (Prefs.getBoolean(context, "sbs_dev_onair_web", false))
            "https://dev.broadcaster.example/m/app/onair/index.html"
        else
            "https://www.broadcaster.example/m/app/onair"
        val channel = playerViewModel.channelId ?: "S01"
        binding?.webView?.loadUrl("$base?channelid=$channel")
    }

    fun updateLiveState() {
        reload()
    }

    /** The tab watches the login state, as the player screen does (PlayerFragment.observeViewModel). */
    override fun observeViewModel() {
        super.observeViewModel()
        AuthManager.addObserver(booleanEvent)
        booleanEvent.enabled = true
    }

    override fun onBeforeDestroyView() = AuthManager.removeObserver(booleanEvent)

    /** The login changed (a logout in the settings): the channel is asked again with the login held now, stopped first on a logout, so a login-only channel stops at its refusal. */
    override fun onBooleanResult(result: Boolean) {
        val player = playerViewModel.player ?: return
        if (!result) player.stopPlayback()
        app.player.event.PlayerApi.init(player.context, AuthManager.getAccessToken(), AuthManager.getSessionId())
        player.handleIntent(player.launchIntent)
    }

    /**
     * The user leaves the app (MainActivity.onUserLeaveHint), or it goes to the background without
     * the floating player (ViewRunnable 2): where the app may draw over other apps and nothing is
     * cast, the floating player takes the live, as the player screen's resetPip and the mini
     * player's startBackgroundPip do; the tab's player stops.
     */
    override fun onReset() {
        val context = context ?: return
        if (!cast.CastManager.instance.isConnected() && android.provider.Settings.canDrawOverlays(context)) {
            Prefs.setAotRunning(context, true) // the floating player then answers START_APPLICATION and STOP_AOT
            playerViewModel.startAotPlayer()
        }
        playerViewModel.stopPlayer()
    }

    /**
     * Back in the app while the floating player has the live: it opens the app on its link and goes
     * (AotPlayerService's START_APPLICATION), as the player screen's onResume asks it.
     */
    override fun onResume() {
        super.onResume()
        val context = context ?: return
        if (NetworkUtils.isServiceRunning(context, kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService::class.java.name))
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("kr.co.raltalin.videoplayer.intent.action.START_APPLICATION"))
    }

    /** The app goes to the background: without the floating player the tab's player is reset (ViewRunnable 2, onReset). */
    override fun onBackgrounded() {
        binding?.root?.post(app.player.ui.ViewRunnable(this, 2))
    }

    /** Back in the app without the floating player: the tab's player, stopped by onReset, plays again (as the player screen's onResume). */
    override fun onForegrounded() {
        if (!NetworkUtils.isServiceRunning(context ?: return, kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService::class.java.name)) playerViewModel.onPlayerResume()
    }

    /**
     * The live tab is left for another tab (MainActivity, outside PiP): its player goes on in the
     * mini player, which MainActivity opens on the on-air link (LiveMiniFragment); back on the
     * tab, attachPlayerView takes the player back and removes the mini player.
     */
    fun onTabLeft() {
        isPlayerAttached = false
        restorePlayer = true
        if (playerViewModel.player == null) return
        keepServiceOnDestroy = true
        mainViewModel.shouldRemovePlayerFragment = true
        mainViewModel.fileUri.value = Uri.parse("sbsplayer://onair?channelid=" + (playerViewModel.channelId ?: "S01"))
    }

    /**
     * The tab's player has no player screen of its own (its listener is the mini player's while
     * that shows it): its settings button opens the on-air option panel while the tab shows it,
     * and its login refusal's OK the tab's login page, whose result asks for the channel again (onLoginResult).
     */
    fun onPlayerViewAttached() {
        binding?.includedBinding?.root?.visibility = View.GONE
        playerViewModel.player?.playerController?.settingsButton?.setOnClickListener { if (isPlayerAttached) playerViewModel.showOptions() }
        playerViewModel.player?.loginRequest = Runnable { isLoginRequested = true; launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkCodeLogin, parseUri("siapp://login?type=livepreview")!!)) }
    }

    fun hideMenu() {
        playerViewModel.selectTab(0)
    }

    fun setPosition(position: Int) {
        playerViewModel.setPlayerPosition(position)
    }

    fun dismissPlayer(position: Int) {
        playerViewModel.setPlayerPosition(position)
        playerViewModel.stopPlayer()
    }

    /**
     * Links of the on-air page that belong to this tab: schedule alarms, time machine and program
     * like; a logged-out user is asked to log in first. Other apps' intent: links open those apps (IntentUrlHandler).
     */
    fun handleExceptionUrl(uri: Uri): Boolean {
        if (uri.scheme == "intent") return app.webview.IntentUrlHandler(context ?: return false).handleUrl(null, uri)
        if (uri.scheme != "siapp") return false
        val type = uri.host
        if (type != "schedule" && type != "timemachine" && type != "program_like") return false
        if (!AuthManager.isLoggedIn()) {
            val act = activity ?: return true
            val dialog = MessageDialog()
            val onLogin = loginRequestCallback(type, uri)
            dialog.listener = object : DialogListener {
                override fun onCancel(dialog: MessageDialog, checked: Boolean) {}

                override fun onConfirm(dialog: MessageDialog, checked: Boolean) {
                    onLogin(dialog)
                }
            }
            dialog.setMessage(act.getString(R.string.label_live_login_wall))
            dialog.setPositiveButton(act.getString(R.string.title_login))
            dialog.negativeText = act.getString(R.string.str_cancel)
            dialog.show(childFragmentManager, "")
            return true
        }
        when (type) {
            "schedule" -> setLiveAlarm(
                ScheduleInfo(
                    uri.getQueryParameter("channelid"),
                    uri.getQueryParameter("date"),
                    uri.getQueryParameter("img"),
                    uri.getQueryParameter("title")
                )
            )
            // The like goes to the live list's like address. A time-machine link, logged in, opens the
            // tab on its channel and no more: nothing hands the player its time-machine status.
            "program_like" -> {
                val url = getString(R.string.live_like) + getString(R.string.end_point_live_like) + uri.getQueryParameter("programid") + getString(R.string.end_point_live_like1)
                val client = createClient(requireContext(), AuthManager.getAccessToken(), null)
                lifecycleScope.launch(Dispatchers.IO) { client.newCall(Request.Builder().url(url).put(ByteArray(0).toRequestBody()).build()).executeSafely().close() }
            }
        }
        return true
    }

    /**
     * Other apps' links of the page are opened by the system when forceDeepLink is set; web
     * addresses stay in the app.
     */
    fun handleAppLink(uri: Uri, forceDeepLink: Boolean): Boolean {
        val scheme = uri.scheme ?: return false
        if (scheme == "http" || scheme == "https" || !forceDeepLink || !isAdded) return false
        return runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }.isSuccess
    }

    /**
     * Arms the broadcast-start alarm: at the programme's start (date as yyyyMMddHHmmss, Korean
     * time) [ScheduleReceiver] posts the notification. Without the exact-alarm permission the
     * main screen sends the user to grant it (as the tab's page links go), and the alarm is armed
     * when its result comes back on the main view model, which this tab hears.
     */
    fun setLiveAlarm(info: ScheduleInfo) {
        val context = context ?: return
        val date = info.date ?: return
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA)
        format.timeZone = TimeZone.getTimeZone("Asia/Seoul")
        val time = runCatching { format.parse(date.padEnd(14, '0'))?.time }.getOrNull() ?: return
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            mainViewModel.appLinkIntent.setValue(AppLinkLauncher.AppLinkIntent(ExactAlarmPermissionCode, obj = info))
            return
        }
        ScheduleRegistry.cancelAlarm(context, info.channelId, info.date)
        val intent = Intent(context, ScheduleReceiver::class.java)
            .setAction("kr.co.raltalin.videoplayer.action_fire_live_schedule")
            .putExtra("channelId", info.channelId)
            .putExtra("date", info.date)
            .putExtra("img", info.image)
            .putExtra("programTitle", info.programTitle)
            .putExtra("is24TvChannel", info.is24TvChannel)
        val pendingIntent = PendingIntent.getBroadcast(
            context, "${info.channelId}${info.date}".hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        info.pendingIntent = pendingIntent
        ScheduleRegistry.schedules.add(info)
    }

    override fun onAppLinkResult(result: AppLinkLauncher.AppLinkResult) {
        val info = result.obj as? ScheduleInfo
        if (result.code == ExactAlarmPermissionCode && info != null) {
            setLiveAlarm(info)
        }
    }

    override fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        if (isLoginRequested) {
            isLoginRequested = false
            lifecycleScope.launch { applyLoginResult(result); onBooleanResult(true) } // the tab's player has no screen to ask its channel again on the 12000
        }
    }

    override fun onDestroyView() {
        if (!keepServiceOnDestroy) {
            playerViewModel.stopPlayer()
        }
        binding?.webView?.destroy()
        binding = null
        getSbsApplication()?.foregroundObserver?.listeners?.remove(this)
        super.onDestroyView()
    }
}

// Opens the program home when the server knows the program, otherwise tells the user there is none.
internal suspend fun LiveFragment.checkProgramHome(act: FragmentActivity, programId: String, uri: Uri) {
    // execute() blocks until the response arrives, so callers must run this off the main thread;
    // only the UI work below switches to Main.
    if (createClient(act, AuthManager.getAccessToken(), null)
            .newCall(buildRequest("https://static.api.broadcaster.example/play-api/2.0/program/$programId"))
            .execute().use { it.isSuccessful }
    ) {
        withContext(Dispatchers.Main) {
            // A running picture-in-picture player is closed before the program home opens.
            if (mainViewModel.isShowingPip) {
                dismissPlayer(R.id.VIDEO_PLAYER_V_PIP)
            }
            mainViewModel.appLinkIntent.setValue(AppLinkLauncher.AppLinkIntent(AppLinkCodeProgramHome, uri))
        }
    } else {
        withContext(Dispatchers.Main) {
            val fragmentManager = childFragmentManager
            val message = act.getString(R.string.programhome_no_program_home_onair)
            val okText = act.getString(R.string.str_ok)
            // With an empty message no dialog is shown.
            if (message.isNotEmpty()) {
                val dialog = MessageDialog()
                dialog.listener = null
                dialog.setMessage(message)
                dialog.setPositiveButton(okText)
                dialog.negativeText = "__UNSET__"
                dialog.show(fragmentManager, "")
            }
        }
    }
}

// Starts the login flow that belongs to the requested action once the dialog is confirmed.
internal fun LiveFragment.loginRequestCallback(type: String?, uri: Uri): (MessageDialog) -> Unit = {
    when (type) {
        "schedule" -> {
            isLoginRequested = true
            val loginUri = parseUri("siapp://login?type=liveschedule")
            val info = ScheduleInfo(
                uri.getQueryParameter("channelid"),
                uri.getQueryParameter("date"),
                uri.getQueryParameter("img"),
                uri.getQueryParameter("title")
            )
            launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkCodeLogin, loginUri!!, info))
        }
        "timemachine" -> {
            isLoginRequested = true
            val loginUri = parseUri("siapp://login?type=livetimemachine")
            val date = uri.getQueryParameter("date")
            launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkCodeLogin, loginUri!!, date))
        }
        "program_like" -> {
            isLoginRequested = true
            val loginUri = parseUri("siapp://login?type=liveprogramlike")
            launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkCodeLogin, loginUri!!))
        }
    }
}

// Fits the view into the space left beside the player, minus the right system bar inset.
internal suspend fun resizeBesidePlayer(view: FrameLayout, act: FragmentActivity, width: Int) {
    delay(400L)
    val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
    // getInsets(WindowInsets.Type) exists only from API 30, so older devices fall back to a zero
    // right inset.
    val insets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        act.window.decorView.rootWindowInsets.getInsets(WindowInsets.Type.systemBars())
    } else {
        null
    }
    val rightInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && insets != null) insets.right else 0
    val decorView = act.window.decorView
    // The longer side of the decor view is used so the result is the landscape width whatever the
    // current orientation; for example 2400x1080 with a 1600 player and a 120 inset gives 680.
    layoutParams.width = maxOf(decorView.measuredWidth, decorView.measuredHeight) - width - rightInset
    layoutParams.height = -1
    view.layoutParams = layoutParams
    view.requestLayout()
}

internal suspend fun LiveFragment.applyLoginResult(result: LoginIntentLauncher.LoginResult) {
    delay(400L)
    val info = result.obj as? ScheduleInfo
    // With no ScheduleInfo in the result, an alarm is still set with all fields null.
    setLiveAlarm(ScheduleInfo(info?.channelId, info?.date, info?.image, info?.programTitle))
    playerViewModel.onActivityResult(12000, result.result!!.resultCode, result.result!!.data)
}

internal suspend fun LiveFragment.attachPlayerView(act: FragmentActivity, binding: WebBaseBinding) {
    // Only large screens wait before attaching.
    delay(if (DeviceInfo2.isTablet(act)) 400L else 0L)
    withContext(Dispatchers.Main) {
        val container = binding.container
        val view = playerView ?: playerViewModel.createPlayer(act, null)
        if (view != null) {
            (view.parent as? ViewGroup)?.removeAllViews()
            container.addView(view, FrameLayout.LayoutParams(-1, -1))
            isPlayerAttached = true
            if (mainViewModel.shouldRemovePlayerFragment) {
                // The flag is cleared first so the player fragment is removed only once, even if
                // attaching runs again.
                mainViewModel.shouldRemovePlayerFragment = false
                if (act is ActivityResultHelper.BackPressListener) {
                    val fragment = act.findFragmentById(R.id.fragment_container_player)
                    if (fragment != null) {
                        act.removeFragment(fragment)
                    }
                }
            }
            if (restorePlayer) {
                // Restoring happens once; later attachments take the plain bind-and-resume path.
                restorePlayer = false
                playerViewModel.changeState(3022)
                playerViewModel.bindPlayer()
                val viewModel = playerViewModel
                // Captions are touched only for a non-default language; they are loaded when no
                // track exists yet, otherwise the existing view is redrawn.
                if (viewModel.subtitleLanguage != SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_DEFAULT) {
                    val captions = viewModel.captionController
                    if (captions.track == null) {
                        captions.load()
                    } else {
                        captions.view?.refresh()
                    }
                }
                val player = playerViewModel.player
                if (player != null) {
                    // The controller is shown as playing when playback is either requested or
                    // already running.
                    player.controller?.update(player.playbackState(), player.playWhenReady || player.isPlaying())
                }
                playerViewModel.refreshPlayerUi()
            } else {
                playerViewModel.bindPlayer()
                playerViewModel.player?.resume()
            }
            onPlayerViewAttached()
        }
    }
}

// Ignores all subtitle events.
class EmptySubtitleCallback : SubtitleCallback {
    override fun onShown() {}

    override fun onHidden() {}
}

// Retries once the network is back and closes the error dialog.
class NetworkRetryListener(
    private val container: ConstraintLayout,
    private val fragment: LiveFragment,
    private val state: Int,
    private val dialog: NetworkErrorDialogFragment
) : NetworkErrorDialogFragment.Callback {
    override fun onAction() {
        // Without a connection nothing happens and the dialog stays open.
        if (NetworkUtils.isNetworkAvailable2(container.context)) {
            fragment.playerViewModel.changeState(state)
            fragment.reload()
            val transaction = fragment.childFragmentManager.beginTransaction()
            transaction.remove(dialog)
            transaction.commitAllowingStateLoss()
        }
    }
}
