/*
 * Shows the signed-in user's saved video list in a RecyclerView, with a header for sorting and
 * edit mode and a title that counts the videos selected for deletion. loadMyVod builds the
 * MyVodAdapter once per view. For a logged-in user it then requests the list on the view model's
 * scope on the IO dispatcher, parses the JSON with Gson and switches to Main to fill the
 * repository's items, the adapter and the header; otherwise it launches the login app link.
 * onViewCreated collects the view model's selection, edit-mode and delete-result flows, and each
 * of them redraws the adapter and header from the same shared items and selection. The binding is
 * nulled in onDestroyView, so every later view access reads it again and checks for null,
 * including the Main-thread steps that run after the network call. headerInfo carries the current
 * sort across resumes, app-link results and saved state.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.applink.AppLinkCodePlayer
import app.applink.AppLinkSource2
import app.applink.AppLinkCodeMyVod
import app.auth.AuthManager
import app.debug.BaseFragment
import com.google.gson.Gson
import databinding.BaseContentBinding
import promotion.PromotionDialogs
import helper.ActivityResultHelper
import java.text.DecimalFormat
import app.ui.DarkModeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.ResultObserver
import kr.co.raltalin.videoplayer.ViewClickDispatcher
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem
import kr.co.raltalin.videoplayer.model.myvod.MyVodResponse
import kr.co.raltalin.videoplayer.player.data.ListMediaHeaderInfo
import kr.co.raltalin.videoplayer.ui.font.Suit500View
import kr.co.raltalin.videoplayer.ui.font.Suit800View
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListClickListener
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.MyVodViewModel
import promotion.PromotionDialogs.createPopupDialog
import app.resource.displayMetrics
import logging.Logger2
import app.util.lifecycleCoroutineScope
import access.LoginCodeMyVod
import app.resource.buildRequest
import app.resource.createClient
import app.resource.executeSafely
import app.resource.parseUri
import app.resource.readBody

/**
 * Fragment holding the saved-video list. Its state lives in two view models, and its views are
 * reached only through the nullable binding.
 */
class MyVodFragment : BaseFragment() {

    /**
     * Fragment-scoped view model that supplies items, selectedIds, editMode, delete events and the
     * repository behind them.
     */
    private val myVodViewModelHolder: MyVodViewModel by viewModels()
    /**
     * Activity-scoped view model, shared with the host activity and handed to BaseFragment through
     * resolveViewModel.
     */
    private val sortViewModelHolder: MainViewModel by activityViewModels()

    /**
     * Gives BaseFragment the activity-scoped MainViewModel rather than the fragment's own
     * MyVodViewModel.
     */
    override fun resolveViewModel(): LauncherViewModel {
        return sortViewModelHolder
    }

    /**
     * Every collector, callback and network step reaches the fragment view model through this
     * accessor, so they all read and write the same items and selection.
     */
    fun getMyVodViewModel(): MyVodViewModel = myVodViewModelHolder

    /** The header rows' clicks (sort and edit), observed by activityResultObserver. */
    internal val headerClickEvent get() = myVodViewModelHolder.vodItemsLiveData

    /**
     * Non-null only between onCreateView and onDestroyView. Coroutines and callbacks copy it into
     * a local and null-check it at the moment they touch a view.
     */
    var binding: BaseContentBinding? = null
    /**
     * Sort state for the header. It stays null until the first successful list load or a restore
     * from saved state, and readers fall back to "new" while it is null.
     */
    var headerInfo: ListMediaHeaderInfo? = null
    /**
     * Attached to vodItemsLiveData in observeViewModel.
     */
    internal val activityResultObserver = ResultObserver(this, 6)

