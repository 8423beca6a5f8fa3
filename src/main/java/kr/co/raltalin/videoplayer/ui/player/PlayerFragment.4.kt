package kr.co.raltalin.videoplayer.ui.player

import android.content.res.Configuration
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.debug.BaseFragment
import app.player.callback.PlayerView2
import ui.click.ClickDispatcher
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.player.ui.PlaybackControls
import databinding.PlayerLayoutBinding
import app.dispatch2.DispatchTask
import image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SBSApplication
import kr.co.raltalin.videoplayer.ViewClickDispatcher
import kr.co.raltalin.videoplayer.player.data.ListMediaHeaderInfo
import kr.co.raltalin.videoplayer.player.data.PlayerListItem
import kr.co.raltalin.videoplayer.player.data.ProgramInfo
import kr.co.raltalin.videoplayer.viewmodel.PlayerListViewModel
import log.Logger
import media.ListLayoutType
import app.player2.ListType
import resource.displayMetrics
import app.player.callbacks.PlayerTask
import util.unescapeHtml

class PlayerFragment : BaseFragment(), PlayerView2, TabLayout.d_2, AppBarLayout.f_2, SBSApplication.AppStateListener,
    PlaybackControls, MotionLayout.h_2 {
    /**
     * 안드로이드 뷰 바인딩 핸들러
     * XML에서 ID를 부여한 모든 뷰들을 참조합니다
     */
    var binding: PlayerLayoutBinding? = null

    /**
     * 핸들러는 UI 스레드에서 스케줄링된 작업(Runnables)을 실행하거나, 다른 스레드에서 UI 스레드로 메시지나 작업을 전달하는 데 사용됩니다.
     */
    lateinit var handler: Handler

    /**
     * Decides whether a PIP toggle fades the card out or resets the controls.
     */
    var cardVisible:Boolean = false

    /**
     * 백그라운드 전환 시 게시되는 작업
     */
    lateinit var backCallback: HideControlsTask

    /**
     * PlayerListViewModel 지연 초기화
     */
    lateinit var listViewModel: ViewModelLazy<PlayerListViewModel>


    override fun hideControls() {}

    override fun hideMenu() {
        isReplayable()
    }

   override fun showProgramInfo(info: ProgramInfo?, visible: Boolean) {
        binding?.run {

            volumeButton.run {
                if(visible) {
                    visibility = View.VISIBLE
                    ImageLoader.loadImage(this,
                        info?.programThumbImg,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38f, displayMetrics(this)),
                        -1,
                        -1)
                    val clickDispatcher = ClickDispatcher(16, this@PlayerFragment, info)
                    setOnClickListener(clickDispatcher)
                } else {
                    visibility = View.GONE
                }
            }

            subtitleView.run {
                if(visible) {
                    visibility = View.VISIBLE
                    text = unescapeHtml(info?.title)
                    val clickDispatcher = ViewClickDispatcher(15, this@PlayerFragment, info)
                    setOnClickListener(clickDispatcher)
                } else {
                    visibility = View.GONE
                }
            }

        }
    }


   override fun onBackgrounded() {
        // Removing before posting keeps at most one pending copy of the task when the app is
        // backgrounded several times in a row.
        val runnable = backCallback
        handler.removeCallbacks(runnable)
        handler.post(runnable)
    }

    override fun showPlaylist() {
    }

    override fun hidePlaylist() {
    }


    /**
     * 탭의 선택 표시와 인디케이터를 숨기고 기본 텍스트를 표시합니다.
     *
     * @param tab 대상 탭
     */
    override fun O0(tab: TabLayout.g_2) {
        val customView = tab.e
        // 선택 표시를 숨김
        customView?.findViewById<TextView?>(R.id.selected)?.run { visibility = View.INVISIBLE }

        // 기본 텍스트를 표시하고 인디케이터를 숨김
        customView?.findViewById<TextView?>(android.R.id.text1)?.run { visibility = View.VISIBLE }
        customView?.findViewById<View?>(R.id.indicator)?.run { visibility = View.INVISIBLE }
    }

    fun setLoadingVisible(visible:Boolean) {
        binding?.loadingInclude?.run {
            val visibility = if(visible){

                // In landscape the loading view stays hidden even when loading is requested.
                val orientation = root.resources?.configuration?.orientation
                    if(orientation == Configuration.ORIENTATION_LANDSCAPE){
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            } else {
                View.GONE
            }

            // The animation is started or stopped only when visibility actually changes, so
            // repeated calls with the same value do not restart it.
            if(root.visibility != visibility) {
                root.visibility = visibility
                animView.run {
                    if (visible) {
                        e()
                    } else {
                        c()
                    }
                }
            }
        }
    }

    fun setListLayout(listLayoutType: ListLayoutType, channelId:String, title:String, subtitle:String, thumbnail:String, description:String, lastKey:CharSequence, lastSort:String, isVod: Boolean, lastPrevCount: Int) {
        // The channel is set synchronously, before the IO coroutine starts, so it is already
        // current when the list work runs.
        getPlayerViewModel().currentChannel = channelId
        resolveViewModel().viewModelScope.launch(Dispatchers.IO) {
            setListLayoutCoroutine (channelId, this@PlayerFragment, lastKey, listLayoutType, title, subtitle, thumbnail, description, lastPrevCount, isVod, lastSort)
        }
    }

    /**
     * 재생 목록 요청에 대한 응답을 처리하고 UI를 업데이트합니다
     *
     * 주요 처리 기능:
     * 1. 1) 요청된 목록 타입과 현재 선택된 탭이 일치하는지 확인
     * 2. 2) 추가 페이지 로드 시 중복 데이터 검증
     * 3. 3) 첫 페이지 로드 시 광고 아이템 추가
     * 4. 4) 헤더 정보 설정 및 어댑터 데이터 업데이트
     * 5. 5) 가로 모드에서 메인 리스트 RecyclerView 처리
     * 6. 6) 로딩 상태 관리
     *
     * @param listType 요청된 목록 타입 (VOD, CLIP, RECOMMENDATION)
     * @param list 응답으로 받은 PlayerListItem 리스트
     * @param offset 목록 오프셋
     * @param totalCount 전체 아이템 개수
     * @param sort 정렬 기준
     */
    override fun setupPlaylist(
        listType: ListType,
        list: ArrayList<PlayerListItem>?,
        pageNo: Int,
        offset: Int,
        totalCount: Int,
        sort:String
    ) {
        // Every path below ends by hiding the loading view at the bottom of this method, except
        // the no-new-data return, which hides it itself before returning.
        Logger.e("[플레이어더보기]=> 응답 처리 시작 - listType: $listType, offset: $offset, 받은 데이터: ${list?.size ?: 0}개, totalCount: $totalCount, sort: $sort")

        val rcListAdapter = ensureListAdapter(ListType.LIST_TYPE_NONE, null)
        Logger.e("[플레이어더보기]=> 현재 어댑터 상태 - 미디어 아이템: ${rcListAdapter?.countPlainItems() ?: 0}개, isAdding: ${rcListAdapter?.headerVisible}, isAdded: $isAdded")

        // Fragment가 아직 추가되지 않았으면 무시
        if(!isAdded) {
            Logger.e("[플레이어더보기]=> Fragment가 아직 추가되지 않음, 처리 중단")
            rcListAdapter?.headerVisible = false
            setLoadingVisible(false)
        } else {
            val binding = this.binding
            // A null position means there is no binding or tab layout. Position 1 maps to clip and
            // 2 to recommendation; every other position, including 0 and -1, is treated as VOD.
            val curListType:ListType = when (binding?.tabLayout?.selectedTabPosition) {
                null -> ListType.LIST_TYPE_NONE
                1 -> ListType.LIST_TYPE_CLIP
                2 -> ListType.LIST_TYPE_RECOMMENDATION
                else -> ListType.LIST_TYPE_VOD
            }
            Logger.e("[플레이어더보기]=> 탭 확인 - 현재 탭: $curListType, 응답 탭: $listType")


            // 1) 요청된 목록 타입과 현재 선택된 탭이 일치하는지 확인
            if(curListType == ListType.LIST_TYPE_NONE) {
                Logger.e("[플레이어더보기]=> 현재 탭이 NONE, 처리 중단")
                rcListAdapter?.headerVisible = false
                setLoadingVisible(false)
            } else if(curListType != listType) {
                Logger.e("[플레이어더보기]=> 탭 불일치로 처리 중단 (현재: $curListType, 응답: $listType)")
                rcListAdapter?.headerVisible = false
                setLoadingVisible(false)
            } else {

                // 2) 추가 페이지 로드 시 중복 데이터 검증
                if(offset > 0) {
                    val presentSize = rcListAdapter?.countPlainItems() ?: 0
                    val receivedSize = list?.size ?: 0
                    Logger.e("[플레이어더보기]=> 데이터 검증 - 현재: ${presentSize}개, 응답: ${receivedSize}개")
                    // On later pages, a response the same size as the media items already shown is
                    // taken to mean nothing new arrived. Nothing is submitted in that case.
                    if(receivedSize == presentSize) {
                        Logger.e("[플레이어더보기]=> 새 데이터 없음, 처리 중단 (현재: $presentSize == 응답: $receivedSize)")
                        rcListAdapter?.headerVisible = false
                        setLoadingVisible(false)
                        setLoadingVisible(false)
                        return
                    }
                    Logger.e("[플레이어더보기]=> 새 데이터 ${receivedSize - presentSize}개 감지")
                }


                // On a first page the episode list's adapter is detached before the main list is
                // rebuilt.
                if(offset <= 0) {
                    val vBinding = this.binding
                    vBinding?.run{
                        val episodeListRecyclerView = episodeList

                        if(episodeListRecyclerView != null && episodeListRecyclerView.adapter != null) episodeListRecyclerView.adapter = null
                    }

                }

                // VOD headers carry the total count and the ascending and hider flags. Clip
                // headers are only sortable. Recommendation gets no header.
                val headerData = when (listType){
                    ListType.LIST_TYPE_VOD ->{
                        ListMediaHeaderInfo(
                            totalCount = totalCount,
                            isHider = true,
                            isAsc = true,
                            isSortable = true,
                            sort = sort,
                            pageOffset = offset,
                            autoPlayOn = getPlayerViewModel().isAutoPlayOn()
                        )
                    }
                    ListType.LIST_TYPE_CLIP ->{
                        ListMediaHeaderInfo(
                            isSortable = true,
                            sort = sort,
                            pageOffset = offset,
                            autoPlayOn = getPlayerViewModel().isAutoPlayOn()
                        )
                    }
                    else ->{
                        null
                    }
                }

                // The adapter is captured before ensureListAdapter is called with the new type, so
                // appended pages are built on the list the previous adapter already holds.
                val lastAdapter = rcListAdapter
                val listAdapter = ensureListAdapter(listType, headerData)

                // 탭 데이터 수신 처리
                listAdapter?.let {
                    when (listType) {
                        ListType.LIST_TYPE_RECOMMENDATION -> {
                            // 추천 탭 - 간단한 데이터 설정
                            Logger.e("[플레이어더보기]=> 추천 탭 처리 - ${list?.size ?: 0}개 아이템")
                            it.setItems(list)
                        }
                        else -> {
                            // VOD, CLIP 탭 - 복잡한 데이터 처리

                            // 3) 첫 페이지 로드 시 광고 아이템 추가
                            val mutableList = if (offset > 0) {
                                Logger.e("[플레이어더보기]=> 추가 페이지 처리 시작 - offset: $offset")
                                val lastList = lastAdapter?.currentList
                                if (lastList != null) {
                                    val data = lastList.toMutableList()
                                    val size = list?.size ?: 0
                                    val presentSize = data.size
                                    Logger.e("[플레이어더보기]=> subList 처리 - offset: $offset, size: $size, 현재 리스트: ${presentSize}개")

                                    // The response is treated as the whole list so far, and only
                                    // the tail from offset onward is appended. For example, offset
                                    // 20 with 35 received items appends items 20 to 34. When
                                    // offset equals or exceeds the size, the previous list is
                                    // resubmitted unchanged.
                                    if (offset < size) {
                                        // 새 데이터를 리스트에 추가
                                        val sub = list?.subList(offset, size)
                                        val subSize = sub?.size ?: 0
                                        Logger.e("[플레이어더보기]=> subList 결과 - ${subSize}개 아이템 추출 (offset: $offset ~ size: $size)")
                                        if(!sub.isNullOrEmpty()) {
                                            data.addAll(sub)
                                            Logger.e("[플레이어더보기]=> ${sub.size}개 아이템 추가 완료, 총 ${data.size}개")
                                        }
                                    } else if(offset == size) {
                                        Logger.e("[플레이어더보기]=> offset == size, 더 이상 추가할 데이터 없음 (offset: $offset, size: $size)")
                                    } else {
                                        Logger.e("[플레이어더보기]=> offset > size, 비정상 상태 (offset: $offset, size: $size)")
                                    }
                                    data
                                } else {
                                    // With no previous list there is nothing to append to, so null
                                    // is returned and the empty-list reset below runs.
                                    Logger.e("[플레이어더보기]=> lastAdapter.currentList가 null")
                                    null
                                }
                            } else {
                                // 첫 페이지 - 헤더와 데이터를 포함한 전체 리스트 구성
                                Logger.e("[플레이어더보기]=> 첫 페이지 처리 시작 - ${list?.size ?: 0}개 아이템")
                                val pad = PlayerListItem()
                                val introResponse = getMainViewModel().getAppLinkResult()
                                val adUnitCode = introResponse?.adsInfo?.player?.let {
                                    when (listType) {
                                        ListType.LIST_TYPE_VOD -> it.vodTab
                                        ListType.LIST_TYPE_CLIP -> it.clipTab
                                        else ->  ""
                                    }
                                } ?: ""
                                pad.adUnitCode = adUnitCode
                                // 광고 아이템
                                pad.viewType = 3
                                // 원본 리스트를 변경하지 않고 복사본 생성
                                val newList = list?.toMutableList() ?: mutableListOf()
                                val size = newList.size
                                // 헤더 아이템
                                val head = PlayerListItem()
                                head.viewType = 1
                                // The header always sits at index 0. An empty response gets a
                                // viewType 4 item at index 1 and no ad. Otherwise the ad goes at
                                // index 2, after the first media item. For example, 5 items become
                                // header, item 0, ad, then items 1 to 4, for 7 entries in total.
                                newList.add(0, head)
                                if (size <= 0) {
                                    val pageView = PlayerListItem()
                                    pageView.viewType = 4
                                    newList.add(1, pageView)
                                }
                                else {
                                    // 광고 아이템 추가
                                    newList.add(2, pad)
                                }

                                Logger.e("[플레이어더보기]=> 첫 페이지 리스트 구성 완료 - 총 ${newList.size}개 (header + 데이터 + ad)")
                                newList
                            }

                            if(mutableList.isNullOrEmpty()) {
                                Logger.e("[플레이어더보기]=> list가 null 또는 empty, 상태 초기화")
                                it.headerVisible = false
                                setLoadingVisible(false)
                                // This leaves only the let block, so the landscape handling below
                                // and the final loading hide still run.
                                return@let
                            }

                            Logger.e("[플레이어더보기]=> 최종 리스트 처리 - 총 ${mutableList.size}개 아이템")

                            //메인탭의 미디어 아이템 카운팅 처리
                            var n1 = 0
                            // Positions count only viewType 0 items, so the header, ad and
                            // placeholder rows do not shift them. For header, A, ad, B, A gets 0
                            // and B gets 1.
                            mutableList.forEach { item ->
                                // viewType이 0(미디어)인 경우에만 0부터 카운팅
                                if (item.viewType == 0) {
                                    item.selectedItemPosition = n1
                                    n1++
                                }
                            }

                            Logger.e("[플레이어더보기]=> submitList 호출 - 미디어 아이템 ${n1}개")

                            // submitList 방식 사용 - DiffUtil로 자동 처리됨
                            val commitCallback = DispatchTask(20, it, this)
                            it.submitList(mutableList, commitCallback)
                        }
                    }
                } ?: run {
                    Logger.e("[플레이어더보기]=> getListAdapter가 null, 처리 중단")
                }

                run {
                    val currentBinding = this.binding ?: return@run

                    // 5) 가로 모드에서 메인 리스트 RecyclerView 처리
                    val listRecyclerView = currentBinding.listBinding.recyclerView
                    // The second list is updated only while VOD is playing on the VOD tab, or
                    // while the podcast view or seek bar is showing on the clip tab. Every other
                    // case leaves it untouched.
                    if (getPlayerViewModel().isVodPlaying() && listType == ListType.LIST_TYPE_VOD) {
                        // VOD 재생 중이고 VOD 탭일 때 - 아래 로직 실행
                    } else {
                        if (
                            (getPlayerViewModel().player?.isPodcastShown() == true || getPlayerViewModel().player?.isSeekBarVisible() == true)&& listType == ListType.LIST_TYPE_CLIP) {
                            // 팟캐스트 재생 중이고 클립 탭일 때 - 아래 로직 실행
                        } else {
                            return@run
                        }
                    }

                    Logger.e("[플레이어더보기]=> 가로 모드 리스트 처리 - listType: $listType, offset: $offset")
                    // A first page always gets a fresh adapter. Later pages reuse the attached one
                    // only if it is a PlayerListAdapter2; otherwise nothing is submitted.
                    val adapter = if(offset <= 0) {
                        Logger.e("[플레이어더보기]=> 가로 모드 첫 페이지, 새 어댑터 생성")

                        val playerListLiveData = listViewModel.value.getPlayerList()
                        val playerListAdapter = PlayerListAdapter2(
                            headerData,
                            playerListLiveData,
                            9
                        )
                        listRecyclerView.adapter = playerListAdapter
                        playerListAdapter
                    } else {
                        Logger.e("[플레이어더보기]=> 가로 모드 추가 페이지, 기존 어댑터 사용")
                        listRecyclerView.adapter as? PlayerListAdapter2
                    }

                    adapter?.let{ it1->
                        it1.listType = listType

                        Logger.e("[플레이어더보기]=> 가로 모드 submitList - ${list?.size ?: 0}개 아이템")
                        val callback = PlayerTask(offset, list, it1, listRecyclerView)
                        // A copy is submitted so the adapter does not share the response list that
                        // was also used for the main list.
                        it1.submitList(list?.toMutableList(), callback)
                    } ?: run{
                        Logger.e("[플레이어더보기]=> 가로 모드 어댑터가 null")
                    }
                }
                Logger.e("[플레이어더보기]=> 응답 처리 종료")
            }
        }
        // Reached on every path except the no-new-data return above, so loading never stays
        // visible after a response.
        setLoadingVisible(false)
    }

    override fun isControlsVisible():Boolean{
        return isPlaybackIdle()
    }

    override fun onTogglePipController(){

        Logger.d(">> onTogglePipController()")

        // 컨트롤러가 활성 상태이면 무시
        if(getPlayerViewModel().isPlayerControllerActive()) return

        val progressBar = binding?.progressIndicator
        val progress = progressBar?.progress
        // 진행 표시가 있으면 토글하지 않음
        if (progress != null && progress > 0 ) {
            return
        }


        if(binding!=null){
            if(cardVisible) {
                fadeOutCard(600)
            }else{
                resetControls()
            }
        }

    }

}
