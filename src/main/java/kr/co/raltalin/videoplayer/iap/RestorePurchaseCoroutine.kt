/*
 * Restores a purchase by fetching a stored receipt from the server, checking it, and passing it to
 * the manager's confirmation flow. The Retrofit call runs synchronously, so the calling thread
 * blocks until the server answers. Each failure stops the flow with notifyError and a numeric
 * code. On success, processing flags are taken from substrings of the returned package name, a
 * product code is stored on the manager, and notifiers are posted to the main looper before and
 * after confirmPurchase.
 */
package kr.co.raltalin.videoplayer.iap

import android.os.Handler
import com.android.billingclient.api.Purchase
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.player.data.RetrofitHelper
import logging.Logger
import app.util.HeaderInterceptor
import app.util.NoCacheInterceptor
import okhttp3.Interceptor

fun restorePurchase(manager: BillingManager, productType: String) {
    Logger.debug(">>>> restore.launch()")

    val userId = manager.userId
    val userNo = manager.userNo
    val loginJwt = manager.loginJwt
    Logger.debug(
        """
                >> queryReceipt() >
                productType : $productType
                userId : $userId
                userNo : $userNo
                loginJwt : ****
            """.trimIndent()
    )

    val context = manager.appContext
    val client = RetrofitHelper().buildRetrofit(
        context,
        "https://api.videoservice.example",
        arrayListOf<Interceptor?>(
            NoCacheInterceptor(),
            HeaderInterceptor(context),
        )
    ).create(BillingService::class.java)

    // Network or conversion exceptions are swallowed here and reported below as the same 10009
    // error as an empty body.
    val response = try {
        client.queryReceipt(
            billType = productType,
            userId = userId,
            userNo = userNo,
            loginJwt = loginJwt,
        ).execute()
    } catch (e: Exception) {
        null
    }

    if (response?.body() == null) {
        manager.notifyError(10009, "API Exception")
        return
    }
    val body = response.body()

    // Only RETCODE "0" continues; "8997" maps to 10007, and any other code maps to 10009 with a
    // reason such as "message(1234)".
    when (body?.RETCODE) {
        "0" -> {
        }

        "8997" -> {
            manager.notifyError(10007, "")
            return
        }

        else -> {
            val reason = "${body?.ERRMSG}(${body?.RETCODE})"
            manager.notifyError(10009, reason)
            return
        }
    }

    val receiptData = body?.RECEIPT
    val packageName = body?.PACKAGE_NAME

    if (receiptData.isNullOrEmpty() || packageName.isNullOrEmpty()) {
        manager.notifyError(10009, "Invalid receipt")
        return
    }

    // indexOf > 0 ignores a match at position 0, so the marker must follow at least one character
    // to trigger 10010.
    if (packageName.indexOf("billing.result.9995") > 0) {
        manager.notifyError(10010, "")
        return

    } else {
        val purchases = arrayListOf<Purchase>()
        // The receipt text is parsed as purchase JSON with an empty signature.
        purchases.add(Purchase(receiptData, ""))

        Logger.debug("  ++ queried receipt : ")

        // 문자열에 포함된 상태 값으로 처리 플래그 결정
        fun checkTypes(data: String): Int {
            // Checks run in order and the first hit wins: "x.acknowledge" gives 0b0011, a name
            // holding both "billing.result" and "acknowledge" gives 0b0111, and a name matching
            // nothing gives 0.
            if (data.indexOf("purchase.state") > 0 ||
                data.indexOf("billing.exception") > 0 ||
                data.indexOf("billing.result") > 0
            )
                return 0b0111
            if (data.indexOf("acknowledge") > 0)
                return 0b0011
            if (data.indexOf("consumption") > 0)
                return 0b0001
            if (data.indexOf("completion") > 0)
                return 0b0000

            return 0b0000
        }

        val flags = checkTypes(packageName)
        Logger.debug("  ++ flag: ${Integer.toBinaryString(flags)}")

        if (flags == 0b0000) {
            manager.notifyError(10007, "")
        } else {
            // product id 저장
            val jsonStr = purchases[0].products[0]
            // Keeps the text after the first underscore, uppercased: "plan_monthly" becomes
            // "MONTHLY"; with no underscore, indexOf gives -1, so the whole id is uppercased.
            manager.productCode = jsonStr.substring(jsonStr.indexOf("_") + 1, jsonStr.length).uppercase()

            // Posting to the main looper runs the notifier on the main thread, whatever thread
            // called restorePurchase.
            Handler(manager.appContext.mainLooper).post(
                ResultCodeNotifier(manager, R.string.notice_loading_restore)
            )
            manager.confirmPurchase(flags, productType, purchases, 10009, false) { resultCode, errorMessage ->
                Handler(context.mainLooper).post(StatusNotifier(manager, 0))
                if (resultCode == 0) {
                    Handler(context.mainLooper).post(ConnectedNotifier(manager, 1))
                } else {
                    manager.notifyError(resultCode, errorMessage)
                }
            }

            Logger.debug("---- returned restore.launch()")
        }
    }
}
