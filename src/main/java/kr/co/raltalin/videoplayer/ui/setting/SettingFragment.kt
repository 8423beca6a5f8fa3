/*
 * Drives a settings screen: theme choice, mobile-network and feed-autoplay switches, links to
 * account, notice, store, feedback and system notification pages, login/logout, and two push
 * switches (event and service) kept in step with a server. Push changes come from
 * onCheckedChanged, updateToggles or onLoginResult and all go through setPushSetting. That method
 * posts the FCM token and both flags on an IO coroutine, may change a broadcast topic
 * subscription, and writes the flags to Prefs only after every step succeeds. On a missing token,
 * an error response or a failed topic change, it resets the switches from Prefs and offers a
 * retry. The state these share is the nullable binding, valid from onCreateView to onDestroyView,
 * and pushViewModel's active, lastState and pendingState. onSaveInstanceState and onViewCreated
 * record the last two, and updateToggles compares against them on every onResume.
 */
package kr.co.raltalin.videoplayer.ui.setting

import access.LoginCodeSetting
import access.LoginCodeSettingPushEvent
import access.LoginCodeSettingPushService
import androidx.activity.result.ActivityResult
import helper.ActivityResultHelper
import app.ads2.AdsHelper
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import com.google.gson.Gson
import databinding.SettingsBindingBase
import app.debug.BaseFragment
import dialog.Dialog2
import dialog.DialogListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher
import kr.co.raltalin.videoplayer.fcm.FcmTokenHelper
import kr.co.raltalin.videoplayer.model.PushTokenBodyModel
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.PlayerStateViewModel
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import promotion.PromotionDialogs
import app.resource.buildRequest
import app.resource.createClient
import app.resource.executeSafely
import app.resource.languageCode
import app.util.Prefs
import util.StringUtils
import app.ui.DarkModeUtils
import app.ui.ThemeMode
import androidx.activity.result.contract.ActivityResultContracts
import version.VersionChecker

class SettingFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener {

    /**
     * Set in onCreateView and nulled in onDestroyView, so every later use goes through a null
     * check; callbacks arriving after the view is gone simply skip their UI work.
     */
    var binding: SettingsBindingBase? = null
    /**
     * Activity-scoped, so it is shared with the host activity and other fragments;
     * resolveViewModel hands this same instance to the base class.
     */
    internal val settingViewModel by activityViewModels<MainViewModel>()

    /**
     * Fragment-scoped holder of the push bookkeeping: active is true while a login started from
     * the service switch is pending, lastState is the notification-enabled flag and pendingState
     * the login flag seen when the fragment last saved state.
     */
    val pushViewModel by viewModels<PlayerStateViewModel>()

    override fun resolveViewModel(): LauncherViewModel = settingViewModel

