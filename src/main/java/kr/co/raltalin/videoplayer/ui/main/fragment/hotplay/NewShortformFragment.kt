package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.debug.BaseFragment
import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely
import app.util.NetworkUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.ShortformBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.newhot.ShortpleResponseItem
import kr.co.raltalin.videoplayer.model.shortform.ShortformResponse
import kr.co.raltalin.videoplayer.ui.main.fragment.DelayedRunnable
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.ui.shortform.ShortformViewModel
import kr.co.raltalin.videoplayer.viewmodel.IntroViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import okhttp3.Request
import promotion.NetworkErrorDialogFragment

/**
 * Tab 4: vertical pager of short videos. Each page plays when selected; reaching the last page
 * asks for a related video ([ShortformRunnable] run 1), which [MediaInfoFetcher] appends.
 */
class NewShortformFragment : BaseFragment(), HomeFragmentActions {
    lateinit var binding: ShortformBinding
    lateinit var videoAdapter: HotPlayAdapter
    val items = ArrayList<ShortformResponse>()
    val pendingIds = ArrayList<Int>()
    var currentSource = ""
    var currentPosition = -1

    val shortformViewModel: ShortformViewModel by viewModels()

    /**
     * Activity-scoped, so the loaded videos and the related source outlive the tab.
     */
    val videoViewModel: MainViewModel by activityViewModels()

    val activityViewModel: IntroViewModel
        get() = activityViewModelPublic

    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The page before loses playback; the selected one plays once it is laid out.
            if (currentPosition != -1 && currentPosition != position) {
                holderAt(currentPosition)?.pausePlayback()
            }
            currentPosition = position
            ShortformRunnable(this@NewShortformFragment, 0).run()
            if (position == binding.viewPager.adapter?.itemCount?.minus(1)) {
                ShortformRunnable(this@NewShortformFragment, 1).run()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShortformBinding.inflate(inflater, container, false)
        binding.viewPager.registerOnPageChangeCallback(pageListener)
        binding.back.setOnClickListener(NewShortformClickListener(this, 0))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!NetworkUtils.isNetworkAvailable2(requireContext())) {
            showLoginPrompt()
            return
        }
        loadUnlessDataUseOff()
    }

    /** On mobile data that the user turned off: the data-use notice (as ShortformActivity's), no clip. */
    private fun loadUnlessDataUseOff() {
        if (NetworkUtils.checkNetworkState2(requireContext()) == 1) {
            binding.datause.container.visibility = View.VISIBLE
            binding.datause.closeButton.visibility = View.VISIBLE
            binding.datause.closeButton.setOnClickListener(NewShortformClickListener(this, 1))
            binding.datause.settingsButton.setOnClickListener(SettingsClickListener(this, 0))
            return
        }
        load()
    }

    /**
     * The clip given as argument, else the next one from the related list of the last clip shown;
     * with none shown yet, the first clip of the shortform clip list (the one ShortPleFragment pages).
     */
    private fun load() {
        val mediaId = arguments?.getString("mediaid")
        if (!mediaId.isNullOrEmpty()) {
            shortformViewModel.viewModelScope.launch(Dispatchers.IO) {
                MediaInfoFetcher(this@NewShortformFragment, mediaId).fetch()
            }
        } else if (videoViewModel.relateSource.isNotEmpty()) {
            ShortformRunnable(this, 1).run()
        } else {
            shortformViewModel.viewModelScope.launch(Dispatchers.IO) {
                val url = "https://static.apis.example/play-api/1.0/clip/vodall/S01_P470542086?offset=0&limit=50&sort=new&search=&cliptype=ALL"
                createClient(requireContext(), AuthManager.getAccessToken(), null).newCall(Request.Builder().url(url).build()).executeSafely().use { response ->
                    val list: List<ShortpleResponseItem>? = if (response.isSuccessful) Gson().fromJson(response.body?.string(), object : TypeToken<List<ShortpleResponseItem>>() {}.type) else null
                    list?.firstOrNull()?.mediaid?.takeIf { isAdded }?.let { MediaInfoFetcher(this@NewShortformFragment, it).fetch() }
                }
            }
        }
    }

    private fun holderAt(position: Int): HotPlayAdapter.VideoViewHolder? {
        val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
        return recyclerView?.findViewHolderForAdapterPosition(position) as? HotPlayAdapter.VideoViewHolder
    }

    /**
     * Plays the selected page once the pager has laid it out.
     */
    fun schedulePlayback() {
        binding.viewPager.postDelayed(DelayedRunnable(this, 1), 200L)
    }

    fun checkCachedPlayback() {
        if (isResumed) playCachedPosition()
    }

    fun playCachedPosition() {
        val holder = holderAt(currentPosition) ?: return
        holder.player?.playWhenReady = true
    }

    fun pausePlayback() {
        holderAt(currentPosition)?.pausePlayback()
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        checkCachedPlayback()
    }

    override fun onDestroyView() {
        binding.viewPager.unregisterOnPageChangeCallback(pageListener)
        super.onDestroyView()
    }

    /**
     * Offline: the network error view with a retry that reloads the tab once the network is back.
     */
    override fun showLoginPrompt() {
        if (childFragmentManager.findFragmentByTag("network_error") != null) return
        val dialog = NetworkErrorDialogFragment()
        dialog.title = getString(R.string.label_error_network)
        dialog.subtitle = getString(R.string.label_error_retry_network_error)
        dialog.cancelText = getString(R.string.popup_btn_retry)
        dialog.negativeListener = object : NetworkErrorDialogFragment.Callback {
            override fun onAction() {
                if (NetworkUtils.isNetworkAvailable2(requireContext())) {
                    childFragmentManager.beginTransaction().remove(dialog).commit()
                    loadUnlessDataUseOff()
                }
            }
        }
        dialog.showDialog(childFragmentManager, binding.errorContainer.id)
    }

    /** Back on the shortform tab goes to the home tab, as on the other tabs (MainActivity.handleBackExit). */
    override fun onBackPressed(): Boolean {
        videoViewModel.tabState.postValue(true)
        return false
    }

    override fun onLoginComplete() {}

    override fun refreshHomeFeed() {}
}
