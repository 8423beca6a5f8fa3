/*
 * Keeps a sort key defaulting to new and a separate LiveData; assigning sortType does not post to
 * sortTypeData, nor the reverse.
 */
package kr.co.raltalin.videoplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SortTypeViewModel : ViewModel() {

    private val sortTypeLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * 정렬순 정보
     */
    var sortType = "new"

    /**
     * 정렬순 정보 livedata
     */
    val sortTypeData: MutableLiveData<String>
        get() = sortTypeLiveData
}
