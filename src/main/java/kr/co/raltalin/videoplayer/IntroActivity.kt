/*
 * Runs the app's start-up screen. It sets night mode and orientation. If an intro is already
 * cached and the launch came from one of two custom schemes, it goes straight to deep-link
 * handling. Otherwise it shows the animation and downloads the intro JSON, plus an optional
 * promotion JSON, on a background coroutine. The parsed intro picks the ad to load, sets two
 * stored flags, prepares the login web view and is stored in introViewModel's saved state.
 * checkStartupConditions then passes through gates (version, notification permission, push token,
 * animation end), each returning early until its IntroStateViewModel flag is set, and is
 * re-entered from callbacks. The last gate, and the ad-loaded callback once ad handling is done,
 * call handleInstallReferrer, which ends in handleDeepLink and openTutorial.
 */
package kr.co.raltalin.videoplayer

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.URLUtil
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.common.util.DeviceProperties
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.eventanalytics.model.ClickType
import kr.co.raltalin.eventanalytics.model.MessageModel
import kr.co.raltalin.eventanalytics.model.ParameterModel
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.AppPromotionResponse
import kr.co.raltalin.videoplayer.model.IntroResponse
import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService
import kr.co.raltalin.videoplayer.viewmodel.IntroStateViewModel
import kr.co.raltalin.videoplayer.viewmodel.IntroViewModel
import app.ads.ConsentManager
import app.ads2.AdsHelper
import analytics.tracking.EventTracker
import app.auth.AuthManager
import app.auth.AuthWebView
import app.api.UserProfile
import databinding.LottieBaseBinding
import promotion.PromotionDialogs
import logging.Logger2
import app.resource.buildRequest
import app.resource.createClient
import app.resource.executeSafely
import app.resource.readBody
import okhttp3.Request
import access.PermissionIntroPostNotification
import app.ui.DarkModeUtils
import app.ui.SystemBarsStyler
import app.ui.ThemeMode
import app.util.NetworkUtils
import app.util.Prefs
import app.webview.WebViewRegistry
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min

@Suppress("DEPRECATION")
class IntroActivity : AppCompatActivity() {
    /**
     * Holds the start-up flags (entered, permissionRequested, isSkip, isAnimationEnded,
     * isCookieRefreshed, isFcmTokenRegistered and others) that the gates in checkStartupConditions
     * and shouldShowIntroAd read and write; its viewModelScope runs all coroutines here.
     */
    val viewModel: IntroStateViewModel by viewModels()
    /**
     * Obtained lazily from UserProfile on first use, after the activity exists; it holds the
     * parsed intro and promotion under the "intro" and "promotion" saved-state keys and the login
     * web view.
     */
    val introViewModel: IntroViewModel by lazy {
        UserProfile.getIntroViewModel(this)
    }
    val introHelper = SystemBarsStyler()
    /**
     * Assigned only on the branch of onCreate that shows the intro layout; checkStartupConditions
     * reads binding.animationView, so it relies on that branch having run.
     */
    lateinit var binding: LottieBaseBinding
    /**
     * Set in onCreate; shouldShowIntroAd and the ad setup in loadIntro check it for null before
     * use.
     */
    var consentManager: ConsentManager? = null