    /** Registered with the fragment, since a launcher cannot be registered at click time. */
    private val feedbackLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Recomputes both push switches from the current notification permission, login state and
     * stored prefs, and decides whether the server must be told. It is skipped entirely while
     * active is set, so a login in progress is not overtaken by an onResume refresh. Example:
     * notifications were off when state was saved (lastState false), the user enables them in
     * system settings and returns. onResume then finds notificationEnabled true, sets
     * checkPromotion and keeps updateNeeded, and calls setPushSetting with localSave true.
     */
    fun updateToggles(fragment: SettingFragment) {
        if (!fragment.pushViewModel.active) {
            fragment.binding?.let { binding ->
                val loggedIn = AuthManager.isLoggedIn()
                val notificationEnabled = NotificationManagerCompat.from(binding.root.context).areNotificationsEnabled()
                val lastNotificationEnabled = fragment.pushViewModel.lastState
                val lastLogin = fragment.pushViewModel.pendingState
                val isPushEvent = Prefs.isPushEvent(binding.root.context)
                val isPushService = Prefs.isPushService(binding.root.context)
                var updateNeeded = true
                var localSave = false
                val checkPromotion: Boolean
                // A switch shows on only when the device allows notifications; the service switch
                // also needs a login, so a logged-out user always sees it off even if the pref is
                // true.
                val eventChecked = notificationEnabled && isPushEvent
                val serviceChecked = loggedIn && notificationEnabled && isPushService
                // A null pendingState means nothing was saved yet; it is treated like an unchanged
                // login so only the notification branch decides.
                if (lastLogin == null || loggedIn == lastLogin) {
                    if (notificationEnabled) {
                        // Only a recorded change from disabled to enabled triggers a sync with
                        // topic handling; an unchanged or unknown earlier state needs no server
                        // call.
                        if (lastNotificationEnabled != null && !lastNotificationEnabled) {
                            checkPromotion = true
                        } else {
                            checkPromotion = false
                            updateNeeded = false
                        }
                        localSave = true
                    } else {
                        // With notifications blocked, both prefs are forced to true. isPushEvent
                        // and isPushService were read before this, so the check below still sees
                        // the old values.
                        if (!Prefs.isPushEvent(binding.root.context)) {
                            Prefs.setPushEvent(binding.root.context, true)
                        }
                        
                        if (!Prefs.isPushService(binding.root.context)) {
                            Prefs.setPushService(binding.root.context, true)
                        }
                        
                        checkPromotion = false
                        // If both prefs were already true nothing changes. Otherwise updateNeeded
                        // stays true with localSave false, so the server receives false for both
                        // flags (eventChecked and serviceChecked are false here) while the prefs
                        // just set to true are left as they are.
                        if (isPushEvent && isPushService) {
                            updateNeeded = false
                            localSave = true
                        }
                    }
                } else {
                    // The login changed since the last save: remember the new login state and sync
                    // the displayed flags to the server without saving locally or touching the
                    // topic.
                    fragment.pushViewModel.pendingState = loggedIn
                    checkPromotion = false
                }

                /**
                 * Configure the event-based toggle switch
                 */
                binding.togglePushEvent.apply {
                    // The listener is removed before setChecked and restored after, so this
                    // programmatic change does not reach onCheckedChanged and start a second
                    // setPushSetting.
                    setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
                    setChecked(eventChecked)
                    setOnCheckedChangeListener(fragment)
                }
                
                /**
                 * Configure the service-based toggle switch
                 */
                binding.togglePushService.apply {
                    setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
                    setChecked(serviceChecked)
                    setOnCheckedChangeListener(fragment)
                }
                
                if (updateNeeded) {
                    fragment.setPushSetting(eventChecked, serviceChecked, localSave, checkPromotion)
                }
            }
        }
    }

    /**
     * Shows or hides the loading overlay. It acts only when the visibility actually changes, so
     * repeated calls neither restart nor cancel the animation twice. It does nothing if the
     * binding or its loading layout is absent.
     */
    fun setProgressVisible(visible: Boolean) {
        binding?.let { binding ->
            val innerBinding = binding.loadingBinding ?: return
            val targetVisibility = if (visible) View.VISIBLE else View.GONE
            if (innerBinding.root.visibility != targetVisibility) {
                innerBinding.root.visibility = targetVisibility
                // Start or stop the loading animation
                if (visible) {
                    innerBinding.animView.playAnimation()
                } else {
                    innerBinding.animView.cancelAnimation()
                }
            }
        }
    }

    /**
     * Returns true (handled) whenever the fragment is attached: a hosting activity that implements
     * the listener is told about the back press, any other host has this screen closed. Detached,
     * it returns false so the default handling runs.
     */
    override fun onBackPressed(): Boolean {
        if (isAdded) {
            val activity = requireActivity()
            if (activity is ActivityResultHelper.BackPressListener) {
                activity.onBackPressedByFragment()
            }
            if (activity !is ActivityResultHelper.BackPressListener) closeCurrentScreen() // a screen of its own (SettingActivity): back closes it, as its back arrow does
            return true
        }
        return false
    }

