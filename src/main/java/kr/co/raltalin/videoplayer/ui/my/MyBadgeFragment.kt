/*
 * Shows the signed-in user's badges in a three-column grid and lets them claim points for one
 * earned badge or for all of them at once. loadBadges fetches the list on an IO coroutine in the
 * badge view model's scope. Back on the main thread it puts a point-status row and a count-status
 * row in front, adds an ad row at the end, and submits the result to a BadgeAdapter built on the
 * view model's badgeItems LiveData. Taps come back through that LiveData to observer and
 * onBadgeClick, and both lead to acquirePoint. When the user is signed out, both network methods
 * launch a login app link, and onLoginResult resumes the matching action.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.applink.AppLinkSource2
import app.applink.AppLinkCodeMyBadge
import app.auth.AuthManager
import app.debug.BaseFragment
import image.ImageLoader
import logging.Logger2
import app.resource.buildRequest
import app.resource.createClient
import app.resource.executeSafely
import app.resource.parseUri
import app.resource.readBody
import helper.ActivityResultHelper
import access.LoginCodeGetBadgePoint
import access.LoginCodeMyBadge
import promotion.PromotionDialogs
import databinding.AbstractPlayerBinding
import app.util.OneTimeValue as Event
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.badge.BadgeAcquireResponse
import kr.co.raltalin.videoplayer.model.badge.BadgeItem
import kr.co.raltalin.videoplayer.model.badge.BadgeResponse
import kr.co.raltalin.videoplayer.viewmodel.BadgeViewModel
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel

/**
 * 나의 배지 화면
 *
 * 배지 획득 (또는 미획득) 여부를 확인 할 수 있으며, [BadgeItem] 정보를 리스트로 생성, 표시한다.
 * 각 [BadgeItem]는 획득한 배지에 대해 포인트 획득이 가능하다 [acquirePoint] 또한 모든 배지에 대해 포인트 획득이 가능하며, 이때는 미획득상태의 배지를
 * 제외한 포인트로 정산하여 동작한다.
 */
class MyBadgeFragment : BaseFragment() {
    /**
     * Exists only between onCreateView and onDestroyView, and every later use goes through a safe
     * call. Coroutine callbacks that finish after the view is gone therefore skip their view
     * updates.
     */
    private var binding: AbstractPlayerBinding? = null
    /**
     * Fragment-scoped, and its viewModelScope runs both network coroutines. Its badgeItems
     * LiveData is shared with the adapter, which carries list taps back to observer.
     */
    private val badgeViewModelProvider: BadgeViewModel by viewModels()
    /**
     * Activity-scoped, and returned from resolveViewModel as this fragment's LauncherViewModel.
     */
    private val mainViewModelProvider: MainViewModel by activityViewModels()

    /**
     * 리스트에서 전달된 배지 이벤트를 처리한다.
     */
    private val observer = Observer<Event<BadgeItem>> { event ->
        event.getContentIfNotHandled()?.let { item ->
            onBadgeClick(item)
        }
    }

    /**
     * 해당 [BaseFragment]에서 사용 할 [LauncherViewModel]을 반환한다.
     *
     * @return [LauncherViewModel]
     */
    override fun resolveViewModel(): LauncherViewModel = mainViewModelProvider

    /**
     * 하드웨어의 백버튼 또는 제스쳐 사용시 호출되며, 뒤로 가기를 처리하기 위해 사용된다.
     */
    override fun onBackPressed(): Boolean {
        // Reports the event as consumed whenever the fragment is attached. A host implementing
        // BackPressListener is told about it; any other host leads to closeCurrentScreen.
        if (isAdded) {
            (requireActivity() as? ActivityResultHelper.BackPressListener)?.onBackPressedByFragment()
            if (requireActivity() !is ActivityResultHelper.BackPressListener) closeCurrentScreen() // a screen of its own: its back arrow closes it, as closeCurrentScreen does
            return true
        }
        return false
    }

