package kr.co.raltalin.videoplayer.iap

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

/**
 * 인앱 제품 정보를 최대 3초 동안 조회합니다.
 *
 * @param owner 제품 조회에 사용할 [BillingManager]입니다.
 * @param params 조회할 상품 식별자 구성입니다.
 * @return 제품 정보 JSON 목록이며, 조회에 실패했거나 결과가 없으면 null입니다.
 */
internal suspend fun queryInAppProducts(owner: BillingManager, params: QueryProductDetailsParams): List<JSONObject>? {
    // On timeout this throws TimeoutCancellationException rather than returning null.
    return withTimeout(3000L) {
        queryInAppProductsWorker(owner, params)
    }
}

private suspend fun queryInAppProductsWorker(owner: BillingManager, params: QueryProductDetailsParams): List<JSONObject>? {
    val result = owner.billingClient.queryProductDetails(params)

    // A nonzero code and an empty list both yield null, so callers cannot tell them apart.
    if (result.billingResult.responseCode != 0) {
        return null
    }

    val productDetailsList = result.productDetailsList
    if (productDetailsList.isNullOrEmpty()) {
        return null
    }

    return productDetailsList.map { productDetails ->
        val productId = productDetails.productId
        val productType = productDetails.productType

        // 첫 번째 구독 오퍼의 첫 번째 가격 단계입니다.
        val pricingPhase = productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases
            ?.pricingPhaseList?.firstOrNull()
        val productDetailsOneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails
        // The first subscription pricing phase wins, else the one-time offer; if both are absent,
        // put with null leaves the key out.
        val price = pricingPhase?.formattedPrice
            ?: productDetailsOneTimePurchaseOfferDetails?.formattedPrice
        val currencyCode = pricingPhase?.priceCurrencyCode
            ?: productDetailsOneTimePurchaseOfferDetails?.priceCurrencyCode

        val rec = JSONObject().apply {
            put("productId", productId)
            put("productType", productType)
            put("price", price)
            put("currencyCode", currencyCode)
        }
        rec
    }
}
