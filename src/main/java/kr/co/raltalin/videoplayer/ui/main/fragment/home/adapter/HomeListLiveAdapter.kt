package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import com.google.gson.Gson
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import kr.co.raltalin.videoplayer.ui.player.LikeResponseMapTypeToken
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import databinding.LiveItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import app.auth.AuthManager
import app.intent.PlayerHelpers
import app.resource.createClient
import app.resource.executeSafely
import analytics.tracking.EventTracker
import analytics.AnalyticsTracker
import dialog.Dialog2
import logging.Logger2
import promotion.CaseClickListener
import ui.click.ClickDispatcher
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.MultiTargetObserver
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.ViewClickDispatcher
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import java.util.UUID

class HomeListLiveAdapter(
    val viewModel: HomeViewModel,                 // 홈 ViewModel
    val items: ArrayList<ListItem>,               // 아이템 리스트
    val context: Context,                         // 컨텍스트 (Glide, 다이얼로그 등)
    val listener: HomeFragmentActions,            // 프래그먼트 콜백

    // 생명주기 오너 (전역 구독 목록 LiveData 관찰)
    val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 로그인 확인 다이얼로그 (중복 표시 방지용)
    var loginDialog: Dialog2? = null

    // 앱 인스턴스 (사용자 구독 목록 접근)
    var app: SBSApplication? = null

    // 현재 구독 상태 / 좋아요 상태 (UI 즉시 갱신용 캐시)
    var likeCount = 0
    var subscribeState = false
    var likeState = false
    var smrProgramId = ""
    // 각 행 바인딩에 현재 표시 중인 프로그램 ID
    private val boundProgramIds = HashMap<LiveItemBinding, String>()
    // 전역 구독 상태 LiveData 관찰자 (등록 중에는 비활성)
    val observer: OnceObserver<ArrayList<String>> = OnceObserver<ArrayList<String>>(0).also {
        // The observer stays inactive while it is built and is switched on in init only after it
        // has been registered.
        it.observer = MultiTargetObserver(this@HomeListLiveAdapter, 5)
        it.enabled = false
    }

    init {
        (context.applicationContext as SBSApplication).stateList.observe(lifecycleOwner, observer)
        // Activation comes only after observe() has registered the observer.
        observer.enabled = true
    }
    // ========================
    // 아이템 레이아웃 뷰홀더
    // ========================
    class ItemViewHolder(val binding: LiveItemBinding) : RecyclerView.ViewHolder(binding.root)

    // ========================
    // 라이브 아이템 데이터 바인딩
    // ========================
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val item = items[position]
        val binding: LiveItemBinding = viewHolder.binding

        val animView = binding.animView
        animView.playAnimation()     // 애니메이션 뷰 초기화

        binding.apply {
            // 라이브 썸네일 로드 (캐시 미사용)
            Glide.with(context)
                .load(item.module?.liveExtra?.thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .signature(ObjectKey(UUID.randomUUID().toString()))
                .fitCenter()
                .into(thumbView)

            // 프로그램 이미지 로드
            Glide.with(context)
                .load(item.module?.liveExtra?.programThumnail)
                .into(liveView)

            // 방송 프로그래스바 초기화
            seekBar.progress = item.module?.liveExtra?.progress ?: 0

            // 제목 텍스트 설정
            setSubscribeState(false, binding) // a recycled row drops the previous item's subscribed look first
            subscribeTextView.text = item.module?.title

            // 방송 시간 포맷팅 (시작~종료)
            val stTime = AnalyticsTracker.formatTime(item.module?.liveExtra?.programStartTime ?: "")
            val endTime = AnalyticsTracker.formatTime(item.module?.liveExtra?.programEndTime ?: "")
            var bcTime = ""
            // When the start time formats to empty, the end time is dropped as well, and the title
            // shows only the corporator and a space.
            if (stTime.isNotEmpty()){
                bcTime = stTime + " ~ " + endTime
            }

            // 방영 정보 텍스트 조합: [제작사] [방송 시간]
            titleView.text = (item.module?.liveExtra?.programCoporator ?: "") + " " + bcTime

            boundProgramIds[binding] = item.module?.liveExtra?.smrProgramid ?: ""

            // 프로그램 ID가 없으면 좋아요/구독 영역 숨김
            if (item.module?.liveExtra?.smrProgramid.isNullOrEmpty()){
                muteView.visibility = View.GONE
                muteLabelView.visibility = View.GONE
                subscribeButtonView.visibility = View.GONE
                muteView.visibility = View.GONE
                muteLabelView.visibility = View.GONE
            }else{ // 프로그램 ID가 있으면 좋아요/구독 상태 조회
                muteView.visibility = View.VISIBLE
                muteLabelView.visibility = View.VISIBLE
                subscribeButtonView.visibility = View.VISIBLE
                // 좋아요 상태 조회 (백그라운드)
                smrProgramId = item.module?.liveExtra?.smrProgramid ?: ""
                getLike(smrProgramId, binding)
                // 구독 상태 초기화: 전역 구독 목록과 비교하여 현재 프로그램 구독 여부 확인
                for (idx in 0 until app?.stateList?.value?.size!!) {
                    val programId = app!!.stateList.value?.get(idx)
                    if (programId.equals(item.module?.liveExtra?.smrProgramid, false)) {
                        setSubscribeState(true, binding)
                    }
                }
            }

            // ========================
            // 바인딩 클릭 리스너 설정
            // ========================
            setItemModel(ViewClickDispatcher(7, this@HomeListLiveAdapter, item))

            setLiveClickListener(DispatchClickListener(10, this@HomeListLiveAdapter, item))

            setSubscribeClickListener(ClickDispatcher(9, item, this@HomeListLiveAdapter))

            setMuteClickListener(CaseClickListener(this@HomeListLiveAdapter, 1, item, viewHolder))

            setContentClickListener(ItemClickListener(this@HomeListLiveAdapter, item, viewHolder, 0))

            // Binding now applies the new listeners in this frame, so a recycled row never keeps
            // the previous item's click handlers.
            executePendingBindings()
        }
    }

    // ========================
    // 뷰홀더 생성
    // ========================
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LiveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // app is set here. onBindViewHolder reads app, which works because a holder is always
        // created before its first bind.
        app =  context!!.applicationContext as SBSApplication
        return ItemViewHolder(binding)
    }

    // ========================
    // 전체 아이템 개수 반환
    // ========================
    override fun getItemCount() = items.size

    private fun getLike(programId: String, binding: LiveItemBinding) {
        // The network call runs on IO. View changes are posted to channelView so they run on the
        // main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            if (programId.isNotEmpty()) {
                val link = "${context.getString(R.string.live_like)}${context.getString(R.string.end_point_live_like)}${programId}${context.getString(R.string.end_point_live_like1)}"
                val request = Request.Builder().url(link).get().build()
                val client = createClient(context, AuthManager.getAccessToken(), null)
                val responseData = client.newCall(request).executeSafely()
                // A failure while decoding or reading the body is logged and swallowed, and the
                // row keeps its current like icon.
                try {
                    // The body is a map keyed by program id; an absent id throws and is logged.
                    val likeMap: Map<String, LikeResponse> =
                        Gson().fromJson(responseData.body?.string(), LikeResponseMapTypeToken().type)
                    val likeDataTask = likeMap.getValue(programId)

                    // likeCount is written on the main thread right before setLikeState, and only
                    // while the row still shows this program.
                    binding.channelView.post {
                        if (boundProgramIds[binding] == programId) {
                            likeCount = likeDataTask.likeCount
                            when (likeDataTask.isLike) {
                                true -> setLikeState(true, binding)

                                else -> setLikeState(false, binding)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger2.error(e)
                }
            }
        }
    }

    // 추천 URL 호출 및 통계 이벤트 전송
    fun sendAnalytics(recommendUrl: String = "", analyticsUrl: String = "") {
        // IO 디스패처에서 백그라운드 처리
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // An empty recommendUrl skips the HTTP call, but the analytics event below is logged
            // anyway, even with an empty analyticsUrl.
            if (recommendUrl.isNotEmpty()) {
                val request = Request.Builder().url(recommendUrl).get().build()
                val client = createClient(context, AuthManager.getAccessToken(), null)
                client.newCall(request).executeSafely().close()
            }

            EventTracker.logEtcEvent(analyticsUrl)
        }
    }

    // 좋아요 상태 UI 업데이트
    fun setLikeState(type: Boolean, binding: LiveItemBinding) {
        binding.muteLabelView.let { x ->
            binding.muteView.let { y ->

                if (type) { // 좋아요 ON 상태
                    // 채워진 좋아요 아이콘으로 변경
                    y.setImageResource(R.drawable.ico_like_filled)

                    // 좋아요 카운트 표시
                    x.text = AnalyticsTracker.formatCount(likeCount)
                    
                } else { // 좋아요 OFF 상태
                    // 기본 좋아요 아이콘으로 변경
                    y.setImageResource(R.drawable.ico_like)
                    
                    // 좋아요 카운트 표시
                    x.text = AnalyticsTracker.formatCount(likeCount)
                    
                }

                // 좋아요 상태 로컬 저장 (다음 클릭 시 토글용)
                likeState = type
            }
        }
    }

    // 로그인 확인 다이얼로그 표시
    fun showLoginDialog(context: Context, msg: String?) {
        // Any failure here is logged and the dialog is not shown. This includes a context that is
        // not a FragmentActivity.
        try {
            // 이전 다이얼로그 중복 표시 방지
            if (loginDialog != null && loginDialog!!.isVisible) {
                loginDialog!!.dismiss()
            }

            // 새 다이얼로그 생성 (로그인 확인용)
            loginDialog = Dialog2()
            loginDialog!!.let {
                // Back and outside taps are ignored, so the user must pick cancel or login.
                it.isCancelable = false                          // 버튼 외 취소 불가
                it.setMessage(msg)                               // 메시지 설정
                it.setNegativeButton(context.getString(R.string.str_cancel))      // [취소] 버튼
                it.setPositiveButton(context.getString(R.string.label_button_login))        // [로그인] 버튼
                it.listener = ConfirmDialogListener2(this)       // 콜백 연결
                it.showDialog((context as FragmentActivity).supportFragmentManager, false) // 다이얼로그 표시
            }
        } catch (e: Exception) {
            Logger2.error(e)                                     // 예외 로깅
        }
    }

    // ========================
    // 구독 상태 UI 업데이트 (구독 버튼 + 텍스트 변경)
    // ========================
    fun setSubscribeState(type: Boolean, binding: LiveItemBinding) {
        binding.subscribeImageView.let { imgView ->           // 구독 아이콘 뷰
            binding.subscribeTextView.let { textView ->           // 구독 텍스트 뷰
                if (type) { // 구독 ON 상태
                    // 체크 박스 아이콘으로 변경
                    imgView.setImageResource(R.drawable.ico_check_box)
                    // "구독중" 텍스트 표시
                    textView.text = "구독중"
                    // 보조 텍스트 색상
                    textView.setTextColor(textView.context.resources.getColor(R.color.texttertiary))
                } else { // 구독 OFF 상태
                    // 플러스 박스 아이콘으로 변경
                    imgView.setImageResource(R.drawable.ico_plus_box)
                    // "구독" 텍스트 표시
                    textView.text = "구독"
                    // 기본 텍스트 색상
                    textView.setTextColor(textView.context.resources.getColor(R.color.textprimary))
                }

                // 구독 상태 로컬 저장 (다음 클릭 시 토글용)
                subscribeState = type
            }
        }
    }
}