    /**
     * Returns true whenever the fragment is attached, consuming the back press. When detached it
     * returns false and leaves the event to the caller.
     */
    override fun onBackPressed(): Boolean {
        if (isAdded) {
            val activity = requireActivity()
            // An activity implementing BackPressListener is told about the press and keeps the
            // screen open.
            if (activity is ActivityResultHelper.BackPressListener) {
                (activity as ActivityResultHelper.BackPressListener).onBackPressedByFragment()
            }
            if (requireActivity() !is ActivityResultHelper.BackPressListener) closeCurrentScreen() // a screen of its own: its back arrow closes it, as closeCurrentScreen does
            return true
        } else {
            return false
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with attachToRoot false because the fragment manager adds the returned root
        // itself.
        val binding = BaseContentBinding.inflate(inflater, container, false)
        this.binding = binding
        // The top image is the back button; the title, which shows the delete count in edit mode,
        // asks to confirm deleting the selected videos.
        binding.setClickHandler(View.OnClickListener { onBackPressed() })
        // MyVodDialogConfirmAction goes in through the onCancel parameter, so which of the two
        // buttons runs it depends on createPopupDialog.
        binding.setCastHandler(View.OnClickListener { view ->
            createPopupDialog(
                view.context,
                false,
                view.context.getString(R.string.label_my_vod_delete_confirm),
                view.context.getString(R.string.button_cancel),
                view.context.getString(R.string.button_confirm),
                onCancel = MyVodDialogConfirmAction(this)
            )
        })
        val recyclerView = binding.recyclerView
        // With no item animator, rows re-bound by updateEditState on each selection change redraw
        // at once, without change animations.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // Logged in: the empty-state view is filled with the user's id and its texts. Logged out:
        // it is hidden, and loadMyVod later sends the user to login instead of loading.
        if (AuthManager.isLoggedIn()) {
            val expandableView = binding.expandableView
            val userNameView: Suit800View = expandableView.userNameView
            userNameView.setVisibility(View.VISIBLE)
            val cookie = AuthManager.getCookie()
            // With no cookie, null is passed as the format argument of format_no_list_user.
            val userNameText = if (cookie != null) cookie.id else null
            userNameView.setText(
                userNameView.getContext().getString(R.string.format_no_list_user, userNameText)
            )
            val titleView: Suit500View = expandableView.titleView
            titleView.setText(titleView.getContext().getString(R.string.label_no_list_my_vod))
            expandableView.subtitleView.setVisibility(View.VISIBLE)
        } else {
            binding.expandableView.root.setVisibility(View.GONE)
        }
        val headerView = binding.headerView
        // Hidden on every creation of the view, whatever the login state.
        headerView.lteButton.setVisibility(View.GONE)

        return binding.root
    }

    /**
     * Stops the loading animation before the binding is released. Each call has its own try, so a
     * failure in cancelAnimation still lets clearAnimation run, and neither failure stops the view
     * teardown.
     */
    override fun onDestroyView() {
        val animView = binding?.loadingView?.animView
        if (animView != null) {
            try {
                animView.cancelAnimation()
            } catch (e: Throwable) {
                Logger2.logError(e)
            }
            try {
                animView.clearAnimation()
            } catch (e: Throwable) {
                Logger2.logError(e)
            }
        }

        // After this, collectors, click listeners and the pending network callback find no binding
        // and skip their view work.
        if (binding != null) {
            binding = null
        }

        super.onDestroyView()
    }

    /**
     * Reloads on every resume, so the list refreshes after returning from other screens. It uses
     * the saved sort, or "new" before any header exists, and then emits AppLinkCodeMyVod to the
     * activity view model's introEvents.
     */
    override fun onResume() {
        super.onResume()
        val sortType = headerInfo?.currentSort ?: "new"
        loadMyVod(sortType)
        activityViewModelPublic.introEvents.setValue(AppLinkCodeMyVod)
    }

    /**
     * headerInfo is stored under "header" and read back in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("header", headerInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored before the collectors start and before onResume calls loadMyVod, so the first
        // load after recreation uses the restored sort.
        if (savedInstanceState != null) {
            headerInfo = savedInstanceState.getParcelable("header")
        }

        viewLifecycleOwner.lifecycleCoroutineScope().launch {
            // drop(1) discards the first emission, which for a flow holding a current value is
            // that value. Only later selection changes run this block.
            getMyVodViewModel().selectedIds.drop(1).collect { selectedIds ->
                val itemList = getMyVodViewModel().items.value
                val contentBinding = binding
                if (contentBinding != null) {
                    val size = itemList.size
                    val recyclerView = contentBinding.recyclerView
                    val expandableView = contentBinding.expandableView
                    // Counts include the item appended after the videos, which loadMyVod adds only
                    // to a non-empty list. Zero videos gives size 0 and shows the empty state. One
                    // video gives size 2 and hides it.
                    if (size <= 1) {
                        expandableView.root.visibility = View.VISIBLE
                        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                    } else {
                        expandableView.root.visibility = View.GONE
                        recyclerView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                    }
                }
                // A nullable cast: a missing adapter gives null, but an adapter of another type
                // would throw.
                val adapter = binding?.recyclerView?.adapter as MyVodAdapter?
                if (adapter != null) {
                    adapter.updateEditState(itemList, selectedIds, adapter.editMode)
                }
                val titleText = binding?.titleText
                if (titleText != null) {
                    val selectedSize = selectedIds.size
                    // The delete-count title shows only while at least one video is selected.
                    titleText.visibility =
                        if (selectedSize > 0) View.VISIBLE else View.GONE
                    var countString: String
                    try {
                        // A default-locale DecimalFormat groups digits, so 1234 selections read as
                        // "1,234". If formatting fails, the title falls back to "00".
                        countString = DecimalFormat().format(selectedSize)
                    } catch (e: Exception) {
                        Logger2.logWarning(e)
                        countString = "00"
                    }
                    titleText.text = titleText.context.getString(R.string.format_my_vod_delete_count, countString)
                }
                // The select-all toggle is adjusted only in edit mode, and only once a list load
                // has created headerInfo.
                if (this@MyVodFragment.headerInfo != null && adapter != null && adapter.editMode) {
                    // Worked example: 3 videos plus the appended item gives 4 items, and with 3
                    // selected, 4 − 1 − 3 = 0, so select-all is shown as fully selected.
                    val unselectedCount = itemList.size - 1 - selectedIds.size // Exclude header item
                    this@MyVodFragment.setSelectAllVisible(unselectedCount == 0)
                }
            }
        }

        viewLifecycleOwner.lifecycleCoroutineScope().launch {
            // Also skips the first emission, so this runs only when edit mode actually changes
            // after the view is created.
            getMyVodViewModel().editMode.drop(1).collect { isEditMode ->
                val adapter = binding?.recyclerView?.adapter as MyVodAdapter?
                if (adapter != null) {
                    // Re-binds the rows with the current items and selection, so checkboxes appear
                    // or disappear with the new mode.
                    adapter.updateEditState(
                        getMyVodViewModel().items.value,
                        getMyVodViewModel().selectedIds.value,
                        isEditMode
                    )
                }
                val titleText = binding?.titleText
                if (titleText != null) {
                    // The count text resets to 0 on every mode change, both when entering and when
                    // leaving edit mode.
                    titleText.text = titleText.context.getString(R.string.format_my_vod_delete_count, 0)
                }

                // The header buttons are switched only after a load has created headerInfo; before
                // that, the header is not set up.
                if (this@MyVodFragment.headerInfo != null) {
                    val selectedIds = getMyVodViewModel().selectedIds.value
                    this@MyVodFragment.updateHeaderState(
                        getMyVodViewModel().items.value,
                        selectedIds,
                        isEditMode
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleCoroutineScope().launch {
            // Delete results are collected only while the view is at least STARTED. Collection
            // restarts each time the view returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getMyVodViewModel().deleteEventsPublic.collect { deleteResult ->
                    if (deleteResult.isSuccess) {
                        getMyVodViewModel().setEditMode(false)
                        val titleText = binding?.titleText
                        if (titleText != null) {
                            titleText.visibility = View.GONE
                        }
                        activityViewModelPublic.introEvents.setValue(AppLinkCodeMyVod)
                    }

                    // A failed delete is logged, and an error popup is shown only while the
                    // fragment is still attached to an activity.
                    val exception = deleteResult.exceptionOrNull()
                    if (exception != null) {
                        Logger2.logError(exception)
                        if (isAdded) {
                            val activity = requireActivity()
                            val message = activity.getString(R.string.label_error_retry_network_error)
                            PromotionDialogs.createPopupDialog(
                                activity,
                                DarkModeUtils.isSystemInDarkMode(activity),
                                message,
                                null,
                                activity.getString(R.string.str_ok)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only results coded AppLinkCodePlayer are handled here. They emit AppLinkCodeMyVod and then
     * reload the list after a 400 ms delay, using the current sort or "new".
     */
    override fun onAppLinkResult(result: AppLinkLauncher.AppLinkResult) {
        val code = result.code
        result.result
        result.obj
        if (code == AppLinkCodePlayer) {
            activityViewModelPublic.introEvents.setValue(AppLinkCodeMyVod)
            this.lifecycleCoroutineScope().launch {
                delay(400)
                val sortType = headerInfo?.currentSort ?: "new"
                loadMyVod(sortType)
            }
        }
    }

    /**
     * A detached fragment only passes the result to the base class.
     */
    override fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        if (!isAdded) {
            super.onLoginResult(result)
            return
        }
        requireActivity()
        val code = result.code
        val obj = result.obj
        // For LoginCodeMyVod, obj must be a String holding the sort type, or the cast throws. A
        // successful login reloads with that sort; a cancelled one closes the screen. The base
        // class is called in every case.
        if (code == LoginCodeMyVod) {
            val sortType = obj as String
            if (AuthManager.isLoggedIn()) {
                loadMyVod(sortType)
            } else {
                closeCurrentScreen()
            }
        }
        super.onLoginResult(result)
    }

