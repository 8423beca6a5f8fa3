/*
 * Shows a program's home screen. Two chained HTTP calls fetch the program's metadata and then its
 * tab list, and the tab list's sub-tabs are sorted into VOD and clip lists that drive a three-page
 * pager. Tab clicks go through the TabLayout callbacks into selectTab, which publishes the
 * matching list to TabsViewModel, shows or hides the inline player, switches the page and logs a
 * screen name. Network work runs on Dispatchers.IO in metaViewModel's scope and switches back to
 * Main before touching views. The episode and continue-watching fetches hand a mutable media id
 * holder to the play click dispatcher, and helpers format the subscriber count and raise error and
 * login dialogs.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import analytics.tracking.EventTracker
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.applink.AppLinkSource2
import app.auth.AuthManager
import app.debug.BaseFragment
import app.debug.DebugViewModel
import app.player2.ActionTask
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import databinding.FragmentProgramHomeBinding
import dialog.Dialog2 as CommonDialog
import dialog.DialogListener
import helper.ActivityResultHelper
import app.clip.list.HomePagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.eventanalytics.model.EngagementType
import kr.co.raltalin.eventanalytics.model.ParameterModel
import kr.co.raltalin.eventanalytics.model.ProgramMetadataModel
import kr.co.raltalin.eventanalytics.model.ScreenModel
import kr.co.raltalin.videoplayer.MultiTargetObserver
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.end.program.metaone.ProgramHomeMetaOneResponse
import kr.co.raltalin.videoplayer.model.end.program.metatwo.ProgramHomeMetaTwoResponse
import kr.co.raltalin.videoplayer.model.end.program.metatwo.SubTabsItem
import kr.co.raltalin.videoplayer.model.end.program.vod.VodResponse
import kr.co.raltalin.videoplayer.model.end.program.watching.ContinueResponse
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import logging.Logger
import app.resource.executeSafely
import app.resource.parseUri
import promotion.NetworkErrorDialogFragment
import okhttp3.Request
import app.tabs.TabsViewModel
import analytics.AnalyticsTracker
import app.util.NetworkUtils
import app.util.Prefs
import app.resource.createClient
import kotlin.jvm.internal.Ref
import kr.co.raltalin.videoplayer.ViewClickDispatcher

class ProgramHomeFragment : BaseFragment(), TabLayout.OnTabSelectedListener, HomeFragmentActions {
    /**
     * Sub-tabs of the tab whose id is "02". loadMeataData clears and refills this list, and
     * selectTab hands the same list instance to dataModel.mutableSubTabs when tab 1 is chosen.
     */
    private val vodSubTabs = ArrayList<SubTabsItem>()
    /**
     * Sub-tabs of the tab whose id is "01". It has the same lifecycle as vodSubTabs and is
     * published to both clip LiveData fields when tab 2 is chosen.
     */
    private val clipSubTabs = ArrayList<SubTabsItem>()
    /**
     * onCreate overwrites this from the "programID" argument, so it can be null. It is
     * concatenated into every request URL and published as the program page's title value.
     */
    internal var programId: String? = ""
    /**
     * Stays -1 until a tab is chosen; 0 is program, 1 is VOD and 2 is clip. onViewCreated seeds it
     * from saved state or startTab, selectTab updates it, and hidePlayer branches on it.
     */
    internal var selectedTab = -1

    private var _binding: FragmentProgramHomeBinding? = null
    /**
     * Read-only access to the binding for code outside this class. It is null before onCreateView.
     */
    internal val binding: FragmentProgramHomeBinding? get() = _binding

    /**
     * Holds the raw "start_tab" argument. onViewCreated maps "vod" to tab 1, "clip" to tab 2 and
     * any other non-empty value to tab 0.
     */
    internal var startTab: String? = null
    /**
     * Set to true only when the metadata's targetage equals "19", and nothing resets it, so it
     * stays true for this fragment instance. While it is true, selecting the VOD tab leaves the
     * player's visibility untouched.
     */
    private var adultOnly = false

    internal var isPendingLogin: Boolean = false
    /** Subscriber count shown on the subscribe button. */
    internal var lastTabIndex: Int = 0
    /** Whether this program is subscribed; the subscribe button sends DELETE while it is true. */
    internal var pendingRetry: Boolean = false
    /**
     * When true, selecting the VOD tab hides the player instead of scheduling autoplay.
     */
    internal var isPlaybackBlocked: Boolean = false
    /**
     * Metadata from the first request. Its tablist URL drives the second request, and its title
     * and channel fields feed the screen name and the share events.
     */
    internal var metaOneResponse: ProgramHomeMetaOneResponse? = null
    internal var metaTwoResponse: ProgramHomeMetaTwoResponse? = null

    internal var constraintSet: ConstraintSet? = null

    internal lateinit var mApp: SBSApplication
    private lateinit var dataModel: TabsViewModel

    /**
     * onViewCreated registers this on mApp.loginState with viewLifecycleOwner. The same instance
     * is reused each time the view is recreated.
     */
    private val networkObserver = OnceObserver<Boolean>(MultiTargetObserver(this, 4), true)

    val mainActivityViewModel: MainViewModel by activityViewModels()

    val metaViewModel: DebugViewModel by viewModels()
    /**
     * Scoped to the parent fragment. The lazy delegate calls requireParentFragment on first
     * access, which throws if this fragment is not nested.
     */
    private val homeViewModel: DebugViewModel by viewModels({ requireParentFragment() })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onCreate assigns this again from requireContext. The cast fails if the application is
        // not an SBSApplication.
        mApp = context.applicationContext as SBSApplication
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the lists it publishes survive view recreation but not the
        // fragment itself.
        dataModel = ViewModelProvider(this)[TabsViewModel::class.java]
        mApp = requireContext().applicationContext as SBSApplication

        // These keys must match the ones newInstance writes.
        startTab = arguments?.getString("start_tab")
        programId = arguments?.getString("programID")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentProgramHomeBinding.inflate(inflater, container, false)
        return _binding?.root!!
    }

    override fun onDestroy() {
        Logger.log("onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Logger.log("onDestroyView")
        super.onDestroyView()
        // Releasing here ties the player to the view's lifetime. The isInitialized check is needed
        // because playerView is lateinit and may never have been assigned.
        player?.release()
        if (::playerView.isInitialized) {
            playerView.player = null
        }
        player = null

        // Clears the callback the adapter holds once the view is gone.
        val adapter = _binding?.pager?.adapter
        if (adapter is HomePagerAdapter) {
            adapter.callback = null
        }
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        Logger.log("ProgramHomeFragment onResume()")
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Falls back to 0 when the view is gone. onViewCreated reads this value back into
        // selectedTab, where it takes priority over startTab.
        val pos = _binding?.tabLayout?.selectedTabPosition ?: 0
        outState.putInt("currentTabPosition", pos)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log("ProgramHomeFragment onViewCreated()")
        super.onViewCreated(view, savedInstanceState)

        // - data observer
        mApp.loginState.observe(viewLifecycleOwner, networkObserver)

        // A restored position wins over startTab. With neither, selectedTab stays -1.
        if(savedInstanceState != null) {
            val savedTabPos = savedInstanceState.getInt("currentTabPosition", 0)
            selectedTab = savedTabPos
        }else{
            if (!startTab.isNullOrEmpty()) {
                selectedTab =
                    if (startTab == "vod") 1
                        else if (startTab == "clip") 2
                        else 0
            }
        }

        // A freshly inflated binding has no adapter, so this block runs on every view creation. On
        // the first one both sub-tab lists are still empty, so getOrNull(0) falls back to the
        // default URL, because loadMeataData only fills the lists later.
        if(_binding?.pager?.adapter == null) {
            val pagerAdapter = HomePagerAdapter(
                requireActivity(),
                vodSubTabs.getOrNull(0)?.sublistDataUrl ?: "",
                clipSubTabs.getOrNull(0)?.sublistDataUrl ?: "",
                this,
                this
            )
            _binding?.pager?.adapter = pagerAdapter
            // With user input disabled, the page changes only through setCurrentItem in selectTab.
            // The pager does not save its own state; the tab position comes back through
            // selectedTab instead.
            _binding?.pager?.offscreenPageLimit = 1
            _binding?.pager?.isUserInputEnabled = false
            _binding?.pager?.isSaveEnabled = false
        }

        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // added again on each onViewCreated.
        mApp.stateList.observe(viewLifecycleOwner, FunctionObserverWrapper(SubscriptionCheckLambda(this)))

        // Both buttons go through onBackPressed, which pauses the player before leaving.
        _binding?.backButton?.setOnClickListener {
            onBackPressed()
        }
        _binding?.closeButton?.setOnClickListener {
            onBackPressed()
        }

        // Without a connection, nothing is loaded. The retry in showLoginPrompt is then the path
        // that calls loadMeataData.
        if(!NetworkUtils.isNetworkAvailable2(requireContext())){
            showLoginPrompt()
            return
        }


        // load data
        loadMeataData()
        // Runs alongside loadMeataData in the same scope, and neither waits for the other. It is
        // skipped when the network check above fails, and the retry path does not start it.
        metaViewModel.viewModelScope.launch(Dispatchers.IO) {
            getZenviTixCoroutine()
        }
    }

    override fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        Logger.log("ProgramHomeFragment onSendLoginResult")

        val accessToken = AuthManager.getAccessToken()

        // Only a non-empty token triggers a reload of the metadata and the continue-watching row.
        // The base class is notified in either case.
        if (!accessToken.isNullOrEmpty()) {
            loadMeataData()
            getLoadContinueShowData()
            metaViewModel.viewModelScope.launch(Dispatchers.IO) {
            }
        }

        super.onLoginResult(result)
    }

    override fun resolveViewModel(): LauncherViewModel {
        return mainActivityViewModel
    }

    // - HomeFragmentActions
    override fun onLoginComplete() {
        val url = "siapp://login?type=like_homefeed"
        // The fixed URL is parsed and routed through launchAppLink, with AppLinkSource2 as its
        // source.
        launchAppLink(
            AppLinkLauncher.AppLinkIntent(AppLinkSource2, parseUri(url))
        )
    }

    override fun refreshHomeFeed() {
    }

    override fun onBackPressed(): Boolean {
        Logger.log("ProgramHomeFragment back")

        // Playback stops first, so it does not continue while the activity handles the back press.
        player?.pause()

        // isAdded is checked first because requireActivity throws once the fragment is detached.
        // In that case false is returned so the caller handles back itself.
        return if (isAdded) {
            (requireActivity() as? ActivityResultHelper.BackPressListener)?.onBackPressedByFragment()
            if (requireActivity() !is ActivityResultHelper.BackPressListener) closeCurrentScreen() // a screen of its own (ProgramHomeActivity): back closes it
            true
        } else {
            false
        }
    }

    // 현재 화면이 없으면 재시도 시 메타 데이터를 다시 불러온다
    override fun showLoginPrompt() {
        // Because backPressedDismissible is false, back does not dismiss this dialog. Its retry
        // callback removes it with commitAllowingStateLoss, which still commits after state has
        // been saved, and then reloads the metadata.
        val errorFragment = NetworkErrorDialogFragment()
        errorFragment.title = context?.getString(R.string.label_error_network)
        errorFragment.subtitle = context?.getString(R.string.label_error_retry_network_error)
        errorFragment.backPressedDismissible = false
        errorFragment.cancelText = context?.getString(R.string.popup_btn_retry)
        errorFragment.negativeListener = NetworkErrorDialogFragment.Callback {
            childFragmentManager.beginTransaction().remove(errorFragment).commitAllowingStateLoss()
            loadMeataData()
        }
        // The dialog is placed inside error_container rather than in a separate window, so the
        // binding must exist when this is called.
        errorFragment.showDialog(childFragmentManager, _binding?.playerContainer?.id!!)
    }

    /**
     * Holds the most recent login dialog so showLoginDialog can dismiss a visible one before
     * building the next.
     */
    private var dialog: CommonDialog? = null
    internal lateinit var playerView: PlayerView
    internal var player: ExoPlayer? = null

    internal val loginType = "login"
    internal val networkType = "network"

    fun loadSubscribeInfo() {
        // fetchSubscriptions runs on IO in metaViewModel's scope, which outlives the view.
        metaViewModel.viewModelScope.launch(Dispatchers.IO) {
            fetchSubscriptions()
        }
    }

    /**
     * Any count of zero or less shows the programhome_subscribe_count_convert string. Positive
     * counts are scaled by integer division before the single decimal is added, so digits past the
     * first decimal are dropped rather than rounded, and a whole result loses its .0. For example,
     * 50 gives "구독자 50"; 500 gives 50/10.0 = 5.0, shown as "구독자 5백"; 5,690 gives 56/10.0 = 5.6,
     * "5.6천"; 12,345 gives 1.2, "1.2만"; and 10,000,000 or more gives "999.9만+".
     */
    fun updateSubscriberCount(sbcrbcnt: Int) {
        _binding?.dateText?.run {
            var sbText = ""

            text = if (sbcrbcnt <= 0) {
                getString(R.string.programhome_subscribe_count_convert)
            } else {
                when {
                    // 구독자 수가 -1이거나 0일 경우 빈 값
                    (sbcrbcnt == -1 || sbcrbcnt == 0) -> sbText = ""
                    // 1~99사이 숫자 일 경우 : 50
                    (sbcrbcnt in 1..99) -> sbText = sbcrbcnt.toString()
                    // 100~999사이 숫자 일 경우 : 5.6백, 5백
                    (sbcrbcnt in 100..999) -> {
                        sbText = (sbcrbcnt / 10 / 10.0).let {
                            val p = it.toInt()
                            if (it == p.toDouble()) "$p" else String.format("%.1f", it)
                        }
                        sbText += "백"
                    }
                    // 1000~9999사이 숫자 일 경우 : 5.6천, 5천
                    (sbcrbcnt in 1000..9999) -> {
                        sbText = (sbcrbcnt / 100 / 10.0).let {
                            val p = it.toInt()
                            if (it == p.toDouble()) "$p" else String.format("%.1f", it)
                        }
                        sbText += "천"
                    }

                    // 10,000~9,999,999사이 숫자 일 경우 : 1.5만, 100.1만
                    (sbcrbcnt in 10000..9999999) -> {
                        sbText = (sbcrbcnt / 1000 / 10.0).let {
                            val p = it.toInt()
                            if (it == p.toDouble()) "$p" else String.format("%.1f", it)
                        }
                        sbText += "만"
                    }

                    // 10,000,000 이상은 999.9만+
                    ((10_000_000) <= sbcrbcnt) -> {
                        sbText = "999.9만+"
                    }
                }

                sbText = "구독자 ${sbText}"
                "${sbText}"
            }
        }
    }

    /**
     * Switches the icon, label and text color between the subscribed and unsubscribed states. The
     * color is resolved through the label's own context.
     */
    fun updateSubscribeButton(isSubscribe: Boolean) {
        if (isSubscribe) {
            _binding?.commentButton?.setImageResource(R.drawable.ico_check_box_ph)
            _binding?.viewText?.text = "구독중"
            _binding?.viewText?.setTextColor(_binding!!.viewText.context.resources.getColor(R.color.texttertiary))
        } else {
            _binding?.commentButton?.setImageResource(R.drawable.ico_plus_box_ph)
            _binding?.viewText?.text = "구독"
            _binding?.viewText?.setTextColor(_binding!!.viewText.context.resources.getColor(R.color.textprimary))
        }
    }

    /**
     * msg becomes the dialog's message, and an empty msg is replaced by the
     * label_error_retry_network_error text. When the fragment is detached, that lookup returns
     * null and no dialog is shown.
     */
    fun showErrorDialog(msg: String) {
        val fragmentManager = parentFragmentManager
        val tag = ""

        var buttonText: String? = msg
        if (msg.isEmpty()) {
            buttonText = context?.getString(R.string.label_error_retry_network_error)
        }

        // Cancelling closes the whole screen. Confirming does nothing.
        val dialogListener = object : DialogListener {
            override fun onCancel(
                dialog: CommonDialog,
                useNeutralButton: Boolean,
            ) {
                closeCurrentScreen()
            }

            override fun onConfirm(
                dialog: CommonDialog,
                useNeutralButton: Boolean,
            ) {
            }
        }

        if (!buttonText.isNullOrEmpty()) {
            // Shown through parentFragmentManager, not the child manager that showLoginPrompt
            // uses.
            CommonDialog().apply {
                listener = dialogListener
                setMessage(buttonText)
                setNegativeButton("확인")
                title = "__UNSET__"
            }.show(fragmentManager, tag)
        }
    }

    fun showLoginDialog(context: Context, message: String?, type: String) {
        try {
            // A visible earlier dialog is dismissed first, so repeated calls do not stack visible
            // login dialogs.
            if (dialog?.isVisible == true) {
                dialog?.dismiss()
            }
            dialog = CommonDialog()
            // With isCancelable false, only the buttons close the dialog. LoginDialogListener
            // receives the type string together with this fragment.
            dialog?.isCancelable = false
            val loginDialog = dialog?.apply {
                setMessage(message)
                setNegativeButton(context.getString(R.string.str_cancel))
            }
            loginDialog!!.setPositiveButton(context.getString(R.string.label_button_login))
            loginDialog.listener = LoginDialogListener(type, this)
            loginDialog.showDialog(parentFragmentManager, false)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun loadMeataData() {
        Logger.log("loadMeataData()")
        // Both requests run back to back on one client inside a single IO coroutine. The second
        // needs the first one's tablist URL, and a failure at either step stops the chain before
        // the UI update. requireContext is called when the coroutine starts, so the fragment must
        // still be attached then.
        metaViewModel.viewModelScope.launch(Dispatchers.IO) {

            // 스탭 1 메타 1
            val client = createClient(requireContext(), AuthManager.getAccessToken(), null)
            var url = "https://static.api.example/play-api/2.0/program/" + programId
            var request = Request.Builder().url(url).build()
            Logger.log("ProgramHomeFragment url :  ${request.url}")
            val response = client.newCall(request).executeSafely()

            // The body is read once with string(), and use closes the response afterwards.
            response.use { metaOne ->
                if (metaOne.isSuccessful) {
                    metaOneResponse = Gson().fromJson(
                        response.body?.string(),
                        ProgramHomeMetaOneResponse::class.java
                    )

                    if (metaOneResponse?.targetage.equals("19", false)) {
                        adultOnly = true
                    }
                } else {
                    // The dialog receives the response's toString, not its body, and the chain
                    // stops here.
                    withContext(Dispatchers.Main) {
                        showErrorDialog(response.toString())
                    }
                    return@launch
                }

                // 스텝2
                url = metaOneResponse?.tablist ?: ""
                request = Request.Builder().url(url).build()
                val tabResponse = client.newCall(request).executeSafely()
                tabResponse.use { metaTwo ->
                    if (metaTwo.isSuccessful) {
                        metaTwoResponse = Gson().fromJson(tabResponse.body?.string(), ProgramHomeMetaTwoResponse::class.java)

                        // Both lists are cleared first, so a repeated load after a retry or a
                        // login does not append duplicates. Tabs with id "01" feed the clip list,
                        // tabs with "02" feed the VOD list, and other ids are ignored. tabs, and
                        // the subTabs of each matched tab, must be non-null or the !! throws.
                        clipSubTabs.clear()
                        vodSubTabs.clear()
                        for (a in metaTwoResponse?.tabs?.indices!!) {
                            if (metaTwoResponse?.tabs?.get(a)?.id.equals("01", false)) {
                                for (r in metaTwoResponse?.tabs?.get(a)?.content?.subTabs?.indices!!) {
                                    clipSubTabs.add(metaTwoResponse?.tabs?.get(a)?.content?.subTabs?.get(r)!!)
                                }
                            } else if (metaTwoResponse?.tabs?.get(a)?.id.equals("02", false)) {
                                for (r in metaTwoResponse?.tabs?.get(a)?.content?.subTabs?.indices!!) {
                                    vodSubTabs.add(metaTwoResponse?.tabs?.get(a)?.content?.subTabs?.get(r)!!)
                                }
                            }
                        }
                    } else {
                        // A failed tab-list request opens the login dialog with an empty message
                        // and type.
                        withContext(Dispatchers.Main) {
                            showLoginDialog(requireContext(), "", "")
                        }
                        return@launch
                    }
                }

                withContext(Dispatchers.Main) {
                    // This runs after both lists are filled: the header and the three tabs are
                    // built, and selecting the tab fires onTabSelected, which calls selectTab and
                    // publishes the lists to dataModel.
                    ProgramHomeUpdateCoroutine(this@ProgramHomeFragment).invokeSuspend()
                }
            }
        }
    }

    fun getEpisode(sort: String) {
        // This holder is shared by the coroutine and the click dispatcher. The listener is
        // installed right away, so a click before the response arrives sees the initial value, and
        // a later click sees whatever has been stored in it since.
        val mediaID = Ref.ObjectRef<String>().apply { element = "" }

        metaViewModel.viewModelScope.launch(Dispatchers.IO) {
            val client = createClient(requireContext(), AuthManager.getAccessToken(), null)

            val url =
                "https://static.api.example/play-api/1.0/vodalls?programid=${programId}&sort=${sort}&viewcount=Y&mdadiv=01&offset=0&limit=1"
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).executeSafely()

            response.use {
                // A failed response is dropped without a dialog, unlike in
                // getLoadContinueShowData.
                if (it.isSuccessful) {
                    val vodResponse = Gson().fromJson(
                        response.body?.string(),
                        VodResponse::class.java
                    )
                    withContext(Dispatchers.Main) {
                        episodeInfoUpdate(vodResponse, this@ProgramHomeFragment, mediaID)
                    }
                }
            }
        }

        // Each call replaces the play listener, so whichever of getEpisode and
        // getLoadContinueShowData ran last decides which holder a click reads.
        _binding?.setPlayClickListener(ViewClickDispatcher(6, mediaID, this))
    }

    fun getLoadContinueShowData() {
        // Same holder pattern as getEpisode. continueWatchingUpdate receives the holder on the
        // main thread.
        val mediaID = Ref.ObjectRef<String>().apply { element = "" }
        metaViewModel.viewModelScope.launch(Dispatchers.IO) {
            val client = createClient(requireContext(), AuthManager.getAccessToken(), null)

            val url = "https://api.example/play-api/1.0/myvods/list?programid=${programId}&limit=1"
            val request = Request.Builder().url(url).build()
            Logger.log("continue url : https://api.example/play-api/1.0/myvods/list?programid=${programId}&limit=1")
            val response = client.newCall(request).executeSafely()

            response.use {
                if (it.isSuccessful) {
                    val continueResponse = Gson().fromJson(
                        response.body?.string(),
                        ContinueResponse::class.java
                    )
                    Logger.log("continue list : ${continueResponse}")
                    withContext(Dispatchers.Main) {
                        continueWatchingUpdate(continueResponse, this@ProgramHomeFragment, mediaID)
                    }
                }else{
                    // An empty message makes showErrorDialog fall back to the
                    // label_error_retry_network_error text.
                    val err = ""
                    withContext(Dispatchers.Main) {
                        showErrorDialog(err)
                    }
                }
            }
        }

        _binding?.setPlayClickListener(ViewClickDispatcher(6, mediaID, this))
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Makes the same view changes as onTabSelected. Because reselecting runs selectTab again,
        // the VOD autoplay can be scheduled again.
        tab?.customView?.run {
            findViewById<TextView>(R.id.selected)?.run {
                text = tab.text
                visibility = View.VISIBLE
            }
            findViewById<TextView>(android.R.id.text1)?.run {
                visibility = View.INVISIBLE
            }
            findViewById<View>(R.id.indicator)?.run {
                visibility = View.VISIBLE
            }
        }
        selectTab(tab?.position ?: 0)
    }

    /**
     * TabLayout calls this for the old tab before it calls onTabSelected for the new one, so
     * hidePlayer still sees the previous selectedTab.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.run {
            findViewById<TextView>(R.id.selected)?.run {
                visibility = View.INVISIBLE
            }
            findViewById<TextView>(android.R.id.text1)?.run {
                visibility = View.VISIBLE
            }
            findViewById<View>(R.id.indicator)?.run {
                visibility = View.INVISIBLE
            }
        }

        hidePlayer()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The custom tab view hides its plain label, shows the selected label with the tab text,
        // and shows the indicator.
        tab?.customView?.run {
            findViewById<TextView>(R.id.selected)?.run {
                text = tab.text
                visibility = View.VISIBLE
            }
            findViewById<TextView>(android.R.id.text1)?.run {
                visibility = View.INVISIBLE
            }
            findViewById<View>(R.id.indicator)?.run {
                visibility = View.VISIBLE
            }
        }

        selectTab(tab?.position ?: 0)
    }

    // 0: 프로그램, 1: VOD, 2: 클립
    fun selectTab(tabType: Int) {
        // A value outside 0..2 matches no branch, but the pager still moves and a screen name is
        // still logged.
        Logger.log("selectTab ${tabType}")
        selectedTab = tabType

        when (tabType) {
            0 -> {
                // hidePlayer runs only when a player exists. updatePlayerVisibility then applies
                // the hidden layout in every case, which overrides hidePlayer's button choices.
                player?.run {
                    hidePlayer()
                }
                updatePlayerVisibility(false)

                dataModel.mutableTitle.value = programId ?: ""

            }
            1 -> {
                // For adult-only programs none of the branches runs, so the player keeps its
                // current visibility.
                if(!adultOnly) {
                    if (isPlaybackBlocked) {
                        updatePlayerVisibility(false)
                    } else if (Prefs.isFeedAutoPlay(context) && !mainActivityViewModel.isShowingPip) {
                        Logger.log("mainActivityViewModel.isShowingPip() : ${mainActivityViewModel.isShowingPip}")
                        Handler(Looper.getMainLooper()).postDelayed(ActionTask(this, 5), 500)
                    } else {
                        updatePlayerVisibility(false)
                    }
                }

                // Published on every selection, including for adult-only programs.
                dataModel.mutableSubTabs.value = vodSubTabs
            }
            2 -> {
                player?.run {
                    hidePlayer()
                }
                updatePlayerVisibility(false)

                // The same list instance is published to both LiveData fields.
                dataModel.mutableClipSubTabs.value = clipSubTabs
                dataModel.mutableMetaSubTabs.value = clipSubTabs
            }
        }

        // Viewpager
        if ((_binding?.pager?.currentItem ?: 0) != tabType) {
            _binding?.pager?.setCurrentItem(tabType, false)
            _binding?.appBarLayout?.setExpanded(true, true)
        }

        // Calling toString on the nullable text gives "null" when the tab is missing. With tab
        // text T and title P, the logged name is "프로그램채널/T/P".
        val tabName = (_binding?.tabLayout?.getTabAt(tabType)?.text).toString()
        val title = metaOneResponse?.title ?: ""
        val screenName = "프로그램채널/${tabName}/${title}"
        EventTracker.logScreenName2(ScreenModel(screenName, -1L))
    }

    fun hidePlayer() {
        player?.pause()
        // On the VOD tab, INVISIBLE keeps the player's space and the share button is shown. Other
        // tabs collapse the player with GONE and show the replay button instead.
        if (selectedTab == 1) {
            _binding?.playerView?.visibility = View.INVISIBLE
            _binding?.shareButton?.visibility = View.VISIBLE
            _binding?.bottomLayout?.visibility = View.GONE
        } else {
            _binding?.playerView?.visibility = View.GONE
            _binding?.replayButton?.visibility = View.VISIBLE
            _binding?.bottomLayout?.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun showToast(context: Context, message: String) {
            val inflater = LayoutInflater.from(context)

            val layout = inflater.inflate(R.layout.view_player_toast, null)

            val text: TextView = layout.findViewById(R.id.toastText)
            text.text = message

            val toast = Toast(context)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = layout
            toast.setGravity(
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
            )
            toast.show()

            Handler(Looper.getMainLooper()).postDelayed(
                {
                    toast.cancel()
                },
                1250
            )
        }

        /**
         * The arguments use the keys onCreate reads. An empty startTab is left out, so onCreate
         * reads null and onViewCreated leaves selectedTab at -1.
         */
        fun newInstance(context: Context, programId: String?, startTab: String?): ProgramHomeFragment {
            val fragment = ProgramHomeFragment()
            val bundle = Bundle()
            bundle.putString("programID", programId)
            if (!startTab.isNullOrEmpty()) {
                bundle.putString("start_tab", startTab)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Visible shows the player, hides the replay and share buttons, and shows the bottom layout
     * unless picture-in-picture is active. Hidden leaves only the replay button shown.
     */
    fun updatePlayerVisibility(isVisible: Boolean) {
        if (isVisible) {
            _binding?.replayButton?.visibility = View.GONE
            _binding?.playerView?.visibility = View.VISIBLE
            _binding?.shareButton?.visibility = View.GONE
            if(mainActivityViewModel.isShowingPip) {
                _binding?.bottomLayout?.visibility = View.GONE
            }else{
                _binding?.bottomLayout?.visibility = View.VISIBLE
            }
        } else {
            _binding?.replayButton?.visibility = View.VISIBLE
            _binding?.playerView?.visibility = View.GONE
            _binding?.shareButton?.visibility = View.GONE
            _binding?.bottomLayout?.visibility = View.GONE
        }
    }

    /**
     * Records the share in AnalyticsTracker and as a PROGRAMSHARE engagement in EventTracker.
     * Missing metadata fields are sent as empty strings.
     */
    fun shareProgram() {
        val context = _binding?.root?.context ?: requireContext()

        AnalyticsTracker.share(context, "pgm", programId ?: "")

        val shareProgramId = programId ?: ""
        metaOneResponse?.title
        val channelid = metaOneResponse?.channelid ?: ""
        val channelname = metaOneResponse?.channel ?: ""

        val programModel = ProgramMetadataModel("", "", "").apply {
            this.programId = shareProgramId
            this.channelId = channelid
            this.channelName = channelname
        }
        val parameterModel = ParameterModel().apply {
            this.value1 = "프로그램채널/공유"
        }
        EventTracker.logServiceEngagement2(EngagementType.PROGRAMSHARE, programModel, null, parameterModel, true)

    }

    private var lastPage = 0
}
