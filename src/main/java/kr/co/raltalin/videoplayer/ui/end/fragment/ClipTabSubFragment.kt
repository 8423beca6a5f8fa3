/*
 * Drives a clip tab with two paged lists, new clips in recyclerView and popular clips in
 * bottomRecyclerView, with one shown at a time. A TabsViewModel taken from the externally set
 * activity fragment supplies sub tab URLs through clipSubTabs and metaSubTabs. Each load call
 * re-observes those tabs, picks a URL and launches the fetch on an IO coroutine in the view
 * model's scope. Scroll listeners react to the last row by calling buildPageUri, which reads
 * offset and limit from url and rewrites them, so url and offset are state shared between loading
 * and paging. When a tab has no sub tabs, updateTabVisibility switches to an empty state with sort
 * buttons, and groupByContentNumber turns a flat item list into a title row and an item row per
 * content number.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.debug.BaseFragment
import app.player.ui.RetryCallback
import databinding.AbstractListBinding
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.end.program.clip.ClipListItem
import kr.co.raltalin.videoplayer.model.end.program.vod.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.PositionListener
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.tabs.TabsViewModel
import kr.co.raltalin.videoplayer.ui.end.fragment.ClipListFetchCoroutine

// 클립 탭의 신규/인기 클립 목록을 보여주는 프래그먼트
class ClipTabSubFragment : BaseFragment(), PositionListener {

    // 액티비티에 공유되는 뷰모델
    private val sharedViewModel: MainViewModel by activityViewModels()

    /**
     * Registered as an AppLinkListener; each app link it receives is published through
     * sharedViewModel.appLinkIntent, which is scoped to the activity.
     */
    internal val appLinkHandler = AppLinkHandler(this)

    internal class AppLinkHandler(private val fragment: ClipTabSubFragment) : AppLinkLauncher.AppLinkListener {
        override fun onAppLink(appLinkIntent: AppLinkLauncher.AppLinkIntent) {
            // The intent is forwarded unchanged.
            fragment.sharedViewModel.appLinkIntent.value = appLinkIntent
        }
    }

    internal val loadingStateHolder = LoadingStateHolder(this)

    /**
     * Retry callback whose retryability mirrors sharedViewModel.pending, read again on every call
     * rather than cached.
     */
    internal class LoadingStateHolder(private val fragment: ClipTabSubFragment) : RetryCallback {
        override fun isRetryable(): Boolean = fragment.sharedViewModel.pending

        override fun onRetry() {
        }
    }

    /**
     * Assigned only in onAttach when activity is non-null; the loaders, buildPageUri and
     * onPositionSelected read it without an initialization check, so they must run after that.
     */
    internal lateinit var dataModel: TabsViewModel
    internal var binding: AbstractListBinding? = null

    // 외부에서 지정하며, dataModel 을 이 프래그먼트의 뷰모델 저장소에서 가져온다
    @JvmField
    var activity: Fragment? = null
    /**
     * Set to true when a scroll reaches the last row, after which that listener requests no
     * further page until the flag is cleared.
     */
    internal var isLoadingNewPage = false
    internal var isLoadingPopularPage = false
    /**
     * Overwritten by buildPageUri with the offset query parameter of the URL being paged; a value
     * of 0 ends the new-clip list.
     */
    internal var offset = 0
    private var isNewListEnd = false
    private var isPopularListEnd = false
    /**
     * Checked by the popular scroll listener; if it is 0 when the last row is reached, the popular
     * list is marked ended instead of loading.
     */
    internal var popularOffset = 0
    /**
     * URL of the list being shown; set from the url argument, then replaced by each sub tab
     * observer and by onPositionSelected; a value starting with S skips fetching.
     */
    internal var url: String = ""
    /**
     * Used only when paging the new-clip list backwards.
     */
    private val offsetStep: Int = 5
    /**
     * Taken from the paged URL's limit parameter, defaulting to 25 when absent.
     */
    internal var limit: Int = 25
    /**
     * Kept so that each load can remove the previous listener before adding another; otherwise
     * listeners would pile up on the same list.
     */
    private var newListScrollListener: RecyclerView.OnScrollListener? = null
    private var popularListScrollListener: RecyclerView.OnScrollListener? = null


    /**
     * Hands BaseFragment the activity-scoped MainViewModel rather than a fragment-scoped one.
     */
    override fun resolveViewModel(): LauncherViewModel {
        return sharedViewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without activity, dataModel stays uninitialized and onViewCreated skips all observing
        // and loading.
        activity?.let {
            dataModel = ViewModelProvider(it).get(TabsViewModel::class.java)
        }
        // A missing argument yields an empty url, which makes the clipSubTabs observer fall back
        // to the first sub tab's URL.
        url = arguments?.getString("url") ?: ""

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later binding accesses all use safe calls, so they become no-ops once the view is gone.
        binding = null
        // A later onAttach will not fetch dataModel again unless activity is set anew.
        activity = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // dataModel 은 onAttach 에서 activity 가 지정된 경우에만 초기화된다
        if (::dataModel.isInitialized) {
            // Any change to vodItems redraws the whole popular list adapter.
            dataModel.vodItems.observe(viewLifecycleOwner) {
                binding?.bottomRecyclerView?.adapter?.notifyDataSetChanged()
            }

            dataModel.clipItems.observe(viewLifecycleOwner) {
                Logger.e("dataModel clipNewList size : ${dataModel.clipItems.value?.size}")
            }

            // Starts on the new-clip list, using the url argument or else the first clip sub tab.
            loadNewClipList(url)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AbstractListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun registerBackCallback() {}

    override fun disableBackCallback() {}

    /**
     * Closes the screen, then reports the press as unhandled by returning false.
     */
    override fun onBackPressed(): Boolean {
        closeCurrentScreen()
        return false
    }

    private fun loadNewClipList(url: String, isNextPage: Boolean = false) {
        binding?.bottomRecyclerView?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.VISIBLE

        // Visibility is switched before this check, so an ended list is still shown, just not
        // reloaded.
        if (isNewListEnd) return

        // Keeps one observer per call; LiveData delivers its current value to the new observer, so
        // the fetch runs at once if tabs are already loaded.
        dataModel.clipSubTabs.removeObservers(viewLifecycleOwner)
        dataModel.clipSubTabs.observe(viewLifecycleOwner, { subTabs ->
            this.url = if (url == "") {
                // The !! throws if clipSubTabs holds null; an empty list shows the empty state and
                // fetches nothing.
                if (subTabs!!.size>0){
                    subTabs[0].sublistDataUrl ?: ""
                }else{
                    updateTabVisibility("new")
                    return@observe
                }
            } else {
                url
            }
            if(!this.url.startsWith("S")){
                dataModel.viewModelScope.launch(Dispatchers.IO) {
                    // fetchNewClipList runs with ClipListFetchCoroutine as receiver off the main
                    // thread, and isNextPage is passed through to it.
                    with(ClipListFetchCoroutine) { fetchNewClipList(isNextPage) }
                }
            }
        })

        newListScrollListener?.let { binding?.recyclerView?.removeOnScrollListener(it) }
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisible =
                    (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                        ?: 0
                val totalCount = binding?.recyclerView?.adapter?.itemCount ?: return

                // Fires once the final adapter row is visible; with 10 items, that is when
                // position 9 is the last visible one.
                if (lastVisible == totalCount - 1 && !isLoadingNewPage) {
                    isLoadingNewPage = true
                    // After this call offset holds the current URL's offset, not the new one, so 0
                    // means the first page was already loaded and paging stops.
                    val targetUrl = buildPageUri(21).toString()
                    if (offset != 0) {
                        loadNewClipList(targetUrl, true)
                    } else {
                        Logger.e("stop API")
                        isNewListEnd = true
                    }

                }
            }
        }.also { newListScrollListener = it })
    }

    private fun loadPopularClipList(url: String, isNextPage: Boolean = false) {
        Logger.e("getPopularClipList url : $url")

        binding?.bottomRecyclerView?.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE

        if (isPopularListEnd) return

        // Same single-observer replacement as the new list, here on metaSubTabs.
        dataModel.metaSubTabs.removeObservers(viewLifecycleOwner)
        dataModel.metaSubTabs.observe(viewLifecycleOwner, { subTabs ->
            this.url = if (url == "") {
                // An empty metaSubTabs list shows the popular empty state instead of fetching.
                if (subTabs!!.size>0){
                    subTabs[0].sublistDataUrl ?: ""
                }else{
                    updateTabVisibility("popular")
                    return@observe
                }
            } else {
                url
            }

            if(!this.url.startsWith("S")){
                dataModel.viewModelScope.launch(Dispatchers.IO) {
                    // Runs loadPopularClips on an IO coroutine, passing whether this is a
                    // follow-up page.
                    loadPopularClips(isNextPage)
                }
            }
        })

        popularListScrollListener?.let { binding?.bottomRecyclerView?.removeOnScrollListener(it) }
        binding?.bottomRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisible =
                    (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                        ?: 0
                val totalCount = binding?.bottomRecyclerView?.adapter?.itemCount ?: return

                if (lastVisible == totalCount - 1 && !isLoadingPopularPage) {
                    isLoadingPopularPage = true
                    // Builds the next popular page URL; loading continues only while popularOffset
                    // is non-zero.
                    val targetUrl = buildPageUri(22).toString()
                    if (popularOffset != 0) {
                        loadPopularClipList(targetUrl, true)
                    } else {
                        isPopularListEnd = true
                    }

                }
            }
        }.also { popularListScrollListener = it })
    }

    /**
     * Switches the screen to an empty state: both lists are hidden, a zero count and a no-content
     * title are shown, and sort buttons are wired to reload.
     */
    internal fun updateTabVisibility(tab: String) {
        binding?.contentLayout?.visibility = View.VISIBLE

        binding?.headerBinding?.episodeLabel?.visibility = View.VISIBLE
        binding?.headerBinding?.episodeLabel?.text = "전체 0건"

        binding?.headerBinding?.sortNewContainer?.visibility = View.VISIBLE
        binding?.headerBinding?.sortOldContainer?.visibility = View.VISIBLE

        // For "new" the new-sort label is marked selected and the popular option offered; any
        // other value does the reverse.
        if (tab == "new") {
            binding?.headerBinding?.sortNewSelectedLabel?.visibility = View.VISIBLE
            binding?.headerBinding?.sortAlphabeticalLabel?.visibility = View.GONE
            binding?.headerBinding?.sortOldSelectedLabel?.visibility = View.GONE
            binding?.headerBinding?.sortPopularLabel?.visibility = View.VISIBLE
        } else {
            binding?.headerBinding?.sortNewSelectedLabel?.visibility = View.GONE
            binding?.headerBinding?.sortAlphabeticalLabel?.visibility = View.VISIBLE
            binding?.headerBinding?.sortOldSelectedLabel?.visibility = View.VISIBLE
            binding?.headerBinding?.sortPopularLabel?.visibility = View.GONE
        }

        // An empty fallback URL here still resolves to the first clip sub tab inside
        // loadNewClipList's observer.
        binding?.headerBinding?.setOnSortNewClickListener(
            View.OnClickListener { _ ->
                loadNewClipList(dataModel.clipSubTabs.value?.getOrNull(0)?.sublistDataUrl ?: "")
            })

        // getOrNull avoids an exception when fewer than two meta sub tabs exist; the second tab's
        // URL feeds the popular list.
        binding?.headerBinding?.setOnSortAlphabeticalClickListener(
            View.OnClickListener { _ ->
                loadPopularClipList(
                    dataModel.metaSubTabs.value?.getOrNull(1)?.sublistDataUrl ?: ""
                )
            })

        binding?.titleView?.text = "표시할 내용이 없습니다"
        binding?.recyclerView?.visibility = View.GONE
        binding?.bottomRecyclerView?.visibility = View.GONE


    }

    /**
     * Position 22 loads the popular list from the second meta sub tab and any other position loads
     * the new list from the first clip sub tab; get throws if that index is missing from a
     * non-null list.
     */
    override fun onPositionSelected(selectedPosition: Int) {
        if (selectedPosition == 22) {
            url = dataModel.metaSubTabs.value?.get(1)?.sublistDataUrl ?: ""
            loadPopularClipList(url)
        } else {
            url = dataModel.clipSubTabs.value?.get(0)?.sublistDataUrl ?: ""
            loadNewClipList(url)
        }
    }


    // 21: 신규 클립 목록, 22: 인기 클립 목록의 다음 페이지 주소를 만든다
    private fun buildPageUri(direction: Int): Uri {
        val currentUri = when (direction) {
            21 -> {
                Uri.parse(url)
            }
            22 -> {
                // For the popular list, the first meta sub tab's URL is used only when url is
                // empty.
                val url = dataModel.metaSubTabs.value?.get(0)?.sublistDataUrl ?: ""
                val uri = if (this.url.isEmpty()) Uri.parse(url) else Uri.parse(this.url)
                // Only logs each meta sub tab URL; the !! throws if metaSubTabs holds null.
                for (index in dataModel.metaSubTabs.value?.indices!!) {
                    Logger.e("clip popular : ${dataModel.metaSubTabs.value?.get(index)?.sublistDataUrl}")
                }
                uri
            }
            else -> null
        }

        // toInt throws on a non-numeric value; missing parameters give offset 0 and limit 25.
        offset = currentUri?.getQueryParameter("offset")?.toInt() ?: 0
        limit = currentUri?.getQueryParameter("limit")?.toInt() ?: 25

        Logger.e("offset : $offset , limit : $limit")

        val newOffset: Int
        val newLimit: Int

        when (direction) {
            // Pages backwards: offset 12 gives newOffset 7 and newLimit 11, and offset 5 gives
            // candidate 0, so newOffset is 0 and newLimit is 4; a candidate of 1 is also clamped
            // to 0.
            21 -> {
                val candidate = offset - offsetStep
                newOffset = if (candidate <= 1) 0 else candidate
                newLimit = offset - 1
            }
            else -> {
                // Pages forwards: offset 0 with limit 25 gives newOffset 25 and newLimit 25.
                newOffset = offset + limit
                newLimit = currentUri?.getQueryParameter("limit")?.toInt() ?: 25
            }
        }

        // clearQuery drops every parameter, so only the six appended below reach the new URL.
        val builder = currentUri?.buildUpon()?.clearQuery()

        builder
            ?.appendQueryParameter("programid", currentUri?.getQueryParameter("programid"))
            ?.appendQueryParameter("sort", currentUri?.getQueryParameter("sort"))
            ?.appendQueryParameter("viewcount", currentUri?.getQueryParameter("viewcount"))
            ?.appendQueryParameter("mdadiv", currentUri?.getQueryParameter("mdadiv"))
            ?.appendQueryParameter("offset", newOffset.toString())
            ?.appendQueryParameter("limit", newLimit.toString())

        // Any direction other than 21 or 22 leaves currentUri null, so this !! throws.
        return builder?.build()!!
    }

    companion object {
        fun groupByContentNumber(items: List<ListItem>?): ArrayList<ClipListItem> {
            val clipVodItemList = ArrayList<ClipListItem>()
            // groupBy keeps keys in first-appearance order, and items whose content or
            // contentnumber is null share a null key.
            val contentMap = items?.groupBy { it.content?.contentnumber }

            // Items numbered 3, 3, 5 give a title "3회" with count 2, a VodItem of two, a title
            // "5회" with count 1 and a VodItem of one; null items returns an empty list.
            contentMap?.forEach { (contentNumber, itemList) ->
                clipVodItemList.add(
                    ClipListItem.Title(
                        title = "${contentNumber}회",
                        count = itemList.size
                    )
                )
                // 마지막 인자는 기본값으로 두고 각 항목을 새로 만든다
                val copiedItems = itemList.map {
                    ListItem(
                        it.thumb, it.iSONAIR, it.mdadiv, it.playtime,
                        it.program, it.regdatetime, it.title, it.content,
                        it.thumbCreimg, it.free, it.mdaisuse, it.kettlemoddate,
                        it.srsdiv, it.resource, it.synopsis, it.mediaid,
                        it.reservedate, it.lastmoddate, it.playduration, it.targetage,
                        it.likecount, it.actors, it.broaddate, it.searchkeyword,
                        it.broaddateorder, it.viewcount, it.id, it.freetype,
                        it.channelid
                    )
                }
                // Wraps the copies in a new ArrayList, so each row holds its own list apart from
                // the input items.
                clipVodItemList.add(ClipListItem.VodItem(ArrayList(copiedItems)))
            }

            return clipVodItemList
        }

    }
}
