/*
 * Fetches a sortable, paged list of clips from a web endpoint and shows it in a two-column grid,
 * with native ad slots at fixed intervals. onCreateView and onSortChanged both call
 * requestShortPlay, which runs the request on an IO coroutine, parses the JSON with Gson and
 * switches to the main thread. On page 0 it builds a fresh adapter; on later pages it appends to
 * the existing adapter. The request reads the mutable sort and page fields, and failures are
 * reported to the parent HotPlayFragment. App-link and player callbacks are passed to the adapter
 * and go through the activity-scoped view model.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.ImageBinding
import decoration.GridSpacingItemDecoration
import http.CallExecutor
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.ClipUpdateListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.newhot.ShortpleResponseItem
import kr.co.raltalin.videoplayer.viewmodel.BaseViewModel
import kr.co.raltalin.videoplayer.viewmodel.ChangeNotifier
import kr.co.raltalin.videoplayer.viewmodel.ClipListViewModel
import kr.co.raltalin.videoplayer.viewmodel.ShortPleViewModel
import logging.Logger
import navigation.FragmentNavigator
import network.HttpClientFactory
import okhttp3.Request
import player.PlayerControl
import util.NetworkUtils

//최신순/인기순
class ShortPleFragment : BaseFragment(), SortListener {
    companion object {
        const val INITIAL_PAGE = 0
    }

    private var binding : ImageBinding? = null

    /**
     * Scoped to the activity, so its app-link and player state is shared beyond this fragment.
     */
    private val shortPleViewModel: ShortPleViewModel by activityViewModels()
    /**
     * Scoped to this fragment; its viewModelScope also runs the network coroutine.
     */
    private val listViewModel: ClipListViewModel by viewModels()

    var sort: String = "new"
    /**
     * Zero-based page index; the request offset is page * 50, so page 2 asks for offset 100.
     */
    var page: Int = INITIAL_PAGE
    var isLoading: Boolean = false

    override fun getShortPleViewModel(): BaseViewModel? = shortPleViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageBinding.inflate(inflater, container, false)

        // The first request is sent before the page observer is attached.
        requestShortPlay(sort)

        shortPleViewModel.getPageEvent().observe(viewLifecycleOwner, pageState)
        // pageState is built with active = false and is only switched on here, once it is
        // observing the page event.
        pageState.activate()

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so later main-thread callbacks see null and skip UI work through the binding?.
        // calls.
        binding = null
    }

    override fun onSortChanged(sort: String) {
        this.sort = sort
        // Resetting the page makes the next response take the page-0 branch and rebuild the grid
        // and adapter.
        page = INITIAL_PAGE

        requestShortPlay(sort)
    }

    /**
     * Property initializers run during construction, so this exists before onCreateView uses it.
     */
    private val pageState : ChangeNotifier<Int> = ChangeNotifier(INITIAL_PAGE).also {
        it.listener = ClipUpdateListener(this@ShortPleFragment, 7)
        it.active = false
    }

    private fun requestShortPlay(sort : String) {
        listViewModel.viewModelScope.launch(Dispatchers.IO) {
            // When there is no connection, nothing is requested and only the failure callback
            // runs.
            if (NetworkUtils.isConnected(requireContext())) {
                val apiUrl =
                    "https://static.apis.example/play-api/1.0/clip/vodall/S01_P470542086?offset=${page * 50}&limit=50&sort=${sort}&search=&cliptype=ALL"

                val client = HttpClientFactory.create(requireContext(), null)
                val request = Request.Builder().url(apiUrl).build()
                Logger.debug("ShortPleFragment Url : $apiUrl")
                try {
                    // use closes the response whether parsing succeeds or throws.
                    CallExecutor.execute(client.newCall(request)).use { response ->
                        if (response.isSuccessful) {
                            val jsonResponse = response.body?.string()

                            // Gson을 사용하여 JSON을 ShortpleResponseItem 목록으로 변환
                            val gson = Gson()
                            val shortpleDetail: List<ShortpleResponseItem> = gson.fromJson(
                                jsonResponse,
                                object : TypeToken<List<ShortpleResponseItem>>() {}.type
                            )

                            withContext(Dispatchers.Main) {
                                // 첫 페이지일 때 리스트를 새로 셋팅한다.
                                if (page == 0) {
                                    binding?.recyclerView?.run {
                                        layoutManager = GridLayoutManager(context, 2)

                                        // Existing decorations are removed first so spacing does
                                        // not accumulate on repeated rebuilds.
                                        while (itemDecorationCount > 0) {
                                            removeItemDecoration(getItemDecorationAt(0))
                                        }

                                        val dp = 8
                                        // Converts 8 dp to pixels; at a density of 2.75 this gives
                                        // 22 px.
                                        val spacingValue = (dp * requireContext().resources.displayMetrics.density).toInt()

                                        addItemDecoration(
                                            GridSpacingItemDecoration(spacingValue)
                                        )

                                        (layoutManager as GridLayoutManager).spanSizeLookup = ShortPleSpanSizeLookup(this)

                                        addOnScrollListener(ShortPleScrollListener(this@ShortPleFragment))
                                    }

                                    // sort
                                    binding?.setSortClickListener(androidx.mediarouter.app.b_2(this@ShortPleFragment, 24))

                                    // Ad slots are computed against the number of fetched items.
                                    val nativeAdsList = shortpleNativeAd(shortpleDetail.size)

                                    binding?.recyclerView?.let { recyclerView ->
                                        val adapter = ShortPleAdapter(listViewModel, ArrayList(shortpleDetail), requireContext(), nativeAdsList, getMainViewModel(), this@ShortPleFragment, sort, appLinkListener, playerControl)
                                        recyclerView.adapter = adapter
                                    }
                                } else {
                                    val adapter = binding?.recyclerView?.adapter as? ShortPleAdapter
                                    adapter?.let {
                                        // itemCount is read before the append, so it reflects the
                                        // adapter's count including any ad rows.
                                        val startOfResponse = it.itemCount
                                        val insertStart = it.items.size
                                        it.items.addAll(shortpleDetail)
                                        it.notifyItemRangeInserted(insertStart + 1, shortpleDetail.size)

                                        // Ad positions are recomputed over the whole grown list,
                                        // for example 50 existing plus 50 new gives slots up to
                                        // 90.
                                        val nativeAdsList = shortpleNativeAd(startOfResponse + shortpleDetail.size)

                                        it.adPositions = nativeAdsList
                                        // A full refresh follows so the rows shift to account for
                                        // the new ad slots.
                                        it.notifyDataSetChanged()
                                    }
                                }
                                // Reset only after a successful response has been applied on the
                                // main thread.
                                isLoading = false
                            }
                        } else {
                            // The parent is cast without a check here, unlike the no-connection
                            // path below.
                            withContext(Dispatchers.Main) {
                                (parentFragment as HotPlayFragment).onRequestFailed()
                            }
                        }
                    }
                } catch (e: IOException) {
                    withContext(Dispatchers.Main) {
                        (parentFragment as HotPlayFragment).onRequestFailed()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Safe cast, so a different parent simply gets no failure callback.
                    val host : HotPlayFragment? = parentFragment as? HotPlayFragment
                    host?.onRequestFailed()
                }
            }
        }
    }

    // size 미만의 2, 13, 24, ... (11칸 간격) 위치 목록
    private fun shortpleNativeAd(size: Int): MutableSet<Int> {
        // LinkedHashSet keeps the positions in ascending insertion order.
        val positions = LinkedHashSet<Int>()
        var index = 1
        while (true) {
            // index 1, 2, 3 gives 2, 13, 24; for size 30 the result is {2, 13, 24}, and for size 2
            // or less it is empty.
            val position = index * 11 - 9
            if (position >= size) {
                break
            }
            positions.add(position)
            index++
        }
        return positions
    }

    /**
     * 앱 링크 처리.
     */
    private val appLinkListener = object : AppLinkLauncher.AppLinkListener {
        override fun onAppLink(appLink: AppLinkLauncher.AppLinkIntent) {
            // Forwards the link to the shared view model instead of handling it in this fragment.
            shortPleViewModel.getAppLinkEvent().setValue(appLink)
        }
    }

    private val playerControl = object : PlayerControl {
        // 팝업 플레이어 띄우기 여부 전달
        override val isPlayerShown: Boolean
            get() = shortPleViewModel.isPlayerShown

        // Removes whatever fragment sits in the player container, but only if this fragment is
        // attached and the activity is a FragmentNavigator.Host.
        override fun dismissPlayer() {
            if (isAdded) {
                val activity = requireActivity()
                if (activity is FragmentNavigator.Host) {
                    val fragment = activity.findFragment(R.id.fragment_container_player)
                    fragment?.let { activity.removeFragment(it) }
                }
            }
        }
    }
}
