/*
 * Shows a program's VOD episodes as a paged list with two sort tabs: newest first (tab index 11)
 * and oldest first (12). Each tab is picked from the shared TabsViewModel's sub-tabs by its Korean
 * label. onAttach takes that view model from the host fragment's store, and onViewCreated wires
 * observers and a bottom-reached scroll listener. requestVodList fetches a page on the IO
 * dispatcher, parses it with Gson and applies it on the main thread: a first page replaces
 * listItems and installs a new VodTabAdapter, while a scroll page is appended. The offset, limit,
 * isPaging and url fields are shared by the fetch, buildPageUri and the tab switch, and
 * buildPageUri must advance offset before the matching request runs.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.AuthManager
import app.clip.list.VodTabAdapter
import app.debug.BaseFragment
import app.intent.PlayerHelpers
import logging.Logger2
import app.player.ui.RetryCallback
import app.resource.executeSafely
import app.resource.readBody
import app.tabs.TabsViewModel
import com.google.gson.Gson
import databinding.ListBinding2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.end.program.vod.VodResponse
import kr.co.raltalin.videoplayer.ui.main.fragment.home.PositionListener
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeFeedAdapter
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import okhttp3.Request
import app.resource.createClient

/**
 * Implements PositionListener so a position change switches the sort tab through
 * onPositionSelected, and the fragment itself is handed to each VodTabAdapter it creates.
 */
class VodTabSubFragment : BaseFragment(), PositionListener {

    /**
     * Comes from activityHost's view model store, so the list and sub-tabs outlive this fragment's
     * view; activityHost must be set before the fragment attaches, or this stays uninitialized.
     */
    lateinit var dataModel: TabsViewModel
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Data URL for the current first page: it starts from the "url" argument, is replaced by the
     * chosen sub-tab URL in onPositionSelected, and resolveUri prefers it over any sub-tab URL.
     */
    internal var url = ""

    /**
     * Offset of the last page requested; buildPageUri adds limit to it before each scroll request,
     * and a failed scroll request takes limit back off.
     */
    internal var offset = 0
    private var limit = 25
    /**
     * Marks a scroll page as in flight; requestVodList clears it once the page is appended or has
     * failed, and onPositionSelected clears it on a tab switch.
     */
    internal var isPaging = false
    /**
     * Sort tab in use: 11 selects the newest-first sub-tab, and buildPageUri treats 12 as oldest
     * first.
     */
    var tabIndex = 11
    /**
     * Read only in onAttach to reach the shared view model, and cleared in onDestroyView.
     */
    var activityHost: Fragment? = null
    internal var binding: ListBinding2? = null

