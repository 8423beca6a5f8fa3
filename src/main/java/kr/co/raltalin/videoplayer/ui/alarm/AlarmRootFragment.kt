/*
 * Shows the notification centre as four tabs over one RecyclerView. setupTabs builds the tab views
 * and starts requestAlarmList on the IO dispatcher. Selecting a tab swaps its label and indicator,
 * expands the app bar, logs a screen name and calls populateTab. populateTab builds an
 * AlarmAdapter from allItems, serviceItems, subscribeItems or eventItems, or shows the empty
 * state, and records lastNotiDate, which onPause writes to preferences. addDayDividers wraps a
 * list with extra header, divider and end rows. binding is set in onCreateView and must exist
 * before onViewCreated and any tab callback.
 */
package kr.co.raltalin.videoplayer.ui.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import app.debug.BaseFragment
import helper.ActivityResultHelper
import logging.Logger2
import app.player2.ActionClickListener
import app.prefs.PrefsHelper
import app.util.Prefs
import app.util.lifecycleCoroutineScope
import analytics.tracking.EventTracker
import com.google.android.material.tabs.TabLayout
import databinding.AbstractFrameListBinding
import databinding.MainBaseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.eventanalytics.model.ScreenModel
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.alarm.ListItem
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel

class AlarmRootFragment : BaseFragment(), TabLayout.OnTabSelectedListener {
    private val rootViewModel: MainViewModel by activityViewModels()
    lateinit var binding: MainBaseBinding

    /**
     * View type codes for ListItem; addDayDividers gives TYPE_TODAY_HEADER, TYPE_DAY_DIVIDER and
     * TYPE_END to the rows it inserts.
     */
    val TYPE_TITLE = 1
    val TYPE_ALL_TAB = 2
    val TYPE_SERVICE_TAB = 3
    val TYPE_SUBSCRIBE_TAB = 4
    val TYPE_TODAY_HEADER = 5
    val TYPE_DAY_DIVIDER = 6
    val TYPE_END = 7

    val HOT_PLAY_KEY = "hot_play"
    val POINT_KEY = "point"
    val COUPON_KEY = "coupon"
    val BADGE_KEY = "badge"
    val PROGRAM_KEY = "program"
    val EVENT_KEY = "event"

    /**
     * Source lists for tabs 0 to 3 in that order; populateTab treats null and empty alike by
     * showing the empty state, and passes null elements on to AlarmAdapter unchanged.
     */
    var allItems: List<ListItem?>? = null
    var serviceItems: List<ListItem?>? = null
    var subscribeItems: List<ListItem?>? = null
    var eventItems: List<ListItem?>? = null

    /**
     * The first notiDate in the last non-empty list shown (the newest; today's header, which leads
     * a list, has none); stays "" until one is shown, and that value is what onPause stores.
     */
    var lastNotiDate = ""