    /**
     * success means logged in: the login/logout row shows the logout label when true and the login
     * label when false. After a logout, the push switches are also recomputed, and the service
     * switch then turns off because it requires a login.
     */
    override fun onBooleanResult(success: Boolean) {
        binding?.secondClickText?.let { button ->
            val logoutText = if (success) {
                button.resources.getString(R.string.gnb_logout)
            } else {
                button.resources.getString(R.string.title_login)
            }
            button.text = logoutText
        }
        if (!success) {
            /**
             * Otherwise refresh the push toggle views
             */
            updateToggles(this)
        }
    }


    /**
     * Handles toggle state changes for push notifications and video settings.
     * 
     * @param buttonView The toggle button that triggered the change
     * @param isChecked The new state of the toggle
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Early return if fragment is not attached to activity
        if (!isAdded) return
        
        // Read once per change; both push branches refuse changes while the device has
        // notifications blocked.
        val activity = requireActivity()
        val notificationManager = NotificationManagerCompat.from(activity)
        val notificationsEnabled = notificationManager.areNotificationsEnabled()
        
        when (buttonView?.id) {
            // Handle mobile network toggle
            R.id.toggle_5g -> {
                // Writes under a lock on the Prefs class, and a failed write is only logged,
                // leaving the switch showing the new value.
                synchronized(Prefs::class.java) {
                    try {
                        Prefs.putBoolean(activity, "use_mobile_network", isChecked)
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }
                }
            }

            // Handle auto-play toggle
            R.id.toggle_auto_play -> {
                Prefs.setFeedAutoPlay(activity, isChecked)
                // Returns right away; the remaining branches also end with the when, so this has
                // no effect on what runs afterwards.
                return
            }

            // Handle push notification events toggle
            R.id.toggle_push_event -> {
                // Event changes need no login. The stored service flag is sent unchanged, the new
                // value is saved only after the server accepts it, and checkPromotion true makes
                // setPushSetting subscribe to or unsubscribe from the broadcast topic.
                if (notificationsEnabled) {
                    
                    setPushSetting(isChecked, 
                        Prefs.isPushService(activity),
                        true,
                        true
                    )
                } else {
                    binding?.let {
                        // The switch is flipped back without firing this listener again, and a
                        // toast explains that device notifications are off.
                        it.togglePushEvent.setCheckedSilently(!isChecked)
                        val toastText = StringUtils.getString(
                            R.string.label_setting_push_device_disabled_toast_description,
                            it.toastView.context
                        )
                        it.toastView.showToast(toastText?.toString(), 1000, null)
                    }
                }
            }

            // Handle push notification service toggle
            R.id.toggle_push_service -> {
                if (notificationsEnabled) {
                    if (AuthManager.isLoggedIn()) {
                        
                        // Service changes keep the stored event flag and skip the topic step
                        // (checkPromotion false), since only the event flag maps to the broadcast
                        // topic.
                        setPushSetting(
                            Prefs.isPushEvent(activity),
                            isChecked,
                            true,
                            false
                        )
                    } else {
                        // Show login dialog
                        PromotionDialogs.showChoiceDialog(
                            childFragmentManager,
                            "",
                            activity.getString(R.string.text_login_guide),
                            activity.getString(R.string.str_cancel),
                            activity.getString(R.string.label_button_login),
                            { 
                                // Cancelling the login prompt puts the switch back, because the
                                // requested change cannot be applied while logged out.
                                binding?.togglePushService?.setCheckedSilently(!isChecked)
                            },
                            {
                                // Prepare for login flow
                                pushViewModel.active = true
                                // The requested switch value travels with the login intent as its
                                // payload, and onLoginResult reads it back as a Boolean under the
                                // LoginCodeSettingPushService code. active was set just before so
                                // that updateToggles leaves the switches alone until the login
                                // returns.
                                LoginIntentLauncher.LoginIntent(
                                    LoginCodeSettingPushService,
                                    LoginIntentLauncher.LoginIntentFactory.createIntent(
                                        activity,
                                        "setting",
                                        null
                                    ),
                                    isChecked
                                ).let { loginIntent ->
                                    if (isAdded) {
                                        // Checked again at click time because the dialog may
                                        // outlive the fragment's attachment.
                                        loginLauncher.launch(loginIntent)
                                    }
                                }
                            },
                            false
                        )
                    }
                    
                } else {
                    binding?.let {
                        it.togglePushService.setCheckedSilently(!isChecked)
                        val toastText = StringUtils.getString(
                            R.string.label_setting_push_device_disabled_toast_description,
                            it.toastView.context
                        )
                        it.toastView.showToast(toastText?.toString(), 1000, null)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false; the fragment framework adds the returned root to the container
        // itself.
        val binding = DataBindingUtil.inflate<SettingsBindingBase>(
            inflater,
            R.layout.fragment_setting,
            container,
            false
        )
        this.binding = binding
        // Captured once at inflation; the update row's click handler and the version check below
        // both use this snapshot.
        val androidItem = activityViewModelPublic.getIntro()?.appInfo?.android
        
        binding.setOnAccountClick { view: View, isCurrent: Boolean ->
            val context: Context? = view.context
            // isCurrent picks which of two account pages is opened in the web sub-screen.
            val args: Bundle = if (isCurrent) {
                SubFragment.argumentsForDetailWeb("https://auth.videoplayer.example/u/account")
            } else {
                SubFragment.argumentsForDetailWeb("https://auth.videoplayer.example/u/self")
            }
            startSubFragmentActivity(context, SubFragment::class.java, args)
        }
        
        binding.setOnNoticeClick { view: View, isCurrent: Boolean ->
            Handler(Looper.getMainLooper()).postDelayed({
                startSubFragmentActivity(
                    view.context,
                    SubFragment::class.java,
                    SubFragment.argumentsForDetailWeb("https://www.videoplayer.example/play/notice")
                )
            }, 200)
        }
        
        // The binding's listener variables follow the layout's rows: the light, dark and system
        // theme rows (firstDate, firstToggle, secondToggle) keep the radio id order, the version
        // text counts taps toward the debug screen, and the remaining rows take the tips, support,
        // FAQ, system notification settings, login/logout and feedback actions.
        binding.setFirstClickListener(View.OnClickListener { closeCurrentScreen() })
        // Picking light stores its ThemeMode ordinal, applies the night mode at once, and repaints
        // the three radio images and labels so that only the light row is highlighted.
        binding.setFirstDateListener(View.OnClickListener { view ->
            Prefs.setDarkModeInt(ThemeMode.LIGHT.ordinal, view.context)
            DarkModeUtils.setDefaultNightMode2(ThemeMode.LIGHT)
            binding.lightRadio.setImageResource(R.drawable.btn_radio_on)
            binding.darkRadio.setImageResource(R.drawable.btn_radio_off)
            binding.followSystemRadio.setImageResource(R.drawable.btn_radio_off)
            binding.lightText.setTextColor(view.resources.getColor(R.color.textemphasis))
            binding.firstToggleTitle.setTextColor(view.resources.getColor(R.color.textdisabled))
            binding.followSystemText.setTextColor(view.resources.getColor(R.color.textdisabled))
        })
        binding.setFirstToggleListener(SettingToggleListener(binding, 1))
        binding.setSecondToggleListener(SettingToggleListener(binding, 0))
        binding.setSecondSelectListener(SettingSelectListener(this, 2))
        binding.setThirdSelectListener(SettingSelectListener(this, 0))
        binding.setFourthSelectListener(SettingSelectListener(this, 1))
        binding.setThirdChangeListener(SettingChangeListener(this, 0))

        // Opens the system notification settings for this app. Android 8.0 and later take the
        // package under the provider's extra key, 5.0 to 7.1 take package and uid under the older
        // extra names, and anything earlier falls back to the app details page. The new-task flag
        // is added in every case.
        binding.setSelectionListener(View.OnClickListener { view ->
            view.context.startActivity(
                Intent().apply {
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                            action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            putExtra("android.provider.extra.APP_PACKAGE", view.context.packageName)
                        }
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                            action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            putExtra("app_package", view.context.packageName)
                            putExtra("app_uid", view.context.applicationInfo.uid)
                        }
                        else -> {
                            action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            addCategory(Intent.CATEGORY_DEFAULT)
                            data = "package:${view.context.packageName}".toUri()
                        }
                    }
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        })

        // Logged in, the row starts logout through the logout launcher. Otherwise it starts login
        // with LoginCodeSetting and no payload, so onLoginResult only refreshes the row label for
        // that code.
        binding.setSecondClickListener(View.OnClickListener { view ->
            if (AuthManager.isLoggedIn()) {
                logoutLauncher.launch(
                    LogoutIntentLauncher.LogoutIntent(
                        Intent(view.context, LogoutActivity::class.java),
                        "setting",
                        "PLAYER_APP",
                        "BYPASS",
                        null
                    )
                )
            } else {
                loginLauncher.launch(
                    LoginIntentLauncher.LoginIntent(
                        LoginCodeSetting,
                        LoginIntentLauncher.LoginIntentFactory.createIntent(view.context, "setting", null),
                        null
                    )
                )
            }
        })

        // The launcher is passed as a lambda, so the feedback helper receives the instance
        // registered when the fragment was created.
        binding.setFourthDateListener(View.OnClickListener { view ->
            FeedbackIntentLauncher.launchIntent({ feedbackLauncher }, view.context)
        })

        // Opens the store listing for this package, but only when the intro data held an Android
        // entry at inflation time; otherwise the click does nothing.
        binding.setOnUpdateClick { view: View, isCurrent: Boolean ->
            if (androidItem != null) {
                view.context.startActivity(
                    Intent(Intent.ACTION_VIEW, "market://details?id=${view.context.packageName}".toUri())
                )
            }
        }
        
        val isMobileNetworkEnabled = Prefs.isUseMobileNetwork(binding.toggle5g.context)
        binding.toggle5g.apply {
            // The initial state is set before the listener is attached, so restoring the saved
            // value does not write it back through onCheckedChanged.
            isChecked = isMobileNetworkEnabled
            setOnCheckedChangeListener(this@SettingFragment)
        }
        
        val isFeedAutoPlayEnabled = Prefs.isFeedAutoPlay(binding.toggleAutoPlay.context)
        binding.toggleAutoPlay.apply {
            isChecked = isFeedAutoPlayEnabled
            setOnCheckedChangeListener(this@SettingFragment)
        }
        
        binding.versionText.text = "3.18.0"
        val androidVersion = androidItem?.version
        
        val comparisonResult = VersionChecker.checkUpdate(
            binding.root.context,
            androidVersion
        )
        
        val upToDateView: View = binding.upToDateView
        val updateView: View = binding.updateView
        
        // Comparison codes 1, 2 and 3 show the update row; any other result, including one for a
        // missing server version, shows the up-to-date row.
        if (comparisonResult == 1 || comparisonResult == 2 || comparisonResult == 3) {
            upToDateView.visibility = View.GONE
            updateView.visibility = View.VISIBLE
        } else {
            updateView.visibility = View.GONE
            upToDateView.visibility = View.VISIBLE
        }
        
        binding.secondClickText.text = binding.secondClickText.resources.getString(
            if (AuthManager.isLoggedIn()) R.string.gnb_logout else R.string.title_login
        )

        // The stored value is the ThemeMode ordinal written by the theme rows: 2 means light and 1
        // means dark. Any other stored value, including 0, marks the follow-system option.
        when (Prefs.getDarkMode(binding.root.context)) {
            ThemeMode.LIGHT.ordinal -> {
                binding.lightRadio.setImageResource(R.drawable.btn_radio_on)
                binding.lightText.setTextColor(binding.root.resources.getColor(R.color.textemphasis))
            }
            ThemeMode.DARK.ordinal -> {
                binding.darkRadio.setImageResource(R.drawable.btn_radio_on)
                binding.firstToggleTitle.setTextColor(binding.root.resources.getColor(R.color.textemphasis))
            }
            else -> {
                binding.followSystemRadio.setImageResource(R.drawable.btn_radio_on)
                binding.followSystemText.setTextColor(binding.root.resources.getColor(R.color.textemphasis))
            }
        }
        
        return binding.root
    }
    
    private fun startSubFragmentActivity(context: Context?, fragmentClass: Class<out Fragment?>?, extras: Bundle?) {
        // Flags the arguments so the sub-screen knows it runs inside SubFragmentActivity. Null
        // extras are passed on as they are, without the flag, and a null fragmentClass throws at
        // the !! below.
        extras?.putBoolean("isSubFragmentActivity", true)
        startActivity(
            Intent(context, SubFragmentActivity::class.java)
                .putExtra("fragment", fragmentClass!!.getName())
                .putExtra(Constants.KEY_EXTRA_PARAM, extras)
        )
    }

    override fun onDestroyView() {
        // Cleared before the views go away; onViewCreated sets it again when a new view is made.
        activityViewModelPublic.loaded = false
        binding?.let { binding ->
            binding.loadingBinding?.animView?.let { animView ->
                try {
                    animView.cancelAnimation()
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
                try {
                    animView.clearAnimation()
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
            }
        }
        if (binding != null) {
            // Dropping the binding keeps the destroyed view tree from being held. Later coroutine
            // or dialog callbacks then see null and skip their view updates.
            binding = null
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including coming back from the system notification
        // settings, so permission or login changes made elsewhere are reflected and synced.
        updateToggles(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!isAdded) {
            return
        }
        val activity = requireActivity()
        // The same values are written to the bundle and to pushViewModel. The bundle covers
        // recreation after the process or fragment is rebuilt, and the view model covers a plain
        // return; updateToggles later compares against them.
        val notificationsEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()
        val isLoggedIn = AuthManager.isLoggedIn()
        outState.putBoolean("lastNotificationEnabled", notificationsEnabled)
        outState.putBoolean("lastLogin", isLoggedIn)
        pushViewModel.lastState = notificationsEnabled
        pushViewModel.pendingState = isLoggedIn
        Logger2.logDebug("++ onSaveInstanceState outState: $outState")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // Only a recreated fragment restores these; on first creation they stay as
            // pushViewModel holds them.
            pushViewModel.lastState = savedInstanceState.getBoolean("lastNotificationEnabled")
            pushViewModel.pendingState = savedInstanceState.getBoolean("lastLogin")
        }
        activityViewModelPublic.loaded = true
    }

    override fun onPermissionGranted(permissionGranted: PermissionLauncher.PermissionGranted) {
        
    }


    /**
     * Completes a login started from a push switch. If notifications are allowed and the login
     * succeeded, the requested value in obj is sent along with the other stored flag, and both
     * switches are set silently. Otherwise the requested switch is turned back. Example: the
     * service switch was turned on while logged out and the user then logged in, so obj is true
     * and setPushSetting(storedEvent, true, true, false) runs. The row label is refreshed for
     * every result code.
     */
    override fun onLoginResult(loginResult: LoginIntentLauncher.LoginResult) {
        if (!isAdded) {
            super.onLoginResult(loginResult)
            return
        }
        val activity = requireActivity()
        val isEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()
        val code = loginResult.code
        val obj = loginResult.obj
        if (code == LoginCodeSettingPushEvent) {
            // A payload that is not a Boolean is ignored, leaving the switches untouched.
            if (obj is Boolean) {
                val booleanValue = obj
                if (isEnabled && AuthManager.isLoggedIn()) {
                    val isPushService = Prefs.isPushService(activity)
                    
                    setPushSetting(booleanValue, isPushService, true, true)
                    binding?.togglePushEvent?.setCheckedSilently(booleanValue)
                    binding?.togglePushService?.setCheckedSilently(isPushService)
                } else {
                    binding?.togglePushEvent?.setCheckedSilently(!booleanValue)
                }
            }
        } else if (code == LoginCodeSettingPushService) {
            if (obj is Boolean) {
                val booleanValue2 = obj
                if (isEnabled && AuthManager.isLoggedIn()) {
                    val isPushEvent = Prefs.isPushEvent(activity)
                    
                    setPushSetting(isPushEvent, booleanValue2, true, false)
                    binding?.togglePushEvent?.setCheckedSilently(isPushEvent)
                    binding?.togglePushService?.setCheckedSilently(booleanValue2)
                } else {
                    binding?.togglePushService?.setCheckedSilently(!booleanValue2)
                }
            }
        }
        if (pushViewModel.active) {
            // Cleared for any result code, so updateToggles resumes on the next onResume even if
            // the login was cancelled.
            pushViewModel.active = false
        }
        onBooleanResult(AuthManager.isLoggedIn()) // the login row follows the login the page made
        super.onLoginResult(loginResult)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val booleanObserver = booleanEvent
        // The observer is added here and removed in onBeforeDestroyView, so login changes reach it
        // only while the view exists; it is enabled only after it is registered.
        AuthManager.addObserver(booleanObserver)
        booleanObserver.enabled = true
    }