    private val appLinkHandler = AppLinkHandler()
    private val vodTabCallback = VodTabCallback()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityHost?.let {
            dataModel = ViewModelProvider(
                it.viewModelStore,
                it.defaultViewModelProviderFactory,
                it.defaultViewModelCreationExtras
            )[TabsViewModel::class.java]
        }
        // A missing argument leaves url empty, so resolveUri falls back to the sub-tab URL it is
        // given.
        url = arguments?.getString("url") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListBinding2.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets a view model coroutine that is still running see null and skip
        // its view updates after the view is gone.
        binding = null
        activityHost = null
    }

    override fun onResume() {
        super.onResume()
        val adapter = binding?.listView?.adapter
        // On return to the screen, visible rows are rebound only when the adapter is a
        // HomeFeedAdapter that holds items.
        if (adapter is HomeFeedAdapter && adapter.itemCount > 0) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.log("getVodList")
        // The data model only exists when a host fragment was set before attaching
        if (::dataModel.isInitialized) {
            // Observers are tied to viewLifecycleOwner, so they stop with the view while the view
            // model keeps its data.
            dataModel.subTabs.observe(viewLifecycleOwner, Observer(SubTabsLoadCallback(this)))
            dataModel.listItems.observe(viewLifecycleOwner, Observer(ListChangedCallback(this)))
            binding?.listView?.addOnScrollListener(BottomReachedScrollListener(this))
        }

        Logger2.log("uno : ${AuthManager.getCookie()?.sbsUno}")
    }

    fun requestVodList(url: String, isScroll: Boolean) {

        // Runs in the shared view model's scope, not the view's lifecycle, so every binding access
        // below is null-safe. The request is skipped if the fragment has detached by the time
        // this starts.
        dataModel.viewModelScope.launch(Dispatchers.IO) {
            val context = this@VodTabSubFragment.context ?: return@launch
            createClient(context, AuthManager.getAccessToken(), null).newCall(
                    Request.Builder().url(url).build()
                ).executeSafely().use { response ->
                Logger2.log("VodTabSubFragment URL : ${this@VodTabSubFragment.url} , isPaging : $isScroll")
                // A failed scroll request steps the offset back and clears isPaging, so the next
                // bottom reach asks for the same page again. A failed first page shows the empty
                // state instead.
                if (!response.isSuccessful) {
                    withContext(Dispatchers.Main) {
                        if (isScroll) {
                            // Undoes the advance made by buildPageUri: offset 50 with limit 25
                            // drops back to 25, so the next buildPageUri call requests 50 again,
                            // and coerceAtLeast keeps an offset of 10 from becoming -15.
                            offset = (offset - limit).coerceAtLeast(0)
                            isPaging = false
                        } else {
                            showEmptyState(this@VodTabSubFragment)
                        }
                    }
                    return@launch
                }
                val responseString = response.readBody()
                val gson = Gson()

                // A parse error is only logged and leaves vodResponse null, which is then handled
                // the same way as an unsuccessful response.
                var vodResponse: VodResponse? = null
                try {
                    vodResponse = gson.fromJson(
                        responseString, VodResponse::class.java
                    )
                } catch (e: Throwable) {
                    Logger2.logError(e)
                }

                if (vodResponse == null) {
                    withContext(Dispatchers.Main) {
                        if (isScroll) {
                            offset = (offset - limit).coerceAtLeast(0)
                            isPaging = false
                        } else {
                            showEmptyState(this@VodTabSubFragment)
                        }
                    }
                    return@launch
                }

                withContext(Dispatchers.Main) {
                    val vodList = vodResponse.list
                    // An empty or missing list is ignored for a scroll request and shows the empty
                    // state for a first page.
                    if (vodList.isNullOrEmpty()) {
                        if (isScroll) {
                            return@withContext
                        }
                        withContext(Dispatchers.Main) {
                            showEmptyState(this@VodTabSubFragment)
                        }
                        return@withContext
                    }

                    if (isScroll) {
                        // Copies the current list so the appended page is posted as a new list
                        // object; with 25 rows shown and 25 fetched, 50 are posted.
                        val currentList = dataModel.listItems.value?.toMutableList() ?: mutableListOf()
                        currentList.addAll(vodList)
                        dataModel.mutableListItems.postValue(currentList)
                        isPaging = false
                        return@withContext
                    }

                    // A first page replaces the whole list and gets a fresh adapter, built with
                    // totalcount (0 when absent) and the intro's programHome vodTab value (an
                    // empty string when absent).
                    dataModel.mutableListItems.postValue(vodList)
                    withContext(Dispatchers.Main) {
                        // The context here is the one captured when the coroutine started, not a
                        // fresh lookup.
                        binding?.listView?.setLayoutManager(LinearLayoutManager(context))
                        binding?.listView?.setAdapter(
                            VodTabAdapter(
                                vodResponse.totalcount ?: 0,
                                dataModel,
                                context,
                                activityViewModelPublic.getIntro()?.adsInfo?.programHome?.vodTab ?: "",
                                this@VodTabSubFragment,
                                tabIndex,
                                appLinkHandler,
                                vodTabCallback
                            )
                        )
                        // Caches as many off-screen row views as the first page has items, for
                        // example 25.
                        binding?.listView?.setItemViewCacheSize(vodList.size)
                        binding?.listView?.setHasFixedSize(true)
                    }
                }
            }
        }
    }

    companion object {

        // Advances the paging offset and builds the request URI for the next page
        fun buildPageUri(vodTabSubFragment: VodTabSubFragment, tabIndex: Int): Uri {
            var selectedUri: Uri? = null
            var sortType = ""

            // Uses the first sub-tab when its name contains the sort label (최신순 for 11, 오래된순 for
            // 12), otherwise the second; sortType depends only on the tab.
            when(tabIndex) {
                11 -> {
                    if (vodTabSubFragment.dataModel.subTabs.value?.get(0)?.name?.contains("최신순", false) == true) {
                        selectedUri = vodTabSubFragment.resolveUri(vodTabSubFragment.dataModel.subTabs.value?.get(0)?.sublistDataUrl ?: "")
                        sortType = "new"
                    } else {
                        selectedUri = vodTabSubFragment.resolveUri(vodTabSubFragment.dataModel.subTabs.value?.get(1)?.sublistDataUrl ?: "")
                        sortType = "new"
                    }
                }

                12 -> {
                    if (vodTabSubFragment.dataModel.subTabs.value?.get(0)?.name?.contains("오래된순", false) == true) {
                        selectedUri = vodTabSubFragment.resolveUri(vodTabSubFragment.dataModel.subTabs.value?.get(0)?.sublistDataUrl ?: "")
                        sortType = "old"
                    } else {
                        selectedUri = vodTabSubFragment.resolveUri(vodTabSubFragment.dataModel.subTabs.value?.get(1)?.sublistDataUrl ?: "")
                        sortType = "old"
                    }
                }
            }

            // Takes the page size from the chosen URI's limit parameter, or 25 when the URI or the
            // parameter is absent; the new limit drives both this advance and any later rollback.
            vodTabSubFragment.limit = selectedUri?.let {
                it.getQueryParameter("limit")?.toInt()
            } ?: 25

            Logger2.log("offset : ${vodTabSubFragment.offset} , limit : ${vodTabSubFragment.limit}")
            // Example: offset 0 with a limit=20 URI sets both the field and the request's offset
            // parameter to 20, since the first page came from the plain URL.
            val newOffset = vodTabSubFragment.offset + vodTabSubFragment.limit
            vodTabSubFragment.offset = newOffset
            Logger2.log("newOffset : $newOffset")
            // Rebuilds the query from scratch, so only programid, viewcount and mdadiv carry over,
            // sort comes from the tab, and offset and limit take the new values.
            return selectedUri?.buildUpon()
                ?.clearQuery()
                ?.appendQueryParameter("programid", selectedUri.getQueryParameter("programid"))
                ?.appendQueryParameter("sort", sortType)
                ?.appendQueryParameter("viewcount", selectedUri.getQueryParameter("viewcount"))
                ?.appendQueryParameter("mdadiv", selectedUri.getQueryParameter("mdadiv"))
                ?.appendQueryParameter("offset", newOffset.toString())
                ?.appendQueryParameter("limit", vodTabSubFragment.limit.toString())
                ?.build()!!
        }

        /**
         * Hides the list and shows the footer with a no-content message, a zero total and the sort
         * controls; every access goes through the nullable binding, so a call after onDestroyView
         * does nothing.
         */
        fun showEmptyState(vodTabSubFragment: VodTabSubFragment) {
            vodTabSubFragment.binding?.footerLayout?.visibility = View.VISIBLE
            vodTabSubFragment.binding?.titleView?.setText("표시할 내용이 없습니다")
            vodTabSubFragment.binding?.adapterHolder?.episodeLabel?.visibility = View.VISIBLE
            vodTabSubFragment.binding?.adapterHolder?.episodeLabel?.setText("전체 0건")
            vodTabSubFragment.binding?.adapterHolder?.sortNewContainer?.visibility = View.VISIBLE
            vodTabSubFragment.binding?.adapterHolder?.sortAlphabeticalContainer?.visibility = View.VISIBLE
            vodTabSubFragment.binding?.adapterHolder?.sortAlphabeticalLabel?.visibility  = View.VISIBLE
            vodTabSubFragment.binding?.adapterHolder?.sortOldLabel?.visibility  = View.VISIBLE
            vodTabSubFragment.binding?.listView?.visibility = View.GONE
        }
    }

    // Prefers the URL passed in the arguments over the given one
    fun resolveUri(url: String): Uri? {
        // Because onPositionSelected stores the chosen sub-tab URL in url, after a tab switch this
        // returns that URL and ignores its argument.
        return if (this@VodTabSubFragment.url.isEmpty())
            url.toUri()
        else
            this@VodTabSubFragment.url.toUri()
    }

    override fun disableBackCallback() {}

    override fun onPositionSelected(position: Int) {
        // Reselecting the current tab does nothing; a new tab restarts paging at offset 0 and
        // loads its first page.
        if (tabIndex != position) {
            tabIndex = position
            offset = 0
            isPaging = false
            // Any position other than 11 is handled as the oldest-first tab, which picks the
            // sub-tab whose name contains 오래된순, or else the second one.
            when(tabIndex) {
                11 -> {
                    val selectedUri: String
                    if (dataModel.subTabs.value?.get(0)?.name?.contains("최신순", false) == true) {
                        selectedUri = dataModel.subTabs.value?.get(0)?.sublistDataUrl ?: ""
                        url = selectedUri
                    } else {
                        selectedUri = dataModel.subTabs.value?.get(1)?.sublistDataUrl ?: ""
                        url = selectedUri
                    }
                    requestVodList(url, false)
                }

                else -> {
                    val selectedUri: String
                    if (dataModel.subTabs.value?.get(0)?.name?.contains("오래된순", false) == true) {
                        selectedUri = dataModel.subTabs.value?.get(0)?.sublistDataUrl ?: ""
                        url = selectedUri
                    } else {
                        selectedUri = dataModel.subTabs.value?.get(1)?.sublistDataUrl ?: ""
                        url = selectedUri
                    }
                    requestVodList(url, false)
                }
            }
        }
    }

    inner class AppLinkHandler : AppLinkLauncher.AppLinkListener {
        override fun onAppLink(appLinkIntent: AppLinkLauncher.AppLinkIntent) {
            // Forwards app links to the activity-scoped MainViewModel rather than acting on them
            // here.
            mainViewModel.appLinkIntent.setValue(appLinkIntent)
        }
    }

    inner class VodTabCallback : RetryCallback {
        override fun onRetry() {
        }

        override fun isRetryable(): Boolean {
            // Retry is offered only while mainViewModel.pending is true, and onRetry does nothing
            // here.
            return mainViewModel.pending
        }
    }

    override fun registerBackCallback() {
    }

    override fun onBackPressed(): Boolean {
        closeCurrentScreen()
        return false
    }

    override fun resolveViewModel(): LauncherViewModel = mainViewModel
}
