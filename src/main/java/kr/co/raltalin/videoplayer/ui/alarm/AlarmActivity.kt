/*
 * Shows a four-tab alarm inbox (all, service, subscribe, event) whose tab positions match the
 * TYPE_ constants. onCreate inflates the binding and calls setupTabs, which builds custom tab
 * views and launches RequestAlarmListJob on the IO dispatcher. Selecting a tab restyles its custom
 * view and calls setList, which shows the matching item list or an empty message and records that
 * list's first notiDate in recentNotiDate. onPause writes that date to preferences, and onResume
 * closes the screen when there is no access token.
 */
package kr.co.raltalin.videoplayer.ui.alarm

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import com.google.android.material.tabs.TabLayout
import databinding.AbstractFrameListBinding
import databinding.MainBaseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.eventanalytics.model.ScreenModel
import kr.co.raltalin.videoplayer.BaseActivity
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.alarm.ListItem
import analytics.tracking.EventTracker
import logging.Logger2
import app.util.Prefs
import app.prefs.PrefsHelper

class AlarmActivity : BaseActivity(), TabLayout.OnTabSelectedListener {
    /**
     * Assigned in onCreate before setupTabs runs; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _binding: MainBaseBinding
    /**
     * The four lists are read only by setList, which treats a null or empty list as the empty
     * state; the elements themselves may be null.
     */
    internal var allItems: List<ListItem?>? = null
    internal var serviceItems: List<ListItem?>? = null
    internal var subscribeItems: List<ListItem?>? = null
    internal var eventItems: List<ListItem?>? = null
    /**
     * Holds the first notiDate of the tab last shown (the newest; today's header, which leads a
     * list, has none), or "" if none has one. It is saved in onPause.
     */
    private var recentNotiDate: String = ""

