package kr.co.raltalin.eventanalytics.model

import analytics.tracking.EventLog

class MenuModel(
    type: MenuType,
    title: String?,
    subtitle: String? = null
) : ModelProtocol {
    var type: MenuType = MenuType.UNKNOWN    // 메뉴 타입 MenuType (GNB:1depth, LNB or SNB: 2depth, FNB: 화면 하단 메뉴, BNB:하단 팝업메뉴, UNKNOWN)
    var title: String? = ""           // 메뉴 타이틀
    var subtitle: String? = ""        // 서브 타이틀

    init {
        this.type = type        // 메뉴 타입 MenuType(GNB:1depth, LNB or SNB: 2depth, FNB: 화면 하단 메뉴, BNB:하단 팝업메뉴, UNKNOWN)
        this.title = title          // 메뉴 타이틀 (필수)
        // A null subtitle is stored as "", while title keeps null as given.
        this.subtitle = subtitle ?: ""
    }

    /**
     * 디버깅을 위해 모델 데이터 출력
     */
    override fun print() {
        EventLog.logger.debugOrNull("MenuModel.type: ${type.value}")
        EventLog.logger.debugOrNull("MenuModel.title: ${title ?: ""}")
        EventLog.logger.debugOrNull("MenuModel.subtitle: ${subtitle ?: ""}")
    }

    /**
     * 모델 데이터 유효성 체크
     */
    override fun validate(): Boolean {
        var result = true

        // Type is checked first. With an UNKNOWN type the title is not examined, so each call logs
        // at most one error.
        if (type == MenuType.UNKNOWN) {
            EventLog.logger.error("unknown menu type")
            result = false
        } else if (title.isNullOrEmpty()) {
            EventLog.logger.error("empty menu title")
            result = false
        }

        return result
    }
}
