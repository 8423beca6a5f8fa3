package kr.co.raltalin.videoplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.model.subscribe.ProgramsItem

/**
 * Keeps list paging, sort order and search keyword; they start at page 0, "desc" and an empty
 * keyword.
 */
class ProgramListViewModel : ViewModel() {

    /**
     * 프로그램 리스트 심플 정보 데이터
     */
    val programs = MutableLiveData<OneTimeValue<ProgramsItem?>>()

    // 페이지 정보
    var pageIndex = 0
    // 정렬순 정보
    var sortOrder = "desc"
    // 검색어
    var searchKeyword = ""
}
