/*
 * Shows a vertically paged feed of short-form videos and manages each page's player through the
 * activity's lifecycle. onCreate checks connectivity first: offline opens a retry dialog, a
 * checkNetworkState2 result of 1 shows the datause overlay and stops there, and otherwise
 * requestMediaInfo fetches one ShortformResponse on IO and appends it to items on Main, creating
 * the adapter on first use. A page-change callback pauses the previous page's holder, restarts the
 * new one, logs a content view once per holder and schedules a delayed page refresher. onPause and
 * onDestroy pause every bound holder, onResume resumes the one at currentPosition, and every
 * onStart after the first checks a play-on endpoint that can end the screen. handleAppLinkResult
 * restarts the activity with an isRecreated extra, and that extra makes onCreate skip its network
 * checks.
 */
package kr.co.raltalin.videoplayer.ui.shortform

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson

import databinding.ShortformBinding

import promotion.NetworkErrorDialogFragment
import promotion.PromotionDialogs

import app.player2.ActionClickListener
import app.player2.ActionTask
import analytics.tracking.EventTracker
import app.applink.HomeCode
import app.auth.AuthManager
import app.dispatch.DelayedPageRefresher
import logging.Logger as AppLog
import logging.Logger2
import app.resource.createClient
import app.resource.executeSafely
import androidx.core.net.toUri
import app.ui.SystemBarsStyler
import app.util.NetworkUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kr.co.raltalin.eventanalytics.model.AppMode
import kr.co.raltalin.eventanalytics.model.CompactViewStatusModel
import kr.co.raltalin.eventanalytics.model.ContentMetadataModel
import kr.co.raltalin.eventanalytics.model.ContentType
import kr.co.raltalin.eventanalytics.model.PlayerType
import kr.co.raltalin.eventanalytics.model.ProgramMetadataModel
import kr.co.raltalin.eventanalytics.model.ScreenModel
import kr.co.raltalin.eventanalytics.model.ViewMode
import kr.co.raltalin.eventanalytics.model.ViewQuality
import kr.co.raltalin.eventanalytics.model.VodType
import kr.co.raltalin.videoplayer.BaseActivity
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.playon.PlayOnResponse
import kr.co.raltalin.videoplayer.model.shortform.ShortformResponse
import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions

import okhttp3.Request

/**
 * Of the HomeFragmentActions members, onLoginComplete and refreshHomeFeed are empty here, and
 * showLoginPrompt is what shows the network-error retry dialog.
 */
class ShortformActivity : BaseActivity(), HomeFragmentActions {
    companion object {
        private const val DEFAULT_PAGE_INDEX = 0
    }

    /**
     * Created only in requestMediaInfo when the first response arrives; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: ShortformAdapter
    /**
     * The adapter is given this same list, so requestMediaInfo must add to it on the main thread
     * and notify the adapter right after.
     */
    internal val items: ArrayList<ShortformResponse> = ArrayList()
    internal var mediaId: String = ""
    /**
     * Overwritten by each successful requestMediaInfo; it becomes "" when vod, urls or relate is
     * null.
     */
    internal var relateUrl: String = ""
    private val tracker = SystemBarsStyler()
    internal val visitedItems = mutableSetOf<Any>()
    /**
     * Stays -1 until onPageSelected first runs; onResume and onStart use it to find the visible
     * holder.
     */
    private var currentPosition = -1

    /**
     * Assigned in onCreate before any other use; the binding getter just returns it.
     */
    lateinit var _binding: ShortformBinding
    private val binding: ShortformBinding get() = _binding

    private val shortformViewModel: ShortformViewModel by viewModels()

    /**
     * Only one dialog is allowed: the tag lookup returns early while a fragment tagged
     * network_error exists. The dialog cannot be dismissed with back, so it leaves only through
     * the retry action.
     */
    override fun showLoginPrompt() {
        AppLog.e("setNetworkErrorView")
        // 이미 해당 Fragment가 추가되어 있는지 확인
        if (supportFragmentManager.findFragmentByTag("network_error") != null) {
            AppLog.e("NetworkErrorFragment already shown.")
            return
        }

        val networkErrorFragment = NetworkErrorDialogFragment().apply {

            title = this@ShortformActivity.getString(R.string.label_error_network)
            subtitle = this@ShortformActivity.getString(R.string.label_error_retry_network_error)
            backPressedDismissible = false
            cancelText = this@ShortformActivity.getString(R.string.popup_btn_retry)

            negativeListener = object : NetworkErrorDialogFragment.Callback {
                override fun onAction() {

                    // If the network is still unavailable, the tap does nothing and the dialog
                    // stays up.
                    if (NetworkUtils.isNetworkAvailable2(applicationContext)) {
                        // 네트워크 오류 Fragment 제거
                        supportFragmentManager.findFragmentByTag("network_error")
                            ?.let {
                                supportFragmentManager.beginTransaction().remove(it).commit()
                            }

                        // Recreating runs onCreate again, including its network checks, with the
                        // same intent.
                        recreate()
                    }
                }
            }
        }


        networkErrorFragment.showDialog(supportFragmentManager, binding.errorContainer.id)
    }

