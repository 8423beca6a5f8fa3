package kr.co.raltalin.eventanalytics.model

import analytics.tracking.EventLog

/**
 * validate requires only title. id and subtitle may stay null, unlike MenuModel, which turns a
 * null subtitle into "".
 */
class ModuleModel(
    title: String?,
    id: String? = null,
    subtitle: String? = null,
    action: Action = Action.CLICK,
    position: Int = -1,
    selectedItemsPosition: Int = -1
) : ModelProtocol {
    var id: String? = ""                // 모듈 아이디
    var title: String? = ""             // 모듈 타이틀
    var subtitle: String? = ""          // 서브 타이틀
    var action: Action = Action.CLICK   // 액션명
    /**
     * -1 is the default when the caller passes no position. Per the notes below, 0 means not
     * applicable and 1 or more is a 1-based slot.
     */
    var position: Int = -1              // 모듈 위치 ( 0이상일 경우, 콘텐츠의 위치[ex.썸네일 왼쪽상단 1번.. 오른쪽 하단 10번일경우 10] )
    var selectedItemsPosition: Int = -1 // 선택한 아이템의 위치 ( 0이상일 경우, 콘텐츠의 위치[ex.목록에서 세번째선택 -> 3] )

    init {
        this.id = id                //options 아이디 (POSITION_GNB:GNB 글로벌 명칭 레퍼런스 경로 – ex)Logo/ CHANNEL_LNB:LNB 로컬 명칭 레퍼런스 경로 – ex)날씨예보)
        this.title = title          //options 타이틀 (POSITION_GNB:GNB 명칭 – ex)Logo)
        this.subtitle = subtitle    //options 서브 타이틀 Code (POSITION_GNB는 null, POSITION_LNB_CHANNEL:generated code – ex)weatherforecastMenu)
        this.action = action        //액션명 Action.CLICK
        this.position = position    //options 모듈 위치(POSITION_GNB: [0이상 일경우] ex)왼쪽1.., 오른쪽 n.. 0은 해당없음, POSITION_LNB_CHANNEL: [0이상 일경우] --l이미지묶음의 위치 ex)1번이미지.. n번이미지, 0은 해당없음)
        this.selectedItemsPosition = selectedItemsPosition // options 선택된모듈 위치(POSITION_GNB: [0이상 일경우] ex)왼쪽1.., 오른쪽 n.. 0은 해당없음, POSITION_LNB_CHANNEL: [0이상 일경우] --선택한 이미지목록 ex)1번이미지.. n번이미지 0은 해당없음)
    }

    /**
     * 디버깅을 위해 모델 데이터 출력
     */
    override fun print() {
        EventLog.logger.debugOrNull("ModuleModel.id: ${id ?: ""}")
        EventLog.logger.debugOrNull("ModuleModel.title: ${title ?: ""}")
        EventLog.logger.debugOrNull("ModuleModel.subtitle: ${subtitle ?: ""}")
        EventLog.logger.debugOrNull("ModuleModel.action: ${action.value}")
        EventLog.logger.debugOrNull("ModuleModel.position: $position")
        EventLog.logger.debugOrNull("ModuleModel.selectedItemsPosition: $selectedItemsPosition")
    }

    /**
     * 모델 데이터 유효성 체크
     */
    override fun validate(): Boolean {
        // Action and both positions are not checked, so -1 or any other value passes.
        var result = true

        if (title.isNullOrEmpty()) {
            EventLog.logger.error("empty module title")
            result = false
        }

        return result
    }
}
