/*
 * Binds recommended clip items into player-control rows, filling in thumbnails, duration, titles,
 * like count and subscription state, and attaching click listeners. Playback is driven only by
 * partial binds carrying a string payload: "play" builds an ExoPlayer for the holder's preview
 * URL, "stop" releases it, and "mute" or "unmute" changes its volume. Each player created is added
 * to the caller's shared exoPlayers list and removed again when the holder releases it. Changes to
 * the application's stateList and loginState trigger a full rebind of every row. Per-row state
 * such as the adult flag, subscription, like count and preview URL lives on the ViewHolder.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import databinding.PlayerControlsBinding2
import promotion.CaseClickListener
import ui.click.ClickDispatcher
import analytics.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher.AppLinkListener
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import okhttp3.Request
import app.resource.createClient
import app.resource.executeSafely
import dialog.Dialog2
import analytics.tracking.EventTracker
import logging.Logger2
import app.util.Prefs
import app.player.ui.RetryCallback

/**
 * exoPlayers is shared by reference with every ViewHolder, so players created and released here
 * are visible to whoever passed the list in.
 */
class HomeListRecommClipAdapter(
    private val viewModel: HomeViewModel,
    internal var items: ArrayList<ListItem>,
    private val context: Context,
    private val listener: HomeFragmentActions,
    private val exoPlayers: MutableList<ExoPlayer>,
    private val lifecycleOwner: LifecycleOwner,
    private val appLinkCallback: AppLinkListener?,
    private val playbackController: RetryCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        Logger2.debug("HomeListRecommClipAdapter init")
    }
    /* Global Application */
    private var application: SBSApplication? = null

    /* 팔로우, 로그인 */
    private val touchableObserver = OnceObserver<ArrayList<String>>({ notifyDataSetChanged() }, false)
    /**
     * Both observers rebind every row when their LiveData emits; the state-list observer is built
     * with its flag false and switched on only after it is registered in init.
     */
    private val loginStateObserver = OnceObserver<Boolean>({ notifyDataSetChanged() }, true)

    /* Constructor */
    init {
        // Observing through lifecycleOwner ties both subscriptions to that owner's lifecycle, so
        // they stop when it is destroyed.
        val application = context.applicationContext as SBSApplication
        application.stateList.observe(lifecycleOwner, touchableObserver)
        touchableObserver.enabled = true
        application.loginState.observe(lifecycleOwner, loginStateObserver)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val clipHolder = holder as ViewHolder
        // Uses the holder's current binding-adapter position instead of the position parameter.
        val position = clipHolder.getBindingAdapterPosition()

        val item = items[position]
        val autoPlay = Prefs.isFeedAutoPlay(clipHolder.context)

        val binding = clipHolder.binding

        val vType = ViewHolder.VIEW_TYPE
        val vModel = viewModel
        val touchObserver = touchableObserver
        /* Release */
        clipHolder.binding.playerView.apply {
            // 플레이어 초기화
            if (player != null) {
                // A recycled row may still have the previous item's player attached, so it is
                // removed from the shared list, released and detached before the new item is
                // bound.
                player?.let { clipHolder.players.remove(it) }
                player?.release()
                player = null
                clipHolder.player = null
            }
        }

        /* 썸네일 */
        clipHolder.binding.playButton.let {
            // The play button shows the media thumbnail, while the pause button shows the program
            // thumbnail.
            Glide.with(clipHolder.itemView.context).load(item.media?.thumbnail).into(it)
        }
        clipHolder.binding.pauseButton.let {
            Glide.with(clipHolder.itemView.context).load(item.program?.thumbnail).into(it)
        }

        /* 총 재생 시간 */
        val durationSec = item.media?.durationSec!!
        // Example: 125 seconds gives 2 and 5, shown as "02:05"; 6000 seconds gives "100:00",
        // because %02d only pads and never truncates.
        val minutes = durationSec / 60
        val seconds = durationSec % 60
        binding.durationText.text = String.format("%02d:%02d", minutes, seconds)
        // 연령제한 체크
        if (item.media!!.targetAge.equals("19", false)) {
            // Only a targetAge of exactly "19" marks the row as adult; adult rows refuse to play
            // and make the forward button call onLoginComplete.
            clipHolder.isAdult = true
        } else {
            clipHolder.isAdult = false
        }

        /* 자동 재생 셋팅 및 음소거 아이콘 처리 */
        if (autoPlay) {
            // With autoplay on, the controls are GONE and the sound icon follows login state:
            // muted when logged in, sound-on otherwise.
            clipHolder.binding.controlsLayout.visibility = View.GONE
            val isLogin = clipHolder.application.loginState.value ?: false
            if (isLogin) {
                clipHolder.player?.volume = 0f
                clipHolder.binding.backButton.setImageResource(R.drawable.mute)
            } else {
                clipHolder.player?.volume = 1f
                clipHolder.binding.backButton.setImageResource(R.drawable.ico_sound_on)
            }
        } else {
            // Without autoplay, the controls are INVISIBLE rather than GONE, so they keep their
            // layout space.
            clipHolder.binding.controlsLayout.visibility = View.INVISIBLE
        }

        val title = item.media!!.title
        // The media title goes to liveLabel and the program title to titleText; a null title is
        // shown as an empty string.
        binding.liveLabel.text = AnalyticsTracker.toDisplayText(title ?: "")

        /* 타이틀 */
        val progTitle = item.program?.title
        binding.titleText.text = AnalyticsTracker.toDisplayText(progTitle ?: "")

        /* 좋아요 셋팅 */
        val mediaId = item.media?.id ?: ""

        // The like count is fetched on the IO dispatcher inside the view model's scope, so the
        // fetch is not cancelled when the row scrolls away; mediaId is empty when the item has no
        // media.
        clipHolder.viewModel.viewModelScope.launch(Dispatchers.IO) {
            ClipLikeCountFetcher(clipHolder, mediaId, binding).fetch()
        }

        /* 구독 셋팅 */
        clipHolder.setSubscribed(boolean = false)
        // The row is first reset to unsubscribed so a recycled holder does not show the last
        // item's state, then the item's smrId is compared against every entry in stateList; a
        // match marks it subscribed.
        when (item.program?.smrId) {
            null, "" -> Unit
            else -> {
                clipHolder.smrId = item.program?.smrId ?: ""
                // A non-empty smrId requires stateList to already hold a value, or the non-null
                // assertion throws.
                val isSize = clipHolder.application.stateList.value?.size!!
                for (i in 0 until isSize) {
                    val isSmrId = clipHolder.application.stateList.value?.get(i)
                    when {
                        isSmrId.equals(item.program?.smrId, false) -> {
                            clipHolder.isSubscribe = true
                            clipHolder.setSubscribed(boolean = true)
                        }
                    }
                }
            }
        }


        /* Forward Click Listener */
        binding.setForwardClickListener(fun(_: View) {
            Logger2.debug("fullscreenClickListener")
            // Non-adult rows ignore this click apart from the log line.
            if (clipHolder.isAdult) {
                clipHolder.listener.onLoginComplete()
            }
        })

        /* Settings Click Listener */
        val observe = appLinkCallback
        // The settings and previous buttons both receive appLinkCallback; observe is the same
        // reference.
        binding.setSettingsClickListener(HomeListClickListener(clipHolder, 0, item, appLinkCallback))

        /* Previous Click Listener */
        binding.setPreviousClickListener(CaseClickListener(clipHolder, 3, item, observe))

        /* Next Click Listener */
        binding.setNextClickListener(DispatchClickListener(12, clipHolder, item))

        /* Rewind Click Listener */
        binding.setRewindClickListener(ClickDispatcher(11, clipHolder, item))

        /* Fullscreen Click Listener */
        binding.setFullscreenClickListener(CaseClickListener(clipHolder, 4, item, touchObserver))

        // The load for the recommended VOD is started on the IO dispatcher in the view model's
        // scope.
        vModel.viewModelScope.launch(Dispatchers.IO) {
            RecommVodLoadCoroutine(clipHolder, item)
        }

        // Applies pending data-binding changes now, so the listeners set above are in place before
        // the row is drawn.
        binding.executePendingBindings()
    }

    /**
     * @description : 리스트 아이템 ViewHolder 생성
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Caches the application on the adapter as well as passing it to each holder.
        application = context.applicationContext as SBSApplication
        // The layout is inflated without attaching it to the parent, because RecyclerView attaches
        // item views itself.
        val binding = PlayerControlsBinding2.inflate(inflater, parent, false)

        val c = context
        val app = application!!
        val vModel = viewModel
        val itemListener = listener
        val players = exoPlayers
        return ViewHolder(binding, c, app, vModel, itemListener, players)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val holder = viewHolder as ViewHolder
        // With no payload, super forwards to the two-argument onBindViewHolder for a full bind;
        // otherwise only the first payload is looked at, and unknown values do nothing.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            Logger2.debug("${payloads[0]} receive")
            if (payloads[0] == "play") {
                Logger2.debug("play")
                // When the controller reports it can retry, "play" only releases the holder and
                // does not start playback.
                if (playbackController != null && playbackController.isRetryable()) {
                    holder.release()
                } else {
                    holder.binding.playerView.apply {
                        // 플레이어 초기화
                        if (player != null) {
                            // The view's reference is cleared first; the holder's own player is
                            // then released and dropped, so a second "play" never leaves two live
                            // players on one row.
                            player = null
                        }
                        if (holder.player != null) {
                            holder.player!!.release()
                            holder.player = null
                        }

                        // 연령체크
                        if (!holder.isAdult) {
                            // 세팅
                            holder.player = ExoPlayer.Builder(holder.itemView.context).build()
                            // The new player is attached to the view before the listener and media
                            // are set.
                            holder.binding.playerView.apply {
                                player = holder.player
                            }

                            // 리스너 등록
                            holder.player?.addListener(PlayerStateListener(holder))

                            // A media item is set only for a non-empty preview URL; with none,
                            // prepare and play run with nothing to load.
                            holder.previewUrl?.let {
                                if (it.isNotEmpty()) {
                                    holder.player?.setMediaItem(MediaItem.fromUri(it))
                                }
                            }

                            // 준비 및 재생
                            holder.player?.prepare()
                            // play is followed by seekTo(0), so a restarted row always begins from
                            // the start.
                            holder.player?.play()
                            // 처음부터 보여주기
                            holder.player?.seekTo(0)

                            // 음소거
                            if (Prefs.isMute(holder.itemView.context)) {
                                // Volume here follows the stored mute preference, not the
                                // login-based rule used in the full bind.
                                holder.player?.volume = 0f
                            } else {
                                holder.player?.volume = 1f
                            }

                            // 플레이어 리스트 등록
                            holder.players.add(holder.player!!)
                        } else {    // 19세 설정일 때는 재생 중지
                            // Adult rows are released instead of played, which puts the thumbnail
                            // back.
                            holder.release()
                        }
                    }
                }
            } else if (payloads[0] == "stop") {
                Logger2.debug("stop")

                // "stop" goes through the same release path used for adult rows and retryable
                // playback.
                holder.release()
            } else if (payloads[0] == "mute") {
                // "mute" and "unmute" only change volume and icon; they never create or release a
                // player.
                holder.setMuted(true)
            } else if (payloads[0] == "unmute") {
                holder.setMuted(false)
            }
        }
    }

    /**
     * @description : ViewHolder
     */
    class ViewHolder(
        val binding: PlayerControlsBinding2,
        val context: Context,
        val application: SBSApplication,
        val viewModel: HomeViewModel,
        val listener: HomeFragmentActions,
        val players: MutableList<ExoPlayer>
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * VIEW_TYPE is read in the full bind.
             */
            const val VIEW_TYPE = 0
        }

        var player: ExoPlayer? = null
        /**
         * The position timer reposts itself only while the current position, in seconds, is below
         * this value.
         */
        var maxPosition = 0L
        /**
         * The handler runs on the main looper, so the position check reads the player on the main
         * thread.
         */
        val handler = Handler(Looper.getMainLooper())
        /**
         * stopPositionTimer removes the callbacks only when this flag is true.
         */
        var isRunning = false // 타이머 상태를 추적하기 위한 플래그
        private var loginDialog: Dialog2? = null
        var isSubscribe = false // 구독
        var isLike = false  // 좋아요
        var likeCount = 0
        var isAdult = false

        var previewUrl: String? = null
        var smrId = ""

        // 재생 위치가 30초에 이르면 재생을 중지한다
        val positionRunnable: Runnable = object : Runnable {
            override fun run() {
                // Null when no player is attached; in that case the runnable neither releases nor
                // reposts.
                val position = player?.currentPosition?.div(1000)
                // Position is whole seconds from integer division, so anything from 30000 ms on
                // counts as 30 or more and releases the player.
                if (position != null && position >= 30L) {
                    release()
                }
                if (position != null) {
                    // Reposts once per second while under 31 seconds and under maxPosition.
                    // Example: at 12 s with maxPosition 20 it reposts; at 25 s with maxPosition 25
                    // it stops checking.
                    if (position < 31 && position < maxPosition) handler.postDelayed(this, 1000)
                }
            }
        }

        /**
         * @description : 구독 설정
         */
        fun setSubscribed(boolean: Boolean) {
            // Only changes the icon and label; unlike setSubscribeState, it leaves isSubscribe
            // untouched.
            binding.apply {
                if (boolean){
                    lockButton.setImageResource(R.drawable.ico_check_box)
                    subtitleText.text = "구독중"
                    subtitleText.setTextColor(subtitleText.context.resources.getColor(R.color.texttertiary))
                } else {
                    lockButton.setImageResource(R.drawable.ico_plus_box)
                    subtitleText.text = "구독"
                    subtitleText.setTextColor(subtitleText.context.resources.getColor(R.color.textprimary))
                }
            }
        }

        /**
         * @description : 로그 전송
         */
        fun sendAnalytics(recommendUrl: String, analyticsUrl: String) {
            // Runs on the IO dispatcher: a non-empty recommendUrl is fetched with a GET from a
            // client built with the current access token, and the response is closed unread. The
            // analytics event is logged even when recommendUrl is empty.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                if (recommendUrl.isNotEmpty()) {
                    val client = createClient(context, AuthManager.getAccessToken(), null)
                    val request = Request.Builder().url(recommendUrl)
                        .get()
                        .build()
                    client.newCall(request).executeSafely().close()
                }
                EventTracker.logEtcEvent(analyticsUrl)
            }
        }

        /**
         * @description : 음소거 설정
         */
        fun setMuted(boolean: Boolean) {
            // The icon is updated even when no player exists, so the button state can change
            // before playback starts.
            val b = binding
            if (boolean) {
                player?.volume = 0f
                b.backButton.setImageResource(R.drawable.mute)
            } else {
                player?.volume = 1f
                b.backButton.setImageResource(R.drawable.ico_sound_on)
            }

        }

        /**
         * @description : 재생 중지 및 플레이어 해제
         * */
        fun release() {
            // Shows the thumbnail button again, and hides the player view and controls, before
            // stopping the timer and player.
            val b = binding
            b.playButton.visibility = View.VISIBLE
            b.playerView.visibility = View.INVISIBLE
            b.controlsLayout.visibility = View.INVISIBLE

            // The timer is stopped before the player is released, so the position runnable stops
            // reposting.
            stopPositionTimer()
            player?.pause()
            player?.let {
                // Removing the player from the shared list before releasing it keeps the caller
                // from reaching a released player through the list.
                players.remove(it)
            }

            player?.release()
        }

        /**
         * @description : 구독 처리 update
         */
        fun setSubscribeState(boolean: Boolean, binding: PlayerControlsBinding2) {
            // 셋팅 데이터 상태에 따라 설정
            isSubscribe = boolean
            // Stores the new state in isSubscribe and then updates the views of the binding passed
            // in, which may differ from the holder's own binding.
            val ico = binding.lockButton
            val txt = binding.subtitleText
            if (boolean) {
                ico.setImageResource(R.drawable.ico_check_box)
                txt.text = "구독중"
                txt.setTextColor(txt.context.resources.getColor(R.color.texttertiary))
            } else {
                ico.setImageResource(R.drawable.ico_plus_box)
                txt.text = "구독"
                txt.setTextColor(txt.context.resources.getColor(R.color.textprimary))

            }
        }

        /**
         * @description : 좋아요 상태 update
         */
        fun setLikeState(isLike: Boolean, binding: PlayerControlsBinding2) {
            // 셋팅 데이터 상태에 따라 설정
            val timeText = binding.timeText
            // Both branches show the same formatted likeCount and differ only in the icon, so
            // likeCount must already hold the new value before this is called; isLike is stored
            // last.
            val ico = binding.rewindButton
            if (isLike) {
                ico.setImageResource(R.drawable.ico_like_filled)
                timeText.text = AnalyticsTracker.formatCount(likeCount)
            } else {
                ico.setImageResource(R.drawable.ico_like)
                timeText.text = AnalyticsTracker.formatCount(likeCount)
            }
            this.isLike = isLike
        }

        /**
         * @description : 타이머 중지
         */
        fun stopPositionTimer() {
            // Safe to call repeatedly; when the timer is not marked running, it only logs.
            Logger2.debug("Stopping function every second")
            if (isRunning) {
                handler.removeCallbacks(positionRunnable)
                isRunning = false // 타이머 상태 업데이트
                Logger2.debug("Runnable callbacks removed")
            } else {
                Logger2.debug("Runnable already stopped or not started")
            }
        }

        /**
         * @description : 로그인 다이얼로그 Show
         */
        fun showLoginDialog(context: Context, string: String) {
            // Any exception, including a failed cast when the context is not a FragmentActivity,
            // is caught and logged instead of reaching the caller.
            try {
                // A visible earlier dialog is dismissed before a new one is created, so only one
                // login dialog shows per holder.
                if (loginDialog != null && loginDialog!!.isVisible) {
                    loginDialog!!.dismiss()
                }
                loginDialog = Dialog2()
                // The dialog cannot be cancelled, so the user has to press one of its two buttons,
                // which are handled by EngagementDialogListener with this holder.
                loginDialog!!.isCancelable = false
                loginDialog?.apply {
                    setMessage(string)
                    setNegativeButton(context.getString(R.string.str_cancel))
                    setPositiveButton(context.getString(R.string.label_button_login))
                    listener = EngagementDialogListener(this@ViewHolder)
                }!!.showDialog((context as FragmentActivity).supportFragmentManager, false)
            } catch (e: Exception) {
                Logger2.error(e)
            }
        }
    }

}