    /**
     * Registered at construction, as AndroidX requires registerForActivityResult to be called
     * before the activity starts. Only a RESULT_OK login moves on to the main screen; any other
     * result leaves the intro screen as it is.
     */
    val loginLauncher = LoginIntentLauncher(
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                openMainActivity()
                finish()
            }
        }
    )

    val permissionLauncher = PermissionLauncher(
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            viewModel.permissionRequested = true
            checkStartupConditions()
        }
    )

    val appLinkLauncher = AppLinkLauncher(
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        }
    ).apply {
        // loginLauncher is declared above this property, so it is already initialized when this
        // apply block runs; moving the declarations would hand over an uninitialized value.
        this.loginLauncher = this@IntroActivity.loginLauncher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //로그 태그 설정
        Logger2.tag = "video-app"
        Logger2.enabled = true

        // Maps the stored dark-mode setting: 2 gives LIGHT, 0 follows the system, and every other
        // value, such as 1, gives DARK.
        DarkModeUtils.setDefaultNightMode2(
            when (Prefs.getDarkMode(this)) {
                2 -> ThemeMode.LIGHT
                0 -> ThemeMode.FOLLOW_SYSTEM
                else -> ThemeMode.DARK
            }
        )

        // Installed before super.onCreate, as the splash-screen library expects.
        val splashScreen = installSplashScreen()

        // The condition always returns false, so the splash is not held on screen beyond the first
        // frame.
        splashScreen.setKeepOnScreenCondition {
            false
        }

        // Phones are locked to portrait before super.onCreate; tablets keep any orientation.
        if (!DeviceProperties.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        super.onCreate(savedInstanceState)

        consentManager = ConsentManager.getInstance(applicationContext)

        //push 인 것을 체크하고, 올바르면 이벤트를 전송한다.
        handlePushIntent()

        val introCache = introViewModel.getIntro()
        // A launch counts as a deep link only when the URI scheme is exactly one of the two app
        // schemes; a missing URI gives false.
        val isDeepLinkStart = intent.data?.let { it.scheme == "sbsplayer" || it.scheme == "siapp" } ?: false
        // entered records whether an intro was already cached when this activity was created;
        // handleDeepLink uses it to pick the order of finishing and opening the main screen.
        viewModel.entered = introCache != null

        // With a cached intro and a deep link, the layout, animation and network load are skipped
        // entirely and the link is routed at once.
        if (introCache != null && isDeepLinkStart) {
            handleDeepLink()
        } else {
            // Clears the "intro" entry that loadIntro fills again with the freshly parsed
            // response.
            introViewModel.savedStateHandle["intro"] = null

            binding = DataBindingUtil.setContentView<LottieBaseBinding>(this, R.layout.activity_intro)!!

            if (DeviceProperties.isTablet(this)) {
                //태블릿에서는 애니메이션 뷰를 화면의 짧은 변의 65% 크기로 맞춘다.
                val animView = binding.animationView
                val screenWidth = (resources?.displayMetrics?.widthPixels ?: 0)
                val screenHeight = (resources?.displayMetrics?.heightPixels ?: 0)
                // Multiplies before dividing so integer math keeps precision: a 1600 x 2560 screen
                // gives 1600 * 65 / 100 = 1040 pixels for both width and height.
                val animationSize = min(screenWidth, screenHeight) * 65 / 100
                (animView.layoutParams as ConstraintLayout.LayoutParams).let { params ->
                    params.width = animationSize
                    params.height = animationSize
                    // Side margins are zeroed so the square view keeps the computed size within
                    // its constraints.
                    params.leftMargin = 0
                    params.rightMargin = 0
                    animView.layoutParams = params
                }
            }

            introHelper.applySystemBarStyle(this, true, null, null)

            //PIP 서비스가 동작하지 않는데 PIP 표시 정보가 남아있다면, 이를 해제한다.
            if (!NetworkUtils.isServiceRunning(
                    this@IntroActivity,
                    AotPlayerService::class.java.name
                ) &&
                Prefs.isPipShowing(this@IntroActivity)
            ) {
                Prefs.setPipShowing(this@IntroActivity, false)
            }

            loadIntro()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * setIntent replaces the stored intent, so handlePushIntent, handleDeepLink and
     * openMainActivity read the new launch data; the gate chain is then re-entered from the start.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        //push 인 것을 체크하고, 올바르면 이벤트를 전송한다.
        handlePushIntent()
        checkStartupConditions()
    }

    /**
     * Fetches and parses the intro on Dispatchers.IO and switches to Main for every dialog and UI
     * step. It is re-entered from the retry button of its own error dialog.
     */
    fun loadIntro() {
        val introCache = introViewModel.getIntro()

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // The cache is read on the calling thread before launch; if an intro already exists,
            // no request is made and the gate chain is not started from here.
            if (introCache != null) {
                return@launch
            }

            val client = createClient(this@IntroActivity, AuthManager.getAccessToken(), null)

            // A stored developer flag switches to the development intro JSON. The URL is also set
            // as the request tag.
            val tag = if (Prefs.getBoolean(
                    this@IntroActivity,
                    "sbs_dev_intro", false
                )
            ) {
                "https://static.cdn-host.example/app/main/v3/intro_dev.json"
            } else {
                "https://static.cdn-host.example/app/main/v3/intro.json"
            }

            val noCache =
                Prefs.getBoolean(this@IntroActivity, "sbs_dev_intro_no_cache", false)

            val requestBuilder = Request.Builder().url(tag).tag(tag)

            // The no-cache headers are added only when the developer no-cache flag is set;
            // otherwise the client's normal caching applies.
            if (noCache) {
                requestBuilder
                    .header("Cache-Control", "no-cache, no-store, must-revalidate")
                    .header("Pragma", "no-cache")
                    .header("Expires", "0")
            }

            client.newCall(requestBuilder.build()).executeSafely()?.use { response ->
                if (!response.isSuccessful) {
                    withContext(Dispatchers.Main) {
                        //-일시적 네트웍 끊김 발생시 '재시도'와 '종료' 버튼 제공
                        PromotionDialogs.createPopupDialog(
                            this@IntroActivity,
                            DarkModeUtils.isSystemInDarkMode(this@IntroActivity),
                            getString(R.string.label_error_network),
                            getString(R.string.str_exit),
                            getString(R.string.popup_btn_retry),
                            false,
                            onConfirm = { _, _ ->
                                finishIntro(
                                    this@IntroActivity
                                )
                            },
                            onCancel = { _, _ -> loadIntro() }
                        )
                    }
                    return@launch
                }

                val json = response.readBody()

                // Any parse failure, including malformed JSON, is logged and treated as null,
                // which leads to the same exit-or-retry popup as a failed request.
                val adsData =
                    try {
                        Gson().fromJson(json, IntroResponse::class.java)
                    } catch (ex: Throwable) {
                        Logger2.error(ex)
                        null
                    }

                if (adsData == null) {
                    withContext(Dispatchers.Main) {
                        //-일시적 네트웍 끊김 발생시 '재시도'와 '종료' 버튼 제공
                        PromotionDialogs.createPopupDialog(
                            this@IntroActivity,
                            DarkModeUtils.isSystemInDarkMode(this@IntroActivity),
                            getString(R.string.label_error_network),
                            getString(R.string.str_exit),
                            getString(R.string.popup_btn_retry),
                            false,
                            onConfirm = { _, _ ->
                                finishIntro(
                                    this@IntroActivity
                                )
                            },
                            onCancel = { _, _ -> loadIntro() }
                        )
                    }

                    return@launch
                }

                //mark: load promotion
                val url = if (Prefs.getBoolean(
                        this@IntroActivity,
                        "sbs_dev_app_promotion_bottom", false
                    )
                )
                    "https://static.cdn-host.example/app/main/v3/mockup/v1/promotion/promotion_dev.json" else
                    "https://static.cdn-host.example/app/main/v3/mockup/v1/promotion/promotion.json"

                // The promotion is optional: a failed call, a non-2xx reply or unparsable JSON all
                // leave promotionData null without stopping start-up.
                val res = client.newCall(buildRequest(url)).executeSafely()
                val promotionJson = res?.use { if (it.isSuccessful) it.readBody() else null }
                val promotionData =
                    if (promotionJson != null)
                        try {
                            Gson().fromJson(
                                promotionJson,
                                AppPromotionResponse::class.java
                            )
                        } catch (ex: Throwable) {
                            Logger2.error(ex)
                            null
                        }
                    else null

                withContext(Dispatchers.Main) {
                    val interstitialData = adsData.adsInfo?.interstitial?.android
                    val interstitialTag = adsData.adsInfo?.android?.interstitial
                    val appOpeningData = adsData.adsInfo?.appOpening?.android

                    // The app-open ad wins only when its visible field equals "true" ignoring case
                    // and its tag is non-empty.
                    val appOpenAdEnabled =
                        appOpeningData?.visible?.lowercase() == "true" && appOpeningData?.tag?.isNotEmpty() == true

                    // When app-open is not enabled and the platform interstitial entry is absent,
                    // the ad shows whenever the legacy tag is non-empty. When that entry exists,
                    // its visible field alone decides. Example: visible "TRUE" with an empty tag
                    // sets showAd, but the tag check below still skips the ad.
                    val showAd = if (appOpenAdEnabled) {
                        true
                    } else if (interstitialData == null) {
                        !interstitialTag.isNullOrEmpty()
                    } else {
                        interstitialData.visible?.lowercase() == "true"
                    }

                    // The tag comes from the same source that decided showAd, so the two always
                    // describe one ad.
                    val adTag = if (appOpenAdEnabled) {
                        appOpeningData?.tag
                    } else if (interstitialData != null) {
                        interstitialData.tag
                    } else {
                        interstitialTag
                    }

                    // No ad, or an empty tag, sets isSkip, which makes shouldShowIntroAd return
                    // false at once.
                    if (showAd && !adTag.isNullOrEmpty()) {
                        val manager = consentManager
                        // The ad SDK is initialized only when the consent information already
                        // allows ad requests. The load below runs either way.
                        if (manager != null && manager.consentInformation.canRequestAds()) {
                            //광고 SDK 초기화
                            AdsHelper.initializeAds(this@IntroActivity.applicationContext)
                        }

                        val app = (application as SBSApplication)
                        val context = applicationContext

                        // After an ad finishes loading, start-up continues to the install referrer
                        // only when shouldShowIntroAd reports that ad handling no longer holds the
                        // flow back.
                        val listener = object : ConsentManager.AdLoadedListener {
                            override fun onAdLoaded() {
                                val app = application as SBSApplication
                                if (shouldShowIntroAd(this@IntroActivity)) return
                                this@IntroActivity.handleInstallReferrer()
                            }
                        }

                        if (appOpenAdEnabled) {
                            val callback = AppOpenAdCallback(listener)
                            // The shared manager is reset before each load so that flags or an ad
                            // from an earlier attempt cannot make shouldShowIntroAd think this
                            // load has finished.
                            app.sessionManager?.run {
                                showing = false
                                loaded = false
                                loading = false
                                appOpenAd = null
                                timeoutCounter.set(0)
                                load(context, adTag, callback)
                            }
                        } else {
                            val callback = AdLoadCallbackWrapper(listener)
                            app.adManager?.run {
                                showing = false
                                loaded = false
                                loading = false
                                interstitialAd = null
                                load(context, adTag, callback)
                            }
                        }
                    } else {
                        viewModel.isSkip = true
                    }

                    // A missing time-machine entry stores false. The write is serialized on the
                    // Prefs class lock, and a failing write is only logged as a warning.
                    val timeMachine = adsData.timeMachine?.android
                    val timeMachineReduceMax = timeMachine != null && timeMachine.reduce
                    synchronized(Prefs::class.java) {
                        try {
                            Prefs.putBoolean(
                                this@IntroActivity,
                                "KEY_TIME_MACHINE_REDUCE_MAX",
                                timeMachineReduceMax
                            )
                        } catch (e: Exception) {
                            Logger2.warn(e)
                        }
                    }

                    val liveVirtualChannel = adsData.liveVirtualChannel?.android
                    // A missing live-channel entry stores false as the renewal flag.
                    val liveVirtualChannelRenewal = (liveVirtualChannel != null && liveVirtualChannel.renewal)

                    Prefs.setLive24TvInfoRenewal(this@IntroActivity, liveVirtualChannelRenewal)

                    val listener = object : AuthWebView.CookieRefreshListener {
                        override fun onResult(error: String?, isNetworkConnected: Boolean) {
                            // Only the combination of no network and the "logout" error runs
                            // CookieRefreshJob. Every other outcome, including a null error, runs
                            // CookieRefreshResumeJob; both run on the main thread.
                            if (!isNetworkConnected && error == "logout") {
                                viewModel.viewModelScope.launch(Dispatchers.Main) {
                                    CookieRefreshJob(this@IntroActivity).run()
                                }
                                return
                            }

                            viewModel.viewModelScope.launch(Dispatchers.Main) {
                                CookieRefreshResumeJob(this@IntroActivity).run()
                            }
                        }
                    }

                    // a login web view built by an earlier start has refreshed the cookie already
                    if (introViewModel.webView != null) viewModel.isCookieRefreshed = true
                    introViewModel.initWebView(this@IntroActivity, true, listener)

                    // Both results are stored before checkStartupConditions runs, because its
                    // version gate reads the intro through getIntro.
                    introViewModel.savedStateHandle["intro"] = adsData
                    introViewModel.savedStateHandle["promotion"] = promotionData

                    checkStartupConditions()
                }
            }
        }
    }

    /**
     * Each gate below returns early until its flag is set, and the method is called again from the
     * permission callback, from onNewIntent and from the end of loadIntro, so it must be safe to
     * re-enter. The order is: version, notification permission, push token, animation end, then
     * the install referrer.
     */
    fun checkStartupConditions() {
        val introCache = introViewModel.getIntro()

        val remoteVersion = introCache?.appInfo?.android?.version

        val versionResult = VersionPolicy.checkVersion(this, remoteVersion)
        // A version result of 1 or 2 always opens the major-update job and stops here. A result of
        // 3 opens the extra-update job only until isUpdateSkipped is set. Any other result passes
        // on.
        if (versionResult == 1 || versionResult == 2) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                MajorUpdateDialogJob(this@IntroActivity).run()
            }
            return
        }
        if (versionResult == 3 && !viewModel.isUpdateSkipped) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                ExtraUpdateDialogJob(this@IntroActivity).run()
            }
            return
        }

        var notificationGranted = true

        // Below API 33 the notification permission is not a runtime permission, so
        // notificationGranted stays true and no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val builder = ContextCompat.checkSelfPermission(
                this@IntroActivity,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            notificationGranted = builder
        }

        if (!viewModel.permissionRequested) {
            if (notificationGranted) {
                viewModel.permissionRequested = true
            } else {
                // When the system wants a rationale shown, the request counts as done without
                // prompting. Otherwise the permission launcher prompts, and its callback marks the
                // request and re-enters this method.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this@IntroActivity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    viewModel.permissionRequested = true
                } else {
                    val permissionInfo = PermissionLauncher.PermissionInfo(
                        PermissionIntroPostNotification,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                    permissionLauncher.launch(permissionInfo)
                }
            }
        }

        // While the permission prompt is open, permissionRequested is still false, so the chain
        // stops here and resumes from the launcher callback.
        if (!viewModel.permissionRequested) {
            return
        }

        // Nothing here sets isFcmTokenRegistered, so every call made before it is set launches
        // another registration coroutine with the current notification and login state, then
        // returns.
        if (!viewModel.isFcmTokenRegistered) {
            val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
            val logged = AuthManager.isLoggedIn()

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                SuspendFcmTokenCoroutine(this@IntroActivity, enabled, logged)()
            }
        }

        if (!viewModel.isFcmTokenRegistered) { return }

        // Until isAnimationEnded is set, each call attaches an AnimationEndListener and plays the
        // animation, then stops at the check below.
        if (!viewModel.isAnimationEnded) {
            val animationView = binding.animationView
            animationView.addAnimatorListener(AnimationEndListener(this))
            animationView.playAnimation()
        }

        if (!viewModel.isAnimationEnded) { return }

        handleInstallReferrer()
    }

    companion object {
    //아직 광고 처리가 끝나지 않았으면 true 를 반환한다.
    fun shouldShowIntroAd(activity: IntroActivity): Boolean {
        val introState = activity.viewModel

        // Once isSkip is set, the answer is always false, so later callers continue at once.
        if (introState.isSkip) return false

        val introCache = activity.introViewModel.getIntro()

        val interstitialData = introCache?.adsInfo?.interstitial?.android
        val interstitialTag = introCache?.adsInfo?.android?.interstitial
        val appOpeningData = introCache?.adsInfo?.appOpening?.android

        // Repeats the app-open versus interstitial choice made in loadIntro from the cached intro,
        // so the ad that was loaded is the one checked here.
        val appOpenAdEnabled =
            appOpeningData?.visible?.lowercase() == "true" && appOpeningData?.tag
                ?.isNotEmpty() == true

        val app = (activity.application as SBSApplication)

        // The animation must have ended and the cookie must have been refreshed before any ad can
        // be shown, so the answer is true until both flags are set.
        if (!introState.isAnimationEnded || !introState.isCookieRefreshed) {
            return true
        }

        val isAvailable = if (appOpenAdEnabled) {
            app.sessionManager?.appOpenAd != null
        } else {
            app.adManager?.interstitialAd != null
        }

        // With no ad object yet, a manager that reports loaded means loading ended without an ad:
        // isSkip is set and false is returned. While it is still loading, the answer stays true.
        if (!isAvailable) {
            if (appOpenAdEnabled) {
                app.sessionManager?.run { if (loaded) introState.isSkip = true }
            } else {
                app.adManager?.run { if (loaded) introState.isSkip = true }
            }
            return !introState.isSkip
        }

        val showInterstitial = if (appOpenAdEnabled) {
            true
        } else {
            if (interstitialData == null) {
                interstitialTag?.isNotEmpty() == true
            } else {
                interstitialData.visible?.lowercase() == "true"
            }
        }

        val adTag = if (appOpenAdEnabled) {
            appOpeningData?.tag
        } else {
            if (interstitialData == null) {
                interstitialTag
            } else {
                interstitialData.tag
            }
        }

        // With an ad ready, a consent update is requested. Success goes through the consent form
        // when one is required. Both success and failure end in
        // AdInitCallback.onConsentGatheringComplete for the chosen ad type and tag.
        if (showInterstitial && !adTag.isNullOrEmpty()) {
            if (Prefs.getBoolean(activity, "sbs_dev_ad_show_debug_log", false)) {
                Log.d(
                    "APP_ADMANAGER",
                    "ad_interstitia__start"
                )
            }

            val manager = activity.consentManager
            if (manager != null) {
                val consentListener = AdInitCallback(activity, app, appOpenAdEnabled, adTag)
                ConsentDebugSettings.Builder(activity)
                    .addTestDeviceHashedId("TEST_DEVICE_HASHED_ID")
                    .build()
                val params = ConsentRequestParameters.Builder().build()
                manager.consentInformation.requestConsentInfoUpdate(
                    activity,
                    params,
                    {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                            consentListener.onConsentGatheringComplete()
                        }
                    },
                    { _ ->
                        consentListener.onConsentGatheringComplete()
                    }
                )
            }
            // Returns true unless isSkip was already set, so the caller keeps waiting for the
            // consent path to finish.
            return !introState.isSkip
        }

        // An ad object exists but is disabled or has an empty tag, so ad handling is marked as
        // done.
        introState.isSkip = true
        return !introState.isSkip
    }

    fun finishIntro(activity: IntroActivity) {
        Logger2.debug("[DARKMODE] => finishIntro")
        // The cached intro is cleared before finishing, so a later launch does not take the
        // cached-intro shortcut in onCreate.
        activity.introViewModel.savedStateHandle["intro"] = null
        activity.finish()
    }
    }

    /**
     * Every finish, including the ones from the launchers and the deep-link paths, runs the
     * closing transition with no enter animation and R.anim.hold as the exit.
     */
    override fun finish() {
        super.finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(0, R.anim.hold)
    }

    //리퍼러 클라이언트 연결을 종료하고, 필요하면 확인 여부를 저장한다.
    suspend fun closeReferrerClient(referrerClient: InstallReferrerClient, saveChecked: Boolean): Boolean =
        suspendCoroutine { continuation ->
            referrerClient.endConnection()
            if (saveChecked) {
                synchronized(Prefs::class.java) {
                    try {
                        Prefs.putBoolean(this@IntroActivity, "KEY_INSTALL_REFERRER", true)
                    } catch (e: Exception) {
                        Logger2.warn(e)
                    }
                }
            }
            continuation.resume(true)
        }

    /**
     * Opens the tutorial only while it has not been shown, and passes the launch URI on to it.
     */
    fun openTutorial() {
        if (!Prefs.isTutorialShown(this@IntroActivity)) {
            val uri = intent.data
            val tutorial = Intent(this, TutorialActivity::class.java)
                .setData(uri)
            UserProfile.startActivitySafely(this@IntroActivity, tutorial, null)
        }
    }

    fun handleDeepLink() {
        val uri = intent.data
        val scheme = uri?.scheme

        if (viewModel.entered) {
            when (scheme) {
                "siapp" -> {
                    if (uri!!.host == "webview") {
                        if (uri.getQueryParameter("visible")?.lowercase() == "false") {
                            //siapp://webview?visible=false&targeturl=
                            val targeturl = uri.getQueryParameter("targeturl")
                            finish()

                            // The target URL goes to the web view registered as current when there
                            // is one. Otherwise the login web view loads it, but only when it is
                            // an http or https URL.
                            if (WebViewRegistry.instance?.current != null) {
                                WebViewRegistry.instance?.current?.onUrlChanged(targeturl)
                            } else {
                                introViewModel.webView?.let {
                                    if (targeturl != null && URLUtil.isNetworkUrl(targeturl)) {
                                        it.canHandleLogin = true
                                        it.loadUrl(targeturl)
                                    }
                                }
                            }

                            return
                        }
                    }
                }
            }

            // With a cached intro the activity finishes before opening the main screen. On a fresh
            // start it opens the main screen first, then finishes.
            finish()
            openMainActivity()
        } else {
            openMainActivity()
            finish()
        }
    }

    /**
     * Runs deep-link routing and the tutorial right away when the referrer was already checked.
     * Otherwise it connects to the install referrer service and does both from the connection
     * callbacks.
     */
    fun handleInstallReferrer() {
        if (Prefs.isInstallReferrerChecked(this@IntroActivity)) {
            handleDeepLink()
            openTutorial()
            return
        }

        val mReferrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(this).build()
        val vm = viewModel

        val listener = object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    // Any response code other than OK skips reading the referrer, but the client
                    // is still closed and the check still saved, so a failed query is not retried
                    // on later starts.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        val response = mReferrerClient.installReferrer
                        val referrerUrl = response.installReferrer

                        val referrerClickTime: Long = response.referrerClickTimestampSeconds
                        val appInstallTime: Long = response.installBeginTimestampSeconds
                        val instantExperienceLaunched: Boolean = response.googlePlayInstantParam

                        Logger2.info("++ installReferrer: $referrerUrl")

                        // Only this exact referrer string logs the install-complete click event.
                        if (referrerUrl == "sbsgorealra") {
                            EventTracker.logClickWithDefaults(
                                "앱설치완료/PLAY",
                                ClickType.NORMAL,
                                ParameterModel("app-install-event")
                            )
                        }
                    }

                    closeReferrerClient(mReferrerClient, true)

                    // The flag is read back, so routing happens only when saving the check
                    // succeeded.
                    if (Prefs.isInstallReferrerChecked(this@IntroActivity)) {
                        withContext(Dispatchers.Main) {
                            this@IntroActivity.handleDeepLink()
                            this@IntroActivity.openTutorial()
                        }
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    // When the check was already saved, the disconnect is ignored; otherwise the
                    // client is closed without saving and routing continues, so the referrer is
                    // asked again on the next start.
                    if (Prefs.isInstallReferrerChecked(this@IntroActivity)) return@launch

                    closeReferrerClient(mReferrerClient, false)

                    withContext(Dispatchers.Main) {
                        this@IntroActivity.handleDeepLink()
                        this@IntroActivity.openTutorial()
                    }
                }
            }
        }

        mReferrerClient.startConnection(listener)
    }

    /**
     * Forwards the action, data, extras and categories of the launch intent to the main screen.
     * CLEAR_TOP with SINGLE_TOP delivers the intent to an existing MainActivity on top of the task
     * instead of stacking a new one.
     */
    fun openMainActivity() {
        val uri = intent.data
        val action = intent.action
        val categorySet = intent.categories
        val mainActivity = Intent(this, MainActivity::class.java)
            .setAction(action)
            .setData(uri)
            .putExtras(intent)

        mainActivity.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        if (!categorySet.isNullOrEmpty()) {
            for (category in categorySet) {
                mainActivity.addCategory(category)
            }
        }

        UserProfile.startActivitySafely(this@IntroActivity, mainActivity, null)
    }

    fun handlePushIntent() {
        try {
            // Only intents carrying the boolean extra "push" set to true are logged, using the id,
            // title and type extras, any of which may be null. Any exception is logged so that
            // start-up goes on.
            val push = this.intent.getBooleanExtra("push", false)
            if (push) {
                val message = MessageModel(
                    this.intent.getStringExtra("id"),
                    this.intent.getStringExtra("title"),
                    this.intent.getStringExtra("type")
                )
                EventTracker.logPushSelection2(message)
            }
        } catch (ex: Throwable) {
            Logger2.error(ex)
        }
    }
}
