package kr.co.raltalin.videoplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import app.event.TaggedEvent
import logging.Logger2
import com.google.android.gms.ads.admanager.AdManagerAdView

class MainViewModel : LauncherViewModel() {
    val intLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }

    private val flagValue: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * setValue requires the main thread.
     */
    fun setFlagValue(value: Boolean) {
        flagValue.value = value
    }

    val dataFour: MutableLiveData<Any> by lazy { MutableLiveData() }

    private val item: MutableLiveData<TaggedEvent> by lazy { MutableLiveData() }
    fun setItem(value: TaggedEvent) {
        item.value = value
    }

    private val postedFlag: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    fun postFlag(value: Boolean) {
        // Safe from any thread. Delivery happens later on the main thread, and quick successive
        // posts may collapse into the last one.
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
    val pendingItems = mutableListOf<Any>()
    /**
     * -1 means nothing is selected.
     */
    var selectedIndex: Int = -1
    var bottomSheet: com.google.android.material.bottomsheet.b_2? = null
    /**
     * Starts as false, not null, unlike the other holders.
     */
    val enabledFlag: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    var adRequested = false
    var adView: AdManagerAdView? = null
    var adLoaded: Boolean = false
    var label: String = ""
    val extraData: MutableLiveData<Any> by lazy { MutableLiveData() }

    private val urlData: MutableLiveData<String> by lazy { MutableLiveData() }
    fun setUrl(url: String) {
        urlData.value = url
    }

    override fun onCleared() {
        // A destroy failure is logged and swallowed so that both references below are always
        // cleared.
        try {
            adView?.destroy()
        } catch (e: Throwable) {
            Logger2.d(e)
        }
        adView = null
        bottomSheet = null
    }
}
