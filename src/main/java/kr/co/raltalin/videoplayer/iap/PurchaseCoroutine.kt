/*
 * Queries details for one product and picks the entry whose ID matches. It then builds billing
 * flow parameters, using the first subscription offer token for subs and tagging them with the
 * manager's accountId, and launches the purchase flow. A non-zero response, an empty result or a
 * missing match is reported through owner.notifier on the Main dispatcher and ends the call.
 * Success is not reported here.
 */
package kr.co.raltalin.videoplayer.iap

import android.text.TextUtils
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger as a_2

/**
 * `ProductDetails`를 조회한 뒤 구매 플로우를 시작합니다.
 *
 * @param owner 구매에 사용할 [BillingManager]입니다.
 * @param productId 구매할 제품 ID입니다.
 * @param productType `inapp` 또는 `subs` 제품 타입입니다.
 */
internal suspend fun purchaseCoroutine(
    owner: BillingManager,
    productId: String,
    productType: String
) {
    // 조회할 제품 ID와 제품 타입을 설정합니다.
    val productList = listOf(
        QueryProductDetailsParams.Product.newBuilder()
            .apply {
                setProductId(productId)
                setProductType(productType)
            }
            .build(),
    )
    val params = QueryProductDetailsParams.newBuilder()
        .apply { setProductList(productList) }
        .build()

    val result = owner.billingClient.queryProductDetails(params)

    a_2.a(">>>> purchase.queryProductDetails().responseCode : ${result.billingResult.responseCode}")

    // Zero is treated as success; any other code is passed to the notifier unchanged, with an
    // empty message.
    if (result.billingResult.responseCode != 0) {
        withContext(Dispatchers.Main) {
            owner.notifier.report(result.billingResult.responseCode, "")
        }
        return
    }

    val productDetailsList = result.productDetailsList
    if (productDetailsList.isNullOrEmpty()) {
        withContext(Dispatchers.Main) {
            // Reported when the query succeeded but returned a null or empty list.
            owner.notifier.report(10000, "")
        }
        return
    }

    val selectedProductDetails =
        productDetailsList.firstOrNull { it.productId == productId }
    if (selectedProductDetails == null) {
        withContext(Dispatchers.Main) {
            // Reported when details came back but none carries the requested productId.
            owner.notifier.report(10002, "")
        }
        return
    }

    // 이 값은 productType 에 따라 값이 다릅니다.
    // SUBS일때는 selectedOfferToken 정확한 값이고,
    // IAP일때는 필요가 없는 값입니다
    val token = selectedProductDetails.subscriptionOfferDetails?.get(0)?.offerToken ?: ""

    // 제품 정보와 오퍼 토큰을 설정합니다.
    val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
        .apply {
            setProductDetails(selectedProductDetails)
            // For subs, an empty token throws instead of being reported through the notifier, and
            // this includes the case where no offer exists; other types skip the offer token.
            if (productType == "subs") {
                if (TextUtils.isEmpty(token)) {
                    throw IllegalArgumentException("offerToken can not be empty")
                }
                setOfferToken(token)
            }
        }
    val productDetailsParamsList = listOf(productDetailsParamsBuilder.build())

    // 구독 업데이트 파라미터, 제품 파라미터 목록과 계정 값을 설정합니다.
    val billingFlowParams = BillingFlowParams.newBuilder()
        .apply {
            setProductDetailsParamsList(ArrayList(productDetailsParamsList))
            setObfuscatedAccountId(owner.accountId)
        }
        .build()

    val responseCode =
        owner.billingClient.launchBillingFlow(owner.context, billingFlowParams).responseCode

    a_2.a("  ++ purchase.launchBillingFlow().responseCode : $responseCode")

    // A failed launch is reported, while a zero code returns silently and leaves the purchase
    // outcome unreported here.
    if (responseCode != 0) {
        withContext(Dispatchers.Main) {
            owner.notifier.report(responseCode, "")
        }
    }

    a_2.a("---- returned purchase.queryProductDetails()")
}