    override fun onLoginComplete() { }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val attributes = window.attributes
        attributes.windowAnimations = R.style.WindowAnimation
        window.attributes = attributes

        _binding = ShortformBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar insets so the content sits between the status and
        // navigation bars. Returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
        tracker.applySystemBarStyle(this, true, null, null)

        // Set to true only by handleAppLinkResult; when it is true, both connectivity branches
        // below are skipped.
        val isRecreated = intent.getBooleanExtra("isRecreated", false)
        AppLog.e("ShortformActivity onCreate ; ${NetworkUtils.isNetworkAvailable2(applicationContext)}")
        // This branch does not return, so the setup below still runs. requestMediaInfo's own
        // offline branch then calls showLoginPrompt again, and the tag check there decides whether
        // a second dialog appears.
        if (!isRecreated && !NetworkUtils.isNetworkAvailable2(applicationContext)) { //네트워크 연결되지 않은 경우
            showLoginPrompt()
        } else if (!isRecreated && NetworkUtils.checkNetworkState2(this) == 1){

                binding?.let {
                    it.datause.container.visibility = View.VISIBLE
                    it.datause.closeButton.visibility = View.VISIBLE

                    it.datause.closeButton.setOnClickListener(
                        ShortformCloseClickListener(this,0)
                    )

                    it.datause.settingsButton.setOnClickListener(
                        SettingsLinkClickListener(this,0)
                    )
                }
            return
        }

        val mediaidExtra = intent?.getStringExtra("mediaid")
        AppLog.e("ShortformActivity mediaID : $mediaidExtra")
        // A missing extra becomes "", so the request path then ends without an id.
        val mediaid = mediaidExtra ?: ""

        // Any exception from the request is caught here and turned into the retry dialog on the
        // main thread.
        getViewModel().viewModelScope.launch(Dispatchers.IO) {
            try {
                requestMediaInfo(mediaid)
            } catch (e: Exception) {
                AppLog.e("requestMediaInfo failed : ${e.message}")
                withContext(Dispatchers.Main) {
                    showLoginPrompt()
                }
            }
        }

        binding.back.setOnClickListener(ActionClickListener(this, 22))


        val pageListener = object : ViewPager2.OnPageChangeCallback() {
            // Kept separately from the activity's currentPosition so that the page that was left
            // can be found and paused.
            private var previousPosition = -1
            override fun onPageSelected(position: Int) {
                // 이전 아이템 처리
                if (previousPosition != -1 && previousPosition != position) {
                    // ViewPager2's first child is its internal RecyclerView. The holder lookup
                    // gives null when that position is not bound, and then the safe calls skip the
                    // pause.
                    val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
                    val previousViewHolder = recyclerView?.findViewHolderForAdapterPosition(
                        previousPosition
                    ) as? ShortformAdapter.VideoViewHolder
                    previousViewHolder?.pausePlayer()
                }

                // 현재 아이템 처리
                val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
                val currentViewHolder = recyclerView?.findViewHolderForAdapterPosition(
                    position
                ) as? ShortformAdapter.VideoViewHolder
                currentViewHolder?.let {
                    // Every selection restarts the page's video from the beginning instead of
                    // resuming where it stopped.
                    it.player?.seekTo(0)
                    it.player?.prepare()
                    it.player?.playWhenReady = true
                    //프로그램 ID에 대한 최초 로그 태깅 처리
                    if (!it.pendingFlag) {
                        val phgrmId = it.programId
                        val phgrmNm = it.programTitle
                        val medaId = it.mediaId
                        val mediaName = it.title
                        // The constructor gets empty strings, and apply then fills in the id and
                        // name from the holder.
                        val programData = ProgramMetadataModel("", "", "").apply {
                            programId = phgrmId
                            programName = phgrmNm
                        }
                        val contentData = ContentMetadataModel(
                            "",
                            "",
                            ContentType.SHORTS
                        ).apply {
                            id = medaId
                            title = mediaName
                        }
                        val contentViewStatus =
                            CompactViewStatusModel(
                                mode = ViewMode.NORMAL,
                                quality = ViewQuality.HD,
                                continueViewing = false
                            )
                        EventTracker.logContentView2(
                            programData,
                            contentData,
                            contentViewStatus,
                            null,
                            VodType.FREE,
                            AppMode.NORMAL,
                            PlayerType.COMMON,
                            true
                        )
                        it.pendingFlag = true
                    }
                }

                currentPosition = position

                // A Handler built with no arguments posts to the current thread's looper, the main
                // one here, and runs the refresher 200 ms after the selection.
                Handler().postDelayed(DelayedPageRefresher(position, 2, this@ShortformActivity), 200)
                previousPosition = position

                // 마지막 페이지 감지
                if (position == binding.viewPager.adapter?.itemCount?.minus(1)) {
                    runOnUiThread(ActionTask(this@ShortformActivity, 7))
                }
            }
        }

