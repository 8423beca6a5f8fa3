package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import databinding.PlayerBaseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.LiveDataObserver
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.ResultObserver
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.ViewClickDispatcher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import app.player2.ActionClickListener
import app.player.ui.RetryCallback
import app.player.ui.ViewRunnable
import app.util.NetworkUtils
import app.util.Prefs
import analytics.tracking.EventTracker
import dialog.Dialog2
import logging.Logger
import app.resource.createClient
import app.resource.executeSafely
import analytics.AnalyticsTracker
import okhttp3.Request
import app.auth.AuthManager
import logging.Logger2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kr.co.raltalin.videoplayer.model.like.LikeResponse

/**
 * 홈 탭 피드 목록 추천 VOD(스크롤 시 자동 재생) 어댑터.
 *
 * 피드 항목([ListItem])의 VOD 썸네일·프로그램 정보 표시, 음소거 관리,
 * 좋아요 / 구독 상태 관리, 스크롤 화면에 따른 ExoPlayer 제어 처리.
 *
 * @param viewModel 홈 화면 뷰모델
 * @param items 피드 아이템 목록
 * @param context 액티비티 컨텍스트
 * @param listener 홈 화면 액션 리스너
 * @param exoPlayerItems 홈 화면 전체 ExoPlayer 인스턴스 리스트 (재생 제어에 사용)
 * @param lifecycleOwner 홈 화면 LifecycleOwner
 * @param appLinkListener 앱 링크 처리 리스너
 * @param nextListener 재생 요청 시 재생 중지 여부를 확인하는 콜백
 */
