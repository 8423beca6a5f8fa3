/*
 * Shows a home feed list inside a tab and plays one video row at a time. When the owner fragment's
 * TabsViewModel title emits an id, a feed request starts on an IO coroutine, and feedRequested
 * keeps a second request from starting while one runs. A scroll listener waits for each idle
 * state, picks the first completely visible row whose layoutType is a video kind, and signals the
 * adapter with "play" and "stop" notifyItemChanged payloads. onPause, onDestroyView and onDetach
 * send "stop" for currentPlayingIndex. ownerFragment must be set before onAttach, or the tab title
 * is never observed.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import com.google.android.exoplayer2.ExoPlayer
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.debug.BaseFragment
import databinding.AbstractListTitleBinding
import app.tabs.TabsViewModel
import helper.ActivityResultHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.HomeFeedResponse
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import app.player2.ActionClickListener
import logging.Logger2
import app.util.Prefs
import app.util.lifecycleCoroutineScope
import app.util.NetworkUtils
import app.player.ui.RetryCallback

class HomeTabSubFragment : BaseFragment() {
    internal var binding: AbstractListTitleBinding? = null
    /**
     * Activity-scoped, so this fragment shares the instance with the activity; resolveViewModel
     * hands it to the base class, and the app-link and retry callbacks read it.
     */
    private val sharedViewModelHolder = activityViewModels<MainViewModel>()
    override fun resolveViewModel(): LauncherViewModel {
        return sharedViewModelHolder.value
    }

    // 현재 탭의 서브 아이디
    private var hostViewModel: TabsViewModel? = null
    /**
     * Fragment-scoped; its homeFeed is read on every scroll-idle scan to decide which row may
     * play.
     */
    private val feedViewModelHolder = viewModels<HomeViewModel>()
    val feedViewModel: HomeViewModel
        get() = feedViewModelHolder.value
    /**
     * findHomeListener falls back to this when the container fragment is not a
     * HomeFragmentActions, and it must be non-null then or the !! throws.
     */
    internal var homeListener: HomeFragmentActions? = null
    /**
     * Read once in onAttach and cleared in onDestroyView; onAttach skips a null value, so whatever
     * hostViewModel held before stays in place.
     */
    internal var ownerFragment: Fragment? = null

    internal val pendingItems: ArrayList<ExoPlayer> = ArrayList()
    /**
     * Row index that last got "play" from the scroll listener, used by the lifecycle stops; -1
     * means nothing has been started.
     */
    private var currentPlayingIndex = -1

    internal val appLinkHandler = AppLinkHandler()

    /**
     * Set on the main thread before the request launches and cleared on Main in its finally block,
     * so a title emitted mid-request is dropped, not queued.
     */
    internal var feedRequested = false

    /**
     * Passes app-link intents into the activity-scoped view model, so observers of appLinkIntent
     * there act on them.
     */
    internal inner class AppLinkHandler : AppLinkLauncher.AppLinkListener {
        override fun onAppLink(intent: AppLinkLauncher.AppLinkIntent) {
            val launcherViewModel = sharedViewModelHolder.value
            launcherViewModel.appLinkIntent.setValue(intent)
        }
    }

    internal inner class PlayerCallback : RetryCallback {
        override fun onRetry() {
            // requireActivity throws when the fragment is not added, hence the isAdded guard
            // before removing the player fragment.
            if (isAdded) {
                val activity = requireActivity()
                if (activity is ActivityResultHelper.BackPressListener) {
                    val fragment = activity.findFragmentById(R.id.fragment_container_player)
                    if (fragment != null) {
                        activity.removeFragment(fragment)
                    }
                }
            }
        }

        /**
         * Retry is allowed only while the shared view model's pending flag is set.
         */
        override fun isRetryable(): Boolean {
            val launcherViewModel = sharedViewModelHolder.value
            return launcherViewModel.pending
        }
    }

    internal val playerCallback = PlayerCallback()

    override fun disableBackCallback() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val fragment = ownerFragment
        if (fragment != null) {
            // Scoping to the owner's store gives every sub-fragment of the same owner one shared
            // TabsViewModel.
            hostViewModel = ViewModelProvider(fragment.viewModelStore, fragment.defaultViewModelProviderFactory, fragment.defaultViewModelCreationExtras).get(TabsViewModel::class.java)
        }
    }

    override fun registerBackCallback() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger2.e("HomeTabSubFragment onCreateView()")

        this.binding = AbstractListTitleBinding.inflate(inflater, container, false)
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Lives in the listener, which is rebuilt in each onCreateView, so every new view
            // starts with nothing marked playing; only this value is reset by the listener's
            // stops, not currentPlayingIndex.
            var lastPlayingIndex: Int = -1

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val lm = recyclerView.getLayoutManager() as? LinearLayoutManager
                val firstCompletelyVisible = if (lm != null) lm.findFirstCompletelyVisibleItemPosition() else -1
                // 현재 보이는 아이템 중에서 맨 마지막 인덱스를 찾습니다.
                // This is -1 when there is no layout manager or no view was found, and the scan
                // below then leaves candidate at -1.
                val lastCompletelyVisible = if (lm != null) lm.findLastCompletelyVisibleItemPosition() else -1

                var candidate = -1
                // Scans only when both ends are real positions and the range is not inverted.
                if (firstCompletelyVisible != -1 && lastCompletelyVisible != -1 && lastCompletelyVisible >= firstCompletelyVisible) {
                    var i = firstCompletelyVisible
                    val end = lastCompletelyVisible + 1
                    while (i < end) {
                        val DEFAULT_INDEX = 0
                        // The feed is re-read on each pass; rows at or past the list size are
                        // skipped, and a feed that is not a HomeFeedResponse counts as size 0, so
                        // no candidate is found.
                        val size = (feedViewModel.homeFeed.value as? HomeFeedResponse)?.list?.size ?: DEFAULT_INDEX
                        if (size > i) {
                            // A null row or null layoutType becomes "", which matches no video
                            // type.
                            val layoutType = (feedViewModel.homeFeed.value as? HomeFeedResponse)?.list?.get(i)?.layoutType ?: ""
                            // The first video row wins: with first=2, last=5, row 2 "BANNER" and
                            // row 3 "VOD", candidate becomes 3 and the loop stops.
                            when (layoutType) {
                                "RECOMM-CLIP", "VOD", "CLIP", "RECOMM-VOD" -> {
                                    candidate = i
                                    break
                                }
                            }
                        }
                        i++
                    }
                }

                // Stopped 상태가 되면 즉시 재생/중지 로직을 수행하고
                // 이전에 재생 중이던 아이템을 정리합니다.
                if (newState == 0) {
                    // 재생할 후보가 있고 저장된 값과 다르면 이전 아이템 중지 후 재생 요청
                    if (candidate != -1 && candidate != lastPlayingIndex) {
                        // stop previous
                        if (lastPlayingIndex != -1) {
                            notifyItemStopped(lastPlayingIndex)
                        }

                        // "play" is sent only when a network is connected and it is not a mobile
                        // network the user barred (checkNetworkState2 == 1). lastPlayingIndex still
                        // moves to the candidate either way, so the same candidate is not handled
                        // again until the candidate changes.
                        if (NetworkUtils.isNetworkAvailable2(getContext()) && NetworkUtils.checkNetworkState2(getContext()) != 1) {
                            // currentPlayingIndex moves only when "play" is actually sent, so the
                            // lifecycle stops target the row really told to play.
                            currentPlayingIndex = candidate
                            binding?.recyclerView?.getAdapter()?.notifyItemChanged(candidate, "play")
                        }

                        // Example: idle with candidate 3 after 1 sends "stop" to 1 and "play" to
                        // 3; a later idle still at 3 sends nothing.
                        lastPlayingIndex = candidate
                    } else if (candidate == -1) {
                        // 재생할 후보가 없으면 이전 아이템 중지
                        if (lastPlayingIndex != -1) {
                            notifyItemStopped(lastPlayingIndex)
                            lastPlayingIndex = -1
                        }
                    }
                } else {
                    // 비-Stopped 상태가 되면 즉시 중지
                    if (lastPlayingIndex != -1) {
                        // Resetting to -1 means the same row is played again at the next idle,
                        // since the candidate then differs from lastPlayingIndex.
                        notifyItemStopped(lastPlayingIndex)
                        lastPlayingIndex = -1
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })
        val root = binding!!.root
        binding?.setOnClickListener(ActionClickListener(this, 11))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before binding is nulled, because notifyItemStopped finds the adapter through
        // binding.
        notifyItemStopped(this.currentPlayingIndex)
        this.binding = null
        this.ownerFragment = null
    }

    override fun onDetach() {
        super.onDetach()
        // onDestroyView runs before onDetach and has already nulled binding, so this call finds no
        // adapter and sends nothing.
        notifyItemStopped(this.currentPlayingIndex)
    }

    override fun onPause() {
        Logger2.e("HomeTabSubFragment onPause")
        super.onPause()
        // Stops the row when the fragment leaves the foreground; onResume does not restart it, so
        // play waits for the next scroll idle.
        notifyItemStopped(this.currentPlayingIndex)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleCoroutineScope().launch {
            withContext(Dispatchers.Main) {
                val tabsViewModel = hostViewModel
                if (tabsViewModel != null) {
                    // Observing with the view lifecycle owner drops the observer when the view is
                    // destroyed, so a rebuilt view registers it again.
                    tabsViewModel.title.observe(getViewLifecycleOwner(), Observer { id ->
                        Logger2.e("HomeTabSubFragment id : " + id)
                        if (feedRequested) {
                            return@Observer
                        }
                        if (isAdded()) {
                            val activity = requireActivity()
                            Logger2.e("requestHomeFeed()")
                            // 리스트 데이터 요청
                            feedRequested = true
                            // Runs in the view model's scope, so the request can outlive this
                            // view; a null id throws at id!!, and finally still clears
                            // feedRequested.
                            feedViewModel.viewModelScope.launch(Dispatchers.IO) {
                                try {
                                    requestHomeFeed(activity, id!!)
                                } finally {
                                    withContext(Dispatchers.Main) {
                                        feedRequested = false
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * 현재 재생 중이던 아이템을 중지합니다.
     */
    fun notifyItemStopped(previousIndex: Int) {
        // With no binding or recycler view there is no adapter, and the stop is silently skipped.
        val adapter = if (binding != null && binding!!.recyclerView != null) binding!!.recyclerView!!.getAdapter() else null
        adapter?.notifyItemChanged(previousIndex, "stop")
    }

    companion object {
        @JvmStatic
        fun findHomeListener(fragment: HomeTabSubFragment): HomeFragmentActions {
            var found: Fragment? = null
            if (fragment.isAdded()) {
                val activity = fragment.requireActivity()
                val container = activity.getSupportFragmentManager().findFragmentById(R.id.container)
                found = container as? ProgramHomeFragment
            }
            val listener: HomeFragmentActions = if (found is HomeFragmentActions) found else fragment.homeListener!!
            Logger2.e("++ listener: " + listener)
            return listener
        }

    }
}
