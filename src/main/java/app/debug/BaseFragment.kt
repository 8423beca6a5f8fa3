/*
 * Serves as a base for screens that start login, billing and app-link activities and get their
 * results back through a view model scoped to the host activity. The init block registers one
 * activity-result launcher per flow while the fragment is being constructed. When a result
 * arrives, each callback builds a result object from the launcher's current intent, writes it into
 * the matching view-model field and resets that intent. observeViewModel, run from onViewCreated,
 * attaches the OnceObserver fields to those view-model fields, and their inner observers pass
 * values on to the open onXxxResult hooks. onCreate connects the shared ActivityResultHelper to
 * the activity and records the theme, and the back-press callback is added in onResume and removed
 * in onPause and onDestroyView.
 */
package app.debug

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.mediarouter.app.MediaRouteButton
import app.api.UserProfile
import helper.ActivityResultHelper
import logging.Logger
import app.ui.ThemeMode
import app.util.Prefs
import com.google.android.gms.cast.framework.CastButtonFactory
import java.lang.ref.WeakReference
import kr.co.raltalin.videoplayer.ResultObserver as EventObserver
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.ui.setting.LogoutIntentLauncher
import kr.co.raltalin.videoplayer.viewmodel.IntroViewModel
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver

/**
 * BaseFragment (Activity ↔ ViewModel event pipeline)
 *
 *
 * 역할
 * - ViewModel(LauncherViewModel)에서 전달된 이벤트(Login/Permission/Billing/AppLink)를
 *   1회성으로 처리하기 위해 OnceObserver(Observer wrapper)를 사용해 observe 등록을 일원화한다.
 * - 공통 런처(Login/Billing/AppLink)를 생성/관리하고,
 *   결과 처리 훅(onXxxResult)을 제공하여 화면별 분기를 단순화한다.
 */
abstract class BaseFragment : Fragment() {
    private companion object {
        /**
         * Passed as kind to ResultObserver and PermissionObserver, where 0 selects their login and
         * permission branches; the literal 1 used below selects their billing and Boolean branches
         * instead.
         */
        private const val LAUNCHER = 0
    }
    /**
     * Set in onCreate and cleared in onDestroyView, so getSbsApplication returns null before the
     * first onCreate and after the view is destroyed.
     */
    private var appRef: WeakReference<SBSApplication>? = null
    /**
     * Scoped to the host activity, so fragments of the same activity share this instance; the
     * delegate creates a MainViewModel, which must therefore be a LauncherViewModel.
     */
    private val launcherViewModel: LauncherViewModel by activityViewModels<MainViewModel>()

    /**
     * Wraps this package's ResultObserver with kind 0, so a delivered value is cast to LoginResult
     * and handed to onLoginResult.
     */
    protected val loginResultEvent: OnceObserver<LoginIntentLauncher.LoginResult> =
        OnceObserver(ResultObserver(this, LAUNCHER))

    protected val permissionEvent: OnceObserver<PermissionLauncher.PermissionGranted> =
        OnceObserver(PermissionObserver(this, LAUNCHER))

    /**
     * Wraps the aliased EventObserver, which is a different class from this package's
     * ResultObserver.
     */
    protected val appLinkEvent: OnceObserver<AppLinkLauncher.AppLinkResult> =
        OnceObserver(EventObserver(this, 1))

    /**
     * ResultObserver with kind 1 casts the value to BillingResult and calls onBillingResult.
     */
    protected val billingEvent: OnceObserver<BillingLauncher.BillingResult> =
        OnceObserver(ResultObserver(this, 1))

    /**
     * PermissionObserver with kind 1 casts the value to Boolean and calls onBooleanResult.
     */
    protected val booleanEvent: OnceObserver<Boolean> =
        OnceObserver(PermissionObserver(this, 1))

    /**
     * Created in init; onCreate gives it the activity and the app-link launcher and registers it
     * as the activity's fragment-result listener, and onDestroyView clears it.
     */
    lateinit var fragmentRouter: ActivityResultHelper
    lateinit var loginLauncher: LoginIntentLauncher
    lateinit var billingLauncher: BillingLauncher
    lateinit var logoutLauncher: LogoutIntentLauncher
    lateinit var appLinkLauncher: AppLinkLauncher
    /**
     * Starts as UNKNOWN on each new instance, while onCreate only produces LIGHT or DARK, so the
     * comparison there always differs on an instance's first onCreate.
     */
    private var lastTheme = ThemeMode.UNKNOWN
    private var themeChanged = false
    /** True when this screen was recreated for a day/night theme change. */
    val isDarkModeChanged: Boolean get() = themeChanged

    /**
     * Acts only while attached. The button must be non-null, because the !! throws otherwise.
     * CastButtonFactory connects it to the Cast framework's route chooser before the touch
     * listener is set.
     */
    fun setUpCastButton(castButton: MediaRouteButton?) {
        if (isAdded) {
            val activity = requireActivity()
            CastButtonFactory.setUpMediaRouteButton(activity, castButton!!)
            castButton!!.setOnTouchListener(ClickLogListener())
        }
    }

