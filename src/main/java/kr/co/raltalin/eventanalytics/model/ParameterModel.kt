package kr.co.raltalin.eventanalytics.model

import analytics.tracking.EventLog

/**
 * Five free-form optional slots. Their meaning depends on the event type, as the notes in init
 * describe.
 */
class ParameterModel(
    value1: String? = null,
    value2: String? = null,
    value3: String? = null,
    value4: String? = null,
    value5: String? = null
) : ModelProtocol {
    var value1: String? = null  // 파라미터 값1
    var value2: String? = null  // 파라미터 값2
    var value3: String? = null  // 파라미터 값3
    var value4: String? = null  // 파라미터 값4
    var value5: String? = null  // 파라미터 값5

    init {
        this.value1 = value1 // 파라미터값1 (이벤트유형:A인 경우, 값유형 [AClick, APlayback로 고정])
        this.value2 = value2 // 파라미터값2 (이벤트유형:A인 경우, 값유형 모듈아이디로 고정)
        this.value3 = value3 // 파라미터값3 (전체 미디어 타이틀 ((ex)체험판권 등 프로그램 상세화면이 아닌 다른화면에서 재생을 시도할경우를 위한 파라미터))
        this.value4 = value4 // 파라미터값4 (회차 미디어 타이틀)
        this.value5 = value5 // 파라미터값5 (콘텐츠 고유 아이디 sub_id값)
    }

    /**
     * 디버깅을 위해 모델 데이터 출력
     */
    override fun print() {
        EventLog.logger.debugOrNull("ParameterModel.value1: ${value1 ?: ""}")
        EventLog.logger.debugOrNull("ParameterModel.value2: ${value2 ?: ""}")
        EventLog.logger.debugOrNull("ParameterModel.value3: ${value3 ?: ""}")
        EventLog.logger.debugOrNull("ParameterModel.value4: ${value4 ?: ""}")
        EventLog.logger.debugOrNull("ParameterModel.value5: ${value5 ?: ""}")
    }

    /**
     * 모델 데이터 유효성 체크
     */
    override fun validate(): Boolean {
        // Always true: any combination is accepted, including all five null.
        return true
    }
}
