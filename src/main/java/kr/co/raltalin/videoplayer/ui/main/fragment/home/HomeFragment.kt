/*
 * Runs the home feed screen. It inflates the binding, loads the feed through a coroutine on the
 * feed view model's scope, and drives autoplay by sending "play" and "stop" payloads to the list
 * adapter as scrolling settles or starts. Players collected in activePlayers are released when a
 * scroll begins and when the view is destroyed. Two local broadcast receivers swap the bell icon:
 * one lives from onCreate to onDestroy, the other from onCreateView to onDestroyView.
 * Activity-scoped MainViewModel observers are attached in observeViewModel and detached in
 * onBeforeDestroyView, because four of them use observeForever and would outlive the view
 * otherwise.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home

import analytics.tracking.EventTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.applink.AlarmCode
import app.applink.AppLinkCodeWebSearch
import app.applink.AppLinkSource2
import app.dispatch.MultiEventListener
import app.auth.AuthManager
import app.debug.BaseFragment
import app.debug.BooleanCallback
import com.google.android.exoplayer2.ExoPlayer
import databinding.AbstractHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.raltalin.eventanalytics.model.ScreenModel
import kr.co.raltalin.videoplayer.LiveDataObserver
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.auth.AbstractLoginSession
import kr.co.raltalin.videoplayer.auth.CookieModel
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import logging.Logger2
import app.player.ui.RetryCallback
import dialog.Dialog2
import promotion.NetworkErrorDialogFragment
import promotion.PromotionDialogs
import app.resource.parseUri
import helper.ActivityResultHelper
import section.SectionViewModel
import app.ui.DarkModeUtils
import app.util.Prefs
import app.util.NetworkUtils
import java.util.ArrayList

class HomeFragment : BaseFragment(), HomeFragmentActions, BooleanCallback {

    /**
     * Set in onCreateView and cleared to null at the end of onDestroyView, so every later access
     * goes through a safe call except the two non-null assertions that run while the view exists.
     */
    internal var binding: AbstractHomeBinding? = null

    private val sectionViewModel: SectionViewModel by viewModels()
    /**
     * Shared with the hosting activity, so flags and events set here are seen by other screens
     * using the same MainViewModel.
     */
    private val homeViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment; its viewModelScope runs the feed and subscription coroutines, and
     * its homeFeed list is what the scroll logic indexes into.
     */
    private val feedViewModel: HomeViewModel by viewModels()

    private var adapterHolder: Dialog2? = null

    private lateinit var broadcastReceiver: BroadcastReceiver
    /**
     * Players registered elsewhere in the package; this class only pauses, releases and clears
     * them, and after a release the list is emptied so no player is released twice.
     */
    internal val activePlayers = ArrayList<ExoPlayer>()
    private lateinit var sbsApplication: SBSApplication
    /**
     * Makes the dataOne observer act only on its first delivery for this fragment instance.
     */
    internal var introShown: Boolean = false
    /**
     * Set after the login app link is launched in onLoginComplete and cleared by refreshHomeFeed.
     */
    private var loginRequested: Boolean = false
    internal var loading: Boolean = false


    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps updating the icon across
     * view recreation; updateAlarmIcon tolerates a null binding while no view exists.
     */
    private val periodicTaskReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "kr.co.videoplayer.PERIODIC_TASK_COMPLETED") {
                // A missing extra counts as false, which selects the default bell.
                val isNew = intent.getBooleanExtra("is_new", false)
                Logger2.e("1 주기 작업 완료: isNew = $isNew")
                updateAlarmIcon(isNew)
            }
        }
    }


    private fun updateAlarmIcon(isNew: Boolean) {
        binding?.chromecastButton?.setImageResource(
            if (isNew) R.drawable.ico_bell_new_light else R.drawable.ico_bell_default_light
        )
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to section 1 when the fragment was created without arguments.
        sectionViewModel.sectionNumber.value = arguments?.getInt(ARG_SECTION_NUMBER) ?: 1
        sbsApplication = requireContext().applicationContext as SBSApplication
        Logger2.e("intro :: ${activityViewModelPublic.getIntro()}")
        val intentFilter = IntentFilter("kr.co.videoplayer.PERIODIC_TASK_COMPLETED")
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        localBroadcastManager.registerReceiver(periodicTaskReceiver, intentFilter)
    }

    override fun resolveViewModel() : LauncherViewModel {
        return homeViewModelAccessor()
    }

    override fun refreshHomeFeed() {
        loginRequested = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        val binder = AbstractHomeBinding.inflate(
            inflater,
            container,
            false
        )

        // A pull-to-refresh first clears loginRequested, then hands the refresh to a
        // MultiEventListener bound to the same layout.
        binder.swipeRefreshLayout.setOnRefreshListener {
            refreshHomeFeed()
            MultiEventListener(0, this, binder.swipeRefreshLayout).onRefresh()

        }
        binding = binder

        val loginValue = AuthManager.getSessionId()
        // The back and search buttons start hidden unless a non-empty session id exists; onResult
        // applies the same rule again on every resume.
        if (loginValue != null && loginValue.isNotEmpty()) {
            binding?.backButton?.visibility = View.VISIBLE
            binding?.searchButton?.visibility = View.VISIBLE
        }

        binding?.appBar?.targetElevation = 0f


        val accessToken = AuthManager.getAccessToken()
        // The subscription list is fetched only when an access token is present.
        if (!accessToken.isNullOrEmpty()) {
            feedViewModelAccessor().viewModelScope.launch(Dispatchers.IO) {
                SubscriptionListCoroutine(this@HomeFragment)
            }

        }

        binding?.homeList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Adapter position of the item last told to play, or -1 when none; kept across
            // callbacks so the same item is not restarted and the previous one can be stopped.
            var lastPlayIndex: Int = -1

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                val position = layoutManager?.findFirstVisibleItemPosition() ?: -1
                val lastVisibleItemPosition =
                    layoutManager?.findLastCompletelyVisibleItemPosition() ?: -1

                // First playable feed item among the visible ones, or -1
                var firstPlayIndex = -1
                if (position != -1 && lastVisibleItemPosition != -1 && lastVisibleItemPosition >= position) {
                    // This reduces to lastVisibleItemPosition + 1, an exclusive bound. With first
                    // visible 3 and last fully visible 5, end is 6 and items 3, 4 and 5 are
                    // scanned, but only when the feed has more than 6 items.
                    val end = position + (lastVisibleItemPosition - position) + 1
                    if ((feedViewModelAccessor().homeFeed.value?.list?.size ?: 0) > end) {
                        for (i in position until end) {
                            val layoutType = feedViewModelAccessor().homeFeed.value?.list?.get(i)?.layoutType ?: ""
                            // Only these four layout types can autoplay; the scan stops at the
                            // first match, so the topmost playable visible item wins.
                            if ("RECOMM-CLIP" == layoutType ||
                                "VOD" == layoutType ||
                                "CLIP" == layoutType || "RECOMM-VOD" == layoutType
                            ) {
                                firstPlayIndex = i
                                break
                            }
                        }
                    }
                }

                // Autoplay is decided only once scrolling stops; while it is in motion the current
                // item is stopped and all players are released.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A new playable item stops the old one before the new one may start; if the
                    // same item is still first, nothing is resent.
                    if (firstPlayIndex != -1 && lastPlayIndex != firstPlayIndex) {
                        if (lastPlayIndex != -1) {
                            notifyItemStopped(lastPlayIndex)
                        }
                        // The play payload is sent only with the feed autoplay preference on and a
                        // network state other than 1, but lastPlayIndex is updated either way, so
                        // the item is not retried until another item becomes first.
                        if (Prefs.isFeedAutoPlay(context) && NetworkUtils.checkNetworkState2(context) != 1) {
                            binding?.homeList?.adapter?.notifyItemChanged(firstPlayIndex, "play")
                        }
                        lastPlayIndex = firstPlayIndex
                        return
                    }
                    // When no playable item is visible any more, the index is reset without a stop
                    // call.
                    if (lastPlayIndex != -1 && lastPlayIndex != firstPlayIndex) {
                        lastPlayIndex = -1
                    }
                } else {
                    if (lastPlayIndex != -1) {
                        notifyItemStopped(lastPlayIndex)
                        lastPlayIndex = -1
                    }
                    if (activePlayers.isNotEmpty()) {
                        for (player in activePlayers) {
                            player.release()
                        }
                        activePlayers.clear()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                val position = layoutManager?.findFirstVisibleItemPosition() ?: -1
                // The flag is true whenever the first visible position is not 0, including -1 for
                // an empty list or a missing layout manager.
                homeViewModelAccessor().setFlagValue(position != 0)
            }
        })

        loadHomeFeed()
        // The observer body is empty; it only keeps homeFeed active while the view lifecycle is.
        feedViewModelAccessor().homeFeed.observe(viewLifecycleOwner) { }

        val root = binding!!.root

        binding?.setLogoClickListener(HomeBindingHandler(0))
        binding?.executePendingBindings()
        binding?.setBackClickListener(View.OnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() })
        binding?.setSearchClickListener {
            resolveViewModel().appLinkIntent.setValue(AppLinkLauncher.AppLinkIntent(AppLinkCodeWebSearch, parseUri("siapp://search")))
        }
        binding?.setChromecastClickListener {
            resolveViewModel().appLinkIntent.setValue(AppLinkLauncher.AppLinkIntent(AlarmCode, parseUri("siapp://alarm")))
        }

        binding?.contentLayout?.let {
            it.visibility = View.VISIBLE
            binding?.mediaRouteButton?.let { mediaRouteButton ->
                setUpCastButton(mediaRouteButton)
                // The cast icon is picked by system dark mode: the light drawable in dark mode,
                // the dark one otherwise.
                mediaRouteButton.context?.let { buttonContext ->
                    val start_cost_light = if (DarkModeUtils.isSystemInDarkMode(buttonContext)) {
                        R.drawable.ico_btn_chromecast_light
                    } else {
                        R.drawable.ico_btn_chromecast_dark
                    }
                    val casterLifoo = ResourcesCompat.getDrawable(
                        mediaRouteButton.resources, start_cost_light,
                        mediaRouteButton.context.theme
                    )

                    mediaRouteButton.setRemoteIndicatorDrawable(casterLifoo)
                }
            }
        }

        // Unlike the periodic receiver, this one only ever sets the "new" icon; a false or missing
        // extra leaves the icon unchanged.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "kr.co.raltalin.videoplayer.UPDATE_IMAGE" &&
                    intent.getBooleanExtra("is_new", false)
                ) {
                    binding?.chromecastButton?.setImageResource(R.drawable.icon_alarm_new)
                }
            }
        }

        // LocalBroadcastManager 등록
        val filter = IntentFilter("kr.co.raltalin.videoplayer.UPDATE_IMAGE")
        // Paired with the unregister in onDestroyView; since this runs on each onCreateView, the
        // receiver object is replaced each time the view is recreated.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, filter)

        return root
    }

    override fun onDestroy() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        // Matches the registration in onCreate.
        localBroadcastManager.unregisterReceiver(periodicTaskReceiver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Releases players before the binding is dropped, and clears the list so the scroll
        // listener finds nothing left to release.
        val players = activePlayers
        if (players.isNotEmpty()) {
            var i = 0
            val n = players.size
            while (i < n) {
                players[i].release()
                i++
            }
            players.clear()
        }

        // Must happen before binding is nulled, or this receiver could still touch the old view.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
        super.onDestroyView()
        binding = null
    }


    override fun onPause() {
        super.onPause()
        Logger2.e("HomeFragment Pause")
        pausePlayers()
    }


    /**
     * Pauses rather than releases, so players survive a pause. Stop payloads go to every feed
     * position, not just the last played one, and notifyItemStopped sends nothing when autoplay is
     * off.
     */
    fun pausePlayers() {
        for(x in activePlayers) {
            x.pause()
        }
        val list = feedViewModelAccessor().homeFeed.value?.list
        if(list != null && list.isNotEmpty()) {
            val count = feedViewModelAccessor().homeFeed.value?.list!!.size
            for(i in 0 until count) {
                notifyItemStopped(i)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first emission sets introShown; later emissions do nothing.
        homeViewModelAccessor().dataOne.observe(viewLifecycleOwner) { _ ->
            if (!introShown) {
                introShown = true
                feedViewModelAccessor().viewModelScope.launch(Dispatchers.Main) {
                    delay(250)
                }
            }

        }
        // Acts only on true. The user id comes from the current provider's cookie when it is an
        // AbstractLoginSession, else from AuthManager's cookie; with no login the popup is shown
        // without an id.
        homeViewModelAccessor().enabledFlag.observe(viewLifecycleOwner) { loginValue: kotlin.Boolean? ->
            if (loginValue == true) {
                val loginStatus = AuthManager.isLoggedIn()
                if(loginStatus) {
                    val abstractLoginSession = AuthManager.getProvider(AuthManager.currentType) as? AbstractLoginSession
                    val cookie: CookieModel? = abstractLoginSession?.cookie
                    val sbsUserId = cookie?.sbsUserId ?: AuthManager.getCookie()?.sbsUserId

                    showGorealaPopup(this@HomeFragment, sbsUserId)

                } else{
                    showGorealaPopup(this@HomeFragment, null)
                }

                // 화면 처리 이후에 초기화 처리
                homeViewModelAccessor().enabledFlag.setValue(false)
            }
        }
    }

    /**
     * Despite its name, this shows a network error dialog with a retry button and no dismissal on
     * back press; retry removes the dialog in its own transaction and calls loadHomeFeed again.
     */
    override fun showLoginPrompt() {
        Logger2.e("setNetworkErrorView")
        if (!isAdded) return

        val act = requireActivity()
        // Stops any fling and expands the app bar so the dialog placed in frameContainer is seen
        // over a list at rest.
        binding?.homeList?.stopScroll()

        binding?.appBar?.setExpanded(true)
        val dialog = NetworkErrorDialogFragment()
        dialog.title = act.getString(R.string.label_error_network)
        dialog.subtitle = act.getString(R.string.label_error_retry_network_error)

        dialog.backPressedDismissible = false
        dialog.cancelText = act.getString(R.string.popup_btn_retry)
        dialog.negativeListener = object : NetworkErrorDialogFragment.Callback {
            override fun onAction() {
                val fm = childFragmentManager
                val ft = fm.beginTransaction()
                ft.remove(dialog)
                ft.commit()

                loadHomeFeed()
            }
        }
        val childFragmentManager = getChildFragmentManager()
        dialog.showDialog(childFragmentManager, binding!!.frameContainer.id)
    }

    /**
     * Four observers use observeForever and outlive the view unless onBeforeDestroyView removes
     * them; the two tabIndex observers are tied to the activity's lifecycle. Each is handed to
     * OnceObserver.markDelivered right after it is registered.
     */
    override fun observeViewModel() {
        if (!isAdded) return
        val activity = requireActivity()
        homeViewModelAccessor().appLinkResult.observeForever(appLinkEvent)
        OnceObserver.markDelivered(appLinkEvent)
        homeViewModelAccessor().loginResult.observeForever(loginResultEvent)
        OnceObserver.markDelivered(loginResultEvent)
        homeViewModelAccessor().permissionGranted.observeForever(permissionEvent)
        OnceObserver.markDelivered(permissionEvent)
        homeViewModelAccessor().billingResult.observeForever(billingEvent)
        OnceObserver.markDelivered(billingEvent)
        homeViewModelAccessor().tabIndex.observe(activity, this.scrollObserver)
        OnceObserver.markDelivered(this.scrollObserver)
        homeViewModelAccessor().tabIndex.observe(activity, scrollTopObserver)
        OnceObserver.markDelivered(scrollTopObserver)
    }

    /**
     * Must remove exactly the observers added in observeViewModel, including both tabIndex ones.
     */
    override fun onBeforeDestroyView() {
        homeViewModelAccessor().appLinkResult.removeObserver(appLinkEvent)
        homeViewModelAccessor().loginResult.removeObserver(loginResultEvent)
        homeViewModelAccessor().permissionGranted.removeObserver(permissionEvent)
        homeViewModelAccessor().billingResult.removeObserver(billingEvent)
        homeViewModelAccessor().tabIndex.removeObserver(scrollObserver)
        homeViewModelAccessor().tabIndex.removeObserver(scrollTopObserver)
    }

    override fun onResume() {
        super.onResume()
        Logger2.e("homeFragment onResume parti : $loginRequested")
        val loginValue = AuthManager.getSessionId()
        // Recomputes the back and search button visibility from the session id each time the
        // fragment returns to the foreground.
        onResult(loginValue != null && loginValue.isNotEmpty())
    }

    override fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        Logger2.e("onSendLoginResult result: $result")
        // Reloads the feed after any login result; loadHomeFeed returns early while loading is
        // true or the fragment is detached.
        loadHomeFeed()
        homeViewModelAccessor().loginState.value = AuthManager.isLoggedIn() // the main screen's ticket button follows the login (MainLiveDataObserver 2)
        super.onLoginResult(result)
    }

    /**
     * requestLayout and invalidate follow the visibility change so both buttons are measured and
     * redrawn at once.
     */
    override fun onResult(value: kotlin.Boolean) {
        if (value) {
            binding?.backButton?.visibility = View.VISIBLE
            binding?.searchButton?.visibility = View.VISIBLE
        } else {
            binding?.backButton?.visibility = View.GONE
            binding?.searchButton?.visibility = View.GONE
        }

        binding?.backButton?.requestLayout()
        binding?.searchButton?.requestLayout()


        binding?.backButton?.invalidate()
        binding?.searchButton?.invalidate()
        Logger2.e("setVisiblePlayOnUI : $value")
    }


    /**
     * Posts true to the shared view model and returns false, so this fragment never consumes the
     * back press itself.
     */
    override fun onBackPressed(): kotlin.Boolean {
        val vm = homeViewModelAccessor()
        vm.postFlag(true)
        return false
    }

    // HomeFragmentActions implementation
    override fun onLoginComplete() {
        // The non-null assertion means a null parse of this URI throws instead of skipping the
        // launch.
        launchAppLink(
            AppLinkLauncher.AppLinkIntent(
                AppLinkSource2,
                parseUri("siapp://login?type=like_homefeed")!!
            )
        )
        loginRequested = true
    }

    override fun onContentReady() {
        // Returns early when detached, since requireActivity would throw.
        val act = if (isAdded) requireActivity() else null
        if (act == null) return

        val themeMode = Prefs.getDarkMode(act)
        var currentMode = "메인/홈"
        // Builds the screen name from the dark mode preference: 2 adds "/라이트", 0 picks a system
        // suffix from the current system mode, and any other value adds "/다크". With preference 0
        // on a dark system the name is "메인/홈/시스템-다크".
        currentMode += when(themeMode) {
            2 -> "/라이트"
            0 ->
                if (DarkModeUtils.isSystemInDarkMode(act)) "/시스템-다크" else "/시스템-라이트"
            else -> "/다크"
        }
        EventTracker.logScreenName2(ScreenModel(currentMode))
    }

    internal val appLinkListener = object : AppLinkLauncher.AppLinkListener {
        override fun onAppLink(intent: AppLinkLauncher.AppLinkIntent) {
            // postValue lets the link arrive from any thread; the view model delivers it on the
            // main thread.
            homeViewModelAccessor().appLinkIntent.postValue(intent)
        }
    }
    override fun registerBackCallback() {
    }

    /**
     * Retry is offered only while the shared view model's pending flag is true.
     */
    internal val playerListener = object : RetryCallback {
        override fun isRetryable(): kotlin.Boolean {
            return homeViewModelAccessor().pending
        }

        override fun onRetry() {
            // On retry, any fragment in the player container is removed, but only when the
            // activity implements BackPressListener.
            if (isAdded) {
                val activity = requireActivity()
                if (activity is ActivityResultHelper.BackPressListener) {
                    val findFragment = activity.findFragmentById(R.id.fragment_container_player)
                    if (findFragment != null) {
                        activity.removeFragment(findFragment)
                    }
                }
            }
        }
    }

    /**
     * Does nothing while loading is true or the fragment is detached; the activity is captured on
     * the main thread before the IO coroutine starts.
     */
    fun loadHomeFeed() {
        if (loading) return
        if (!isAdded) return
        val activity = requireActivity()
        feedViewModelAccessor().viewModelScope.launch(Dispatchers.IO) {
            HomeFeedCoroutine(this@HomeFragment, activity)
        }
    }

    /**
     * Applies the saved offset as a relative scroll 3000 ms later. With 1200 saved and a current
     * offset of 400, the list scrolls by 800; a saved value of 0 or less does nothing. The posted
     * task reads binding again, so it does nothing if the view is gone by then.
     */
    private fun restoreListScroll(context: Context) {
        val savedYPosition = Prefs.loadScrollState(context)
        if (savedYPosition > 0) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                binding?.homeList?.let { it.scrollBy(0, savedYPosition - it.computeVerticalScrollOffset()) }
                Logger2.e("Restored scroll position: $savedYPosition")
            }, 3000)
        }
    }

    /**
     * Ignores the emitted tab value and only restores the saved list scroll position.
     */
    val scrollObserver: OnceObserver<Int?> =
        OnceObserver<Int?>(
            Observer { command: Int? -> restoreListScroll(requireContext()) }
        )

    /** The scroll-top button's position (0): the list goes back to it, its app bar expanded. */
    val scrollTopObserver = OnceObserver<Int?>(LiveDataObserver(this, 5))

    /**
     * Returns the fragment-scoped HomeViewModel; the other accessor returns the activity-scoped
     * MainViewModel.
     */
    fun feedViewModelAccessor(): HomeViewModel {
        val value = feedViewModel
        return value
    }

    fun homeViewModelAccessor(): MainViewModel {
        val value = this.homeViewModel
        return value
    }

    /**
     * Sends a "stop" payload for one position, and nothing when autoplay is disabled or no adapter
     * is attached.
     */
    fun notifyItemStopped(i: Int) {
        if (Prefs.isFeedAutoPlay(context)) {
            val adapter = binding?.homeList?.adapter
            if (adapter != null) {
                adapter.notifyItemChanged(i, "stop")
            }
        }
    }

    companion object {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private const val ARG_SECTION_NUMBER: String = "section_number"

        /**
         * The message gets the id-formatted string prepended only for a non-null, non-empty id.
         * The title is an empty string, and confirming runs GorealraInstallAction for the same
         * fragment.
         */
        @JvmStatic
        fun showGorealaPopup(fragment: HomeFragment, sbsUserId: String?) {

            val titleLabel = if (sbsUserId != null && sbsUserId.isNotEmpty()) {
                fragment.getString(R.string.main_event_goreala_id, sbsUserId) + fragment.getString(R.string.main_event_goreala)
            } else {
                fragment.getString(R.string.main_event_goreala)
            }

            PromotionDialogs.showChoiceDialog(
                fragment.childFragmentManager,
                "", // title
                titleLabel, // message
                fragment.context?.getString(R.string.str_cancel), // cancel button label
                fragment.context?.getString(R.string.main_event_goreala_btn), // confirm button label
                null,
                GorealraInstallAction(fragment)
            )
        }
    }

}