    /**
     * Shows the selected label with the tab text, hides the default text1 label, and sizes the
     * indicator to the label's drawn width.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        Logger2.e("onTabSelected(tab: TabLayout.Tab?) : ${tab?.position}")
        tab?.run {
            customView?.run {
                findViewById<TextView>(R.id.selected)?.run {
                    text = tab.text
                    visibility = View.VISIBLE
                }
                findViewById<TextView>(android.R.id.text1)?.visibility = View.GONE
                findViewById<FrameLayout>(R.id.indicator)?.apply {
                    // The width is the label paint's measured text width truncated by toInt, so
                    // 42.7 px gives 42; it falls back to 0 when the label is missing.
                    val textWidth =
                        this@run.findViewById<TextView>(R.id.selected)?.run { paint.measureText(text.toString()).toInt() }
                            ?: 0
                    layoutParams.width = textWidth
                    requestLayout()
                    visibility = View.VISIBLE
                }
            }
        }
        _binding.appBar.setExpanded(true, true)
        tab?.position?.let { type ->
            if (type in TYPE_ALL..TYPE_EVENT) {
                setList(type)
                // The else branch covers TYPE_ALL, since the range check above leaves only
                // position 0.
                val screen =
                    if (type == TYPE_SERVICE) {
                        "알림함/서비스"
                    } else if (type == TYPE_SUBSCRIBE) {
                        "알림함/구독"
                    } else if (type == TYPE_EVENT) {
                        "알림함/이벤트/홍보"
                    } else {
                        "알림함/전체"
                    }
                EventTracker.logScreenName2(ScreenModel(screen, -1L))
            }
        }
    }

    /**
     * Undoes onTabSelected: the plain label returns and the selected label and indicator are
     * hidden.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.run {
            findViewById<TextView>(R.id.selected)?.visibility = View.GONE
            findViewById<TextView>(android.R.id.text1)?.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.indicator)?.visibility = View.GONE
        }
    }

    /**
     * Reselecting a tab does nothing, so the current list is not rebuilt.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The animation style is set on the attributes object and then assigned back to the window
        // so the change is applied.
        window.attributes.apply {
            windowAnimations = R.style.WindowAnimation
            window.attributes = this
        }
        _binding = MainBaseBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        // Pads the coordinator layout by the system bar insets and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(_binding.coordinatorLayout) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Must run after _binding is assigned, because setupTabs reads _binding.tabs.
        setupTabs()

        _binding.appBar.setTargetElevation(0f)
        _binding.setPrimaryClickListener { finish() }
        _binding.setSecondaryClickListener { finish() }
    }

    override fun onPause() {
        super.onPause()
        val context = applicationContext
        val date = recentNotiDate
        // The write is synchronized on the PrefsHelper class, and any exception is logged rather
        // than rethrown, so pausing continues. An empty recentNotiDate is stored as is.
        synchronized(PrefsHelper::class.java) {
            try {
                PrefsHelper.getInstance(context)
                PrefsHelper.putString("KEY_RECENT_ALARM_DATE", date)
            } catch (e: Exception) {
                Logger2.exception(e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val accessToken = AuthManager.getAccessToken()
        // finish() does not return early, but nothing follows it in this method.
        if (accessToken.isNullOrEmpty()) {
            finish()
        }
    }

    /**
     * Wraps items with marker rows: a header before the first today item, a DATE_END after each
     * run of today items, and a footer at the end. For [T, T, O] it gives [H, T, T, E, O, F]; for
     * [T, O, T] it gives [H, T, E, O, T, E, F], with only one header. An empty input returns an
     * empty list with no footer. Null items count as not today.
     */
    fun buildListWithDividers(list: List<ListItem?>): ArrayList<ListItem?> {
        val newList = ArrayList<ListItem?>()
        if (list.isEmpty()) return newList

        var isHeaderAdded = false

        for (i in list.indices) {
            val currentItem = list[i]

            if (currentItem?.isToday == true && !isHeaderAdded) {
                // 당일 알림 중 첫 번째 항목 앞에 헤더 추가
                newList.add(ListItem(null, null, null, null, null, null, null, null, viewType = VIEW_TYPE_HEADER))
                isHeaderAdded = true
            }

            newList.add(currentItem)

            if (currentItem?.isToday == true) {
                val isLastTodayItem =
                    i + 1 >= list.size || list.get(i + 1)?.isToday != true
                if (isLastTodayItem) {
                    newList.add(ListItem(null, null, null, null, null, null, null, null, viewType = VIEW_TYPE_DATE_END))
                }
            }
        }

        newList.add(ListItem(null, null, null, null, null, null, null, null, viewType = VIEW_TYPE_FOOTER))
        return newList
    }

    internal fun setupTabs() {
        val tabs = listOf(
            getString(R.string.alarm_sub_title_all),
            getString(R.string.alarm_sub_title_service),
            getString(R.string.alarm_sub_title_subscribe),
            getString(R.string.alarm_sub_title_event)
        )

        _binding.tabs.run {
            // Clearing the tabs first keeps repeated calls from duplicating them. Tabs are added
            // in TYPE_ order, so tab position equals the type constant.
            removeAllTabs()
            tabs.forEachIndexed { index, text ->
                val tab = newTab().apply {
                    setText(text)
                    val tabBinding = AbstractFrameListBinding.inflate(layoutInflater)
                    tabBinding.titleView.text = text
                    // Only the All tab shows titleView and frameLayout; the other tabs show
                    // subtitleView instead.
                    tabBinding.titleView.visibility = if (index == TYPE_ALL) View.VISIBLE else View.GONE
                    tabBinding.subtitleView.apply {
                        this.text = text
                        visibility = if (index == TYPE_ALL) View.GONE else View.VISIBLE
                    }
                    tabBinding.frameLayout.visibility = if (index == TYPE_ALL) View.VISIBLE else View.GONE
                    setCustomView(tabBinding.root)
                }
                addTab(tab)
            }
        }

        // The job runs off the main thread in the view model's scope and receives this activity.
        lazyInstance.value.viewModelScope.launch(Dispatchers.IO) {
            RequestAlarmListJob(this@AlarmActivity).run()
        }
    }