    override fun onBeforeDestroyView() {
        AuthManager.removeObserver(booleanEvent)
    }

    /**
     * Sends the current push choice to the server and then finalises it locally. promotion and
     * service are the event and service flags, localSave decides whether Prefs are updated on
     * success, and checkPromotion adds the broadcast topic step. Prefs change only after full
     * success, so on failure they still hold the last confirmed state and the switches are reset
     * from them. Each retry dialog repeats the whole call with the same arguments.
     */
    fun setPushSetting(promotion: Boolean, service: Boolean, localSave: Boolean, checkPromotion: Boolean) {
        if (!isAdded) {
            return
        }
        // Shown here on the calling thread; every failure branch and the success branch hide it
        // again on the main thread.
        setProgressVisible(true)

        val activity = requireActivity()
        // Network and token work run on the IO dispatcher inside pushViewModel's scope, and each
        // view or dialog update switches back to Main.
        pushViewModel.viewModelScope.launch(Dispatchers.IO) {
            val requestBody = "{}"
            val pushToken = FcmTokenHelper.fetchFcmToken()
            
            // Without a token there is nothing to register, so the request is not sent at all.
            if (pushToken == null || pushToken.isEmpty()) {
                withContext(Dispatchers.Main) {
                    binding?.let {
                        it.togglePushEvent.setCheckedSilently(Prefs.isPushEvent(activity))
                        it.togglePushService.setCheckedSilently(Prefs.isPushService(activity))
                    }
                    Dialog2.showDialog(
                        childFragmentManager,
                        "푸시 토큰 획득 실패",
                        "닫기",
                        "재시도",
                        object : DialogListener {
                            override fun onCancel(dialog: Dialog2?, dontShowAgain: Boolean) {}
                            override fun onConfirm(dialog: Dialog2?, dontShowAgain: Boolean) {
                                setPushSetting(promotion, service, localSave, checkPromotion)
                            }
                        },
                        true
                    )
                    setProgressVisible(false)
                }
                return@launch
            }
            
            val name = "3.18.0"
            val adId = AdsHelper.getAdId(activity)
            // languageCode is an extension from the imported resource helpers; its result is sent
            // as the language field.
            val language = resources.languageCode()
            val pushTokenBody = PushTokenBodyModel(
                name,
                adId = adId,
                token = pushToken,
                language = language,
                event = promotion,
                service = service
            )
            // If Gson throws, the failure is logged and an empty JSON object is sent; a null
            // result from toJson also falls back to the same empty object.
            val jsonBody = (
                try {
                    Gson().toJson(pushTokenBody)
                } catch (t: Throwable) {
                    Logger2.logThrowable(t)
                    "{}"
                } ?: requestBody
            ).toRequestBody("application/json; charset=utf-8".toMediaType())
            val request = buildRequest("https://apis.videoplayer.example/play-api/1.0/push/token", method = "POST", body = jsonBody)

            // The client is built with the current access token, so the server ties the token to
            // the logged-in user when there is one.
            val client: OkHttpClient = createClient(
                activity,
                AuthManager.getAccessToken(),
                null
            )
            
            val call = client.newCall(request)
            val response = call.executeSafely() ?: return@launch
            // use closes the response body on every path, including the retry dialog branch.
            response.use {
                if (!response.isSuccessful) {
                    withContext(
                        Dispatchers.Main
                    ) {
                        binding?.let {
                            it.togglePushEvent.setCheckedSilently(Prefs.isPushEvent(activity))
                            it.togglePushService.setCheckedSilently(Prefs.isPushService(activity))
                        }
                        Dialog2.showDialog(
                            childFragmentManager,
                            "푸시 토큰 서버 등록 실패",
                            "닫기",
                            "재시도",
                            object : DialogListener {
                                override fun onCancel(dialog: Dialog2?, dontShowAgain: Boolean) {
                                }

                                override fun onConfirm(dialog: Dialog2?, dontShowAgain: Boolean) {
                                    setPushSetting(
                                        promotion,
                                        service,
                                        localSave,
                                        checkPromotion
                                    )
                                }
                            },
                            true
                        )
                        setProgressVisible(false)
                    }
                } else {
                    // The topic step decides the outcome only when checkPromotion is set:
                    // promotion true subscribes and false unsubscribes. Without it, a successful
                    // response alone counts as success.
                    val success = if (checkPromotion) {
                        if (promotion) {
                            FcmTokenHelper.subscribeToTopic("broadcast-messages", activity)
                        } else {
                            FcmTokenHelper.unsubscribeFromTopic("broadcast-messages", activity)
                        }
                    } else {
                        true
                    }
                    withContext(Dispatchers.Main) {
                        if (success) {
                            // When localSave is false (the sync calls from updateToggles), the
                            // server is updated but Prefs keep their values.
                            if (localSave) {
                                Prefs.setPushEvent(activity, promotion)
                                Prefs.setPushService(activity, service)
                            }
                        } else {
                            binding?.let {
                                it.togglePushEvent.setCheckedSilently(Prefs.isPushEvent(activity))
                                it.togglePushService.setCheckedSilently(Prefs.isPushService(activity))
                            }
                            Dialog2.showDialog(
                                childFragmentManager,
                                "푸시 토큰 구독 실패",
                                "닫기",
                                "재시도",
                                object : DialogListener {
                                    override fun onCancel(
                                        dialog: Dialog2?,
                                        dontShowAgain: Boolean
                                    ) {
                                    }

                                    override fun onConfirm(
                                        dialog: Dialog2?,
                                        dontShowAgain: Boolean
                                    ) {
                                        setPushSetting(
                                            promotion,
                                            service,
                                            localSave,
                                            checkPromotion
                                        )
                                    }
                                },
                                true
                            )
                        }
                        // Reached after success or after the failure dialog is shown, so the
                        // overlay always goes away once a response has been handled.
                        setProgressVisible(false)
                    }
                }
            }
        }
    }
}
