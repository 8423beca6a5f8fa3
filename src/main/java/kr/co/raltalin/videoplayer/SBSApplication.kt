/*
 * Process-wide application object that owns a lazily created ViewModelStore, shared LiveData and
 * the two ad managers. It also routes process foreground and background transitions to a listener
 * chosen by PlayerUtils.getFromEnd. onCreate runs in a fixed order: logger setup, night mode from
 * prefs, Firebase and event-tracker configuration, removal of two old notification channels,
 * creation of the default and PiP channels, observer registration, then the ad managers.
 * onTerminate clears the store and unregisters the observer.
 */
package kr.co.raltalin.videoplayer

import app.ads.AppOpenAdManager
import app.ads.InterstitialAdManager
import analytics.tracking.EventTracker
import analytics.tracking.LogLevel
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.firebase.FirebaseApp
import kr.co.raltalin.eventanalytics.model.Service
import kr.co.raltalin.eventanalytics.model.ServiceEngagementCondition
import logging.Logger2
import app.player2.PlayerUtils
import app.ui.ThemeMode
import app.ui.DarkModeUtils.setDefaultNightMode2
import app.util.Prefs

/**
 * Singleton Application class.
 */
class SBSApplication : Application(), ViewModelStoreOwner {

    /**
     * Created on first access through viewModelStore; onTerminate reads value, so it creates the
     * store if nothing used it before.
     */
    val appViewModelStore =
        lazy { ViewModelStore() }

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore.value

    /**
     * Starts with an empty list, and postValue queues a second empty list that is delivered on the
     * main thread.
     */
    val stateList =
        MutableLiveData<ArrayList<String>>(ArrayList()).apply { postValue(ArrayList()) }

    /**
     * The value is read from Prefs.isMute and posted asynchronously, so it stays null until the
     * main thread runs the posted update.
     */
    val loginStateLazy = lazy {
        MutableLiveData<Boolean>().apply {
            postValue(Prefs.isMute(this@SBSApplication))
        }
    }

    val loginState: MutableLiveData<Boolean>
        get() = loginStateLazy.value

    /**
     * Application lifecycle observer.
     */
    class ForegroundObserver : LifecycleObserver {

        /**
         * Assigned right after construction by the apply block on foregroundObserver; reading it
         * earlier would throw UninitializedPropertyAccessException.
         */
        lateinit var listeners: ArrayList<AppStateListener>

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onForeground() {
            // With no listeners registered, a foreground transition does nothing.
            if (listeners.isNotEmpty()) {
                (PlayerUtils.getFromEnd(listeners, 1) as AppStateListener)
                    .onForegrounded()
            }
        }

        /**
         * Bound to ON_PAUSE rather than ON_STOP; ProcessLifecycleOwner sends it, with a short
         * delay, after the last activity pauses.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onBackground() {
            if (listeners.isNotEmpty()) {
                (PlayerUtils.getFromEnd(listeners, 1) as AppStateListener)
                    .onBackgrounded()
            }
        }
    }

    /**
     * For handling APP ON-BACKGROUNDED/ON-FOREGROUNDED.
     */
    interface AppStateListener {

        /**
         * ForegroundObserver never calls this; it calls only onBackgrounded and onForegrounded.
         */
        fun onReset()

        /**
         * It is executed when the app goes to the background.
         */
        fun onBackgrounded()

        /**
         * It is executed when the app comes to the foreground.
         */
        fun onForegrounded()
    }

    val foregroundObserver =
        ForegroundObserver().apply { listeners = ArrayList() }

    var sessionManager: AppOpenAdManager? = null

    var adManager: InterstitialAdManager? = null

    /**
     * Null listeners are ignored, and contains (which uses equals) keeps the same listener from
     * being added twice.
     */
    fun addForegroundListener(listener: AppStateListener?) {
        if (listener != null) {
            if (!foregroundObserver.listeners.contains(listener)) {
                foregroundObserver.listeners.add(listener)
            }
        }
    }

