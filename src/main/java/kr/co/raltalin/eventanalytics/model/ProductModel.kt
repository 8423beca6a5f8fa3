/*
 * Holds a product's code, name, price and type; print writes each field to the debug log, showing
 * a null code or name as empty text.
 */
package kr.co.raltalin.eventanalytics.model

import analytics.tracking.EventLog

class ProductModel(
    code: String?,
    name: String?,
    price: Int = 0,
    type: ProductType = ProductType.ETC
) : ModelProtocol {
    var code: String? = ""   // 제품코드
    var name: String? = ""   // 제품명
    var price: Int = 0        // 결제금액(없다면 0원)
    /**
     * The SUBSCRIPTION initializer is replaced in init by the constructor argument, which defaults
     * to ETC.
     */
    var type: ProductType = ProductType.SUBSCRIPTION // 결제상품 유형

    init {
        this.code = code
        this.name = name
        this.price = price
        this.type = type
    }

    /**
     * 디버깅을 위해 모델 데이터 출력
     */
    override fun print() {
        EventLog.logger.debugOrNull("ProductModel.code: ${code ?: ""}")
        EventLog.logger.debugOrNull("ProductModel.name: ${name ?: ""}")
        EventLog.logger.debugOrNull("ProductModel.price: $price")
        EventLog.logger.debugOrNull("ProductModel.type: ${type.value}")
    }

    /**
     * 모델 데이터 유효성 체크
     */
    override fun validate(): Boolean {
        // A null code or name and a negative price all pass.
        return true
    }
}
