/*
 * Adapter for a home row that holds a rolling banner. Each row's holder binds a ViewPager2 of
 * banners with dot indicators. onBindViewHolder hands the holder, this adapter, the item and the
 * position to RollingBannerBindJob on the IO dispatcher in the view model's scope. bindItems gives
 * the pager a RollingBannerAdapter and starts it at a multiple of the banner count near
 * Int.MAX_VALUE / 2, so there is room to page both ways. A page callback maps each raw pager
 * position, modulo the count, onto a dot. Banner clicks become AppLinkIntents for linkLauncher and
 * are logged as click events. Each holder keeps at most one registered page callback.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.applink.AppLinkSource2
import app.applink.GorealraCode
import databinding.PagerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.eventanalytics.model.ClickType
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel
import logging.Logger.logException
import logging.Logger.e as loge
import app.resource.parseUri
import analytics.tracking.EventTracker

/**
 * This is the dot drawn as selected when the dots are built and re-selected at the end of
 * bindItems.
 */
private const val DEFAULT_POSITION = 0 // 기본 페이지 설정

class HomeRollingBannerAdapter(
    private val viewModel: HomeViewModel,
    internal val items: ArrayList<ListItem>,
    internal val context: Context,
    internal val listener: HomeFragmentActions,
    private val linkLauncher: AppLinkLauncher.AppLinkListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentHolder: RollingBannerViewHolder =
            holder as RollingBannerViewHolder // 현재 ViewHolder
        val item = items[position] // 현재 데이터

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            RollingBannerBindJob(currentHolder, this@HomeRollingBannerAdapter, item, position).invokeSuspend() // 바인딩 처리
        }

        currentHolder.binding.executePendingBindings() // 바인딩 적용
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PagerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ) // 모듈(배너) 레이아웃
        return RollingBannerViewHolder(binding, linkLauncher)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val currentHolder: RollingBannerViewHolder =
            holder as RollingBannerViewHolder // 현재 ViewHolder
        super.onViewRecycled(currentHolder)
    }

    // 배너 아이템 모델
    data class BannerItem(val imageUrl: String, val linkUrl: String, val title: String, val id: String)

    // 모듈 ViewHolder
    inner class RollingBannerViewHolder(
        val binding: PagerBinding,
        private val linkLauncher: AppLinkLauncher.AppLinkListener?
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This is the number of banners last bound. onPageSelected and the dot click handler both
         * divide by it, so it must be nonzero before either runs.
         */
        var itemCount = 0
        private var handler: Handler? = null
        private val indicators: ArrayList<View> = ArrayList() // 인디케이터 리스트
        /**
         * The holder keeps this callback so a rebind can unregister it first, because the pager is
         * reused across binds.
         */
        private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

        init {
            handler = Handler(Looper.getMainLooper())
        }

        // 데이터 바인딩
        fun bindItems(bannerItems: List<BannerItem>) {
            itemCount = bannerItems.size
            val adapter = RollingBannerAdapter(bannerItems) { item ->
                //logger
                loge("HomeListRollingBannerItemAdapter click url : ${item.linkUrl}")
                // Links containing this package name go through GorealraCode. All other links go
                // through AppLinkSource2 with the parsed URL.
                if (item.linkUrl.contains("com.appgate.gorealra")) {
                    val intent =
                        try {
                            // getLaunchIntentForPackage returns null when the package has no
                            // launchable activity. Any throwable is logged and treated the same as
                            // null.
                            itemView.context.packageManager.getLaunchIntentForPackage("com.appgate.gorealra")
                        } catch (e: Throwable) {
                            logException(e)
                            null
                        }
                    // If a launch intent was found, the link is sent as Uri.EMPTY. Otherwise the
                    // parsed link URL is sent.
                    val uri = if (intent != null) Uri.EMPTY else parseUri(item.linkUrl)
                    linkLauncher?.onAppLink(
                        AppLinkLauncher.AppLinkIntent(
                            GorealraCode,
                            uri
                        )
                    )
                } else {
                    val uri = parseUri(item.linkUrl)
                    linkLauncher?.onAppLink(
                        AppLinkLauncher.AppLinkIntent(
                            AppLinkSource2,
                            uri
                        )
                    )
                }

                //analytics
                EventTracker.logClickWithDefaults(
                    "홈/상단배너/${item.title}",
                    ClickType.NORMAL
                )
            }
            binding.viewPager.adapter = adapter

            // 현재 아이템을 가운데로 자동 맞춤
            val center = if (itemCount > 0) Int.MAX_VALUE / 2 / itemCount * itemCount else 0
            // Passing false jumps to the start page without a scroll animation.
            binding.viewPager.setCurrentItem(center, false)

            // 인디케이터 설정
            val indicatorCnt = bannerItems.size
            setupIndicators(indicatorCnt)

            // ViewPager2 페이지 변경 콜백 등록
            val callback = object : ViewPager2.OnPageChangeCallback() {
                // This starts at -1 so the first selection always repaints the dots. After that,
                // repeated selections of the same banner are skipped.
                private var lastPosition = -1

                override fun onPageSelected(position: Int) {
                    // With 3 banners, raw position 1073741824 gives 1073741824 % 3 = 1, the second
                    // dot.
                    val adjustedPosition = position % itemCount
                    if (adjustedPosition != lastPosition) {
                        lastPosition = adjustedPosition
                        selectIndicator(adjustedPosition)
                    }
                }
            }
            // The old callback is removed before the new one is added, so a rebound holder never
            // has two callbacks updating the dots.
            pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = callback
            binding.viewPager.registerOnPageChangeCallback(callback)

            // 초기 인디케이터 설정
            selectIndicator(DEFAULT_POSITION)
        }

        // 인디케이터 설정
        private fun setupIndicators(count: Int) {
            val tabLayout = binding.tabLayout
            // Old dots are removed on every bind so that rebinding does not add to them.
            tabLayout.removeAllViews()
            indicators.clear()

            // With zero or one banner no dots are created, and selectIndicator then has nothing to
            // change.
            if (count > 1) {
                for (i in 0 until count) {
                    val indicator = View(context)
                    val params: ViewGroup.MarginLayoutParams =
                        LinearLayout.LayoutParams(
                            (5 * Resources.getSystem().displayMetrics.density).toInt(),
                            (5 * Resources.getSystem().displayMetrics.density).toInt()
                        )
                    params.marginEnd =
                        (5 * Resources.getSystem().displayMetrics.density).toInt()
                    indicator.layoutParams = params
                    // These are the same two drawables selectIndicator uses: indicator_normal for
                    // the selected dot and indicator_invert for the rest.
                    indicator.background =
                        (if (i == DEFAULT_POSITION) ContextCompat.getDrawable(
                            indicator.context,
                            R.drawable.indicator_normal
                        ) else ContextCompat.getDrawable(
                            indicator.context,
                            R.drawable.indicator_invert
                        ))

                    indicator.scaleX = 1f
                    indicator.scaleY = 1f
                    // A dot moves the looping pager to its banner within the current round.
                    indicator.setOnClickListener {
                        val current = binding.viewPager.currentItem
                        // The jump stays in the current round. For example, with current
                        // 1073741825, itemCount 3 and i 0, the target is 1073741825 − 2 + 0 =
                        // 1073741823. The property setter scrolls smoothly, and onPageSelected
                        // then updates the dots.
                        binding.viewPager.currentItem = current - current % itemCount + i
                    }

                    indicators.add(indicator)
                    tabLayout.addView(indicator)
                }
            }
        }

        // 활성화된 인디케이터를 선택
        fun selectIndicator(selectedPos: Int) {
            // A selectedPos outside the list leaves every dot inverted.
            for (i in indicators.indices) {
                val indicator = indicators[i]
                val isSelected = (i == selectedPos)

                // Scale is reset on every pass, so each dot stays at normal size whichever one is
                // selected.
                indicator.scaleX = 1f
                indicator.scaleY = 1f
                indicator.background = if (isSelected) ContextCompat.getDrawable(
                    context,
                    R.drawable.indicator_normal
                ) else ContextCompat.getDrawable(context, R.drawable.indicator_invert)
            }
        }
    }
}