class HomeListRecommVodAdapter(
  val viewModel: HomeViewModel,
  val items: ArrayList<ListItem>,
  val context: Context,
  val listener: HomeFragmentActions,
  val exoPlayerItems: MutableList<ExoPlayer>,
  val lifecycleOwner: LifecycleOwner,
  val appLinkListener: AppLinkLauncher.AppLinkListener?,
  val nextListener: RetryCallback?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var application: SBSApplication? = null

  // 구독 목록(smrId) 변화를 감지하는 옵저버
  val touchableObserver: OnceObserver<ArrayList<String>> = OnceObserver(LiveDataObserver(this, 7), false)

  // 음소거 상태 변화를 감지하는 옵저버
  val muteStateObserver: OnceObserver<Boolean> = OnceObserver(ResultObserver(this, 4), true)

  init {
    Logger.info("HomeListRecommVodAdapter init")
    val sbsApplication = context.applicationContext as SBSApplication
    Logger.info("lifecycleOwner state: ${lifecycleOwner.lifecycle.currentState}")
    // Both observers are tied to lifecycleOwner, so they stop receiving updates when it is
    // destroyed.
    sbsApplication.stateList.observe(lifecycleOwner, touchableObserver)
    touchableObserver.enabled = true
    sbsApplication.loginState.observe(lifecycleOwner, muteStateObserver)
  }

  /**
   * 아이템 개수 반환.
   *
   * @return 전체 아이템 개수
   */
  override fun getItemCount(): Int {
    return items.size
  }

  /**
   * 추천 VOD 뷰홀더 클래스.
   *
   * VOD 재생(ExoPlayer), 썸네일, 프로그램 정보 표시.
   * 좋아요 / 구독 상태 관리 및 분석 로그 전송.
   *
   * @param binding 추천 VOD 레이아웃 바인딩 객체
   * @param context 뷰홀더 컨텍스트
   * @param application 애플리케이션 컨텍스트
   * @param viewModel 홈 화면 뷰모델
   * @param listener 홈 화면 UI 액션 리스너
   * @param exoPlayerItems 전체 ExoPlayer 인스턴스 목록
   */
  class ViewHolder(
    val binding: PlayerBaseBinding,
    val context: Context,
    val application: SBSApplication,
    val viewModel: HomeViewModel,
    val listener: HomeFragmentActions,
    val exoPlayerItems: MutableList<ExoPlayer>
  ) : RecyclerView.ViewHolder(binding.root) {

    companion object {
      @JvmField
      val VIEW_TYPE = 0
    }

    /**
     * Bound to the main looper, so progressRunnable and the stopPlayback views it touches run on
     * the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var player: ExoPlayer? = null
    var isRunning = false
    var mediaUrl: String? = null
    var playbackTimeout = 0L
    var isLiked = false
    var likeCount = 0
    var likeJob: Job? = null

    val progressRunnable = object : Runnable {
      override fun run() {
        // 현재 플레이타임 가져오기
        val playTime = player?.currentPosition?.div(1000)
        // The position is whole seconds because of integer division: 30999 ms gives 30. Playback
        // is stopped only while the position reads exactly 30.
        if (playTime == 30L) {
          stopPlayback()
        }
        // 30초 미만일 경우에만 재실행
        if (playTime != null) {
          // The check is repeated every 1000 ms only while the position is under 31 and under
          // playbackTimeout. With playbackTimeout at 0 it is never repeated. A null player also
          // ends the loop.
          if (playTime < 31 && playTime < playbackTimeout) {
            handler.postDelayed(this, 1000)
          }
        }
      }
    }

    var isSubscribed = false
    var smrId = ""
    var isAdult = false
    var dialog: Dialog2? = null

    /**
     * 좋아요 상태 UI 갱신 및 좋아요 내부 변수 업데이트.
     *
     * @param likeOnOff 좋아요 여부 (true: 좋아요, false: 좋아요 해제)
     * @param binding 추천 VOD 바인딩 객체
     */
    fun setLikeState(likeOnOff: Boolean, binding: PlayerBaseBinding) {
      val likeCountText = binding.labelThird
      val likeIcon = binding.iconFirst

      // UI 업데이트
      if (likeOnOff) {
        // Both branches show the same count text. Only the icon differs.
        likeIcon.setImageResource(R.drawable.ico_like_filled)
        likeCountText.text = AnalyticsTracker.formatCount(likeCount)
      } else {
        likeIcon.setImageResource(R.drawable.ico_like)
        likeCountText.text = AnalyticsTracker.formatCount(likeCount)
      }

      // 좋아요 상태 캐싱
      isLiked = likeOnOff
    }

    /**
     * 구독 상태 UI 갱신 (캐싱된 subscription 정보 기준).
     *
     * @param holder 갱신할 ViewHolder 인스턴스
     * @param onOff 구독 여부
     */
    fun subscribeChangeUI(holder: ViewHolder, onOff: Boolean) {
      Logger.info("subscribeChangeUI onOff : $onOff")
      isSubscribed = onOff
      val binding = binding
      val holderBind = holder.binding
      if (onOff) {
        holderBind.iconFifth.setImageResource(R.drawable.ico_check_box)
        // The tag records which drawable is shown, since an ImageView cannot report its resource
        // id. The tag is set on this holder's binding, while the image and label go to
        // holder.binding.
        binding.iconFifth.tag = R.drawable.ico_check_box
        holderBind.labelFourth.setText("구독중")
        holderBind.labelFourth.setTextColor(holderBind.labelFourth.context.resources.getColor(R.color.texttertiary))
      } else {
        holderBind.iconFifth.setImageResource(R.drawable.ico_plus_box)
        binding.iconFifth.tag = R.drawable.ico_plus_box
        holderBind.labelFourth.setText("구독")
        holderBind.labelFourth.setTextColor(holderBind.labelFourth.context.resources.getColor(R.color.textprimary))
      }
    }

    /**
     * 전달받은 링크로 분석 로그 전송.
     *
     * @param recommendUrl 분석 로그 전송 대상 URL
     * @param analyticsUrl 기타 분석 로그 전송 URL
     */
    fun sendAnalytics(recommendUrl: String, analyticsUrl: String) {
      // 분석 로그 전송
      viewModel.viewModelScope.launch(Dispatchers.IO) {
        // 네트워크 확인
        val networkState = NetworkUtils.isNetworkAvailable2(itemView.context)
        // With no network, the login prompt is shown on the main thread and no analytics are sent.
        if (networkState) {
          // An empty recommendUrl skips only the HTTP call. EventTracker.logEtcEvent still runs.
          if (recommendUrl.isNotEmpty()) {
            val httpClient = createClient(context, AuthManager.getAccessToken(), null)
            Logger.info(
              "sendAnalytics response : " +
                httpClient.newCall(Request.Builder().url(recommendUrl).get().build()).executeSafely().also { it.close() }
            )
          }
          EventTracker.logEtcEvent(analyticsUrl)
        } else {
          withContext(Dispatchers.Main) {
            listener.showLoginPrompt()
          }
        }
      }
    }

    /**
     * 현재 재생 중 음소거 동작 처리.
     *
     * @param mute 현재 음소거 여부
     */
    fun muteProcess(mute: Boolean) {
      if (mute) {
        player?.volume = 0.0f
        binding.thumbImage.setImageResource(R.drawable.mute)
      } else {
        player?.volume = 1.0f
        binding.thumbImage.setImageResource(R.drawable.ico_sound_on)
      }
    }

    /**
     * 로그인 유도 다이얼로그 표시.
     *
     * @param context 표시에 사용할 컨텍스트
     * @param dialogMessage 다이얼로그에 표시할 메시지 내용
     */
    fun showDialog(context: Context, dialogMessage: String) {
      try {
        // A visible dialog is dismissed before being replaced, so two login dialogs never stack.
        if (dialog != null && dialog?.isVisible() == true) {
          dialog?.dismiss()
        }
        dialog = Dialog2()
        dialog?.isCancelable = false
        dialog?.setMessage(dialogMessage)
        dialog?.setNegativeButton(context.getString(R.string.str_cancel))
        dialog!!.setPositiveButton(context.getString(R.string.label_button_login))
        dialog?.listener = OkCancelDialogListener(this)
        dialog?.showDialog((context as FragmentActivity).supportFragmentManager, false)
      } catch (ex: Exception) {
        // Any failure is logged and swallowed, including a ClassCastException when the context is
        // not a FragmentActivity.
        Logger.error(ex)
      }
    }

    /**
     * 1초 간격 재생 진행 모니터링 타이머 정지.
     */
    fun stopTimer() {
      Logger.info("Stopping function every second")
      // Callbacks are removed only when isRunning is true. When it is false, a posted
      // progressRunnable stays queued.
      if (isRunning) {
        handler.removeCallbacks(progressRunnable)
        isRunning = false
        Logger.info("Runnable callbacks removed")
      } else {
        Logger.info("Runnable already stopped or not started")
      }
    }

    /**
     * 재생 중지 후 미디어 플레이어 해제.
     */
    fun stopPlayback() {
      binding.iconSecond.visibility = View.VISIBLE
      binding.playerView.visibility = View.INVISIBLE
      binding.panelFirst.visibility = View.INVISIBLE
      stopTimer()
      player?.pause()
      // Drops this player from the shared list before releasing it. The player field is not
      // cleared, so it still points at the released instance until the next "play" payload
      // replaces it.
      exoPlayerItems.remove(player)
      player?.release()
    }

    /**
     * 구독 상태 UI 갱신 (실제 데이터 기준).
     *
     * @param isSubscribe 구독 여부 (true: 구독 중, false: 미구독)
     * @param binding 추천 VOD 바인딩 객체
     */
    fun subscribeResult(isSubscribe: Boolean, binding: PlayerBaseBinding) {
      // Unlike subscribeChangeUI, this leaves the iconFifth tag unchanged.
      isSubscribed = isSubscribe
      val iconFifth = binding.iconFifth
      val labelFourth = binding.labelFourth
      if (isSubscribe) {
        iconFifth.setImageResource(R.drawable.ico_check_box)
        labelFourth.setText("구독중")
        labelFourth.setTextColor(labelFourth.context.resources.getColor(R.color.texttertiary))
      } else {
        iconFifth.setImageResource(R.drawable.ico_plus_box)
        labelFourth.setText("구독")
        labelFourth.setTextColor(labelFourth.context.resources.getColor(R.color.textprimary))
      }
    }

    /**
     * Runs on IO; the like state and the view are changed only on Main.
     */
    suspend fun getLike(mediaId: String, binding: PlayerBaseBinding) : Unit = withContext(Dispatchers.IO) {
        // Without a connection only refresh, no request is made
        if(!NetworkUtils.isNetworkAvailable2(itemView.context)) {
            // listener.refresh is called on Main, like the state updates below.
            withContext(Dispatchers.Main) {
                listener.showLoginPrompt()
            }
            return@withContext
        }

        val client = createClient(context, AuthManager.getAccessToken(), null)
        val response = client.newCall(
            Request.Builder()
                .url("https://api.player.example/play-api/2.0/vodall/likecount/$mediaId")
                .build()
        ).executeSafely()

        response.use {
            // A failed status is only logged, and the current like state stays as it was.
            if (!response.isSuccessful) {
                Logger2.d("Unexpected code $response")
            } else {
                val jsonData = response.body?.string()
                // The body maps each media id to its LikeResponse; only the entry for mediaId
                // is read.
                val mapType = object : TypeToken<Map<String, LikeResponse>>() {}.type
                val map: Map<String, LikeResponse> = Gson().fromJson(jsonData, mapType)

                // Views must be updated on the main thread, so the state and setLikeState are
                // applied here.
                withContext(Dispatchers.Main) {
                    // Without an entry for mediaId nothing is updated.
                    if (map.containsKey(mediaId)) {
                        likeCount = map.getValue(mediaId).likeCount
                        isLiked = map.getValue(mediaId).isLike
                        setLikeState(isLiked, binding)
                    }
                }
            }
        }
    }
  }

  /**
   * 전달받은 데이터를 홈 화면 추천 VOD 아이템에 바인딩.
   *
   * @param holder 뷰홀더 (`ViewHolder` 캐스팅)
   * @param position 현재 바인딩 대상 아이템 위치
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as ViewHolder
    // The item is looked up by bindingAdapterPosition, not by the position argument.
    val adapterPosition = viewHolder.bindingAdapterPosition
    val item = items[adapterPosition]

    Logger.info("HomeListRecommVod bind position : $adapterPosition")

    // bind data
    val recommVodItemPlayerViewBinding: PlayerBaseBinding = viewHolder.binding
    val iconSecond = recommVodItemPlayerViewBinding.iconSecond
    // 기존 플레이어가 연결되어 있으면 해제
    val playerView = recommVodItemPlayerViewBinding.playerView
    // A recycled view may still hold the previous item's player. It is released and detached
    // before the new item is shown. viewHolder.player itself is not cleared here.
    if (playerView.player != null) {
      val player1 = playerView.player
      if (player1 != null) {
        player1.release()
      }
      playerView.player = null
    }
    val iconFifth = recommVodItemPlayerViewBinding.iconFifth
    // Resets the subscribe icon and its tag to the default, because a recycled view keeps the last
    // item's state until stateList is checked below.
    iconFifth.setImageResource(R.drawable.ico_plus_box)
    iconFifth.setTag(R.drawable.ico_plus_box)
    Glide.with(holder.itemView.context).load(item.media?.thumbnail).into(iconSecond!!)
    Glide.with(holder.itemView.context).load(item.program?.thumbnail).into(recommVodItemPlayerViewBinding.iconThird)
    recommVodItemPlayerViewBinding.labelSecond.setText(item.program?.title)

    recommVodItemPlayerViewBinding.tagLayout.post(ViewRunnable(viewHolder, 3))

    // The match is case-sensitive. A null media or free value never equals "Y", so descText stays
    // hidden.
    if (item.media?.free.equals("Y", false)) {
      recommVodItemPlayerViewBinding.descText.visibility = View.VISIBLE
    } else {
      recommVodItemPlayerViewBinding.descText.visibility = View.GONE
    }

    // A target age of exactly "19" marks the item as adult. The "play" payload then stops playback
    // instead of building a player.
    if (item.media?.targetAge.equals("19", false)) {
      viewHolder.isAdult = true
      recommVodItemPlayerViewBinding.titleText.visibility = View.VISIBLE
    } else {
      viewHolder.isAdult = false
      recommVodItemPlayerViewBinding.titleText.visibility = View.GONE
    }

    // 음소거 처리
    val autoPlay = Prefs.isFeedAutoPlay(viewHolder.context)
    val second = recommVodItemPlayerViewBinding?.panelFirst
    if (autoPlay) {
      second?.visibility = View.GONE
      // Mute here comes from the login state LiveData, and a null value counts as unmuted. The
      // "play" payload reads Prefs.isMute instead.
      val value = viewHolder.application.loginState.value
      // 음소거 상태 이미지 변경
      val mute = value ?: false
      // 음소거 이미지 처리
      val thumbImage = recommVodItemPlayerViewBinding?.thumbImage
      if (mute) {
        viewHolder.player?.volume = 0.0f
        thumbImage?.setImageResource(R.drawable.mute)
      } else {
        viewHolder.player?.volume = 1.0f
        thumbImage?.setImageResource(R.drawable.ico_sound_on)
      }
    } else {
      // INVISIBLE keeps the panel's space in the layout, unlike GONE in the auto-play branch.
      second?.visibility = View.INVISIBLE
    }
    // 제목
    recommVodItemPlayerViewBinding.headerText.setText(
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
        item.media?.title ?: "", Html.FROM_HTML_MODE_LEGACY
      ).toString() else Html.fromHtml(item.media?.title ?: "").toString()
    )
    // 부제
    recommVodItemPlayerViewBinding.labelFirst.setText(
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
        item.media?.subtitle ?: "", Html.FROM_HTML_MODE_LEGACY
      ).toString() else Html.fromHtml(item.media?.subtitle ?: "").toString()
    )
    // 좋아요
    val mediaId = item.media?.id ?: ""
    // getLike runs on the IO dispatcher so the bind does not wait for it.
    viewHolder.likeJob?.cancel()
    viewHolder.likeJob = viewHolder.viewModel.viewModelScope.launch(Dispatchers.IO) {
      viewHolder.getLike(mediaId, recommVodItemPlayerViewBinding)
    }

    // 구독
    holder?.subscribeChangeUI(viewHolder, false)
    val smrId = item.program?.smrId
    if (!smrId.isNullOrEmpty()) {
      viewHolder.smrId = item.program?.smrId ?: ""
      val cnt = viewHolder.application?.stateList?.value?.size
      for (i in 0 until cnt!!) {
        val subscribedSmrId = viewHolder.application!!.stateList.value?.get(i)
        var itemSmrId = item.program?.smrId
        if (subscribedSmrId.equals(itemSmrId, false)) {
          viewHolder.isSubscribed = true
          viewHolder?.subscribeChangeUI(viewHolder, true)
        }
      }
    }

    recommVodItemPlayerViewBinding.setNextListener(
      ActionClickListener(
        viewHolder,
        17
      )
    )

    recommVodItemPlayerViewBinding.setPlayListener(
      ItemClickListener(
        viewHolder,
        item,
        appLinkListener,
        3
      )
    )
    recommVodItemPlayerViewBinding.setPrevListener(
      HomeListClickListener(
        viewHolder,
        1,
        item,
        appLinkListener
      )
    )

    recommVodItemPlayerViewBinding.setFullListener(
      ViewClickDispatcher(
        8,
        viewHolder,
        item
      )
    )
    recommVodItemPlayerViewBinding.setLikeListener(
      DispatchClickListener(
        13,
        viewHolder,
        item
      )
    )
    recommVodItemPlayerViewBinding.setShareListener(
      HomeListClickListener(
        viewHolder,
        2,
        item,
        touchableObserver
      )
    )

    viewModel.viewModelScope.launch(Dispatchers.IO) {
      RecommVodUrlFetcher(viewHolder, item).fetch()
    }

    recommVodItemPlayerViewBinding.executePendingBindings()
  }

  /**
   * 추천 VOD 레이아웃 인플레이션 및 [ViewHolder] 생성.
   *
   * @param parent 부모 RecyclerView
   * @param viewType 뷰홀더 타입 (단일 타입 사용 시 미사용)
   * @return 생성된 추천 VOD [ViewHolder] 인스턴스
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    // Reassigned on every view creation; each new ViewHolder receives this value.
    application = context.applicationContext as SBSApplication
    val recommVodItemPlayerViewBinding = PlayerBaseBinding.inflate(
      layoutInflater,
      parent,
      false
    )

    return ViewHolder(recommVodItemPlayerViewBinding, this.context, this.application!!, this.viewModel, this.listener, this.exoPlayerItems)
  }

  /**
   * 재생 및 음소거/언 음소거 등 페이로드 기반 부분 바인딩
   *
   * @param holder 대상 뷰홀더 (`ViewHolder` 캐스팅)
   * @param position 바인딩 대상 아이템 위치
   * @param payloads 전달된 페이로드 목록 (재생 / 정지 / 음소거 여부 등)
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
    val viewHolder = holder as ViewHolder

    // Payload가 비어 있다면 전체 데이터 바인딩
    if (payloads.isEmpty()) {
      // The base three-argument onBindViewHolder forwards to the full onBindViewHolder when
      // payloads are empty.
      super.onBindViewHolder(viewHolder, position, payloads)
    } else {
      Logger.info("${payloads[0]} receive")
      if (payloads[0] == "play") {
        Logger.info("play")
        // When nextListener reports a next item, the holder is stopped instead of playing.
        if (nextListener != null && nextListener.isRetryable()) {
          viewHolder?.stopPlayback()
        } else {
          // 플레이어 초기화 - 이미 플레이어가 생성되어 있을 경우 릴리즈 후 생성해줌.
          val playerView = viewHolder?.binding?.playerView
          // Detaches and releases any earlier player so each holder owns at most one ExoPlayer.
          if (playerView?.player != null) {
            playerView.player = null
          }
          if (viewHolder?.player != null) {
            viewHolder.exoPlayerItems.remove(viewHolder.player)
            viewHolder?.player?.release()
            viewHolder?.player = null
          }

          if (viewHolder?.isAdult == true) {
            viewHolder?.stopPlayback()
          } else {
            viewHolder?.player =
              ExoPlayer.Builder(holder.itemView.context).build()
            playerView?.player = viewHolder?.player
            viewHolder?.player?.addListener(PlayerEventListener(viewHolder))
            // 재생할 미디어 아이템 생성
            val url = viewHolder?.mediaUrl
            // With a null or empty mediaUrl no media item is set, but prepare and play are still
            // called.
            if (url?.isNotEmpty() == true) {
              url?.let { MediaItem.fromUri(it) }?.let { viewHolder?.player?.setMediaItem(it) }
            }
            viewHolder?.player?.prepare()
            viewHolder?.player?.play()
            // seekTo(0) after play() restarts the item from its beginning.
            viewHolder?.player?.seekTo(0)
            if (Prefs.isMute(viewHolder.itemView.context)) {
              viewHolder?.player?.volume = 0.0f
            } else {
              viewHolder?.player?.volume = 1.0f
            }
            // Registers the new player in the shared list. stopPlayback removes it again.
            viewHolder.exoPlayerItems.add(viewHolder?.player!!)
          }
        }
      } else if (payloads[0] == "stop") {
        Logger.info("stop")
        viewHolder?.stopPlayback()
      } else if (payloads[0] == "mute") {
        viewHolder?.muteProcess(true)
      } else if (payloads[0] == "unmute") {
        viewHolder?.muteProcess(false)
      }
    }
  }
}
