/*
 * Routes observed values to MainActivity by the integer kind fixed at construction, so one
 * Observer class serves several streams. Each branch casts the incoming value to the type its
 * stream carries, and a kind paired with the wrong stream fails with a ClassCastException. The
 * branches handle the live state and push settings, player option menu ids, the recommendation
 * panel layout, closing the in-app picture-in-picture player, the bottom navigation and ad,
 * recommendation clicks, activity results and permission requests. OneTimeValue payloads are read
 * through take(), and a null result skips the branch.
 */
package kr.co.raltalin.videoplayer

import app.auth.AuthManager
import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.util.DeviceProperties
import com.google.firebase.analytics.FirebaseAnalytics
import kr.co.raltalin.videoplayer.util.AppUtils
import app.resource.displayMetrics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.player.data.PlayerListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveMiniFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.onRecommendationContentClick
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerRecommendationAdapter
import app.applink.AppLinkCodePlayer
import logging.Logger2 as FLog
import helper.ActivityResultHelper
import androidx.activity.result.ActivityResult
import app.util.OneTimeValue
import app.util.Prefs as SharedPreferenceUtil
import androidx.lifecycle.lifecycleScope

/**
 * kind selects the branch in onChanged: kinds 0 and 2 to 7 have their own handling, and every
 * other value is treated as a permission request.
 */