    /**
     * Registers the shared result observer once the base observers are set up, and skips this when
     * the fragment is not attached.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        if (!isAdded) {
            return
        }
        // The fragment is the lifecycle owner here, so this observer stays registered until the
        // fragment is destroyed, not just until this view is.
        getMyVodViewModel().vodItemsLiveData.observe(this, activityResultObserver)
    }

    /**
     * Loads the list for sortType ("new", "old" or "alphabetical"). Logged in, it fetches
     * asynchronously and fills the adapter and header; logged out, it launches the login app link
     * carrying sortType.
     */
    fun loadMyVod(sortType: String) {
        if (!isAdded) {
            return
        }
        val activity = requireActivity()

        // The adapter and its callbacks are created only once per view. Later calls reuse the
        // adapter already set on the RecyclerView.
        var myVodAdapter = binding?.recyclerView?.adapter as? MyVodAdapter
        if (myVodAdapter == null) {
            myVodAdapter = MyVodAdapter(headerClickEvent = getMyVodViewModel().vodItemsLiveData)
            // A new adapter starts in edit mode when the view model is already in it, for example
            // after the view is recreated.
            if (getMyVodViewModel().editMode.value) {
                myVodAdapter.editMode = getMyVodViewModel().editMode.value
            }
            binding?.recyclerView?.adapter = myVodAdapter
            // Toggles the id only when isChecked is true: {a} with b becomes {a, b}, and with a
            // again it becomes {}. Assigning a new set notifies the selectedIds collector; a false
            // callback leaves the selection unchanged.
            myVodAdapter.onItemSelectionChanged = { mediaId: String, isChecked: Boolean ->
                if (isChecked) {
                    val selectedIds = getMyVodViewModel().repository.mutableSelectedIds
                    val selection = selectedIds.value.toMutableSet()
                    if (selection.contains(mediaId)) {
                        selection.remove(mediaId)
                    } else {
                        selection.add(mediaId)
                    }
                    selectedIds.value = selection
                }
            }
            // When the select-all callback reports checked, the title shows the adapter-provided
            // count.
            myVodAdapter.onSelectAllChanged = { isChecked: Boolean, selectedCount: Int ->
                if (isChecked) {
                    val titleText = binding?.titleText
                    if (titleText != null) {
                        titleText.text = titleText.context.getString(R.string.format_my_vod_delete_count, selectedCount)
                    }
                }
            }
        }

        // A val copy, so the coroutine below captures a non-null adapter.
        val displayMyVodAdapter = myVodAdapter
        if (AuthManager.isLoggedIn()) {
            // Before the request, the loading view is shown, and both the empty state and the
            // header (used for retry on failure) are hidden with the retry click removed.
            setLoadingVisible(true)
            val contentBinding = binding
            if (contentBinding != null) {
                val expandableView = contentBinding.expandableView
                expandableView.root.visibility = View.GONE
                val headerView = contentBinding.headerView
                headerView.root.visibility = View.GONE
                headerView.titleText.setOnClickListener(null)
            }
            // The request runs on the view model's scope, so it can outlive this view. That is why
            // every Main-thread step below reads the binding again.
            getMyVodViewModel().viewModelScope.launch(Dispatchers.IO) {
                var sortParam = sortType
                // The sort value is sent as-is, except "alphabetical", which the request names
                // "program".
                if ("alphabetical" == sortType) {
                    sortParam = "program"
                }
                val url =
                    String.format("https://apis.raltalin.co.kr/play-api/2.0/sbs_myvods/list?sort=%s", sortParam)
                val accessToken = AuthManager.getAccessToken()
                val client =
                    createClient(activity, accessToken, null)
                val request =
                    buildRequest(url)
                val response =
                    client.newCall(request).executeSafely()
                // When executeSafely yields no response, the coroutine simply ends.
                if (response == null) {
                    return@launch
                } else {
                    // use closes the response on both the failure and success branches.
                    response.use { response ->
                        if (!response.isSuccessful) {
                            withContext(Dispatchers.Main) {
                                val failedBinding = binding
                                if (failedBinding != null) {
                                    failedBinding.expandableView.root.visibility = View.GONE
                                    val headerView = failedBinding.headerView
                                    headerView.root.visibility = View.VISIBLE
                                    headerView.titleText.setOnClickListener(
                                        ViewClickDispatcher(13, this@MyVodFragment, sortType)
                                    )
                                }
                                setLoadingVisible(false)
                            }
                        } else {
                            // A body that Gson cannot parse is logged and treated like an empty
                            // list.
                            val responseBody = response.readBody()
                            val gson = Gson()
                            var myVodResponse: MyVodResponse?
                            try {
                                myVodResponse = gson.fromJson(
                                    responseBody,
                                    MyVodResponse::class.java
                                )
                            } catch (e: Throwable) {
                                Logger2.logError(e)
                                myVodResponse = null
                            }

                            val myVodList =
                                myVodResponse?.list
                            withContext(Dispatchers.Main) {
                                val listBinding = binding
                                if (listBinding != null) {
                                    val expandableView = listBinding.expandableView
                                    val recyclerView = listBinding.recyclerView
                                    // A null or empty list shows the empty state and turns off
                                    // overscroll.
                                    if (myVodList != null && !myVodList.isEmpty()) {
                                        expandableView.root.visibility = View.GONE
                                        recyclerView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                                    } else {
                                        expandableView.root.visibility = View.VISIBLE
                                        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                                    }
                                    // A mutable copy, so the extra item can be appended without
                                    // changing the parsed response.
                                    val adapterItems: MutableList<MyVodItem> =
                                        if (myVodList != null) myVodList.toMutableList() else ArrayList()
                                    // The extra item is appended only after real videos, so the
                                    // list holds either 0 items or the number of videos plus 1.
                                    // The size − 1 counts in this class rely on this.
                                    if (myVodList != null && !myVodList.isEmpty()) {
                                        val footerItem = MyVodItem()
                                        footerItem.viewType = 2
                                        adapterItems.add(footerItem)
                                    }

                                    // The repository is updated before the adapter, so later flow
                                    // collectors that read items.value see this list.
                                    getMyVodViewModel().repository.mutableItems.value = adapterItems.toList()
                                    displayMyVodAdapter.updateEditState(
                                        adapterItems,
                                        getMyVodViewModel().selectedIds.value,
                                        displayMyVodAdapter.editMode
                                    )
                                    getMyVodViewModel()
                                    // The first successful load creates headerInfo with all three
                                    // sort options enabled. Later loads only record the new
                                    // current sort.
                                    val currentHeader = headerInfo
                                    if (currentHeader != null) {
                                        currentHeader.currentSort = sortType
                                    } else {
                                        headerInfo = ListMediaHeaderInfo(
                                            useNewest = true,
                                            useAlphabetical = true,
                                            useOld = true,
                                            currentSort = sortType
                                        )
                                    }
                                    val info = headerInfo

                                    val headerBinding = this@MyVodFragment.binding
                                    if (headerBinding != null) {
                                        // The header item is not added to adapterItems. It serves
                                        // only as the target shared by the listeners below, each
                                        // created in an index-0 and an index-1 variant.
                                        val headerItem = MyVodItem()
                                        headerItem.viewType = 1
                                        val editListener = FragmentEditHeaderClickListener(
                                            this@MyVodFragment, headerItem, 0
                                        )
                                        val sortListener = FragmentSortCancelClickListener(
                                            this@MyVodFragment, headerItem, 0
                                        )
                                        val alphabeticalSortListener = FragmentAlphabeticalClickListener(
                                            this@MyVodFragment, headerItem, 0
                                        )
                                        val editListener2 = FragmentEditHeaderClickListener(
                                            this@MyVodFragment, headerItem, 1
                                        )
                                        val sortListener2 = FragmentSortCancelClickListener(
                                            this@MyVodFragment, headerItem, 1
                                        )
                                        val alphabeticalSortListener2 = FragmentAlphabeticalClickListener(
                                            this@MyVodFragment, headerItem, 1
                                        )
                                        val adapterClickListener = HomeListClickListener(
                                            this@MyVodFragment, 4, headerItem, headerBinding
                                        )
                                        val headerView = headerBinding.tagView
                                        headerView.setFiveClickListener(editListener)
                                        headerView.setSixClickListener(sortListener)
                                        headerView.setFourClickListener(alphabeticalSortListener)
                                        headerView.setTwoClickListener(editListener2)
                                        headerView.setOneClickListener(sortListener2)
                                        headerView.setThreeClickListener(alphabeticalSortListener2)
                                        // The HomeListClickListener, built with the header item
                                        // and this binding, is set through setAdapter.
                                        headerView.setAdapter(adapterClickListener)
                                        val sortNewestFrame = headerView.ewSortNewFrame
                                        val showNewest = info?.useNewest ?: false
                                        // An enabled frame gets a 16dp right margin converted to
                                        // pixels, for example 32 px at density 2.0. Disabled
                                        // frames are hidden.
                                        if (showNewest) {
                                            val layoutParams =
                                                sortNewestFrame.layoutParams as LinearLayout.LayoutParams
                                            layoutParams.leftMargin = 0
                                            layoutParams.rightMargin = TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                16f,
                                                sortNewestFrame.displayMetrics
                                            ).toInt()
                                            sortNewestFrame.layoutParams = layoutParams
                                        }
                                        sortNewestFrame.visibility =
                                            if (showNewest) View.VISIBLE else View.GONE

                                        val sortAlphabeticalFrame = headerView.ewSortAlphabeticalFrame
                                        val showAlphabetical = info?.useAlphabetical ?: false
                                        if (showAlphabetical) {
                                            val layoutParams =
                                                sortAlphabeticalFrame.layoutParams as LinearLayout.LayoutParams
                                            layoutParams.leftMargin = 0
                                            layoutParams.rightMargin = TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                16f,
                                                sortAlphabeticalFrame.displayMetrics
                                            ).toInt()
                                            sortAlphabeticalFrame.layoutParams = layoutParams
                                        }
                                        sortAlphabeticalFrame.visibility =
                                            if (showAlphabetical) View.VISIBLE else View.GONE

                                        val sortOldFrame = headerView.ewSortOldFrame
                                        val showSortOld = info?.useOld ?: false
                                        // The oldest-first frame comes last, so it keeps no right
                                        // margin.
                                        if (showSortOld) {
                                            val layoutParams =
                                                sortOldFrame.layoutParams as LinearLayout.LayoutParams
                                            layoutParams.leftMargin = 0
                                            layoutParams.rightMargin = 0
                                            sortOldFrame.layoutParams = layoutParams
                                        }
                                        sortOldFrame.visibility =
                                            if (showSortOld) View.VISIBLE else View.GONE

                                        val editMode =
                                            getMyVodViewModel().editMode.value
                                        val selection =
                                            getMyVodViewModel().selectedIds.value
                                        // The header state is computed from the adapter's
                                        // currentList, which can still be null if no adapter is
                                        // set.
                                        val adapter = headerBinding.recyclerView.adapter as MyVodAdapter?
                                        val adapterList: List<MyVodItem>?
                                        if (adapter != null) {
                                            adapterList = adapter.currentList
                                        } else {
                                            adapterList = null
                                        }
                                        val currentSort = if (info != null) info.currentSort else null
                                        val sortBinding = this@MyVodFragment.binding
                                        if (sortBinding != null) {
                                            val tagView = sortBinding.tagView
                                            if (tagView != null) {
                                                // Marks the selected sort option
                                                if (currentSort == "old") {
                                                    tagView.ewSortOldSelectedView.visibility = View.VISIBLE
                                                    tagView.ewSortNewSelectedView.visibility = View.GONE
                                                    tagView.ewSortAlphabeticalSelectedView.visibility = View.GONE
                                                    tagView.ewSortOldView.visibility = View.GONE
                                                    tagView.ewSortNewView.visibility = View.VISIBLE
                                                    tagView.ewSortAlphabeticalView.visibility = View.VISIBLE
                                                } else if (currentSort == "alphabetical") {
                                                    tagView.ewSortOldSelectedView.visibility = View.GONE
                                                    tagView.ewSortNewSelectedView.visibility = View.GONE
                                                    tagView.ewSortAlphabeticalSelectedView.visibility = View.VISIBLE
                                                    tagView.ewSortOldView.visibility = View.VISIBLE
                                                    tagView.ewSortNewView.visibility = View.VISIBLE
                                                    tagView.ewSortAlphabeticalView.visibility = View.GONE
                                                } else {
                                                    tagView.ewSortOldSelectedView.visibility = View.GONE
                                                    tagView.ewSortNewSelectedView.visibility = View.VISIBLE
                                                    tagView.ewSortAlphabeticalSelectedView.visibility = View.GONE
                                                    tagView.ewSortOldView.visibility = View.VISIBLE
                                                    tagView.ewSortNewView.visibility = View.GONE
                                                    tagView.ewSortAlphabeticalView.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                        // Sets the edit and sort buttons from the freshly read
                                        // edit mode and selection.
                                        updateHeaderState(adapterList, selection, editMode)
                                    }
                                }
                                // Hides the loading view whether or not the binding was still
                                // present.
                                setLoadingVisible(false)
                            }
                        }

                    }
                }
            }
            return
        }
        // Not logged in: opens the login app link with sortType as the payload, and nothing is
        // fetched.
        val intent = AppLinkSource2
        val uri = parseUri("siapp://login?type=my_vod")!!
        launchAppLink(AppLinkLauncher.AppLinkIntent(intent, uri, sortType))
    }

    /**
     * The two texts are complementary: true hides the third and shows the fourth, false does the
     * reverse. INVISIBLE keeps each text's space, so the header layout does not shift.
     */
    fun setSelectAllVisible(visible: Boolean) {
        val binding = this.binding
        if (binding != null) {
            val tagView = binding.tagView
            if (tagView != null) {
                tagView.ewSortThirdText.setVisibility(if (visible) View.INVISIBLE else View.VISIBLE)
                tagView.ewSortFourthText
                    .setVisibility(if (!visible) View.INVISIBLE else View.VISIBLE)
            }
        }
    }

    /**
     * Acts only when the visibility actually changes, so repeated calls do not restart or cancel
     * the animation.
     */
    fun setLoadingVisible(visible: Boolean) {
        val binding = this.binding
        if (binding != null) {
            val loadingView = binding.loadingView
            if (loadingView != null) {
                val visibility = if (visible) View.VISIBLE else View.GONE
                val loadingRoot = loadingView.root
                if (loadingRoot.getVisibility() != visibility) {
                    loadingRoot.setVisibility(visibility)
                    if (visible) {
                        loadingView.animView.playAnimation()
                    } else {
                        loadingView.animView.cancelAnimation()
                    }
                }
            }
        }
    }

    /**
     * Non-edit mode shows the edit button only when there are videos. Edit mode shows the cancel
     * button, hides the sort row and sets select-all from the count. Example: 4 videos (5 items)
     * with 4 selected gives 4 − 4 = 0, so select-all is shown as fully selected.
     */
    fun updateHeaderState(list: List<*>?, selectedItems: Set<String>, editMode: Boolean) {
        val binding = this.binding
        if (binding != null) {
            val tagView = binding.tagView
            if (tagView != null) {
                // The list holds one extra non-content item
                val itemCount = (list?.size ?: 1) - 1
                val headerSort = tagView.ewSortLayout
                val headerEditCancel = tagView.ewSortSecondText
                val headerEdit = tagView.ewSortFirstText
                if (editMode) {
                    headerEdit.visibility = View.GONE
                    headerEditCancel.visibility = View.VISIBLE
                    headerSort.visibility = View.GONE
                    setSelectAllVisible(itemCount - selectedItems.size == 0)
                } else {
                    // Outside edit mode both select-all texts are GONE, not just swapped.
                    headerEdit.visibility = if (itemCount > 0) View.VISIBLE else View.GONE
                    headerEditCancel.visibility = View.GONE
                    tagView.ewSortThirdText.visibility = View.GONE
                    tagView.ewSortFourthText.visibility = View.GONE
                    headerSort.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
