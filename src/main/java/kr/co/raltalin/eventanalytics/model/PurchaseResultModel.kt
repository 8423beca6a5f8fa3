package kr.co.raltalin.eventanalytics.model

import logging.Logger

/**
 * 결제 결과
 * @param status: 결제 성공: true 결제 실패: false
 * @param failReason: 결제 실패시 사유
 */
class PurchaseResultModel(
    var status: Boolean,
    var failReason: String? = null
) : ModelProtocol {
    /**
     * Always passes; failReason may stay null even when status is false.
     */
    override fun validate(): Boolean {
        return true
    }

    override fun print() {
        Logger.d("PurchaseResultModel.status: $status")
        Logger.d("PurchaseResultModel.failReason: ${failReason ?: ""}")
    }
}