    /**
     * Hides and stops the loading animation, shows the message container, and hides the list.
     */
    internal fun showEmptyView() {
        _binding.includedBinding.run {
            root.visibility = View.GONE
            animView.cancelAnimation()
        }
        _binding.containerLayout.visibility = View.VISIBLE
        _binding.headerListener.text = "알림 내역이 없습니다."
        _binding.recyclerList.visibility = View.GONE
    }

    /**
     * Drops the old adapter, installs a new LinearLayoutManager, hides any earlier empty message,
     * then fills the list for the chosen tab.
     */
    internal fun setList(tabPosition: Int) {
        if (_binding.recyclerList.adapter != null) {
            _binding.recyclerList.removeAllViews()
            _binding.recyclerList.adapter = null
        }
        _binding.recyclerList.layoutManager = LinearLayoutManager(applicationContext)

        if (_binding.containerLayout.visibility == View.VISIBLE)
            _binding.containerLayout.visibility = View.GONE

        when (tabPosition) {
            TYPE_ALL -> if (!allItems.isNullOrEmpty()) {
                _binding.recyclerList.adapter = AlarmAdapter(allItems, applicationContext, getViewModel())
                // Skips null items and items whose notiDate is null. An empty tab leaves
                // recentNotiDate holding the previous tab's value.
                recentNotiDate = allItems?.firstNotNullOfOrNull { it?.notiDate } ?: ""
            } else {
                showEmptyView()
            }
            TYPE_SERVICE -> if (!serviceItems.isNullOrEmpty()) {
                _binding.recyclerList.adapter = AlarmAdapter(serviceItems, applicationContext, getViewModel())
                recentNotiDate = serviceItems?.firstNotNullOfOrNull { it?.notiDate } ?: ""
            } else {
                showEmptyView()
            }
            TYPE_SUBSCRIBE -> if (!subscribeItems.isNullOrEmpty()) {
                _binding.recyclerList.adapter = AlarmAdapter(subscribeItems, applicationContext, getViewModel())
                recentNotiDate = subscribeItems?.firstNotNullOfOrNull { it?.notiDate } ?: ""
            } else {
                showEmptyView()
            }
            TYPE_EVENT -> if (!eventItems.isNullOrEmpty()) {
                _binding.recyclerList.adapter = AlarmAdapter(eventItems, applicationContext, getViewModel())
                recentNotiDate = eventItems?.firstNotNullOfOrNull { it?.notiDate } ?: ""
            } else {
                showEmptyView()
            }
        }

        // Posted to the main dispatcher. The list becomes visible only if showEmptyView did not
        // show the container, and the loading view is hidden either way.
        lazyInstance.value.viewModelScope.launch(Dispatchers.Main) {
            if (_binding.containerLayout.visibility != View.VISIBLE) {
                _binding.recyclerList.visibility = View.VISIBLE
            }
            _binding.includedBinding.root.visibility = View.GONE
            _binding.includedBinding.animView.cancelAnimation()
        }

        // A fresh view pool keeps item views from the previous adapter from being reused.
        _binding.recyclerList.setRecycledViewPool(RecyclerView.RecycledViewPool())
    }

    @Suppress("SameParameterValue", "SpellCheckingInspection", "PrivatePropertyName")
    companion object {
        /**
         * These values equal the tab positions built in setupTabs.
         */
        const val TYPE_ALL = 0
        const val TYPE_SERVICE = 1
        const val TYPE_SUBSCRIBE = 2
        const val TYPE_EVENT = 3
        const val TYPE_COUPON = 4

        /**
         * View types for the marker rows that buildListWithDividers inserts.
         */
        private const val VIEW_TYPE_HEADER = 5
        private const val VIEW_TYPE_DATE_END = 6
        private const val VIEW_TYPE_FOOTER = 7

        const val hotPlayKey = "hot_play"
        const val pointKey = "point"
        const val couponKey = "coupon"
        const val badgeKey = "badge"
        const val programKey = "program"
        const val eventKey = "event"
    }
}