    override fun onCreate() {
        Logger2.tag = "sbs-app"
        Logger2.enabled = true

        /**********************************************************************/
        /************************ 이벤트 로깅 시작 ************************/
        /**********************************************************************/
        super.onCreate()

        // Stored mode 2 selects LIGHT and 0 selects FOLLOW_SYSTEM; any other value, for example 1,
        // falls through to DARK.
        setDefaultNightMode2(
            when (Prefs.getDarkMode(applicationContext)) {
                2 -> {
                    ThemeMode.LIGHT
                }

                0 -> {
                    ThemeMode.FOLLOW_SYSTEM
                }

                else -> {
                    ThemeMode.DARK
                }
            }
        )

        // Google Firebase
        FirebaseApp.initializeApp(applicationContext)

        // Event Analytics
        val service = Service.SBS
        val condition = ServiceEngagementCondition()

        // The tracker is configured first, so the debug and dry-mode switches below apply to a
        // configured tracker.
        EventTracker.configure(applicationContext, service, condition)

        // Both dev preferences default to false, so without them the tracker keeps its default
        // logging and sending behaviour.
        if (Prefs.getBoolean(applicationContext, "sbs_dev_analytics_log", false)) {
            EventTracker.setDebugMode(true, LogLevel.DETAIL)
        }

        if (Prefs.getBoolean(applicationContext, "sbs_dev_analytics_dry", false)) {
            EventTracker.setDryMode(true)
        }

        /**********************************************************************/
        /************************* 이벤트 로깅 끝 *************************/
        /**********************************************************************/

        /**********************************************************************/
        /*********************** NOTIFICATION 시작 ***********************/
        /**********************************************************************/
        // Deleted notification channel for push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each old channel is deleted only if it still exists, so repeated launches skip the
            // deletion.
            val notificationManager = NotificationManagerCompat.from(applicationContext)

            if (notificationManager.getNotificationChannel("siapp://push/channel/id") != null) {
                notificationManager.deleteNotificationChannel(
                    "siapp://push/channel/id"
                )
            }

            // Podcast 채널 삭제
            if (notificationManager.getNotificationChannel("siapp://channel/podcast") != null) {
                notificationManager.deleteNotificationChannel(
                    "siapp://channel/podcast"
                )
            }
        }

        // Default notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = NotificationManagerCompat.from(applicationContext)

            // The channel is built only when absent; settings the user has since changed on an
            // existing channel are left alone.
            if (manager.getNotificationChannel("sbs_play_notification") == null) {
                val name: CharSequence = applicationContext.getString(R.string.str_confirm_title)
                val description = applicationContext
                    .getString(R.string.label_notification_description)
                val importance: Int

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    importance = NotificationManager.IMPORTANCE_DEFAULT

                    // One flag turns on both lights and vibration; the light color is 0 and no
                    // vibration pattern is set.
                    val boolean = true

                    val channel = NotificationChannel("sbs_play_notification", name, importance).apply {
                        setDescription(description)
                        setGroup(null)
                        setShowBadge(false)

                        // Uses the system default notification sound with the default audio
                        // attributes.
                        setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT)
                        enableLights(boolean)
                        lightColor = 0
                        setVibrationPattern(null)
                        enableVibration(boolean)
                    }

                    manager.createNotificationChannel(channel)
                }
            }
        }

        // Notification Channel for PIP.
        createPipNotificationChannel(
            applicationContext
        )

        // Background & Foreground Status Observer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
        /**********************************************************************/
        /************************* NOTIFICATION 끝 *************************/
        /**********************************************************************/

        // [APP OPEN]
        sessionManager = AppOpenAdManager(applicationContext)

        // [INTERSTITIAL]
        adManager = InterstitialAdManager(applicationContext)
    }

    /**
     * Android calls onTerminate only in emulated process environments, so this cleanup does not
     * run on real devices.
     */
    override fun onTerminate() {
        appViewModelStore.value.clear()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(foregroundObserver)
        super.onTerminate()
    }

    companion object {

        // Notification Channel for PIP.
        @JvmStatic
        fun createPipNotificationChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = NotificationManagerCompat.from(context)

                if (manager.getNotificationChannel("sbs_play_pip") == null) {
                    val name = context.getString(R.string.label_notification_channel_pip_name)
                    val description = context.getString(R.string.label_notification_pip_description)
                    val importance: Int

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        importance = NotificationManager.IMPORTANCE_LOW

                        val boolean = false

                        val channel = NotificationChannel("sbs_play_pip", name, importance).apply {
                            setDescription(description)
                            setGroup(null)
                            setShowBadge(boolean)

                            setSound(null, null)
                            enableLights(boolean)
                            lightColor = 0
                            setVibrationPattern(null)
                            enableVibration(boolean)
                        }

                        manager.createNotificationChannel(channel)
                    }
                }
            }
        }
    }
}
