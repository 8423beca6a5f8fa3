/*
 * Drives Google Play Billing for one user: construction builds and connects a BillingClient and
 * derives a hashed account id from userNo. purchase, restore and auth launch coroutines on the
 * given scope. confirmPurchase then takes the newest purchase, checks its state, and may authorize
 * it with the billing server, acknowledge it and consume it. It records a receipt on the receipt
 * server and reports a code and message through its result callback. productType and
 * currentCombiId are shared fields: purchase and restore set them, and auth and the authorization
 * requests read them afterwards.
 */
package kr.co.raltalin.videoplayer.iap

import android.app.Activity
import android.os.Handler
import app.callback.CallbackDispatcher
import callback.UserChoiceDispatcher
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import app.util.HeaderInterceptor
import app.util.NoCacheInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.iap.model.BillingAuthModel
import kr.co.raltalin.videoplayer.iap.model.BillingSaveReceiptModel
import kr.co.raltalin.videoplayer.player.data.RetrofitHelper
import logging.Logger
import okhttp3.Interceptor
import retrofit2.Response
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * userNo, userId and loginJwt are fixed for the manager's lifetime and are sent with every
 * authorization and receipt request, so a different user needs a new instance.
 */
class BillingManager(private val activity: Activity, private val scope: CoroutineScope, val userNo: String, val userId: String, val loginJwt: String, val listener: BillingResultListener) {
    val billingClient: BillingClient
    /**
     * Uppercase hexadecimal SHA-256 of userNo, 64 characters for the 32-byte digest; assigned once
     * in init.
     */
    private val obfuscatedAccountId: String
    /**
     * client, context, appContext and accountId are read-only aliases; both context and appContext
     * return the Activity itself, not an application context.
     */
    val client get() = billingClient
    val context: Activity get() = activity
    val appContext: Activity get() = activity
    val accountId get() = obfuscatedAccountId
    val notifier = BillingErrorHandler(this)
    var productCode = ""

    var isReady: Boolean = false
    /**
     * Starts as "inapp" and is overwritten by purchase and restore; auth queries Play with
     * whatever value was stored last.
     */
    var productType = "inapp"
    /**
     * Set only by purchase and sent with both authorization calls, so authorizations started by
     * auth reuse the last purchase's value.
     */
    var currentCombiId = ""

    init {
        // 결제 클라이언트 생성 - 구매 리스너, 보류 중 구매 설정 검증 후 생성
        val builder = BillingClient.newBuilder(activity)
        builder.setListener(CallbackDispatcher(this, 21)::onPurchasesUpdated)
        builder.enableUserChoiceBilling(UserChoiceDispatcher(this, 15))
        // The billing library requires pending purchases to be enabled before build(); this is
        // also what lets PENDING purchases reach confirmPurchase.
        builder.enablePendingPurchases()
        billingClient = builder.build()
        Logger.log("----------------------------------------------------------------")
        Logger.log(">> BillingManager.init()")
        // userNo 의 SHA-256 해시를 16진수 문자열로 변환
        var str = ""
        try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            val bytes = userNo.toByteArray(charset("UTF-8"))
            messageDigest.update(bytes)
            val bytes2 = messageDigest.digest()
            // Two characters per digest byte, filled pairwise by the loop.
            val charArray = CharArray(bytes2.size * 2)
            var i = 0

            for (b in bytes2) {
                val i2 = b.toInt()
                var i3 = i + 1
                val c_hex_digits: CharArray = HEX_DIGITS

                // High nibble then low nibble, e.g. byte 0xAB becomes Int -85; (i2 ushr 4) and 15
                // gives 10, or 'A', and i2 and 15 gives 11, or 'B'. The mask discards the
                // sign-extended bits.
                charArray[i] = c_hex_digits[i2 ushr 4 and 15]
                // i3 is i + 1, so i advances by two per byte and the array is exactly filled.
                i = i3 + 1
                charArray[i3] = c_hex_digits[i2 and 15]
            }

            str = String(charArray)
        } catch (e: Exception) {
        }
        this.obfuscatedAccountId = str
        Logger.log("  ++ obfuscatedAccountId : " + this.obfuscatedAccountId)

