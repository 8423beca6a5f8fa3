package kr.co.raltalin.videoplayer.viewmodel

import androidx.lifecycle.ViewModel

class PlayerStateViewModel : ViewModel() {
    /**
     * 준비 완료 상태 정보
     */
    val ready: Boolean = true

    /**
     * Plain fields rather than LiveData, so changes are not observed.
     */
    var active: Boolean = false

    /**
     * 최근 후보 SW 상태정보
     */
    var lastState: Boolean? = null
    var pendingState: Boolean? = null
    var count: Int = 0
}
