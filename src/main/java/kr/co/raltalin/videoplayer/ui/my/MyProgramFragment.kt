/*
 * Shows the signed-in user's programs in a three-column grid whose first two rows span the full
 * width, and loads them page by page. loadPrograms is the one path to data: it reuses or attaches
 * a ProgramsAdapter, skips pages already held and sends logged-out users to a login app link.
 * Otherwise it shows the loading header and runs fetchMyProgramCoroutine on the view model's IO
 * scope. The adapter's isExpanded flag is shared with the scroll listener, which asks for another
 * page only while the flag is false. Resume, a successful login and a program-home app-link result
 * all re-enter loadPrograms.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.applink.AppLinkCodeProgramHome
import app.applink.AppLinkSource2
import app.applink.AppLinkCodeMyProgram as MyProgramCode
import app.auth.AuthManager
import app.debug.BaseFragment
import helper.ActivityResultHelper
import kr.co.raltalin.videoplayer.MultiTargetObserver
import databinding.RecyclerBinding2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.ProgramListViewModel
import logging.Logger
import access.LoginCodeMyProgram
import app.resource.displayMetrics
import androidx.core.net.toUri

class MyProgramFragment : BaseFragment() {

    /**
     * Scoped to this fragment; it holds the sort, keyword and page index that reloads reuse.
     */
    val programViewModel by viewModels<ProgramListViewModel>()

    /**
     * Shared with the host activity and handed to the base class through resolveViewModel.
     */
    private val myViewModel by activityViewModels<MainViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView; every use outside those two goes
     * through a null check.
     */
    internal var binding: RecyclerBinding2? = null

    companion object {
        private const val DEFAULT_OFFSET = 0
    }

    override fun resolveViewModel(): LauncherViewModel {
        return myViewModel
    }

    override fun onBackPressed(): Boolean {
        // While added, the back event is always consumed: the activity is notified if it listens,
        // otherwise the screen closes.
        return if (isAdded) {
            (requireActivity() as? ActivityResultHelper.BackPressListener)?.onBackPressedByFragment()
            if (requireActivity() !is ActivityResultHelper.BackPressListener) closeCurrentScreen() // a screen of its own: its back arrow closes it, as closeCurrentScreen does
            true
        } else {
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RecyclerBinding2.inflate(inflater, container, false).apply {
            // The header's back control goes through the same path as the system back key.
            setClickListener(View.OnClickListener { onBackPressed() })
            recyclerView.run {
                // With no animator, inserted pages and rebinds appear without change animations.
                itemAnimator = null
                addItemDecoration(SpacingItemDecoration())
                // Three columns; HeaderSpanSizeLookup widens the top two positions to all three.
                layoutManager = GridLayoutManager(context, 3).also {
                    it.spanSizeLookup = HeaderSpanSizeLookup()
                }

                addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                            // GridLayoutManager extends LinearLayoutManager, so this cast succeeds
                            // for the manager set above.
                            val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
                            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                            val totalItemCount = layoutManager.itemCount
                            val adapter = rv.adapter as? ProgramsAdapter
                            Logger.e("++ last: $lastVisibleItemPosition, count: $totalItemCount")
                            // Load the next page once the last item is reached while scrolling down.
                            if (adapter?.isExpanded == false && dy > 0 && lastVisibleItemPosition == totalItemCount - 1) {
                                Logger.e("++ 마지막 포지션.")
                                val sortOrder = adapter.headerInfo?.currentSort
                                // The next page follows the adapter's current offset, so offset 2
                                // requests page 3; with no header info this yields 0.
                                val pageIndex = (adapter.headerInfo?.currentOffset ?: -1) + 1
                                // The flag is set before the request so further scroll events at
                                // the bottom do not start a second load.
                                adapter.isExpanded = true
                                loadPrograms(
                                    sortOrder = sortOrder,
                                    keyword = programViewModel.searchKeyword,
                                    page = pageIndex
                                )
                            }
                        }
                    }
                )
            }

            // Only logged-in users get the personalised empty view with their cookie id; others
            // keep the default one.
            if (AuthManager.isLoggedIn()) {
                emptyView.userNameView.run {
                    isVisible = true
                    text = context.getString(
                        R.string.format_no_list_user,
                        AuthManager.getCookie()?.id
                    )
                }
                emptyView.titleView.run {
                    text = context.getString(
                        R.string.label_no_list_my_program
                    )
                }
                emptyView.subtitleView.isVisible = true
            }

            // The LTE button of the error holder is never used on this screen.
            adapterHolder.lteButton.isGone = true
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // Each animation call is wrapped separately so a failure in one still lets the other run
        // and the binding be cleared.
        binding?.headerView?.apply {
            animView?.run {
                try {
                    cancelAnimation()
                } catch (ex: Throwable) {
                    Logger.d(ex)
                }

                try {
                    clearAnimation()
                } catch (ex: Throwable) {
                    Logger.d(ex)
                }
            }
        }

        binding.takeIf { it != null }?.also {
            // Dropping the binding releases the view tree, which the fragment outlives.
            binding = null
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Every resume reloads with the defaults: sort "desc", empty keyword, page 1, size 20.
        loadPrograms()
        activityViewModelPublic.introEvents.setValue(MyProgramCode)
    }

    class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Positions 0 and 1 take all 3 spans; every later item takes 1, giving three per row.
            return if (position <= 1) 3 else 1
        }
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val bindingAdapterPosition = parent.getChildViewHolder(view).bindingAdapterPosition
            // Converts 4dp to pixels; at density 2.0 this is 8px, so the first item gets 16px on
            // its leading side.
            val space = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                view.displayMetrics
            ).toInt()
            val adapter = parent.adapter
            // With an empty or absent adapter no offsets are applied.
            if (adapter != null && adapter.itemCount > 0) {
                // The first item gets a double leading space.
                outRect.set(
                    if (bindingAdapterPosition == 0) space * 2 else space,
                    space,
                    space,
                    space
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Without a host, viewLifecycleOwner may not be usable, so observation is skipped.
        if (!isAdded) {
            return
        }

        // Sort, genre and program clicks of the adapter arrive here (MultiTargetObserver kind 8).
        programViewModel.programs.observe(viewLifecycleOwner, MultiTargetObserver(this, 8))
    }

    internal fun getProgramViewModel(): ProgramListViewModel = programViewModel

    /** Retry of a failed page: reloads with the same sort and genre from the stored page. */
    internal fun getMyProgram(sort: String, genre: String) {
        loadPrograms(sort, genre, programViewModel.pageIndex)
    }

    fun loadPrograms(
        sortOrder: String? = "desc",
        keyword: String? = "",
        page: Int = 1,
        size: Int = 20,
    ) {
        val binding = this.binding

        // The adapter already on the list is reused. If none is attached, a new one is created and
        // attached, though it stays detached when the binding is gone.
        val adapter = binding?.recyclerView?.adapter as? ProgramsAdapter
            ?: ProgramsAdapter(itemClicks = programViewModel.programs).apply {
                binding?.recyclerView?.adapter = this
            }

        if (!isAdded) {
            // Clearing the flag here lets the scroll listener ask again later.
            adapter.isExpanded = false
            return
        }

        // A page after the first that the list already holds is not requested again; a page that
        // failed is not held, so its retry goes through.
        if (page > 1 && adapter.headerInfo?.currentOffset == page) {
            // Example: with offset 3 already loaded, a request for page 3 stops here and only
            // re-enables scrolling.
            adapter.isExpanded = false
            return
        }

        val callerActivity = requireActivity()

        // Logged-out users get the login app link instead, with the sort order carried as the
        // intent's obj.
        if (!AuthManager.isLoggedIn()) {
            launchAppLink(
                AppLinkLauncher.AppLinkIntent(
                    code = AppLinkSource2,
                    uri = "siapp://login?type=my_program".toUri()!!,
                    obj = sortOrder,
                )
            )
            return
        }

        // The empty view and error holder are hidden while loading; the response decides what to
        // show again.
        setLoading(true)
        // Marks a load in flight so the scroll listener stays idle until the flag is cleared.
        adapter.isExpanded = true
        binding?.run {
            emptyView.root.isGone = true
            adapterHolder.root.isGone = true
            // The cancel listener is removed so a stale handler cannot fire during the new load.
            adapterHolder.cancelButton.setOnClickListener(null)
        }

        // Runs in the view model's scope on the IO dispatcher; null sort and keyword become "desc"
        // and "".
        programViewModel.viewModelScope.launch(Dispatchers.IO) {
            fetchMyProgramCoroutine(
                sortOrder ?: "desc",
                keyword ?: "",
                page,
                size,
                callerActivity,
                this@MyProgramFragment,
                adapter
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAppLinkResult(result: AppLinkLauncher.AppLinkResult) {
        val code = result.code
        val info = result.result
        val obj = result.obj

        // Only a program-home result reloads, using the stored sort, keyword and page, then
        // re-posts the intro event; every other code is ignored.
        when (code) {
            AppLinkCodeProgramHome -> {
                loadPrograms(
                    sortOrder = programViewModel.sortOrder,
                    keyword = programViewModel.searchKeyword,
                    page = programViewModel.pageIndex,
                )

                activityViewModelPublic.introEvents.setValue(MyProgramCode)
            }

            else -> {
            }
        }
    }

    override fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        // Without a host there is no activity to reload for, so only the base handling runs.
        if (!isAdded) {
            super.onLoginResult(result)
            return
        }
        val callerActivity = requireActivity()
        val code = result.code
        val obj = result.obj

        when (code) {
            LoginCodeMyProgram -> {
                // The login obj is used as the sort order of the reload.
                val searchWord = obj as String
                if (AuthManager.isLoggedIn()) {
                    loadPrograms(
                        sortOrder = searchWord,
                        keyword = programViewModel.searchKeyword,
                    )
                } else {
                    // A login that did not complete closes the screen instead of leaving an empty
                    // list.
                    closeCurrentScreen()
                }
            }

            else -> {
            }
        }

        super.onLoginResult(result)
    }

    fun setLoading(isLoading: Boolean) {
        val headerBinding = binding?.headerView ?: return
        val holderVisibility = if (isLoading) View.VISIBLE else View.GONE
        // The header and its animation are touched only when visibility actually changes, so
        // repeated calls with the same value neither restart nor cancel the animation.
        if (headerBinding.root.visibility != holderVisibility) {
            headerBinding.root.visibility = holderVisibility
            if (isLoading) {
                headerBinding.animView.playAnimation()
            } else {
                headerBinding.animView.cancelAnimation()
            }
        }
    }
}
