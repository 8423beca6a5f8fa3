package kr.co.raltalin.videoplayer.ui.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import app.debug.BaseFragment
import app.player.callback.PlayerView2
import ui.click.ClickDispatcher
import databinding.PlayerLayoutBinding
import databinding.TabViewBinding
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.ViewClickDispatcher
import log.Logger
import app.player.ui.PlaybackControls
import app.player2.ListType
import app.player2.PlayerLayout
import resource.displayMetrics
import resource.layoutInflater
import app.ui.OrientationLocker
import app.util.Prefs

class PlayerFragment : BaseFragment(), PlayerView2, TabLayout.OnTabSelectedListener, AppBarLayout.OnOffsetChangedListener, SBSApplication.AppStateListener, PlaybackControls, MotionLayout.TransitionListener {

    private var binding: PlayerLayoutBinding? = null

    private var playerView: PlayerLayout? = null

    private val backCallback = HideControlsTask()

    private val eventTracker = OrientationLocker()

    private var hasPendingAction = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // requireActivity() throws when the fragment is not attached, so this check has to come
        // before it.
        if (!isAdded) {
            return
        }

        val activity = requireActivity()
        // With portrait locked, the activity is forced back to portrait and every step below is
        // skipped, including playerViewModel.onConfigurationChanged.
        if (mainViewModel.isPortraitLocked) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onLandscape()
            // Dragging the motion layout is turned off in landscape. Only the portrait branch
            // turns it back on.
            binding?.motionLayout?.setInteractionEnabled(false)
            binding?.overlayFrame?.visibility = View.VISIBLE
        } else {
            onPortrait()
            binding?.listBinding?.root?.let { listView ->
                if (listView.visibility == View.VISIBLE) {
                    listView.visibility = View.GONE
                    playerViewModel.notifyListPanelVisibility(
                        View.GONE,
                        resources?.let { it.configuration.orientation } ?: 0,
                        listView.width
                    )
                }
            }

            binding?.playerPlaceholder?.let { placeholder ->
                val height = 9 * minOf(resources.displayMetrics.heightPixels, resources.displayMetrics.widthPixels) / 16
                val params = placeholder.layoutParams as RelativeLayout.LayoutParams
                params.height = height
                placeholder.layoutParams = params
                placeholder.requestLayout()
            }

            binding?.motionLayout?.let { layout ->
                if (playerViewModel.playerMode() == 2 && !playerViewModel.isMinimized()) {
                    val player = playerViewModel.player
                    if (player == null || !player.isLocked) {
                        layout.setInteractionEnabled(true)
                    }
                }
            }

            binding?.overlayFrame?.visibility = View.GONE

            eventTracker.bind(
                binding?.root,
                { onControllerAction(R.id.VIDEO_PLAYER_V_PIP) },
                { closePlayer() }
            )
        }

        binding?.zenviTixContainer?.let { container ->
            if (container.visibility == View.VISIBLE) {
                // 310dp side panel in landscape and full width in portrait. At density 3.0 that is
                // 930px.
                val width = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 310f, resources.displayMetrics).toInt()
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
                val params = container.layoutParams as RelativeLayout.LayoutParams
                params.width = width
                container.layoutParams = params
                container.requestLayout()

                val vm = playerViewModel
                // Produces "isHorizontal=true" or "isHorizontal=false" for the play talk view.
                val message = "isHorizontal=" + (if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) "true" else "false")
                val zenviTix = vm.zenviTixController
                zenviTix.view?.visibility = View.VISIBLE
                zenviTix.view?.sendMessage(message)
                zenviTix.isOpened = true

                // The list panel and the overlay are closed so they do not stack on the open play
                // talk panel.
                binding?.listBinding?.root?.let { listView ->
                    if (listView.visibility == View.VISIBLE) {
                        listView.visibility = View.GONE
                    }
                }

                val overlay = playerViewModel.overlayController
                val overlayView = overlay.view
                if (overlayView != null && overlayView.visibility == View.VISIBLE) {
                    overlay.close(-2, false, false)
                }

                // In landscape the player placeholder is removed from layout so the panel can sit
                // beside the player.
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    binding?.playerPlaceholder?.visibility = View.GONE
                } else {
                    binding?.playerPlaceholder?.visibility = View.VISIBLE
                }
            }
        }

        // Runs after the layout changes above, and is skipped only by the portrait-lock return.
        playerViewModel.onConfigurationChanged(newConfig, backCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!isAdded) {
            return
        }

        val activity = requireActivity()

        // Saved state is read before arguments, so the intent from the last instance is used after
        // recreation.
        val intent: Intent? = if (savedInstanceState != null) {
            savedInstanceState.getParcelable("intent")
        } else {
            arguments?.getParcelable("intent")
        }

        // True only when the preference is set and the device runs API 26 or later, the first
        // level with the platform picture-in-picture API.
        hasPendingAction = Prefs.getBoolean(activity, "sbs_dev_pip_by_android", false) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        val vm = playerViewModel
        // The player is created here, before any view exists. onCreateView attaches it to card1.
        playerView = vm.createPlayer(activity, intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Restored after a theme change while PiP is showing: the player layout is not rebuilt
        if (savedInstanceState != null && isDarkModeChanged) {
            // On this path no PlayerLayoutBinding is inflated and the super view is returned, so
            // the layout setup below does not run.
            val isShowingPip = savedInstanceState.getBoolean("isShowingPip")
            Logger.e("[DARKMODE] => isShowingPip: $isShowingPip")

            if (isShowingPip) {
                onForegrounded()
                isReplayable()
                return super.onCreateView(inflater, container, savedInstanceState)
            }
        }

        val b = PlayerLayoutBinding.inflate(inflater, container, false)
        binding = b

        b.setPlayClickListener(ViewClickDispatcher(14, b, this))

        if (isAdded) {
            playerView?.let {
                b.card1.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }

            // Same 16:9 rule as in onConfigurationChanged. With 1440x3200 the card height is 9 *
            // 1440 / 16 = 810.
            val height = 9 * minOf(resources.displayMetrics.heightPixels, resources.displayMetrics.widthPixels) / 16
            val card = b.card1
            val params = card.layoutParams as ConstraintLayout.LayoutParams

            params.height = height

            card.layoutParams = params
            card.requestLayout()

            card.elevation = 0f

            val vm = playerViewModel
            vm.player?.setPlayerTipBinding(b.includedBinding)
        }

        b.appBar.let { v ->
            v.targetElevation = 0f
            v.addOnOffsetChangedListener(this)
        }

        val isVodPlaying = playerViewModel.isVodPlaying()
        b.tabLayout.let { v ->
            var tab: TabLayout.Tab = v.newTab().setId(R.id.tab_vod).setText(getString(R.string.label_player_list_episode))
            val tabEpisode = TabViewBinding.inflate(layoutInflater(v))

            // The tab that matches the playing content (VOD for episodes, otherwise clips) shows
            // its title and indicator. INVISIBLE keeps the content view's space.
            if (isVodPlaying) {
                tabEpisode.titleView.let { tv ->
                    tv.text = getString(R.string.label_player_list_episode)
                    tv.visibility = View.VISIBLE
                }

                tabEpisode.contentView.visibility = View.INVISIBLE
                tabEpisode.indicatorView.visibility = View.VISIBLE
            }
            tab.setCustomView(tabEpisode.root)
            v.addTab(tab)

            tab = v.newTab().setId(R.id.tab_clip).setText(getString(R.string.label_player_list_clip))
            val tabClip = TabViewBinding.inflate(layoutInflater(v))

            if (!isVodPlaying) {
                tabClip.titleView.let { tv ->
                    tv.text = getString(R.string.label_clip)
                    tv.visibility = View.VISIBLE
                }

                tabClip.contentView.visibility = View.INVISIBLE
                tabClip.indicatorView.visibility = View.VISIBLE
            }
            tab.setCustomView(tabClip.root)
            v.addTab(tab)

            tab = v.newTab().setId(R.id.tab_recommendation).setText(getString(R.string.title_recommendation))
            val tabRecommendation = TabViewBinding.inflate(layoutInflater(v))
            tab.setCustomView(tabRecommendation.root)
            v.addTab(tab)

            // The first tab is selected before this fragment is registered, so the initial
            // selection does not call onTabSelected.
            v.selectTab(v.getTabAt(0), true)
            v.addOnTabSelectedListener(this)
        }

        run { // List 다음페이지 추가에 따른 리스너
            // Creates the adapter up front so the scroll listener finds one from the first scroll
            // event.
            ensureListAdapter(ListType.LIST_TYPE_NONE, null)

            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { lm ->
                        val last = lm.findLastVisibleItemPosition()
                        val count = lm.itemCount
                        val adapter = ensureListAdapter(ListType.LIST_TYPE_NONE, null)
                        // The offset is the number of plain items already loaded. With 20 loaded,
                        // the next request starts at 20 and asks for 20 more.
                        val offset = adapter?.countPlainItems() ?: 0
                        val isAdding = adapter?.headerVisible == true
                        Logger.e("[\uD50C\uB808\uC774\uC5B4\uB354\uBCF4\uAE30]=> last: $last, offset: $offset, count: $count, isAdding: $isAdding")

                        // A page is requested only on a downward scroll that reaches the last
                        // position, with at least one item loaded and no request already flagged.
                        if (adapter != null && !isAdding && dy > 0) {
                            if (last == count - 1 && offset > 0) {
                                Logger.e("++ \uB9C8\uC9C0\uB9C9 \uD3EC\uC9C0\uC158.")

                                val type = adapter.listType
                                val sort = adapter.headerInfo?.currentSort
                                var mediaId: String? = null
                                if (sort != null && sort.isNotEmpty()) {
                                    if (type == ListType.LIST_TYPE_VOD) {
                                        val items = adapter.differ.currentList
                                        if (playerViewModel.isVodPlaying()) {
                                            // The last item's mediaId is sent only while a VOD is
                                            // playing. Otherwise it stays null.
                                            mediaId = items[count - 1].mediaId
                                        }

                                        // The flag is set before the request so further scroll
                                        // events cannot send the same page again while it is
                                        // pending.
                                        adapter.headerVisible = true
                                        setLoadingVisible(true)
                                        playerViewModel.player?.loadVodList(offset, 20, sort, mediaId)
                                    } else if (type == ListType.LIST_TYPE_CLIP) {
                                        adapter.headerVisible = true
                                        setLoadingVisible(true)
                                        playerViewModel.player?.requestClipListPage(offset, 20, sort)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            b.episodeList.addOnScrollListener(scrollListener)
        }

        val lb = b.listBinding
        val clickListener = PlayerClickListener(this, 0)
        lb.setMoreClickListener(clickListener)
        lb.setItemClickListener(ClickDispatcher(15, this, lb))

        // 자동 재생
        val playableId = if (playerViewModel.isAutoPlayOn()) {
            R.drawable.ico_auto_play_on_dark
        } else {
            R.drawable.ico_auto_play_off_dark
        }
        lb.closeButton.setImageResource(playableId)

        // A second paging listener for the side list panel, which uses isHeaderShown as its
        // in-flight flag.
        lb.itemList.let { the ->
            the.layoutManager = LinearLayoutManager(the.context)
            the.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { lm ->
                        val last = lm.findLastVisibleItemPosition()
                        val count = lm.itemCount
                        val adapter = recyclerView.adapter as? PlayerListAdapter2
                        Logger.e("++ last: $last, count: $count")
                        if (adapter != null && !adapter.isHeaderShown && dy > 0) {
                            if (last == count - 1) {
                                Logger.e("++ \uB9C8\uC9C0\uB9C9 \uD3EC\uC9C0\uC158.")

                                val type = adapter.listType
                                val sort = adapter.headerInfo?.currentSort

                                val items = adapter.differ.currentList
                                // Only entries with viewType 0 count toward the offset. A list of
                                // 40 such items plus one other entry gives offset 40.
                                val offset = items.count { it.viewType == 0 }

                                if (sort != null && sort.isNotEmpty()) {
                                    if (type == ListType.LIST_TYPE_VOD) {
                                        var mediaId: String? = null
                                        if (playerViewModel.isVodPlaying()) {
                                            // items comes from the differ while count comes from
                                            // the layout manager, so this index relies on the two
                                            // having the same size.
                                            mediaId = items[count - 1].mediaId
                                        }
                                        adapter.isHeaderShown = true
                                        playerViewModel.player?.loadVodList(offset, 20, sort, mediaId)
                                    } else if (type == ListType.LIST_TYPE_CLIP) {
                                        adapter.isHeaderShown = true
                                        playerViewModel.player?.requestClipListPage(offset, 20, sort)
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }

        lb.root.let { the ->
            val size = 372f
            val unit = TypedValue.COMPLEX_UNIT_DIP
            // Fixed 372dp panel width. At density 2.0 that is 744px.
            val width = TypedValue.applyDimension(unit, size, the.displayMetrics()).toInt()

            the.layoutParams.width = width
            the.requestLayout()
        }
        val motionLayout = b.motionLayout
        // Interaction starts disabled. onConfigurationChanged enables it for portrait when the
        // mode and lock conditions allow.
        motionLayout.setInteractionEnabled(false)
        motionLayout.setPipControllerListener(this)
        motionLayout.setExternalTransitionListener(this)

        b.card2.elevation = 0f
        b.overlayFrame.setBackgroundColor(b.overlayFrame.resources.getColor(R.color.surfacebase0_dark))

        return b.root
    }
}