        binding.viewPager.registerOnPageChangeCallback(pageListener)
        //플레이어
        EventTracker.logScreenName2(ScreenModel("\ud50c\ub808\uc774\uc5b4/\uc20f\ud3fc", -1L))

        // Stops AotPlayerService whenever isServiceRunning reports it active, before this screen
        // starts playing.
        if(NetworkUtils.isServiceRunning(this, AotPlayerService::class.java.getName())) {
            //실행중인 Aot /플로팅 Player 종료
            // Player 종료
            val stopIntent = Intent(this, AotPlayerService::class.java)
            stopService(stopIntent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The adapter is null when onCreate returned early or the first request has not finished,
        // and then there is nothing to pause.
        if (binding.viewPager.adapter != null) {
            for (i in 0 until (binding.viewPager.adapter as? ShortformAdapter)?.itemCount!!) {
                val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
                // Only holders that are currently bound are found; the other positions give null
                // and are skipped.
                val viewHolder = recyclerView?.findViewHolderForAdapterPosition(i) as? ShortformAdapter.VideoViewHolder
                // The play state must be recorded before pausePlayer, because after pausing
                // isPlaying would report false.
                viewHolder?.updatePlayState(viewHolder.player?.isPlaying ?: false)
                viewHolder?.pausePlayer()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (binding.viewPager.adapter != null) {

            // Works the same way as onDestroy: each bound holder records whether it was playing,
            // then pauses.
            for (i in 0 until (binding.viewPager.adapter as? ShortformAdapter)?.itemCount!!) {
                val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
                val viewHolder = recyclerView?.findViewHolderForAdapterPosition(i) as? ShortformAdapter.VideoViewHolder

                viewHolder?.updatePlayState(viewHolder.player?.isPlaying ?: false)
                viewHolder?.pausePlayer()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(currentPosition) as? ShortformAdapter.VideoViewHolder
        viewHolder?.let {
            // A null player makes this comparison false, so nothing is resumed.
            if (it.player?.isPlaying == false) {
                it.player?.playWhenReady = true
            }
        }
    }

    /**
     * Lets the first onStart, which follows onCreate, pass without a check; only later starts
     * query the play-on endpoint.
     */
    private var hasStarted = false
    override fun onStart() {
        super.onStart()

        AppLog.e("ShortformActivity onStart")

        if(!hasStarted) {
            hasStarted = true
            return
        } else {
            val token = AuthManager.getSessionId()
            // Without a session id the play-on check is skipped entirely.
            if(token.isNullOrEmpty()) return

            shortformViewModel.viewModelScope.launch(Dispatchers.IO) {
                val okHttpClient = createClient(this@ShortformActivity, AuthManager.getAccessToken(), null)

                val url = "https://api.example/playonnet"
                val request = Request.Builder()
                    .url(url)
                    .build()

                AppLog.e("isAvailablePlayOn url : $url")

                // use closes the response on every path, including when the call fails or is not
                // successful.
                okHttpClient.newCall(request).executeSafely().use { response ->
                    if (response.isSuccessful) {
                        val body = response.body
                        val resp = body?.string()
                        val model = Gson().fromJson(resp, PlayOnResponse::class.java)
                        AppLog.e("isAvailablePlayOn model : $model")
                        AppLog.e("isAvailablePlayOn AuthManager.getPlayOnAccessToken() : ***")
                        withContext(Dispatchers.Main) {
                            // String.toBoolean is true only for "true" in any letter case. Every
                            // other value, including null, pauses the current page, resets the
                            // login state and shows the closing dialog.
                            if(!model.result.toBoolean() ) {
                                val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
                                val viewHolder = recyclerView?.findViewHolderForAdapterPosition(currentPosition) as? ShortformAdapter.VideoViewHolder
                                viewHolder?.pausePlayer()

                                AuthManager.login(lazyInstance.value.webView, null)

                                // Clears the play-on flag kept by EventTracker before the dialog
                                // appears.
                                EventTracker.playOn = false

                                PromotionDialogs.showMessageDialog(
                                    supportFragmentManager,
                                    getString(R.string.playon_popup_title),
                                    getString(R.string.button_confirm),
                                    {
                                        AppLog.e("ShortformActivity confirm ")
                                        finish()
                                        // After finish, the confirm button sends an app link to
                                        // the home tab through the view model.
                                        getViewModel().sendAppLinkIntent(AppLinkLauncher.AppLinkIntent(HomeCode, "siapp://home?tab=home".toUri()))
                                    },
                                    false
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When offline, shows the datause overlay with listeners built with argument 1 and keeps the
     * current screen. When online, restarts this activity instead of reloading it in place.
     */
    override fun handleAppLinkResult(result: ActivityResult) {
        if(!NetworkUtils.isNetworkAvailable2(applicationContext)) { //네트워크 연결되지 않은 경우
            binding?.let {
                it.datause.container.visibility = View.VISIBLE
                it.datause.closeButton.visibility = View.VISIBLE

                it.datause.closeButton.setOnClickListener(
                    ShortformCloseClickListener(this,1)
                )

                it.datause.settingsButton.setOnClickListener(
                    SettingsLinkClickListener(this,1)
                )
            }
            return
        } else {
            val intent = this.intent
            // Changes the current intent in place, so the restarted onCreate sees isRecreated and
            // skips its connectivity branches.
            intent.putExtra("isRecreated", true)
            finish()
            // Called after both finish and startActivity so that neither the exit nor the entry is
            // animated.
            overridePendingTransition(0, 0)
            startActivity(intent)
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Runs on the caller's dispatcher, IO when called from onCreate, and switches to Main only to
     * change items and the adapter. A response that is not successful is dropped without feedback,
     * and items stays as it was.
     */
    internal suspend fun requestMediaInfo(mediaID : String) {
        if (NetworkUtils.isNetworkAvailable2(applicationContext)) {
            val url = "https://api.example/play-api/1.0/vodall/$mediaID"
            val client = createClient(applicationContext, AuthManager.getAccessToken(), null)

            val request = Request.Builder()
                .url(url)
                .build()

            val result = client.newCall(request).executeSafely()
            Logger2.e("requestMediaInfo url : $url")
            result.use { response ->
                if (!response.isSuccessful) {
                    // Only leaves the use lambda; the function then returns with nothing shown to
                    // the user.
                    return@use
                }

                val data = response.body?.string()

                val gson = Gson()
                val model = gson.fromJson<ShortformResponse>(data, ShortformResponse::class.java)
                Logger2.e("shorform json : $model")
                withContext(Dispatchers.Main) {
                    // On the first response the adapter is created around the shared list and
                    // attached while the list is still empty. The item is added after that, and
                    // notifyItemInserted(0) then announces it.
                    if (items.isEmpty()) {
                        adapter = ShortformAdapter(
                            items,
                            shortformViewModel,
                            this@ShortformActivity.lazyInstance.value,
                            this@ShortformActivity,
                            getViewModel()
                        )
                        _binding.viewPager.adapter = adapter
                        items.add(model)
                        adapter.notifyItemInserted(0)
                        // The pager's first child is its internal RecyclerView
                        (_binding.viewPager.getChildAt(0) as? RecyclerView)?.itemAnimator = null
                    } else {
                        items.add(model)
                        _binding.viewPager.adapter?.let {
                            // itemCount already includes the new item: with 2 items before, it is
                            // 3, so position 2 is announced as inserted.
                            val pos = it.itemCount
                            if (pos > 0) {
                                adapter.notifyItemInserted(pos - 1)
                            }
                        }
                    }

                    relateUrl = model.vod?.urls?.relate ?: ""
                }
            }
        } else {
            // 네트워크를 쓸수 없음.
            withContext(Dispatchers.Main) {
                showLoginPrompt()
            }
        }
    }

    override fun refreshHomeFeed() { }
}
