/*
 * Shows the signed-in user's ticket entries in a two-column grid, under one full-width banner row
 * and one full-width sort row. loadTicketEntry does most of the work. It runs from onViewCreated
 * with "new", and again on sort changes, auth changes, login results and app-link results. It
 * fetches the banners and the entry list on an IO coroutine, then builds the adapter list on the
 * main thread. A signed-out user is sent to a login app link instead, and the login result then
 * reloads the list or closes the screen. The shared state is the nullable binding, which is
 * cleared in onDestroyView and checked before every UI update, along with loadJob and
 * myTicketViewModel.sortType.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ticket.ui.TicketEntryAdapter
import app.api.UserProfile
import app.applink.LoginCode as AppLinkCodeLogin
import app.applink.MyTicketCode as AppLinkCodeTicket
import app.applink.AppLinkCodeWebTicketApplication
import app.auth.AuthManager
import app.debug.BaseFragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import databinding.ListBinding
import helper.ActivityResultHelper
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.library.common.utility.CryptorUtil
import kr.co.raltalin.videoplayer.MultiTargetObserver
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.network.datatype.participation.ParticipationBannerInfo
import kr.co.raltalin.videoplayer.network.datatype.participation.ParticipationBannerList
import kr.co.raltalin.videoplayer.ticket.model.TicketEntryInfo
import kr.co.raltalin.videoplayer.network.datatype.TicketMyEntryType
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.SortTypeViewModel
import access.LoginCodeMyTicketEntry
import app.resource.buildRequest
import app.resource.createClient
import app.resource.displayMetrics
import app.resource.executeSafely
import app.resource.languageCode
import app.resource.parseDate
import app.resource.readBody
import androidx.core.net.toUri
import app.util.lifecycleCoroutineScope
import app.util.OneTimeValue
import app.util.Prefs
import app.time.isAvailable

class MyTicketEntryFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so coroutines that finish after the
     * view is gone update nothing through binding?.
     */
    private var binding: ListBinding? = null
    /**
     * The load in flight; each new loadTicketEntry call cancels it so only the latest request
     * reaches the screen.
     */
    private var loadJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ListBinding.inflate(inflater, container, false)
        this.binding = binding

        // The back control goes through onBackPressed, which delegates to the host activity or
        // closes this screen.
        binding.setClickListener { onBackPressed() }

        binding.recyclerView.run {
            // No item animator, so resubmitted lists replace rows without change animations.
            itemAnimator = null

            val gridLayoutManager = GridLayoutManager(context, 2)
            // The lookup and TicketSpacingDecoration both treat adapter positions 0 and 1 as the
            // full-width header rows that loadTicketEntry inserts.
            gridLayoutManager.spanSizeLookup = SpanSizeLookupImpl()
            layoutManager = gridLayoutManager
            addItemDecoration(TicketSpacingDecoration())
        }

        // The footer is the empty-state view shown when no tickets come back; for a signed-in user
        // it gets the no-entries text, an empty click handler and a hidden user view.
        if (AuthManager.isLoggedIn()) {
            binding.run {
                val textId = R.string.label_no_list_my_ticket_entry
                footerView.run {
                    setOnItemClickListener { }
                    titleView.setText(titleView.context.getString(textId))
                    userView.visibility = View.GONE
                }
            }
        }

        // binding.adapter is the retry panel shown when a load fails, whose cancelButton restarts
        // the load; its lteButton is never used here.
        binding.adapter.lteButton.visibility = View.GONE

        val extView = binding.root
        return extView
    }

    /**
     * With 2 spans, positions 0 and 1 each fill a whole row, so tickets start at position 2 in a
     * fresh row and even positions land in the left column.
     */
    class SpanSizeLookupImpl : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // 상단 두 항목(배너, 정렬)은 한 줄 전체를 차지
            return if (position <= 1) 2 else 1
        }
    }

    class TicketSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // bindingAdapterPosition is NO_POSITION while an item is being removed or is not yet
            // bound, so no offset is applied then.
            val position = parent.getChildViewHolder(view).bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) {
                outRect.set(0, 0, 0, 0)
                return
            }
            if (position <= 1) {
                outRect.set(0, 0, 0, 0)
                return
            }
            // Both sizes are converted from dp to pixels on each call; at density 2.0, 8dp becomes
            // 16px and 20dp becomes 40px.
            val minSpacingDp = 8f
            val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minSpacingDp, view.displayMetrics).toInt()
            val extraSpacingDp = 20f
            val extraSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, extraSpacingDp, view.displayMetrics).toInt()
            // Tickets start at position 2, so even positions are left cells: a left cell gets 20dp
            // on its outer left edge and 8dp elsewhere, and a right cell mirrors it with 20dp on
            // its right.
            if (position % 2 == 0) {
                // 왼쪽 컬럼
                outRect.set(extraSpacing, spacing, spacing, spacing)
            } else {
                // 오른쪽 컬럼
                outRect.set(spacing, spacing, extraSpacing, spacing)
            }
        }
    }

    /**
     * Fragment-scoped model that holds the current sortType and the sortTypeData live data that
     * the adapter's taps are posted to.
     */
    private val myTicketViewModel: SortTypeViewModel by viewModels()

    /**
     * The base fragment gets the activity-scoped MainViewModel, not the fragment-scoped sort
     * model.
     */
    override fun resolveViewModel(): LauncherViewModel = entryViewModel

    private val entryViewModel: MainViewModel by activityViewModels()

    /**
     * Returns true whenever the fragment is attached, so the back press counts as handled
     * whichever path closes the screen.
     */
    override fun onBackPressed(): Boolean {
        if (isAdded) {
            val activityMain = requireActivity()
            (activityMain as? ActivityResultHelper.BackPressListener)?.onBackPressedByFragment()
            if (requireActivity() !is ActivityResultHelper.BackPressListener) closeCurrentScreen() // a screen of its own: its back arrow closes it, as closeCurrentScreen does
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAdded) {
            val activityMain = requireActivity()
            val supportFragmentManager = activityMain.supportFragmentManager
            // Registered on the activity's fragment manager under "my_ticket_entry", and tied to
            // viewLifecycleOwner so it is removed when this view is destroyed.
            var listener = MyTicketEntryResultListener(this)
            supportFragmentManager.setFragmentResultListener("my_ticket_entry", viewLifecycleOwner, listener)
        }
        // The first load of each view always uses the "new" order; later reloads reuse
        // myTicketViewModel.sortType.
        loadTicketEntry("new")
    }

    override fun onAppLinkResult(intent: AppLinkLauncher.AppLinkResult) {
        if (!isAdded) {
            return
        }

        // Both codes reload with the sort last shown; any other code is ignored here.
        when (intent.code) {
            AppLinkCodeTicket -> {
                loadTicketEntry(myTicketViewModel.sortType)
                return
            }
            AppLinkCodeWebTicketApplication -> {
                loadTicketEntry(myTicketViewModel.sortType)
                return
            }
        }
    }

    /**
     * A detached fragment only passes the result to super; an attached one handles its own code
     * first and still calls super afterwards.
     */
    override fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        if (!isAdded) {
            super.onLoginResult(result)
            return
        }
        when (result.code) {
            LoginCodeMyTicketEntry -> {
                // The login request may carry the sort to restore in obj; when it is null, the
                // order falls back to "new".
                val value: String = (result.obj as String?) ?: "new"
                if (AuthManager.isLoggedIn()) {
                    loadTicketEntry(value)
                } else {
                    // Login was cancelled or failed, and the screen has nothing to show without a
                    // user, so it closes.
                    closeCurrentScreen()
                }
            }
            else -> {}
        }
        super.onLoginResult(result)
    }

    override fun onDestroyView() {
        val binding = this.binding
        if (binding!=null) {
            val headerView = binding.headerView
            if (headerView!=null) {
                val animView = headerView.animView
                if (animView!=null) {
                    // Cancel and clear each sit in their own try, so a failure in the first still
                    // lets the second run before the binding is dropped.
                    try {
                        animView.cancelAnimation()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }

                    try {
                        animView.clearAnimation()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // After this, pending main-thread blocks from loadTicketEntry find binding null and skip
        // their view updates.
        if (this.binding!=null) {
            this.binding = null
        }
        super.onDestroyView()
    }

    /**
     * Values passed in are "new" or "old"; any value other than "old" requests the DESC date
     * order, and the value is echoed back as the sort row's sort.
     */
    fun loadTicketEntry(sortType: String) {
        if (!isAdded) {
            return
        }
        val activityMain = requireActivity()

        // The adapter is created once per view and reused on later loads. Its taps go to the
        // sort live data, which observeViewModel hands to MultiTargetObserver kind 9.
        var adapter = binding?.recyclerView?.adapter as? TicketEntryAdapter
        // The adapter is only missing on the first load after onCreateView, because the
        // RecyclerView is recreated with each view.
        if (adapter==null) {
            adapter = TicketEntryAdapter(clickEvent = myTicketViewModel.sortTypeData as MutableLiveData<OneTimeValue<TicketEntryInfo>>)
            binding?.recyclerView?.adapter = adapter
        }
        val ticketAdapter: TicketEntryAdapter = adapter

        if (AuthManager.isLoggedIn()) {
            var banners: List<ParticipationBannerInfo>? = null

            // The footer and retry panel are hidden and the retry click is cleared, so only the
            // loading header shows while the request runs.
            setLoading(true)
            binding?.let {
                it.footerView.root.visibility = View.GONE
                it.adapter.root.visibility = View.GONE
                it.adapter.cancelButton.setOnClickListener(null)
            }

            loadJob?.cancel()
            // Launched in the view model's scope, not the view's, so the job can outlive the view;
            // every UI touch below goes through binding?.
            loadJob = myTicketViewModel.viewModelScope.launch(Dispatchers.IO) {

                val client = createClient(
                    context = activityMain,
                    jwtToken = AuthManager.getAccessToken(),
                    sbsPlayOnToken = null
                )

                // A debug preference switches the banner source to a development file.
                val participationUrl: String
                if (Prefs.getBoolean(activityMain, "sbs_dev_ticket_participation", false)) {
                    participationUrl = "https://static.cloud.example/app/tv/v3/mockup/v1/participation/participation_dev.json"
                } else {
                    participationUrl = "https://static.cloud.example/app/tv/v3/mockup/v1/participation/participation.json"
                }

                // A missing response, a null body or JSON that Gson cannot parse leaves banners
                // null, and the list then shows no banners.
                client.newCall(buildRequest(participationUrl)).executeSafely()?.use { response ->
                    banners = response.readBody()?.let { responseString ->
                        var participationBannerList: ParticipationBannerList? = null
                        try {
                            participationBannerList = Gson().fromJson(responseString, ParticipationBannerList::class.java)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        // Keeps only banners whose yyyyMMdd expired_date is after now; an
                        // unparseable date counts as expired.
                        participationBannerList?.banners?.filter { data ->
                            parseDate(data.expired_date, "yyyyMMdd")?.after(Date()) == true
                        }?.toMutableList()
                    }
                }

                // 배너 이미지 비율에 맞춰 화면 폭 기준 높이를 계산
                val count = banners?.size ?: 0
                // Each banner's image is loaded synchronously on this IO thread; a failure on one
                // banner is caught and leaves its height unchanged.
                for (index in count-1 downTo 0) {
                    val banner = banners?.getOrNull(index)
                    if (banner!=null) {
                        try {
                            val target = Glide.with(activityMain)
                                .load(banner.content?.image_url)
                                .submit()
                            try {
                                // Blocks up to 5 seconds for the image, so slow images delay the
                                // whole list.
                                val drawable = target.get(5000, TimeUnit.MILLISECONDS)
                                val h = drawable.intrinsicHeight ?: 0
                                val w = drawable.intrinsicWidth ?: 0
                                val screenWidth = activityMain.resources?.displayMetrics?.widthPixels ?: 0
                                // Scales the image to screen width: a 1080x360 image on a
                                // 1440px-wide screen gives 360 * 1440 / 1080 = 480px.
                                banner.height = h * screenWidth / w
                            } finally {
                                // Clearing in finally releases the Glide target even when get
                                // times out or throws.
                                Glide.with(activityMain).clear(target)
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }

                // Preference value 1 uses a built-in JSON response with sortType placed into its
                // sort field; other values call the server.
                val responseString: String? = if (Prefs.getInt(activityMain, 0, "sbs_dev_ticket_entry") == 1) {
                    // 개발용 목업 응답
                    """{
  "response": {
    "timestamp": "201602171340",
    "code": "200"
  },
  "sort" : "%s",
  "tickets": [
    {
      "id": "none",
      "layout": "normal",
      "type": "progress",
      "entrance": "no",
      "date": {
        "attandance": "2016-05-18",
        "period": "2016-02-17,2016-05-16",
        "publication": "2016-05-17"
      },
      "action_url": "http://bit.ly/1R7x574",
      "program": {
        "id": "00000376537",
        "name": "웃찾사",
        "episode": "158",
        "age": "전체 | 7 | 12 | 15 | 19",
        "thumb_url": "http://bit.ly/1RM6Wgi",
        "signoff": "no"
      }
    },
    {
      "id": "000128",
      "layout": "barcode",      
      "type": "win",
      "entrance": "no",
      "date": {
        "attandance": "2099-01-19",
        "period": "2016-02-17,2016-05-16",
        "publication": "2016-05-17"
      },
      "action_url": "http://bit.ly/2185FCG",
      "program": {
        "id": "00000010182",
        "name": "TV 인기가요",
        "episode": "98",
        "age": "7 | 12 | 15 | 19",
        "thumb_url": "http://bit.ly/20DgjiP",
        "signoff": "no"
      }
    },
    {
      "id": "none",
      "layout": "barcode",
      "type": "lose",
      "entrance": "no",
      "date": {
        "attandance": "2016-02-18",
        "period": "2016-02-17,2016-05-16",
        "publication": "2016-05-17"
      },
      "action_url": "http://bit.ly/2185FCG",
      "program": {
        "id": "00000010182",
        "name": "TV 인기가요",
        "episode": "9",
        "age": "전체 | 7 | 12 | 15 | 19",
        "thumb_url": "http://bit.ly/20DgjiP",
        "signoff": "yes"
      }
    }
  ]
}
""".format(sortType)
                } else {
                    val cookie = AuthManager.getCookie()
                    val id = cookie?.id
                    // Without a cookie id there is no user to query, so the retry panel is shown
                    // and this load ends; the retry reruns the same sort.
                    if (id.isNullOrEmpty()) {
                        withContext(Dispatchers.Main) {
                            binding?.also {
                                it.footerView.root.visibility = View.GONE
                                it.adapter.root.visibility = View.VISIBLE
                                it.adapter.cancelButton.setOnClickListener {
                                    loadTicketEntry(sortType)
                                }
                            }
                            setLoading(false)
                        }
                        return@launch
                    }

                    // The id is encrypted before being put in the query; if encryption throws,
                    // txtsbsid becomes null and is formatted into the URL as is.
                    var txtsbsid: String? = ""
                    try {
                        if (!id.isNullOrEmpty()) {
                            txtsbsid = CryptorUtil.encrypt(activityMain, id)
                        } else {
                            txtsbsid = ""
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        txtsbsid = null
                    }

                    val langCode = activityMain.resources.languageCode(true)
                    val sbsUno = cookie?.sbsUno ?: ""
                    val url: String
                    // Preference value 2 picks the alternate entry endpoint; both take the same
                    // six query arguments in the same order.
                    if (Prefs.getInt(activityMain, 0, "sbs_dev_ticket_entry") == 2) {
                        url = "https://api.tv.example/mobile_ticket/v1/ticket/get_my_entry_point.jsp?user=%s&userNo=%s&member=%s&date_sort=%s&lang=%s&token=%s"
                    } else {
                        url = "https://api.tv.example/mobile_ticket/v1/ticket/get_my_entry.jsp?user=%s&userNo=%s&member=%s&date_sort=%s&lang=%s&token=%s"
                    }
                    // Arguments map in order to user, userNo, member, date_sort, lang and token;
                    // "old" becomes ASC and every other sort becomes DESC.
                    client.newCall(
                        buildRequest(
                            String.format(
                            url,
                            txtsbsid,
                            sbsUno,
                            "yes",
                            if (sortType == "old") "ASC" else "DESC",
                            langCode,
                            AuthManager.getAccessToken()
                        )
                        )
                    ).executeSafely()?.use { response ->
                        if (response.isSuccessful) {
                            response.readBody()
                        } else {
                            // A non-success HTTP status shows the retry panel and stops, while a
                            // missing response falls through with a null body and ends in the
                            // empty state.
                            withContext(Dispatchers.Main) {
                                binding?.also {
                                    it.footerView.root.visibility = View.GONE
                                    it.adapter.root.visibility = View.VISIBLE
                                    it.adapter.cancelButton.setOnClickListener {
                                        loadTicketEntry(sortType)
                                    }
                                }
                                setLoading(false)
                            }
                            return@launch
                        }
                    }
                }

                // A null body or unparseable JSON yields null, which the main-thread block treats
                // the same as an empty ticket list.
                val ticketMyEntryType: TicketMyEntryType? = if (responseString!=null) {
                    try {
                        Gson().fromJson(responseString, TicketMyEntryType::class.java)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }

                withContext(Dispatchers.Main) {
                    binding?.also {
                        val ticketInfoList  = ticketMyEntryType?.tickets
                        val footerView = it.footerView
                        val recyclerView = it.recyclerView

                        // An empty result shows the footer below the banner row. With a 480px
                        // first banner at density 2.0, its top margin is 480 + 144 = 624px.
                        if (ticketInfoList.isNullOrEmpty()) {
                            footerView.root.visibility = View.VISIBLE
                            val participationHeight = if (banners.isNullOrEmpty()) {
                                0
                            } else {
                                banners!![0].height
                            }
                            footerView.root.run {
                                val params = layoutParams as RelativeLayout.LayoutParams
                                params.topMargin = participationHeight + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, this@run.displayMetrics).toInt()
                                setLayoutParams(params)
                            }
                            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                        } else {
                            footerView.root.visibility = View.GONE
                            recyclerView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                        }

                        val list = mutableListOf<TicketEntryInfo>()
                        if (ticketMyEntryType!=null && ticketInfoList!=null) {
                            val listCount = ticketInfoList.size
                            // Each ticket is wrapped with the response timestamp, so the adapter
                            // can judge dates against server time.
                            for (i in 0 until listCount) {
                                val data = ticketInfoList[i]
                                val type = data?.type
                                val attandance = data?.date?.attandance
                                val timestamp = ticketMyEntryType.response?.timestamp
                                val newAttandance = attandance.isAvailable(timestamp)
                                data?.program?.run {
                                    // Program names arrive with "+" in place of spaces; the name
                                    // is rewritten in place on the parsed object.
                                    name = if (name?.contains("+") == true) {
                                        name?.replace("+", " ")
                                    } else {
                                        name
                                    }
                                }
                                // The ticket view is only enabled for "win" entries whose
                                // attendance date passes isAvailable against the response
                                // timestamp.
                                val info = TicketEntryInfo(
                                    data = data, timestamp = timestamp, showTicket = type == "win" && newAttandance
                                )
                                list.add(info)
                            }
                        }

                        // ticketPosition works out to the ticket count, because the header offset
                        // is 0.
                        val localHeaderPosition = 0
                        val ticketCount = list.size
                        val ticketPosition = localHeaderPosition + ticketCount
                        // The banner row goes in at position 0 even when banners is null or empty,
                        // so the two header rows always exist, as the span lookup and decoration
                        // expect.
                        list.add(localHeaderPosition, TicketEntryInfo(
                            participation = banners
                        ))
                        // The sort row at position 1 carries the ticket count and the sort it was
                        // loaded with; for 3 tickets the list becomes banner, sort (3), then three
                        // tickets.
                        list.add(1, TicketEntryInfo(
                            totalCount = ticketPosition, sort = sortType
                        ))

                        ticketAdapter.submitList(list)
                        // The sort is stored only after a list is shown, so failed loads leave the
                        // earlier sort in place for later reloads.
                        myTicketViewModel.sortType = sortType
                    }
                    setLoading(false)
                }
            }
        } else {
            // Signed out: after a 400 ms pause on the main thread, the login app link opens,
            // tagged so that onLoginResult can resume this screen.
            val job = this@MyTicketEntryFragment.lifecycleCoroutineScope().launch(Dispatchers.Main) {
                delay(400)
                val intent = AppLinkLauncher.AppLinkIntent(AppLinkCodeLogin, "siapp://login?type=my_ticket_entry".toUri())
                launchAppLink(intent)
            }
        }
    }

    /**
     * Visibility and the animation change only when the state actually flips, so repeated calls
     * with the same value do not restart the animation.
     */
    fun setLoading(value: Boolean) {
        binding?.headerView?.also {
            val visibility = if (value) View.VISIBLE else View.GONE
            if (it.root.visibility != visibility) {
                it.root.visibility = visibility
                if (value) {
                    it.animView.playAnimation()
                } else {
                    it.animView.cancelAnimation()
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        if (!isAdded) {
            return
        }
        val lifecycleOwner = requireActivity()

        // observer is owned by the activity's lifecycle, while the second observer below ends with
        // this view's lifecycle; both receive every sortTypeData value.
        val typeObserverList = observer
        val typeModel = myTicketViewModel
        val typeModelLive = typeModel.sortTypeData
        typeModelLive.observe(lifecycleOwner, typeObserverList)
        // The list's taps (sort headers, banners, tickets, entries) go through MultiTargetObserver kind 9.
        typeModelLive.observe(viewLifecycleOwner, MultiTargetObserver(this, 9))

        // Auth changes arrive through onBooleanResult, and a true value reloads the list; the
        // observer is removed again in onBeforeDestroyView.
        val observerList = booleanEvent
        AuthManager.addObserver(observerList)
        observerList.enabled = true
    }

    override fun onBeforeDestroyView() {
        val observerList = booleanEvent
        AuthManager.removeObserver(observerList)
    }

    /**
     * Only "new", "old" or null trigger a reload; null falls back to the stored sortType, and any
     * other value posted here is ignored.
     */
    private val observer = Observer<Any?> { value ->
        if (value == "new" || value == "old" || value==null) {
            loadTicketEntry(value as String? ?: myTicketViewModel.sortType)
        }
    }

    /**
     * A true auth event reloads with the last shown sort; false does nothing.
     */
    override fun onBooleanResult(value: Boolean) {
        if (value) {
            loadTicketEntry(myTicketViewModel.sortType)
        }
    }
}
