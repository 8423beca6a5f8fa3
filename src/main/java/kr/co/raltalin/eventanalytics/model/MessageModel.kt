/*
 * Carries a message's id, title and optional type; print logs each field with nulls shown as empty
 * text, and validate passes only when title has text.
 */
package kr.co.raltalin.eventanalytics.model

import analytics.tracking.EventLog

class MessageModel(
    var id: String?,
    var title: String?,
    var type: String? = null
) : ModelProtocol {

    /**
     * 디버깅을 위해 모델 데이터 출력
     */
    override fun print() {
        EventLog.logger.debugOrNull("MessageModel.id: ${id ?: ""}")
        EventLog.logger.debugOrNull("MessageModel.title: ${title ?: ""}")
        EventLog.logger.debugOrNull("MessageModel.type: ${type ?: ""}")
    }

    /**
     * 모델 데이터 유효성 체크
     */
    override fun validate(): Boolean {
        var result = true

        // id and type are not checked, so a message with just a title passes.
        if (title.isNullOrEmpty()) {
            EventLog.logger.error("empty menu title")
            result = false
        }

        return result
    }
}
