/*
 * Queries product details for the given parameters through the billing client and turns each
 * result into a JSON object with productId, productType, a formatted price and a currency code,
 * which getPriceList returns to the web page.
 */
package kr.co.raltalin.videoplayer.iap

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

// 상품 정보 조회 (구독)
suspend fun querySubsProducts(manager: BillingManager, params: QueryProductDetailsParams): List<JSONObject>? {
    // withTimeout throws TimeoutCancellationException if the query takes longer than 3000 ms.
    return withTimeout(3000L) {
        val queryProduct = manager.client.queryProductDetails(params)
        // Response code 0 is the billing OK code; an error or an empty details list gives null,
        // which getPriceList treats as no subscription entries.
        if (queryProduct.billingResult.responseCode == 0 && !queryProduct.productDetailsList.isNullOrEmpty()) {
            val list = queryProduct.productDetailsList!!.map {
                val productId = it.productId
                val productType = it.productType
                val pricingPhase = it.subscriptionOfferDetails
                    ?.firstOrNull()
                    ?.pricingPhases
                    ?.pricingPhaseList
                    ?.firstOrNull()
                val oneTimeOffer = it.oneTimePurchaseOfferDetails
                // The first pricing phase of the first subscription offer is used if present,
                // otherwise the one-time offer; when both are missing, price and currency stay
                // null.
                val price = pricingPhase?.formattedPrice ?: oneTimeOffer?.formattedPrice
                val currencyCodeVal = pricingPhase?.priceCurrencyCode ?: oneTimeOffer?.priceCurrencyCode
                JSONObject().also {
                    it.put("productId", productId)
                    it.put("productType", productType)
                    it.put("price", price)
                    it.put("currencyCode", currencyCodeVal)
                }
            }
            list
        } else {
            null
        }
    }
}