        this.billingClient.startConnection(BillingConnectionListener(this))
    }

    /**
     * Orders purchases oldest first; sortedWith is stable, so purchases with equal times keep
     * their input order.
     */
    private class PurchaseTimeComparator : Comparator<Purchase> {
        override fun compare(first: Purchase, second: Purchase): Int {
            return compareValues(first.purchaseTime, second.purchaseTime)
        }
    }

    /**
     * Posting to the main looper makes ResultDispatchRunnable run on the UI thread whatever thread
     * reports the error; a null message becomes an empty string.
     */
    fun notifyError(status: Int, message: String?) {
        Handler(activity.getMainLooper()).post(
            ResultDispatchRunnable(this, status, message ?: "", 1)
        )
    }

    /**
     * Starts a purchase of productId; the outcome reaches the listener through
     * onPurchasesUpdated, or the notifier when the flow cannot start.
     */
    fun purchase(productId: String, productType: String, combiId: String) {
        // These are stored before the coroutine starts, so the later confirmPurchase authorization
        // reads this purchase's type and combiId.
        this.productType = productType
        this.currentCombiId = combiId
        // the billing flow is launched from the scope's (main) thread
        scope.launch {
            purchaseCoroutine(this@BillingManager, productId, productType)
        }
    }

    /**
     * Like purchase, this records the type first; restorePurchase then runs on the IO dispatcher.
     */
    fun restore(productType: String) {
        this.productType = productType
        scope.launch(Dispatchers.IO) {
            restorePurchase(this@BillingManager, productType)
        }
    }

    /**
     * Runs authorization, acknowledgement and consumption again for the purchases Play still
     * holds for the current product type.
     */
    fun auth() {
        scope.launch(Dispatchers.IO) {
            // Uses the productType field, not a parameter, and calls the suspending KTX extension,
            // so the coroutine waits for Play's answer.
            val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
            val purchases = billingClient.queryPurchasesAsync(params).purchasesList
            // An empty list is reported and confirmPurchase is skipped, which would otherwise fail
            // on indexing the first purchase.
            if (purchases.isEmpty()) {
                notifier.report(10001, "")
            } else {
                // Flag 7 is 4 | 2 | 1, so all three steps run; waitPending false lets a PENDING
                // purchase continue instead of stopping at the status notification.
                confirmPurchase(7, productType, purchases, 10008, false, notifier)
            }
        }
    }

    fun terminate() {
        billingClient.endConnection()
    }

    /**
     * Blocks on a synchronous HTTP call, so it must run off the main thread; confirmPurchase calls
     * it only inside its IO coroutine, and it returns normally whether or not the request
     * succeeded.
     */
    private fun saveReceipt(purchase: Purchase, message: String?) {
        val str = activity.getPackageName()
        // The JWT is printed as asterisks here while the other fields are logged in full.
        val string =
            ">>>> saveReceipt() >\npurchase.originalJson : " + purchase.originalJson + "\npurchase.products[0] : " + purchase.products[0] + "\npackageName : " + str + "." + message + "\nuserId : " + this.userId + "\nuserNo : " + this.userNo + "\nloginJwt : ****"
        Logger.log(string)
        val builder = RetrofitHelper()
        val retrofit = builder.buildRetrofit(
            activity,
            "https://api.videoservice.example",
            arrayListOf<Interceptor?>(
                NoCacheInterceptor(),
                HeaderInterceptor(activity)
            )
        )
        // purchase.products[0] requires at least one product id, and the package name is suffixed
        // with the outcome message, e.g. "billing.exception".
        val call = retrofit.create(BillingService::class.java).saveReceipt(
            purchase.originalJson,
            purchase.products[0],
            "${activity.getPackageName()}.$message",
            userId,
            userNo,
            loginJwt
        )

        var response: Response<BillingSaveReceiptModel>? = null
        try {
            // A thrown network or conversion error is swallowed and leaves response null.
            response = call.execute()
        } catch (e: Exception) {
        }

        response?.body()?.toString()
        Logger.log("  ++ saveReceipt().response >> ")
    }

    /**
     * flag is a bitmask: 4 authorizes with the billing server, 2 acknowledges and 1 consumes, in
     * that order. errorCode accompanies every failure passed to result, and success passes 0 with
     * an empty message. The call returns at once while the work continues on the IO dispatcher.
     */
    fun confirmPurchase(flag: Int, productType: String, purchases: List<Purchase>, errorCode: Int, waitPending: Boolean, result: (Int, String) -> Unit) {
        Logger.log(">> confirmPurchase()")
        Logger.log("  ++ productType: $productType")
        Logger.log("  ++ flag: ${Integer.toBinaryString(flag)}")

        scope.launch(Dispatchers.IO) {
            Logger.log(">>>> confirmPurchase.launch()")
            Logger.log("  ++ currentProductType : $productType")

            // 구매 트랜잭션 중 가장 최신의 구매기록을 처리
            val sortedPurchases = purchases.sortedWith(PurchaseTimeComparator())
            // Ascending sort then reverse puts the newest first, e.g. times 100, 300, 200 sort to
            // 100, 200, 300 and reverse to 300 first. Callers must pass a non-empty list, because
            // index 0 is read next.
            val targetPurchases = if (sortedPurchases.size <= 1) {
                sortedPurchases.toList()
            } else {
                sortedPurchases.toMutableList().apply { reverse() }
            }
            val purchase = targetPurchases[0]

            Logger.log("  ++ purchase.originalJson >> ")
            val purchaseDate = Date(purchase.purchaseTime)
            // The formatted time is used only for logging; a formatting failure logs an empty
            // string.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
            val purchaseTime = try {
                dateFormat.format(purchaseDate)
            } catch (e: Exception) {
                ""
            }
            Logger.log("  ++ purchaseTime : $purchaseTime")
            Logger.log("  ++ purchaseState : ${purchase.purchaseState}")

            // 구매 상태가 아래 두가지 이외엔 모두 거부
            // PurchaseState.PENDING = 2
            // PurchaseState.PURCHASED = 1
            if ((purchase.purchaseState != Purchase.PurchaseState.PURCHASED)
                && (purchase.purchaseState != Purchase.PurchaseState.PENDING)
            ) {
                // The only remaining library state is UNSPECIFIED_STATE; it stores a receipt
                // tagged with the purchase's text and ends the flow.
                saveReceipt(
                    purchase,
                    "purchase.state.${purchase}.purchaseState"
                )
                result.invoke(errorCode, "Fail to purchase (${purchase.purchaseState})")
                return@launch
            }

            // A pending purchase with waitPending set posts StatusNotifier to the main thread
            // and returns without invoking result. With waitPending false, a pending purchase goes
            // on to the steps below.
            if (waitPending && (purchase.purchaseState == Purchase.PurchaseState.PENDING)) {
                Handler(activity.mainLooper).post(StatusNotifier(this@BillingManager, 1))
                return@launch
            }

            // 1. 유저 권한검증
            if ((flag and 4) > 0) {
                // Stays null if execute throws or if productType is neither "inapp" nor "subs";
                // both cases end in the "API exception" failure below.
                var authResponse: Response<BillingAuthModel>? = null

                // 1-a. 유저 권한검증 - 1회구매
                when (productType == "inapp") {
                    true -> {
                        Logger.log(">>>> authorizeInApp() >\nloginJwt : ****\npurchase.products[0] : ${purchase.products[0]}\npurchase.purchaseToken : ${purchase.purchaseToken}\npurchase.developerPayload : ${purchase.developerPayload}\ncurrentCombiId : $currentCombiId")

                        // A fresh Retrofit instance with the no-cache and header interceptors is
                        // built for each authorization.
                        val call = RetrofitHelper().buildRetrofit(
                            activity,
                            "https://billing.videoservice.example",
                            arrayListOf<Interceptor?>(
                                NoCacheInterceptor(),
                                HeaderInterceptor(activity)
                            )
                        ).create(
                            BillingAuthService::class.java
                        ).authorizeChargePack(
                            "json",
                            loginJwt,
                            purchase.products[0],
                            purchase.purchaseToken,
                            purchase.developerPayload,
                            currentCombiId
                        )

                        try {
                            // execute blocks the IO thread until the server answers.
                            authResponse = call.execute()

                            authResponse?.body().toString()
                            Logger.log("  ++ authorizeChargePackAPI().response >> ")
                        } catch (err: Exception) {
                        }
                    }

                    false -> {
                        // 1-b. 유저 권한검증 - 정기결재
                        when (productType == "subs") {
                            true -> {
                                Logger.log(">>>> authorizeSub() >\nloginJwt : ****\npurchase.products[0] : ${purchase.products[0]}\npurchase.purchaseToken : ${purchase.purchaseToken}\npurchase.developerPayload : ${purchase.developerPayload}\ncurrentCombiId : $currentCombiId")

                                val call = RetrofitHelper().buildRetrofit(
                                    activity,
                                    "https://billing.videoservice.example",
                                    arrayListOf<Interceptor?>(
                                        NoCacheInterceptor(),
                                        HeaderInterceptor(activity)
                                    )
                                ).create(
                                    BillingAuthService::class.java
                                ).authorizeBatchPay(
                                    "json",
                                    loginJwt,
                                    purchase.products[0],
                                    purchase.purchaseToken,
                                    purchase.developerPayload,
                                    currentCombiId
                                )

                                try {
                                    authResponse = call.execute()
                                } catch (err: Exception) {
                                }

                                authResponse?.body()?.toString()
                                Logger.log("  ++ authorizeSubAPI().response >> ")
                            }
                            false -> {}
                        }
                    }
                }

                // 유저권한 검증 결과 처리. 실패 시 구매중지 처리
                if (authResponse == null) {
                    // 1-c. 유저 권한검증 - excption 처리(데이터 전송에러 처리)
                    saveReceipt(purchase, "billing.exception")
                    result.invoke(errorCode, "API exception")
                    return@launch
                } else {
                    // Only these two return codes let the flow continue. A missing body makes
                    // RETCODE null, so both comparisons fail and the message becomes "null(NA)".
                    val acknowlegable =
                        (authResponse.body()?.RETCODE == 0) || (authResponse.body()?.RETCODE == 9314)

                    if (!acknowlegable) {
                        // 1-d. 유저 권한검증 - 리턴값 에러 처리(서버 리턴값이 정상값이 아닌 경우)
                        val retCode = authResponse.body()?.RETCODE ?: "NA"
                        val errMessage = authResponse.body()?.ERRMSG
                        saveReceipt(purchase, "billing.result.$retCode")
                        result.invoke(errorCode, "$errMessage($retCode)")
                        return@launch
                    }
                }
            }

            // 2. 구매 승인(확인) 처리
            if ((flag and 2) > 0) {
                // (2.1) 아직 완료처리 되지 않은 구매인 경우 - 완료처리
                if (!purchase.isAcknowledged) {
                    // requireNotNull throws IllegalArgumentException inside the coroutine instead
                    // of sending empty params; already acknowledged purchases skip this whole
                    // block.
                    val acknowledgeParam = AcknowledgePurchaseParams.newBuilder().apply {
                        setPurchaseToken(requireNotNull(purchase.purchaseToken) {
                            "Purchase token must be set"
                        })
                    }.build()

                    // The CompletableDeferred turns the listener callback into a suspension point;
                    // await holds this coroutine until Play calls back.
                    val deferred = CompletableDeferred<BillingResult>()
                    val listener = AcknowledgePurchaseResponseListener {
                        deferred.complete(it)
                    }
                    billingClient.acknowledgePurchase(acknowledgeParam, listener)

                    val ackResult = deferred.await()
                    Logger.log("  ++ confirmPurchase.acknowledgePurchase().responseCode : ${ackResult.responseCode}")

                    // 0 is BillingResponseCode.OK; any other code stores an "acknowledge.<code>"
                    // receipt and fails.
                    if (ackResult.responseCode != 0) {
                        // 2-a. 완료처리 그리고 에러처리
                        saveReceipt(purchase, "acknowledge.${ackResult.responseCode}")
                        result.invoke(errorCode, "Fail to acknowledge (${ackResult.responseCode})")
                        return@launch
                    }
                }
            }

            // 3. 상품 소모처리
            if ((flag and 1) > 0) {
                // (3.1) 1회구매 상품인 경우 - 상품소모 요청
                if (productType == "inapp") {
                    // Only one-time products are consumed, so that they can be bought again;
                    // subscriptions skip this even when bit 1 is set.
                    val consumeParams = ConsumeParams.newBuilder().apply {
                        setPurchaseToken(requireNotNull(purchase.purchaseToken) {
                            "Purchase token must be set"
                        })
                    }.build()
                    // Same callback-to-suspension bridge as acknowledgement, wrapping both
                    // callback values in a ConsumeResult.
                    val deferred = CompletableDeferred<ConsumeResult>()
                    val listener = ConsumeResponseListener { billingResult, purchaseToken ->
                        deferred.complete(ConsumeResult(billingResult, purchaseToken))
                    }

                    billingClient.consumeAsync(consumeParams, listener)
                    val consumeResult = deferred.await()
                    Logger.log("  ++ confirmPurchase.consumePurchase().consumeResult : ${consumeResult.billingResult.responseCode}")

                    if (consumeResult.billingResult.responseCode != 0) {
                        // 3-a. 상품소모 처리요청 에러 - 상품소모 에러처리
                        saveReceipt(purchase, "consumption.${consumeResult.billingResult.responseCode}")
                        result.invoke(errorCode, "Fail to consume (${consumeResult.billingResult.responseCode})")
                        return@launch
                    }
                }
            }

            // 4. 모든 처리과정 성공
            saveReceipt(purchases[0], "completion")
            // The success result is sent only after the "completion" receipt request has returned.
            result.invoke(0, "")

            Logger.log("---- returned confirmPurchase.launch()")
        }
        // This is logged before the coroutine's steps, because launch returns immediately.
        Logger.log("-- returned confirmPurchase()")
    }

    companion object {
        /**
         * Uppercase digits, so accountId contains only 0–9 and A–F.
         */
        private val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
    }
}