    companion object {
        const val INITIAL_TAB = 0
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        Logger2.e("onTabSelected(tab: TabLayout.Tab?) : ${tab?.position}")
        // In the custom tab view the selected label gets the tab text and the plain text1 label is
        // hidden. The indicator is sized to the measured label width in pixels, or 0 when there is
        // no selected label.
        tab?.customView?.let {
            val textSelected: TextView? = it.findViewById(R.id.selected)
            textSelected?.let { ts ->
                ts.text = tab.text
                ts.visibility = View.VISIBLE
            }

            val textUnselected: TextView? = it.findViewById(android.R.id.text1)
            textUnselected?.visibility = View.GONE

            val indicatorView: FrameLayout? = it.findViewById(R.id.indicator)
            indicatorView?.let { idr ->
                val settedWidth = textSelected?.run { paint.measureText(text.toString()).toInt() } ?: 0
                idr.layoutParams.width = settedWidth
                idr.requestLayout()
                idr.visibility = View.VISIBLE
            }
        }
        binding.appBar.setExpanded(true, true)

        val tabPosition = tab?.position
        if (tabPosition == null) {
            return
        }

        // Only positions 0 to 3 rebuild the list and log a screen; setupTabs adds exactly four
        // tabs.
        if (tabPosition in 0..3) {
            populateTab(tabPosition)

            val screenName = when (tabPosition) {
                0 -> "알림함/전체"
                1 -> "알림함/서비스"
                2 -> "알림함/구독"
                3 -> "알림함/이벤트/홍보"
                else -> ""
            }
            EventTracker.logScreenName2(ScreenModel(screenName, -1L))
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.let {
            val textSelected: TextView? = it.findViewById(R.id.selected)
            textSelected?.visibility = View.GONE

            val textUnselected: TextView? = it.findViewById(android.R.id.text1)
            textUnselected?.visibility = View.VISIBLE

            val indicatorView: FrameLayout? = it.findViewById(R.id.indicator)
            indicatorView?.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Reselecting the current tab does nothing, so its list is not rebuilt.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * Returns true whenever attached, so back is consumed even if the activity is not a
     * BackPressListener.
     */
    override fun onBackPressed(): Boolean {
        Logger2.e("ProgramHomeFragment back")
        if (isAdded) {
            val activity = requireActivity()
            if (activity is ActivityResultHelper.BackPressListener) {
                activity.onBackPressedByFragment()
            }
            return true
        }
        return false
    }

    override fun resolveViewModel(): MainViewModel = rootViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupTabs runs after super.onViewCreated and relies on binding already set by
        // onCreateView.
        setupTabs()

        binding.appBar.setTargetElevation(0f)
        // The primary click runs onBackPressed, the same path onResume takes when there is no
        // access token.
        binding.setPrimaryClickListener {
            onBackPressed()
        }
        binding.setSecondaryClickListener {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val token = AuthManager.getAccessToken()
        // A null or empty access token closes the notification centre (its back), not the main screen under it.
        if (token.isNullOrEmpty()) {
            onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()

        // lastNotiDate is read once before taking the lock on the Prefs class, which any other
        // code locking that class shares. A failure is logged and swallowed, so onPause still
        // completes.
        val ctx = requireContext()
        val lastDate = lastNotiDate
        synchronized(Prefs::class.java) {
            try {
                PrefsHelper.getInstance(ctx)
                PrefsHelper.putString(
                    "KEY_RECENT_ALARM_DATE",
                    lastDate
                )
            } catch (ex: Exception) {
                Logger2.logException(ex)
            }
        }
    }

    /**
     * Rebuilds the list for one tab position. It drops the old adapter and its views, installs a
     * new layout manager and hides the empty state. It then either shows that state again or
     * attaches an AlarmAdapter and updates lastNotiDate.
     */
    fun populateTab(position: Int) {
        val adapter = binding.recyclerList.adapter
        if (adapter != null) {
            binding.recyclerList.removeAllViews()
            binding.recyclerList.adapter = null
        }

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerList.layoutManager = layoutManager

        if (binding.containerLayout.visibility == View.VISIBLE) {
            binding.containerLayout.visibility = View.GONE
        }

        when (position) {
            0 -> {
                val items = allItems
                if (items.isNullOrEmpty()) {
                    showEmptyState()
                } else {
                    val adapter = AlarmAdapter(items, requireContext(), resolveViewModel())
                    binding.recyclerList.adapter = adapter

                    // firstNotNullOfOrNull skips null items and items without notiDate. For
                    // example, [today header (null), item "A", item "B"] gives "A", and a list
                    // whose entries are all null gives "".
                    lastNotiDate = allItems?.firstNotNullOfOrNull { it?.notiDate } ?: ""
                }
            }
            1 -> {
                val items = serviceItems
                if (items.isNullOrEmpty()) {
                    showEmptyState()
                } else {
                    val adapter = AlarmAdapter(items, requireContext(), resolveViewModel())
                    binding.recyclerList.adapter = adapter

                    lastNotiDate = serviceItems?.firstNotNullOfOrNull { it?.notiDate } ?: ""
                }
            }
            2 -> {
                val items = subscribeItems
                if (items.isNullOrEmpty()) {
                    showEmptyState()
                } else {
                    val adapter = AlarmAdapter(items, requireContext(), resolveViewModel())
                    binding.recyclerList.adapter = adapter

                    lastNotiDate = subscribeItems?.firstNotNullOfOrNull { it?.notiDate } ?: ""
                }
            }
            3 -> {
                val items = eventItems
                if (items.isNullOrEmpty()) {
                    showEmptyState()
                } else {
                    val adapter = AlarmAdapter(items, requireContext(), resolveViewModel())
                    binding.recyclerList.adapter = adapter

                    lastNotiDate = eventItems?.firstNotNullOfOrNull { it?.notiDate } ?: ""
                }
            }
        }

        // Posted on the main dispatcher, so it runs after the branch above. The list is shown
        // unless showEmptyState made the container visible, and the loading view is hidden with
        // its animation stopped.
        getAppViewModel().viewModelScope.launch(Dispatchers.Main) {
            if (binding.containerLayout.visibility != View.VISIBLE) {
                binding.recyclerList.visibility = View.VISIBLE
            }
            binding.includedBinding.root.visibility = View.GONE
            binding.includedBinding.animView.cancelAnimation()
        }

        // A fresh pool each time, so holders from the previous tab's adapter are not recycled into
        // the new one.
        val recycledViewPool = RecyclerView.RecycledViewPool()
        binding.recyclerList.setRecycledViewPool(recycledViewPool)
    }

    /**
     * removeAllTabs runs first, so repeat calls do not stack tabs. Index 0 starts with its title
     * and indicator frame visible and its subtitle hidden; the other three start the opposite way.
     */
    fun setupTabs() {
        val titles = listOf(
            getString(R.string.alarm_sub_title_all),
            getString(R.string.alarm_sub_title_service),
            getString(R.string.alarm_sub_title_subscribe),
            getString(R.string.alarm_sub_title_event)
        )

        val tabs = binding.tabs
        tabs.removeAllTabs()

        titles.forEachIndexed { index, title ->
            val tab = tabs.newTab().apply {
                setText(title)

                // This local binding shadows the fragment's binding inside apply.
                val binding = AbstractFrameListBinding.inflate(layoutInflater)
                binding.titleView.text = title
                binding.titleView.visibility = if (index == 0) View.VISIBLE else View.GONE
                binding.subtitleView.text = title
                binding.subtitleView.visibility = if (index == 0) View.GONE else View.VISIBLE
                binding.frameLayout.visibility = if (index == 0) View.VISIBLE else View.GONE

                setCustomView(binding.root)
            }
            tabs.addTab(tab)
        }

        // The alarm list request runs on the IO dispatcher within the fragment's lifecycle scope,
        // after the tabs exist.
        lifecycleCoroutineScope().launch(Dispatchers.IO) {
            requestAlarmList()
        }
    }

    /**
     * Inserts a today header before the first isToday item and a divider after each isToday item
     * that is last or whose next item is not today. It then appends an end row. For [today a,
     * today b, old c] this gives [header, a, b, divider, c, end]. For [today a, old b, today c] it
     * gives [header, a, divider, b, c, divider, end]. An empty input returns an empty list with no
     * end row. Null items are copied and count as not today.
     */
    fun addDayDividers(list: List<ListItem?>): ArrayList<ListItem?> {
        val newList = arrayListOf<ListItem?>()

        if (list.isEmpty()) return newList

        var hasTodayHeader = false
        list.forEachIndexed { index, oldItem ->
            if (oldItem?.isToday == true && !hasTodayHeader) {
                newList.add(ListItem(null, null, null, null, null, null, null, null, viewType = TYPE_TODAY_HEADER))
                hasTodayHeader = true
            }

            newList.add(oldItem)

            // 오늘 알림이 끝나는 위치에 Divider 표시
            if (oldItem?.isToday == true && (index + 1 >= list.size || list[index + 1]?.isToday != true)) {
                newList.add(ListItem(null, null, null, null, null, null, null, null, viewType = TYPE_DAY_DIVIDER))
            }
        }

        newList.add(ListItem(null, null, null, null, null, null, null, null, viewType = TYPE_END))
        return newList
    }

    /**
     * Hides the loading view and the list, and shows the container with a fixed message.
     * populateTab's posted block then keeps the list hidden because the container is visible.
     */
    fun showEmptyState() {
        binding.includedBinding.root.visibility = View.GONE
        binding.includedBinding.animView.cancelAnimation()
        binding.containerLayout.visibility = View.VISIBLE
        binding.headerListener.text = "알림 내역이 없습니다."
        binding.recyclerList.visibility = View.GONE
    }
}