class MainActivityObserver2(val activity: MainActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 0: the value is the live flag. With tab 0 selected, the ticket button is reset
            // for the current login state; on any other tab the scroll-to-top button is hidden.
            0 -> { val isLive = value as Boolean
        if (activity.binding.navigationBar.selectedIndex == 0) {
            activity.resetTicketButton(AuthManager.isLoggedIn())
        } else {
            activity.hideScrollTopButton()
        }
        // Notification registration is skipped while Settings is shown: it registers push itself.
        if (!activity.introViewModel.loaded) {
            val isNotiEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()
            val isEvent = SharedPreferenceUtil.isPushEvent(activity)
            val isService = SharedPreferenceUtil.isPushService(activity)
            // Event push needs system notifications and the event preference, and service push
            // also needs the live flag; e.g. notifications on, event off, service on and live true
            // give exMode false and lycMode true.
            val exMode = isNotiEnabled && isEvent
            val lycMode = isLive && isNotiEnabled && isService
            // setPushSetting runs on the IO dispatcher in the main view model's scope, so it is
            // tied to that view model's lifetime rather than to this observer.
            activity.mainViewModel.viewModelScope.launch(Dispatchers.IO) {
                activity.setPushSetting(exMode, lycMode)
            }
        }
        // When not live, the stored recent alarm date is cleared and the application's state list
        // is replaced by an empty list; postValue queues that update to the main thread.
        if (!isLive) { // STOP
            SharedPreferenceUtil.clearRecentAlarmDate(activity.applicationContext)
            (activity.application as SBSApplication).stateList.postValue(ArrayList<String>())
        } else {
            // When live, the on-air player is stopped, the analytics user id is set if there is a
            // login, and a pipVisibility signal is posted.
            activity.onairViewModel.stopPlayer()
            if (AuthManager.isLoggedIn()) {
                val cookie = AuthManager.getCookie()
                val userId = cookie?.id.orEmpty()
                val platform = cookie?.joinPlatform
                // Exceptions from building the id or from FirebaseAnalytics are logged and
                // swallowed, so the live branch still goes on to post pipVisibility.
                try {
                    if (userId.isNotEmpty() && !platform.isNullOrEmpty()) {
                        // The id joins the lowercased join platform and the cookie id, e.g.
                        // platform "EMAIL" and id "42" give "email_42"; if either part is empty,
                        // nothing is sent.
                        val eventUserId = platform.lowercase() + "_" + userId
                        FLog.e("++ [FA-APP] SendUserId userId: $eventUserId")
                        FirebaseAnalytics.getInstance(activity).setUserId(eventUserId)
                    }
                } catch (e: Exception) {
                    FLog.printStackTrace(e)
                }
            }
            activity.mainViewModel.pipVisibility.postValue(Unit)
        }
            }
            7 -> {
        // Kind 7: the value wraps a menu view id, and a null take() result skips the whole branch.
        val info = value as OneTimeValue<Int>
        val id = info.take()
        if (id != null) {
            when (id) {
                // The two live-subtitle ids first toggle the sub-menu; because they are also in
                // the set below, applySetting still receives them afterwards.
                R.id.VIDEO_PLAYER_CL_SUBTITLE_LIVE_OFF -> activity.onairViewModel.onSubtitleLiveSubMenuOff()
                R.id.VIDEO_PLAYER_CL_SUBTITLE_LIVE_ON -> activity.onairViewModel.onSubtitleLiveSubMenuOn()
            }
            val onairViewModel = activity.onairViewModel
            // Only these menu ids are passed on to the settings handler
            if (id in setOf(
                    R.id.VIDEO_PLAYER_CL_UHD,
                    R.id.VIDEO_PLAYER_LL_OPTION_ROOT,
                    R.id.VIDEO_PLAYER_CL_0_75X,
                    R.id.VIDEO_PLAYER_CL_1X,
                    R.id.VIDEO_PLAYER_CL_1_25X,
                    R.id.VIDEO_PLAYER_CL_1_5X,
                    R.id.VIDEO_PLAYER_CL_1_75X,
                    R.id.VIDEO_PLAYER_CL_2X,
                    R.id.VIDEO_PLAYER_CL_AD_OFF,
                    R.id.VIDEO_PLAYER_CL_AD_ON,
                    R.id.VIDEO_PLAYER_CL_FHD,
                    R.id.VIDEO_PLAYER_CL_FILL,
                    R.id.VIDEO_PLAYER_CL_HD,
                    R.id.VIDEO_PLAYER_CL_OPTION_AD,
                    R.id.VIDEO_PLAYER_CL_OPTION_BITRATE,
                    R.id.VIDEO_PLAYER_CL_OPTION_RATIO,
                    R.id.VIDEO_PLAYER_CL_OPTION_SETTINGS,
                    R.id.VIDEO_PLAYER_CL_OPTION_SPEED,
                    R.id.VIDEO_PLAYER_CL_OPTION_SUBTITLE,
                    R.id.VIDEO_PLAYER_CL_ORIGINAL,
                    R.id.VIDEO_PLAYER_CL_SD,
                    R.id.VIDEO_PLAYER_CL_SUBTITLE_LIVE_OFF,
                    R.id.VIDEO_PLAYER_CL_SUBTITLE_LIVE_ON,
                    R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_100,
                    R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_120,
                    R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_150,
                    R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_50,
                    R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_80,
                    R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_OFF,
                    R.id.VIDEO_PLAYER_IV_OPTION_CLOSE,
                    R.id.VIDEO_PLAYER_IV_OPTION_CLOSE_BOTTOM,
                    R.id.VIDEO_PLAYER_IV_SUBTITLE_LIVE_SYNC_DECREMENT,
                    R.id.VIDEO_PLAYER_IV_SUBTITLE_LIVE_SYNC_INCREMENT,
                    R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_SYNC_BUTTON_APPLY,
                    R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_SYNC_BUTTON_RESET
                )
            ) {
                // applySetting is given the view id itself, so the on-air view model's case object
                // decides what each id changes.
                onairViewModel.case.applySetting(id)
            }
        }
    }
            // Kind 5: the value is the recommendation list. An empty list leaves the panel
            // untouched; a non-empty one lays out the header panel for the current orientation and
            // fills its list.
            5 -> { val event = value as ArrayList<PlayerListItem?>
        if (event.isNotEmpty()) {
            activity.updateCastMiniControllerTheme()

            val config = activity.resources?.configuration
            val landOrientation:Boolean = ( config?.orientation == Configuration.ORIENTATION_LANDSCAPE )

            if ( landOrientation ) activity.binding.frameFive.visibility = View.GONE
            else activity.binding.frameFive.visibility = View.VISIBLE

            with ( activity.binding.headerBinding ) {
                // Heights and paddings are given in dp and converted with the view's display
                // metrics; e.g. 48 dp at density 2.0 becomes 96 px, and toInt drops any fraction.
                val useHeight = if ( landOrientation ) 62.0F else 48.0F
                rightLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        useHeight,
                        rightLayout.displayMetrics
                    ).toInt()
                }
                val pad = if ( landOrientation ) 22.0F else 20.0F
                rightLayout.setPadding(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        pad,
                        rightLayout.displayMetrics
                    ).toInt()
                    , 0
                    , 0
                    , 0
                )

                // The panel root fills its parent in portrait and is fixed to 310 dp in landscape.
                // Only in landscape is the on-air view model told the width and orientation, with
                // 0 used when the configuration is null.
                var playerWidth = ViewGroup.LayoutParams.MATCH_PARENT

                if (landOrientation) {
                    playerWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 310.0F,
                        activity.resources.displayMetrics
                    ).toInt()
                }

                root.updateLayoutParams<RelativeLayout.LayoutParams> { width = playerWidth }
                root.requestLayout()

                if (landOrientation) activity.onairViewModel.updateByConfigurationChanged(
                    0,
                    activity.resources?.configuration?.orientation ?: 0, playerWidth
                )

                with ( recyclerView ) {
                    // The side padding is 12.5 dp in portrait for the two-column grid and 0 in
                    // landscape for the single-column list; at density 3.0, 12.5 dp gives 37.5 and
                    // truncates to 37 px.
                    val padding = if ( landOrientation ) 0.0F else 12.5F
                    val paddingX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        padding,
                        recyclerView.displayMetrics
                    ).toInt()
                    recyclerView.setPadding(paddingX, 0, paddingX, 0)
                    visibility = View.VISIBLE

                    // Item animations are off, and each non-empty list creates a new layout
                    // manager and adapter, replacing whatever the list showed before.
                    itemAnimator = null
                    layoutManager = if (landOrientation)
                        LinearLayoutManager(context)
                    else GridLayoutManager(context, 2)
                    // The adapter is built with the provider's playerList and is then given the
                    // event list through submitList.
                    adapter = PlayerRecommendationAdapter(activity.listViewModelProvider.playerList).apply {
                        submitList(event)
                    }
                }

                // The open flag is set before the close listener is attached, and tapping
                // imageView clears it again.
                activity.mainViewModel.setIsOpenRecommendation(true)
                // Only clicks on imageView are handled. Any other view is ignored.
                setClickListener { v ->
                    when (v) {
                        imageView -> { activity.mainViewModel.setIsOpenRecommendation(false) }
                    }
                }
            }
        }
            }
            3 -> { // InApp PIP Close
        // Kind 3: closes the in-app picture-in-picture player found in fragment_container_player.
        val fragment = activity.activityResultHelper.findFragment(R.id.fragment_container_player)

        if (fragment == null) {
            FLog.e("closeInAppPip: No InApp PIP fragment found in fragment_container_player")
            // Reset state even if no fragment found
            if (activity.mainViewModel.isOpenPipInApp || activity.mainViewModel.isInAppPipVisible.value == true ) {
                activity.mainViewModel.isOpenPipInApp = false
                activity.mainViewModel.setInAppPipVisibility(false)
                FLog.e("closeInAppPip: Reset InApp PIP state (fragment already removed)")
            }
            return
        }

        // Known fragment types are only removed here, and their flags are left for their own
        // teardown, as the log texts state; other types get the flags reset directly.
        when (fragment) {
            is PlayerFragment -> {
                FLog.e("closeInAppPip: Removing PlayerFragment (state will be reset in onDestroyView)")
                activity.removeFragment(fragment)
            }
            is LiveMiniFragment -> {
                FLog.e("closeInAppPip: Removing LiveMiniFragment (state will be reset in destroy)")
                activity.removeFragment(fragment)
            }
            else -> {
                FLog.d("closeInAppPip: Unexpected fragment type: ${fragment.javaClass.simpleName}")
                // Fallback: reset state manually for unknown fragment types
                activity.mainViewModel.isOpenPipInApp = false
                activity.mainViewModel.setInAppPipVisibility(false)
            }
        }
            }
            2 -> {
        // Kind 2: the boolean decides whether the bottom navigation and the bottom ad show. On
        // tablets, a visible frameSix forces both hidden whatever the value is.
        val isModal = value as Boolean
        if (DeviceProperties.isTablet(activity)) {
            if (activity.binding.frameSix.isVisible) {
                activity.binding.navigationBar.isGone = true
                activity.setBottomAdVisible(false)
            } else {
                activity.binding.navigationBar.isVisible = isModal
                activity.setBottomAdVisible(isModal)
            }
        } else {
            activity.binding.navigationBar.isVisible = isModal
            activity.setBottomAdVisible(isModal)
        }

        // frameThree gets a 33 dp bottom margin, converted to pixels, while the flag is true, and
        // no margin otherwise.
        activity.binding.frameThree.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin =
                if (isModal) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    33F,
                    activity.binding.frameThree.displayMetrics
                ).toInt() else 0
        }
            }
            6 -> {
        // Kind 6: a recommendation item was clicked, and a null take() result skips the branch.
        val event = value as OneTimeValue<PlayerListItem>
        event.take()?.run {
            // If the container does not hold a LiveFragment, return@run leaves the block and the
            // recommendation flag stays as it is.
            val player = activity.activityResultHelper.findFragment(R.id.fragment_container)
                    as? LiveFragment ?: return@run
            val mediaId = mediaId
            // An app link is built only for a non-empty mediaId, but once a LiveFragment is found
            // the panel is closed either way.
            if (!mediaId.isNullOrEmpty()) {
                val cookie = AuthManager.getCookie()
                val userId = cookie?.id
                val logKey = cookie?.sbsVal
                val role = cookie?.sbsUn
                val jwt = AuthManager.getAccessToken()

                // mediaType "VOD" builds a player URI with the cookie's id, sbsVal and sbsUn, play
                // type AMN and the access token. Any other type treats mediaId as a channel and
                // builds an on-air URI that carries only the token.
                player.resolveViewModel().appLinkIntent.value =
                    AppLinkLauncher.AppLinkIntent(
                        AppLinkCodePlayer,
                        if (mediaType == "VOD") AppUtils.buildPlayerUri(
                            mediaId = mediaId,
                            type = null,
                            userId = userId,
                            sbsVal = logKey,
                            sbsUn = role,
                            playType = "AMN",
                            token = jwt,
                            programId = null,
                            extra = null
                        ) else AppUtils.buildOnairUri(
                            channelId = mediaId,
                            userId = null,
                            sbsVal = null,
                            sbsUn = null,
                            token = jwt,
                            aot = false,
                            mode = null
                        )
                    )
                // The click handler runs in the fragment's lifecycle scope after appLinkIntent is
                // set, so it is cancelled if that lifecycle is destroyed.
                player.lifecycleScope.launch { player.onRecommendationContentClick() }
            }

            activity.mainViewModel.setIsOpenRecommendation(false)
        }
            }
            4 -> {
        // Kind 4: position becomes the result code and data is cast to Intent, and the resulting
        // ActivityResult goes to the app link result handler.
        val result = value as ActivityResultHelper.Result
        activity.sendAppLinkLauncherResult(ActivityResult(result.position, result.data as android.content.Intent?))
            }
            else -> {
        // Every other kind hands a PermissionInfo to the activity's permission launcher.
        val data = value as PermissionLauncher.PermissionInfo
        activity.permissionLauncher.launch(data)
            }
        }
    }
}