    /**
     * [AbstractPlayerBinding]을 생성하고, 배지 리스트와 빈 화면 및 오류 화면의 뷰를 초기화한다.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root view itself.
        this.binding =
            AbstractPlayerBinding.inflate(inflater, container, false)

        // Clicks delivered through the binding's listener take the same path as a hardware back
        // press.
        this.binding?.setClickListener(View.OnClickListener { onBackPressed() })

        // With no item animator, rows are swapped in place each time loadBadges resubmits the
        // rebuilt list.
        this.binding?.recyclerView?.itemAnimator = null

        this.binding?.recyclerView?.run {
            // Three spans per row, so ordinary badge items, which take one span each, sit three to
            // a row.
            layoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // 포인트(2), 개수(1), 광고(3) 항목은 한 줄 전체를 차지한다.
                        return (adapter as? BadgeAdapter)?.let { adapter ->
                            when (adapter.getItemViewType(position)) {
                                // Types 2, 1 and 3 are the point-status, count-status and ad rows
                                // that loadBadges builds. While the adapter is not yet a
                                // BadgeAdapter, every position falls back to one span.
                                1,
                                2,
                                3,
                                    -> 3
                                else -> 1
                            }
                        } ?: 1
                    }
                }
            }
        }

        // Only the empty-state text is set here. Its visibility is switched in loadBadges once a
        // response arrives.
        this.binding?.noDataBinding?.titleView?.let { titleView ->
            titleView.text = titleView.resources.getString(R.string.label_no_list_my_badge)
        }
        // The shared empty-state and retry layouts carry a user view and a button that this screen
        // keeps hidden.
        this.binding?.noDataBinding?.userView?.isVisible = false
        this.binding?.dialogBinding?.lteButton?.isVisible = false

        return this.binding!!.root
    }

    /**
     * 로딩 애니메이션을 중지하고 [AbstractPlayerBinding]을 해제한다.
     */
    override fun onDestroyView() {
        // Cancel and clear each sit in their own try, so a throw from one still lets the other run
        // and the binding still be released.
        this.binding?.loadingBinding?.animView?.let {
            try {
                it.cancelAnimation()
            } catch (e: Throwable) {
                Logger2.d(e)
            }
            try {
                it.clearAnimation()
            } catch (e: Throwable) {
                Logger2.d(e)
            }
        }
        // After this, pending coroutine callbacks see a null binding and change no views.
        if (this.binding != null) {
            this.binding = null
        }

        super.onDestroyView()
    }

    /**
     * 화면 생성 후 나의 배지 정보를 불러온다.
     *
     * @param view [View]
     * @param savedInstanceState [Bundle]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning to this screen from the back stack fetches the
        // list again.
        loadBadges()
    }

    /**
     * Resumes whatever sent the user to login, matched by result code, and only while attached.
     */
    override fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        if (!isAdded) {
            return super.onLoginResult(result)
        }

        val activity = requireActivity()

        when (result.code) {
            // The list needs a session: reload if login succeeded, otherwise leave the screen
            // because there is nothing to show.
            LoginCodeMyBadge -> {
                if (AuthManager.isLoggedIn()) {
                    loadBadges()
                } else {
                    closeCurrentScreen()
                }
            }

            LoginCodeGetBadgePoint -> {
                // The badge rides through the login launch as its extra object, the third argument
                // in acquirePoint's app link, and may come back null.
                val badge = result.obj as? BadgeItem
                if (AuthManager.isLoggedIn()) {
                    acquirePoint(badge)
                } else {
                    // Still signed out. "No" closes the screen, while "yes" calls acquirePoint
                    // again, which finds no session and launches login once more with the same
                    // badge.
                    PromotionDialogs.showChoiceDialog(
                        activity.supportFragmentManager,
                        header = "",
                        message = activity.getString(R.string.text_login_guide),
                        left = activity.getString(R.string.popup_button_no),
                        right = activity.getString(R.string.label_yes),
                        onFirstSelect = { _ ->
                            closeCurrentScreen()
                        },
                        onSecondSelect = { _ ->
                            acquirePoint(badge)
                        }
                    )
                }
            }

            else -> {
            }
        }


