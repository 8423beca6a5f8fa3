/*
 * Fills the program home screen from the fragment's two metadata responses, working on the
 * fragment's own fields and binding through with(fragment). It chooses which episode data to load,
 * binds images, mute state, titles, schedule, genres and tags, then rebuilds the player and the
 * tab bar. Both responses must be set before this runs. Preview and live data load on the view
 * model's IO dispatcher, while everything else runs on the caller's context. The genre line is
 * wrapped by hand, or handed to a layout listener when the view has not been measured yet.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import analytics.AnalyticsTracker
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.flexbox.FlexboxLayout
import databinding.TabViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.R
import app.player2.ActionClickListener
import app.resource.displayMetrics
import app.resource.layoutInflater
import app.ui.FixedWidthSpan
import app.util.FirebaseEventSender
import app.util.Prefs

class ProgramHomeUpdateCoroutine(
    private val fragment: ProgramHomeFragment
) {
    suspend fun invokeSuspend() {
        with(fragment) {
            // Both responses are required here, and a missing one throws NullPointerException
            // before any view is touched.
            val metaOne = metaOneResponse!!
            val metaTwo = metaTwoResponse!!

            val accessToken = AuthManager.getAccessToken()
            // Signed-out users get an episode list chosen by the end date: "old" when one is
            // present, "new" otherwise. Signed-in users get continue-watching data instead.
            if (accessToken.isNullOrEmpty()) {
                val isCompleted = !metaOne.enddate.isNullOrEmpty()
                getEpisode(if (isCompleted) "old" else "new")
            } else {
                getLoadContinueShowData()
            }

            // 배너/아이콘 이미지 업데이트
            val url = metaTwo.banner?.imageUrl?.takeIf { it.isNotEmpty() }
                ?: metaOne.image?.programbannerimg
            // The banner uses metaTwo's banner URL when it is non-empty and otherwise falls back
            // to metaOne's program banner image. Both image targets are dereferenced with !!, so a
            // null binding throws.
            Glide.with(requireContext()).load(url).into(binding?.replayButton!!)
            Glide.with(requireContext()).load(metaTwo.iconUrl).into(binding?.likeButton!!)

            // 음소거 상태
            if (Prefs.isMute(context)) {
                // Volume and the sound icon follow the stored mute preference. If player is still
                // null, only the icon changes.
                player?.volume = 0f
                binding?.thumbnailImage?.setImageResource(R.drawable.mute)
            } else {
                player?.volume = 1f
                binding?.thumbnailImage?.setImageResource(R.drawable.ico_sound_on)
            }

            // 프로그램 타이틀
            binding?.nameText?.text = metaTwo.header?.title ?: ""
            binding?.headerText?.text = metaTwo.header?.title ?: ""

            // 구독자수 업데이트
            val count = metaOne.subscriptioncount ?: 0
            // The subscriber count is stored in lastTabIndex and shown; a missing count becomes 0.
            lastTabIndex = count
            updateSubscriberCount(count)

            // 타이틀 영역 업데이트
            if (metaOneResponse?.isbroadend == "Y") {           // 종영
                binding?.titleText?.text = getString(R.string.programhome_end_program)
            } else {
                // Joins the weekdays as "A, B, ", then drops the trailing comma and space and
                // appends the formatted start time, giving "A, B " plus the time.
                var schedule = ""
                for (i in 0 until (metaOne.weekKor?.size ?: 0)) {
                    schedule = schedule + (metaOne.weekKor?.get(i) ?: 0) + ", "
                }
                // An empty weekday list leaves schedule empty, so the coming-soon text is shown.
                if (!schedule.isNullOrEmpty()) {                 // 방송중
                    val schedulePart = schedule.substring(0, schedule.length - 2) + " "
                    binding?.titleText?.text = schedulePart + AnalyticsTracker.formatTime(metaOne.starttime ?: "")
                } else {
                    binding?.titleText?.text = getString(R.string.programhome_soon_program)
                }
            }

            // 장르 업데이트
            binding?.durationText?.apply {
                val genres = metaOneResponse?.tag?.genre
                if (!genres.isNullOrEmpty()) {
                    // 장르영역 왼쪽 마진을 12dp로 조정
                    val layoutParams = layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        // The margin is 12dp in pixels via screen density; for example, density
                        // 3.0 gives 36px.
                        layoutParams.leftMargin = (binding?.root?.resources?.displayMetrics!!.density * 12).toInt()
                    }

                    // 자동 줄바꿈 + 간격 유지 처리
                    if (isLaidOut && !isLayoutRequested) {
                        // Manual wrapping needs a measured width, so it runs only when the view is
                        // laid out with no pending layout. Otherwise TagWrapLayoutListener is
                        // attached to handle it later.
                        val builder = SpannableStringBuilder()
                        val spaceWidth = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 6f, displayMetrics
                        ).toInt()
                        val maxWidth = measuredWidth
                        var currentWidth = 0
                        genres.forEachIndexed { index, item ->
                            val itemWidth = paint.measureText(item).toInt()
                            // A newline goes before any genre whose width plus one gap would pass
                            // the view width. For example, with width 300, used 250, item 50 and
                            // gap 18, the total is 318 > 300, so the line breaks and the running
                            // width restarts at 0.
                            if (currentWidth + itemWidth + spaceWidth > maxWidth) {
                                builder.append("\n")
                                currentWidth = 0
                            }
                            currentWidth += itemWidth + spaceWidth
                            builder.append(item)
                            // Every separator space except the one after the last genre gets a
                            // FixedWidthSpan of spaceWidth.
                            if (index < genres.size - 1) {
                                val start = builder.length
                                builder.append(" ")
                                val end = builder.length
                                builder.setSpan(FixedWidthSpan(spaceWidth), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        text = builder
                        isVisible = true
                    } else {
                        // 아직 레이아웃 상태가 아닐 때 리스너로 등록
                        this.addOnLayoutChangeListener(TagWrapLayoutListener(this, genres))
                    }
                } else {
                    isVisible = false
                }
            }

            // 기타 태그 업데이트
            if (metaOneResponse?.tag?.etc != null && metaOneResponse?.tag?.etc?.isEmpty() != true) {
                // Old tag views are removed first, so repeated updates do not stack copies.
                binding?.tagLayout?.removeAllViews()

                // etc 리스트 사용
                val etcList = metaOneResponse?.tag?.etc

                for (i in etcList!!.indices) {
                    // 태그 TextView 추가
                    val etcView = LayoutInflater.from(requireContext()).inflate(R.layout.item_etc_textview, null)
                    val etcTextView = etcView.findViewById<TextView>(R.id.etc)
                    etcTextView.text = metaOneResponse?.tag?.etc?.get(i)

                    // 동적으로 LayoutParams 설정
                    val etcLayoutParams = FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,  // 너비를 WRAP_CONTENT로 설정
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    etcLayoutParams.setMargins(0, 8, 0, 8)  // 상하 여백 설정
                    etcView.layoutParams = etcLayoutParams

                    // FlexboxLayout에 뷰 추가
                    binding?.tagLayout?.addView(etcView)

                    // Each tag is followed by a white divider 4dp wide.
                    val divider = View(requireContext())
                    divider.setBackgroundColor(Color.WHITE)

                    // 너비 4dp로 설정
                    val dividerLayoutParams = FlexboxLayout.LayoutParams(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            requireContext().resources.displayMetrics
                        ).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    dividerLayoutParams.setMargins(0, 8, 0, 8)  // 여백 설정
                    divider.layoutParams = dividerLayoutParams

                    // FlexboxLayout에 추가
                    binding?.tagLayout?.addView(divider)
                }

            } else {
                // Without etc tags, the tag row is hidden.
                binding?.tagLayout?.isVisible = false
            }

            // 프로그레스바 업데이트
            binding?.progressBar?.progress = 50

            // Subscription info is loaded only when an access token exists.
            if (!AuthManager.getAccessToken().isNullOrEmpty()) {
                loadSubscribeInfo()
            }

            // This runs in the view model's scope, so it continues after this call returns and is
            // cancelled with the view model, not with the fragment's view.
            metaViewModel.viewModelScope.launch(Dispatchers.IO) {
                loadPreview(metaTwo)
            }

            /* 재생하기 위한 초기화 과정 */
            playerView = binding?.playerView!!
            // Any player already attached is released and detached before a new ExoPlayer is
            // built, so re-running this update does not keep the old one alive.
            if (playerView.player != null) {
                playerView.player?.release()
                playerView.player = null
            }
            player = ExoPlayer.Builder(requireContext()).build()
            playerView.player = player
            // The listener receives this fragment so playback events can update it.
            player?.addListener(PlayerEventListener(this@with))

            binding?.setBackClickListener(ActionClickListener(this@with, 12))
            binding?.setShareClickListener(HomeTabClickListener(this@with, 1))

            metaViewModel.viewModelScope.launch(Dispatchers.IO) {
                loadLiveData()
            }

            // A selectedTab of -1 means nothing is chosen yet, so it defaults to the first tab,
            // and the later select call always runs.
            if (selectedTab == -1)
                selectedTab = 0
            // Tabs are cleared and re-added each time in the order home, VOD, clip, each with its
            // own inflated custom view.
            binding?.tabLayout?.removeAllTabs()
            val tabLayout = binding?.tabLayout
            if (tabLayout != null) {
                tabLayout.addTab(tabLayout.newTab().setText("홈").setCustomView(TabViewBinding.inflate(tabLayout.layoutInflater).root))
                tabLayout.addTab(tabLayout.newTab().setText("VOD").setCustomView(TabViewBinding.inflate(tabLayout.layoutInflater).root))
                tabLayout.addTab(tabLayout.newTab().setText("클립").setCustomView(TabViewBinding.inflate(tabLayout.layoutInflater).root))
            }
            tabLayout?.addOnTabSelectedListener(this@with)
            binding?.tabLayout?.addOnTabSelectedListener(this@with)
            if (selectedTab != -1)
                binding?.tabLayout?.getTabAt(selectedTab)?.select()

            // The service-tab event is sent only while the fragment is attached and has a
            // non-empty title. After the first send, isPendingLogin is set, so later runs skip it.
            if (isAdded) {
                val title = metaTwoResponse?.title
                if (title != null && title.isNotEmpty()) {
                    if (!isPendingLogin) {
                        isPendingLogin = true
                        FirebaseEventSender.logServiceTab(requireActivity(), "프로그램채널/" + title)
                    }
                }
            }
        }
    }
}
