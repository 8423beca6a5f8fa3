package kr.co.raltalin.videoplayer.iap

import android.text.TextUtils
import com.google.android.gms.internal.play_billing.zzbe
import e5.g_2
import e5.i_2
import e5.n_2
import f4.m0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xa.a_2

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
    val productList = m0_2.k0(
        n_2.b_2.a_2()
            .apply {
                a = productId
                b = productType
            }
            .a(),
    )
    val params = n_2.a_2()
        .apply { b(productList) }
        .a()

    val result = g_2.a(owner.billingClient, params)

    a_2.a(">>>> purchase.queryProductDetails().responseCode : ${result.a.a}")

    // Any nonzero code is reported as is and ends the purchase before a flow is launched.
    if (result.a.a != 0) {
        // Notifier calls are switched to the main dispatcher.
        withContext(Dispatchers.Main) {
            owner.notifier.report(result.a.a, "")
        }
        return
    }

    val productDetailsList = result.b
    // A null or empty list reports 10000, and a list without this productId reports 10002.
    if (productDetailsList.isNullOrEmpty()) {
        withContext(Dispatchers.Main) {
            owner.notifier.report(10000, "")
        }
        return
    }

    val selectedProductDetails =
        productDetailsList.firstOrNull { it.c == productId }
    if (selectedProductDetails == null) {
        withContext(Dispatchers.Main) {
            owner.notifier.report(10002, "")
        }
        return
    }

    // 이 값은 productType 에 따라 값이 다릅니다.
    // SUBS일때는 selectedOfferToken 정확한 값이고,
    // IAP일때는 필요가 없는 값입니다
    val token = selectedProductDetails.h?.get(0)?.a ?: ""

    // 제품 정보와 오퍼 토큰을 설정합니다.
    val productDetailsParamsBuilder = i_2.b_2.a_2()
        .apply {
            a = selectedProductDetails
            selectedProductDetails.a()?.c?.let {
                b = it
            }
            // For "subs" the token replaces any value set just above, and an empty token throws
            // instead of reporting through the notifier.
            if (productType == "subs") {
                if (TextUtils.isEmpty(token)) {
                    throw IllegalArgumentException("offerToken can not be empty")
                }
                b = token
            }
        }
    zzbe.zzc(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.")
    // The second requirement applies only when h is non-null.
    if (productDetailsParamsBuilder.a.h != null) {
        zzbe.zzc(
            productDetailsParamsBuilder.b,
            "offerToken is required for constructing ProductDetailsParams for subscriptions.",
        )
    }
    val productDetailsParamsList = m0_2.k0(i_2.b_2(productDetailsParamsBuilder))

    // 구독 업데이트 파라미터, 제품 파라미터 목록과 계정 값을 설정합니다.
    val billingFlowParams = i_2.a_2()
        .apply {
            c = i_2.c_2.a_2().apply { a = true }
            b = ArrayList(productDetailsParamsList)
            a = owner.accountId
        }
        .a()

    val responseCode =
        owner.billingClient.f(owner.context, billingFlowParams).a

    a_2.a("  ++ purchase.launchBillingFlow().responseCode : $responseCode")

    // Only a nonzero code is reported here, and zero sends nothing to the notifier from this
    // function.
    if (responseCode != 0) {
        withContext(Dispatchers.Main) {
            owner.notifier.report(responseCode, "")
        }
    }

    a_2.a("---- returned purchase.queryProductDetails()")
}