    open fun onPermissionGranted(granted: PermissionLauncher.PermissionGranted) {}

    open fun onAppLinkResult(result: AppLinkLauncher.AppLinkResult) {}

    open fun onBillingResult(result: BillingLauncher.BillingResult) {}

    /**
     * Default handling for login results that arrive through loginResultEvent; a subclass that
     * overrides this without calling super loses the back-press delegation.
     */
    open fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        if (isAdded) {
            val activity = requireActivity()
            // 현재 Activity가 BackPressListener 구현체인 경우에만 처리를 위임
            if (activity is ActivityResultHelper.BackPressListener) {
                activity.onBackPress()
            }
        }
    }

    open fun onBooleanResult(result: Boolean) {}

    fun launchBilling(intent: BillingLauncher.BillingIntent) {
        if (isAdded) {
            billingLauncher.launch(intent)
        }
    }

    fun launchAppLink(intent: AppLinkLauncher.AppLinkIntent) {
        if (isAdded) {
            val activity = requireActivity()
            appLinkLauncher.launch(activity, intent)
        }
    }

    /**
     * The wiring runs before super.onCreate and relies on fragmentRouter and appLinkLauncher
     * already existing from init.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (isAdded) {
            val activity = requireActivity()
            val sbsApplication = activity.application as SBSApplication
            appRef = WeakReference(sbsApplication)

            // 1) ActivityResultHelper 초기화 (Activity / AppLinkLauncher 연결)
            fragmentRouter.activity = activity
            fragmentRouter.appLinkLauncher = appLinkLauncher

            // Fragment → Activity 결과 브릿지
            val fragmentManager = activity.supportFragmentManager
            // With the activity as lifecycle owner, the "request" listener is tied to the activity
            // and not to this fragment; a later registration for the same key replaces it.
            fragmentManager.setFragmentResultListener("request", activity, fragmentRouter)
        }
        super.onCreate(savedInstanceState)
        if (isAdded) {
            val activity = requireActivity()
            val darkMode = Prefs.getDarkMode(activity)
            // Stored mode 2 gives LIGHT, 0 defers to Prefs.isDarkMode, and any other value gives
            // DARK, which is the same split DebugChoiceListener writes. For example, a stored 0
            // with isDarkMode true yields DARK.
            val currentTheme = when (darkMode) {
                2 -> ThemeMode.LIGHT
                0 -> if (Prefs.isDarkMode(activity)) ThemeMode.DARK else ThemeMode.LIGHT
                else -> ThemeMode.DARK
            }

            if (lastTheme != currentTheme) {
                Logger.e(
                    "[DARKMODE] => this: $this, " +
                        "lastTheme: $lastTheme, " +
                        "currentTheme: $currentTheme",
                )
                lastTheme = currentTheme
                // Because lastTheme is UNKNOWN on a new instance, this sets themeChanged whenever
                // an instance's first onCreate has a saved state; once set, it stays true for that
                // instance.
                if (null != savedInstanceState && !themeChanged) {
                    themeChanged = true
                }
                Logger.e("[DARKMODE] => this: $this, isThemeChanged: $themeChanged")
            }
        }
    }

    protected open fun onBeforeDestroyView() {}

    /**
     * Called from backPressedCallback, which does not read the return value, so that callback
     * takes the back press whatever this returns.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    protected open fun onContentReady() {}

    fun closeCurrentScreen() {
        if (isAdded) {
            val activity = requireActivity()
            // Activity가 내비게이션을 지원하고 fragment_container에 Fragment가 있으면
            // Activity를 종료하지 않고 뒤로 이동한다.
            if (activity is ActivityResultHelper.BackPressListener &&
                activity.findFragmentById(R.id.fragment_container) != null
            ) {
                // Returning here keeps the activity alive while a fragment remains in
                // fragment_container to go back from.
                activity.onBackPressedByFragment()
                return
            }

            // 그 외에는 finish 후 화면 전환 애니메이션 적용
            activity.finish()
            // Applied right after finish so that this animation replaces the default exit
            // animation.
            applyCloseTransition(activity)
        }
    }

    protected open fun applyCloseTransition(activity: FragmentActivity) {
        activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_right_close)
    }

    fun getAppViewModel(): LauncherViewModel {
        return launcherViewModel
    }

    /**
     * The callback is added without a lifecycle owner, so it stays registered until remove is
     * called, which onPause and onDestroyView do. The dispatcher tries the most recently added
     * enabled callback first, so a resumed fragment's callback takes precedence over earlier ones.
     */
    protected open fun registerBackCallback() {
        if (isAdded) {
            val dispatcher = requireActivity().onBackPressedDispatcher
            dispatcher.addCallback(backPressedCallback)
        }
    }

    protected open fun disableBackCallback() {
        backPressedCallback.remove()
    }

    override fun onDestroyView() {
        // Detaches the router and the app-link host first. The subclass hook then runs before
        // super.onDestroyView, and the back callback is removed after it.
        fragmentRouter.clear()
        appLinkLauncher.fragmentHost = null
        onBeforeDestroyView()
        disableBackCallback()
        super.onDestroyView()
        if (null != appRef) {
            // After this, getSbsApplication returns null until the next onCreate.
            appRef!!.clear()
        }
    }

    override fun onPause() {
        disableBackCallback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        registerBackCallback()
    }

    /**
     * Returns without running the action when detached; otherwise Activity.runOnUiThread runs it
     * at once if called on the main thread, or posts it there.
     */
    fun runOnUiThreadSafely(action: Runnable) {
        if (!isAdded) {
            return
        }
        val mainActivity = requireActivity()
        mainActivity.runOnUiThread(action)
    }

    fun getSbsApplication(): SBSApplication? {
        return appRef?.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 1. ViewModel 관찰
        observeViewModel()

        // 화면에 공통 부트스트랩을 적용
        onContentReady()
    }

    /**
     * The activity, not viewLifecycleOwner, is passed as owner. resolveViewModel is called for
     * each field, so an override decides the source, and each observe is followed by
     * OnceObserver.markDelivered on the same wrapper.
     */
    protected open fun observeViewModel() {
        if (!isAdded) return
        val activity = requireActivity()

        // 1. LoginResult 수신
        resolveViewModel().loginResult.observe(activity, loginResultEvent)
        OnceObserver.markDelivered(loginResultEvent)

        // 2. Permission 결과 수신
        resolveViewModel().permissionGranted.observe(activity, permissionEvent)
        OnceObserver.markDelivered(permissionEvent)

        // 3. Billing 결과 수신
        resolveViewModel().billingResult.observe(activity, billingEvent)
        OnceObserver.markDelivered(billingEvent)

        // 4. AppLink 결과 수신
        resolveViewModel().appLinkResult.observe(activity, appLinkEvent)
        OnceObserver.markDelivered(appLinkEvent)
    }

    /**
     * The init callbacks call this only when a result arrives, after construction has finished, so
     * a subclass override is already in effect for them as well as for observeViewModel.
     */
    open fun resolveViewModel(): LauncherViewModel {
        return getAppViewModel()
    }

    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Created enabled, but ignores presses once the fragment is detached.
            if (!isAdded) return
            onBackPressed()
        }
    }

    /**
     * Resolved on first read through requireActivity, so that first read must happen while
     * attached or it throws IllegalStateException; the result is then kept for this instance.
     */
    private val activityLazy: IntroViewModel by lazy {
        UserProfile.getIntroViewModel(requireActivity() as ComponentActivity)
    }

    val activityViewModelPublic: IntroViewModel get() = activityLazy

    init {
        // ActivityResultLauncher(AppLink / Login / Billing)를
        // Activity 생성 이전 시점에 등록
        fragmentRouter = ActivityResultHelper()

        val appLinkLauncherRef = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
            val launcher = appLinkLauncher
            // Pairs the activity result with currentIntent's code and obj, stores it in
            // appLinkResult, then resets currentIntent so a later callback cannot reuse this
            // request's data unless a new intent is set.
            resolveViewModel().appLinkResult.value = AppLinkLauncher.AppLinkResult(launcher.currentIntent.code, activityResult, launcher.currentIntent.obj)
            launcher.currentIntent = AppLinkLauncher.defaultIntent
        }
        val loginLauncherRef = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
            val launcher = loginLauncher
            // The result goes to the view model that observeViewModel listens on (a screen's own,
            // e.g. MainViewModel) and reaches onLoginResult via loginResultEvent.
            resolveViewModel().loginResult.value = LoginIntentLauncher.LoginResult(launcher.currentIntent.code, activityResult, launcher.currentIntent.obj)
            launcher.currentIntent = LoginIntentLauncher.emptyIntent
        }
        loginLauncher = LoginIntentLauncher(loginLauncherRef)
        val billingLauncherRef = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
            val launcher = billingLauncher
            resolveViewModel().billingResult.value = BillingLauncher.BillingResult(launcher.currentIntent.code, activityResult, launcher.currentIntent.obj)
            launcher.currentIntent = BillingLauncher.defaultIntent
        }
        billingLauncher = BillingLauncher(billingLauncherRef)
        // The logout's outcome reaches screens through AuthManager's login state, so the result
        // itself carries nothing to hand on.
        logoutLauncher = LogoutIntentLauncher(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { })
        appLinkLauncher = AppLinkLauncher(appLinkLauncherRef)
        // loginLauncher must already be assigned, as it is above, before it is handed over;
        // fragmentHost is the same router that onDestroyView later sets back to null.
        appLinkLauncher.loginLauncher = loginLauncher
        appLinkLauncher.fragmentHost = fragmentRouter
    }
}