        // The base class sees every result code, including the two handled above.
        super.onLoginResult(result)
    }

    /**
     * 배지 이벤트 라이브 데이터를 관찰하도록 등록한다.
     */
    override fun observeViewModel() {
        // The observer is tied to the fragment's own lifecycle. Because events are one-time
        // values, a value replayed to a newly registered observer is acted on at most once.
        super.observeViewModel()

        if (!isAdded) {
            return
        }

        badgeViewModelProvider.run {
            badgeItems.observe(this@MyBadgeFragment, observer)
        }
    }

    /**
     * 로딩 상태 설정 메소드.
     *
     * [loading] 값에 따라 로딩 뷰를 [View.VISIBLE] 또는 [View.GONE] 상태로 설정하고, 상태가 바뀐 경우에만 애니메이션을 시작 또는 중지한다.
     *
     * @param loading 로딩 상태에 대한 flag 값
     */
    private fun setLoading(loading: Boolean) {
        // Visibility and animation change only on a real transition, so repeated calls with the
        // same flag do not restart or cancel the animation again.
        this.binding?.loadingBinding?.let { binding ->
            val visibility = if (loading) View.VISIBLE else View.GONE
            if (binding.root.visibility != visibility) {
                binding.root.visibility = visibility
                binding.animView.apply { if (loading) playAnimation() else cancelAnimation() }
            }
        }
    }

    /**
     * 배지 포인트 획득 요청 메소드
     *
     * 비로그인 상태이면 로그인 화면으로 이동하고, 배지 정보가 올바르지 않으면 오류 팝업을 표시한다.
     * 그 외에는 포인트 획득을 요청하고, 결과에 따라 목록을 갱신하거나 재시도 화면을 표시한다.
     *
     * @param item [BadgeItem] (Nullable)
     */
    internal fun acquirePoint(item: BadgeItem?) {
        // Every path below touches views or requireActivity, so a detached fragment does nothing.
        if (!isAdded) {
            return
        }

        // Taken before the coroutine starts, and used later as the HTTP client's context and for
        // dialog strings.
        val activity = requireActivity()

        // Clears the empty state, the retry view and its retry handler left over from an earlier
        // attempt.
        this.binding?.let {
            it.noDataBinding.root.isVisible = false
            it.dialogBinding.root.isVisible = false
            it.dialogBinding.titleText.setOnClickListener(null)
        }

        if (!AuthManager.isLoggedIn()) {
            // The item travels with the login link, so onLoginResult can hand it back under
            // LoginCodeGetBadgePoint.
            launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkSource2, parseUri("siapp://login?type=get_badge_point")!!, item))
            setLoading(false)
            return
        }

        // A badge without an id cannot be claimed, so an error dialog with a single confirm button
        // is shown and no request is sent.
        if (item == null || item.id.isNullOrEmpty()) {
            PromotionDialogs.showChoiceDialog(
                activity.supportFragmentManager,
                header = "",
                message = activity.getString(R.string.label_error_invalid_badge_info),
                left = null,
                right = activity.getString(R.string.button_confirm),
                onFirstSelect = null,
                onSecondSelect = null
            )
            setLoading(false)
            return
        }

        // The request runs on the IO dispatcher. Each view update below switches back to Main.
        badgeViewModelProvider.viewModelScope.launch(Dispatchers.IO) {
            // The badge id is substituted into the query string.
            val uri = "https://apis.badge.example/event-api/badge/credit_points?id=%s".format(item.id)
            val request = buildRequest(uri)
            // When executeSafely yields null, the coroutine ends without touching any view.
            val response = createClient(activity, AuthManager.getAccessToken(), null).newCall(request).executeSafely() ?: return@launch

            // use closes the response on every branch, including the early return.
            response.use { res ->
                if (!res.isSuccessful) {
                    // A non-2xx status shows the retry view, whose title reruns acquirePoint with
                    // the same item.
                    withContext(Dispatchers.Main) {
                        this@MyBadgeFragment.binding?.let {
                            it.dialogBinding.let { binding ->
                                binding.root.isVisible = true
                                binding.titleText.setOnClickListener { acquirePoint(item) }
                            }
                        }
                        setLoading(false)
                    }
                    return@launch
                }

                val json = res.readBody()
                val gson = Gson()
                // A body that fails to parse is logged and becomes null, which falls through to
                // the retry branch below.
                val response = try {
                    gson.fromJson(json, BadgeAcquireResponse::class.java)
                } catch (e: Throwable) {
                    Logger2.d(e)
                    null
                }

                // An HTTP success alone is not enough: the body's resultCode must be the string
                // "200".
                if (response?.resultCode == "200") {
                    withContext(Dispatchers.Main) {
                        // Publishes AppLinkCodeMyBadge on activityViewModelPublic.introEvents
                        // before the list is refetched.
                        activityViewModelPublic.introEvents.value = AppLinkCodeMyBadge
                        // Refetches the list so the claim flags, totals and point sum reflect the
                        // credit.
                        loadBadges()
                        // The toast appears only when the claimed item carries a non-empty point
                        // string.
                        item.badgePoint?.let { badgePoint ->
                            if (badgePoint.isNotEmpty()) {
                                this@MyBadgeFragment.binding?.toastView?.let { toastView ->
                                    val format = toastView.resources.getString(R.string.format_badge_acquire_toast, badgePoint)
                                    val foregroundSpan = ForegroundColorSpan(
                                        toastView.resources.getColor(
                                            R.color.textemphasis
                                        )
                                    )
                                    val builder = SpannableStringBuilder(format)
                                    // Colours the first badgePoint.length + 1 characters of the
                                    // formatted text. With badgePoint "150", characters 0 to 3,
                                    // four in all, are coloured.
                                    builder.setSpan(
                                        foregroundSpan,
                                        0,
                                        badgePoint.length + 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    // Passes 1000 as the duration argument, with no callback.
                                    toastView.showToast(
                                        builder,
                                        1000,
                                        null
                                    )
                                }
                            }
                        }
                        setLoading(false)
                    }
                } else {
                    // Any body other than resultCode "200", including an unparsable one, shows the
                    // same retry view as an HTTP failure.
                    withContext(Dispatchers.Main) {
                        this@MyBadgeFragment.binding?.let {
                            it.dialogBinding.let { binding ->
                                binding.root.isVisible = true
                                binding.titleText.setOnClickListener { acquirePoint(item) }
                            }
                        }
                        setLoading(false)
                    }
                }
            }
        }
    }

    /**
     * 나의 배지 정보를 불러와 Adapter의 리스트를 갱신하는 메소드
     *
     * 비로그인 상태이면 로그인 화면으로 이동한다. 로그인 상태이면 배지 목록을 요청하고,
     * 포인트 현황, 배지 개수 현황 및 광고 항목을 더한 리스트를 Adapter에 설정한다.
     */
    internal fun loadBadges() {
        // Checked first because requireActivity and the view updates below need an attached
        // fragment.
        if (!isAdded) {
            return
        }

        val activity = requireActivity()

        // The adapter is created once and then reused. It gets badgeItems so that its taps reach
        // observer.
        var badgeAdapter = (this.binding?.recyclerView?.adapter as? BadgeAdapter)
        if (badgeAdapter == null) {
            badgeAdapter = BadgeAdapter(events = badgeViewModelProvider.badgeItems)
            this.binding?.recyclerView?.adapter = badgeAdapter
        }

        if (AuthManager.isLoggedIn()) {
            // Shows the spinner and clears the empty and retry views before the request starts.
            setLoading(true)
            this.binding?.let {
                it.noDataBinding.root.isVisible = false
                it.dialogBinding.root.isVisible = false
                it.dialogBinding.titleText.setOnClickListener(null)
            }
            badgeViewModelProvider.viewModelScope.launch(Dispatchers.IO) {
                val uri = "https://apis.badge.example/event-api/badge/list"
                val request = buildRequest(uri)
                // When executeSafely yields null, the coroutine ends here.
                val response = createClient(activity, AuthManager.getAccessToken(), null).newCall(request).executeSafely() ?: return@launch

                response.use { res ->
                    if (!res.isSuccessful) {
                        withContext(Dispatchers.Main) {
                            this@MyBadgeFragment.binding?.let {
                                it.noDataBinding.root.isVisible = false
                                it.dialogBinding.let { binding ->
                                    binding.root.isVisible = true
                                    binding.titleText.setOnClickListener { loadBadges() }
                                }
                            }
                            setLoading(false)
                        }
                        return@launch
                    }

                    val json = res.readBody()
                    val gson = Gson()
                    // A parse error leaves badges null, which is then handled as an empty list,
                    // and the status rows are still built.
                    val badges = try {
                        gson.fromJson(json, BadgeResponse::class.java)
                    } catch (e: Throwable) {
                        Logger2.d(e)
                        null
                    }

                    withContext(Dispatchers.Main) {
                        this@MyBadgeFragment.binding?.let {
                            // Copied into a mutable list so the status rows can be inserted. An
                            // absent list becomes empty.
                            val lists = badges?.list?.items?.toMutableList() ?: ArrayList()
                            // The empty check runs before the status rows are added, so it
                            // reflects only real badges.
                            it.noDataBinding.let { binding ->
                                binding.root.isVisible = lists.isNullOrEmpty()
                                it.recyclerView.apply {
                                    // Overscroll is turned off when there are no badges.
                                    overScrollMode = if (lists.isEmpty()) { View.OVER_SCROLL_NEVER } else { View.OVER_SCROLL_IF_CONTENT_SCROLLS }
                                }
                            }
                            val pointStatusBadge = BadgeItem().apply {
                                // Sums the points still to be claimed: badges earned (flag "y")
                                // but not yet credited (get flag "n"), counting only non-empty,
                                // digits-only point strings. For example, earned/unclaimed "100"
                                // plus earned/claimed "50" plus earned/unclaimed "abc" gives
                                // "100".
                                this.badgePoint = (badges?.list?.items?.sumOf {
                                    if (it.userBadgeFlag?.lowercase() == "y" && it.userBadgeGetFlag?.lowercase() == "n") {
                                        val point = it.badgePoint
                                        if (!point.isNullOrEmpty() && point.length > 0 && TextUtils.isDigitsOnly(point)) {
                                            point.toInt()
                                        } else 0
                                    } else 0
                                } ?: 0).toString()

                                // A missing userPoint becomes 0.
                                currentPoint = badges?.userPoint ?: 0L
                                viewType = 2
                                // Claiming all is allowed only when allGetFlag is "y", compared
                                // without regard to case.
                                getAllPointEnabled = badges?.allGetFlag?.lowercase() == "y"
                            }
                            // The point row goes to index 0 and the count row to index 1, ahead of
                            // every badge.
                            lists.add(0, pointStatusBadge)
                            val countStatusBadge = BadgeItem().apply {
                                totalCount = badges?.totalCount ?: 0
                                currentCount = badges?.userCount ?: 0
                                viewType = 1
                            }
                            lists.add(1, countStatusBadge)

                            // The ad row is added at the end only when there are badges and the
                            // intro data holds a non-empty ad code.
                            if (!badges?.list?.items.isNullOrEmpty()) {
                                activityViewModelPublic.getIntro()?.adsInfo?.badge?.let { code ->
                                    if (code.isNotEmpty()) {
                                        lists.add(BadgeItem().apply {
                                            adUnitCode = code
                                            viewType = 3
                                        })
                                    }
                                }
                            }
                            // Submits the whole rebuilt list every time, status and ad rows
                            // included.
                            badgeAdapter.submitList(lists)
                        }
                        // Runs even when the binding is already gone, in which case setLoading
                        // does nothing.
                        setLoading(false)
                    }
                }
            }
        } else {
            // Unlike acquirePoint, no item is attached to this login link.
            launchAppLink(AppLinkLauncher.AppLinkIntent(AppLinkSource2, parseUri("siapp://login?type=my_badge")!!))
        }
    }

    /**
     * 사용자가 클릭한 [BadgeItem]을 처리하는 메소드
     *
     * 전체 획득 항목이면 바로 포인트 획득을 요청하고, 그 외의 배지는 배지 정보와 포인트 획득 버튼이 있는 하단 팝업을 표시한다.
     * 이미 포인트를 받았거나 아직 획득하지 않은 배지는 버튼이 비활성화된다.
     *
     * @param item [BadgeItem]
     */
    fun onBadgeClick(item: BadgeItem) {
        // Everything below needs an attached fragment for requireActivity and the dialog.
        if (!isAdded) {
            return
        }

        // Items with a null or empty id do nothing when tapped.
        if (!item.id.isNullOrEmpty()) {
            // The id "all" claims points at once, without opening the sheet.
            if (item.id == "all") {
                acquirePoint(item)
            } else {
                val activity = requireActivity()
                // The button is disabled when points were already credited or when the badge is
                // not earned, which includes a null flag. Flag "Y" with get flag "N" enables it.
                val disabled = item.userBadgeGetFlag?.lowercase() == "y" || item.userBadgeFlag?.lowercase() != "y"
                val image = item.imageUrl
                val title = item.title
                // A missing point value is shown as "0", both here and on the button.
                val description = activity.getString(R.string.format_badge_acquire_description, item.title, item.badgePoint ?: "0")
                // For example, "100" becomes "100P".
                val actionButton = (item.badgePoint ?: "0") + "P"
                val handler: () -> Unit = {
                    acquirePoint(item)
                }
                val bottomSheet = BottomSheetDialog(activity).apply {
                    setContentView(R.layout.dialog_bottom_badge)
                    findViewById<ImageView?>(R.id.image)?.let { view ->
                        if (!image.isNullOrEmpty() && URLUtil.isNetworkUrl(image)) {
                            ImageLoader.load(view, image, -1, -1)
                        }
                    }

                    findViewById<TextView?>(R.id.title)?.let { view ->
                        view.text = title
                    }

                    findViewById<TextView?>(R.id.description)?.let { view ->
                        view.text = description
                    }

                    findViewById<TextView?>(R.id.button)?.let { view ->
                        if (disabled) {
                            view.setTextColor(view.resources.getColor(R.color.textdisabled))
                            view.setBackgroundResource(R.drawable.bg_round_secondary_6)
                            view.setOnClickListener(null)
                        } else {
                            view.setTextColor(view.resources.getColor(R.color.textinvert))
                            view.setBackgroundResource(R.drawable.bg_round_emphasis_6)
                            // Claims the points first, then closes the sheet.
                            view.setOnClickListener {
                                handler()
                                dismiss()
                            }
                        }
                        view.text = actionButton
                    }
                }
                // Converts 398 dp to pixels. At a display density of 2.0 this gives 796.
                val height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    398f,
                    activity.resources.displayMetrics
                ).toInt()
                // The sheet cannot be dragged and opens at the fixed peek height.
                bottomSheet.behavior.let {
                    it.isDraggable = false
                    it.peekHeight = height
                }
                // A failure to show the sheet is logged rather than thrown.
                try {
                    bottomSheet.show()
                } catch (e: Throwable) {
                    Logger2.d(e)
                }
            }
        }
    }

    companion object {
        const val NO_ARG: Int = 0
    }
}
