/*
 * Extends the launcher ViewModel with the main screen's shared state. It holds lazily created
 * LiveData for tabs, search text, player lists, picture-in-picture, and login, permission and
 * billing intents, along with plain flags for play-on checks, picture-in-picture and player
 * layout. Several members are aliases: three properties share isOpenPipInApp and four accessors
 * route to booleanFlag, so writing through any of those names changes one value. onCleared
 * destroys the exit ad view and drops the references it holds.
 */
package kr.co.raltalin.videoplayer.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import helper.ActivityResultHelper
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher
import kr.co.raltalin.videoplayer.player.data.PlayerListItem
import kr.co.raltalin.videoplayer.model.shortform.ShortformResponse
import navigation.TaggedEvent
import logging.Logger2
import com.google.android.gms.ads.admanager.AdManagerAdView

class MainViewModel : LauncherViewModel() {
    val tabIndex: MutableLiveData<Int> by lazy { MutableLiveData() }

    private val flagValue: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * Updates two LiveData in order: flagValue first, then playOnState through setScrolled.
     */
    fun setFlagValue(value: Boolean) {
        flagValue.value = value
        // A list or page scrolled away from its top: the main screen's scroll-top button, as setScrolled.
        setScrolled(value)
    }

    val dataFour: MutableLiveData<Any> by lazy { MutableLiveData() }

    val tabChange: MutableLiveData<TaggedEvent> by lazy { MutableLiveData() }
    fun setItem(value: TaggedEvent) {
        tabChange.value = value
    }

    private val postedFlag: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * postValue may be called off the main thread, and the value reaches observers later on the
     * main thread. If several posts are made before that dispatch, only the last one is delivered.
     */
    fun postFlag(value: Boolean) {
        postedFlag.postValue(value)
    }

    val booleanFlag: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    fun setBooleanFlag(value: Boolean) {
        booleanFlag.value = value
    }

    val dataNine: MutableLiveData<Any> by lazy { MutableLiveData() }

    val dataOne: MutableLiveData<Any> by lazy { MutableLiveData() }

    val dataTwo: MutableLiveData<Any> by lazy { MutableLiveData() }

    val dataThree: MutableLiveData<Any> by lazy { MutableLiveData() }

    val dataFive: MutableLiveData<Any> by lazy { MutableLiveData() }
    val dataSix: MutableLiveData<Any> by lazy { MutableLiveData() }

    val dataSeven: MutableLiveData<Any> by lazy { MutableLiveData() }

    val dataEight: MutableLiveData<Any> by lazy { MutableLiveData() }
    /**
     * A plain mutable list, not LiveData, so adding items notifies no observer.
     */
    val pendingItems = mutableListOf<Any>()
    /**
     * Starts at -1, below any zero-based index.
     */
    var selectedIndex: Int = -1
    var bottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    /**
     * Unlike the other lazy LiveData here, it starts with false instead of no value, so a new
     * observer receives false at once.
     */
    val enabledFlag: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    var adRequested = false
    /**
     * Stays referenced until onCleared destroys it and sets it to null.
     */
    var exitAdView: AdManagerAdView? = null
    var adLoaded: Boolean = false
    var label: String = ""
    val extraData: MutableLiveData<Any> by lazy { MutableLiveData() }

    val searchText: MutableLiveData<String> by lazy { MutableLiveData() }
    /**
     * Writes the url into searchText with setValue, so the call must be made on the main thread.
     */
    fun setUrl(url: String) {
        searchText.value = url
    }

    val adVisibility: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val title: MutableLiveData<CharSequence> by lazy { MutableLiveData() }
    val loginIntent: MutableLiveData<LoginIntentLauncher.LoginIntent> by lazy { MutableLiveData() }
    val permissionInfo: MutableLiveData<PermissionLauncher.PermissionInfo> by lazy { MutableLiveData() }
    val billingIntent: MutableLiveData<BillingLauncher.BillingIntent> by lazy { MutableLiveData() }
    val loginState: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val playOnState: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val tabState: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val fileUri: MutableLiveData<Uri> by lazy { MutableLiveData() }
    /**
     * A Unit LiveData carries only the fact that a value was set.
     */
    val finishEvent: MutableLiveData<Unit> by lazy { MutableLiveData() }
    val backEvent: MutableLiveData<ActivityResultHelper.Result> by lazy { MutableLiveData() }
    val fragmentEvent: MutableLiveData<ActivityResultHelper.Result> by lazy { MutableLiveData() }
    val playerList: MutableLiveData<ArrayList<PlayerListItem>> by lazy { MutableLiveData() }
    val playOnRequest: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val pipVisibility: MutableLiveData<Unit> by lazy { MutableLiveData() }
    /**
     * True once a web tab has been scrolled down; the main screen then shows its scroll-top button.
     */
    fun setScrolled(scrolled: Boolean) {
        playOnState.value = scrolled
    }
    /** The in-app picture-in-picture player is shown (booleanFlag under the names its callers use). */
    val isInAppPipVisible: MutableLiveData<Boolean> get() = booleanFlag
    /**
     * setInAppPipVisibility and updatePipState both go through setBooleanFlag, which uses
     * setValue, so both must run on the main thread.
     */
    fun setInAppPipVisibility(visible: Boolean) = setBooleanFlag(visible)
    fun updatePipState(visible: Boolean) = setBooleanFlag(visible)
    fun flagLiveData(): MutableLiveData<Boolean> = booleanFlag
    val isOpenRecommendation: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    fun setIsOpenRecommendation(open: Boolean) {
        isOpenRecommendation.value = open
    }
    /**
     * Plain vars, not LiveData: reads see the latest write, but nothing is notified.
     */
    var isCheckedPlayOn = false
    var isPlayOnOutOfNetworkChecked = false
    var isPlayOnPopupShown = false
    var refreshNeeded = false
    var isShowingPip = false
    var isOpenPipInApp = false
    /** isOpenPipInApp under the names the main screen and the player screen use. */
    var isOnPipMode: Boolean
        get() = isOpenPipInApp
        set(value) { isOpenPipInApp = value }
    var inAppPip: Boolean
        get() = isOpenPipInApp
        set(value) { isOpenPipInApp = value }
    /**
     * By default Kotlin would name this setter setInAppPip, the same JVM signature as the setter
     * of inAppPip. The JvmName renames it so the two do not clash.
     */
    @set:JvmName("setInAppPipFlag")
    var isInAppPip: Boolean
        get() = isOpenPipInApp
        set(value) { isOpenPipInApp = value }
    var isControllerFixed = false
    var isPortraitLocked = false
    var shouldRemovePlayerFragment = false
    var relateSource: String = ""
    /**
     * A plain list, not LiveData, so changes notify no one.
     */
    val shortformResponses = ArrayList<ShortformResponse>()

    override fun onCleared() {
        // A failure in destroy is logged and swallowed, so the two references below are still
        // cleared.
        try {
            exitAdView?.destroy()
        } catch (e: Throwable) {
            Logger2.d(e)
        }
        exitAdView = null
        bottomSheet = null
    }
}
