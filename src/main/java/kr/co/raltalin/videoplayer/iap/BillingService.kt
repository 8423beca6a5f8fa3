/*
 * Declares the app server's form-encoded billing endpoints, each identifying the user by user_id,
 * user_no and login_jwt. queryMembership returns the model that BillingPurchaseCallback reads as
 * the ad-free flag. saveReceipt uploads a Google Play receipt with its product and package, and
 * queryReceipt fetches stored receipts for restore.
 */
package kr.co.raltalin.videoplayer.iap

import kr.co.raltalin.videoplayer.iap.model.BillingPurchaseModel
import kr.co.raltalin.videoplayer.iap.model.BillingQueryReceiptModel
import kr.co.raltalin.videoplayer.iap.model.BillingSaveReceiptModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface BillingService {
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("billing/get_google_billing_check.jsp")
    fun queryMembership(
        @Field("user_id") userId: String,
        @Field("user_no") userNo: String,
        @Field("login_jwt") loginJwt: String,
        @Field("overseas_check") overseasCheck: String
    ): Call<BillingPurchaseModel>

    /**
     * All six fields are required strings; Retrofit form-encodes each value, so receipt text
     * containing & or = is escaped instead of splitting into extra fields.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("billing/set_google_receipt.jsp")
    fun saveReceipt(
        @Field("receiptInfo") receiptInfo: String,
        @Field("productId") productId: String,
        @Field("packageName") packageName: String,        // 앱 패키지명
        @Field("user_id") userId: String,                 // 사용자 ID
        @Field("user_no") userNo: String,                  // 사용자 번호
        @Field("login_jwt") loginJwt: String
    ): Call<BillingSaveReceiptModel>

    /**
     * The returned Call has not been sent, and each Call can be executed or enqueued only once, so
     * a retry needs clone() or a fresh call.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("billing/get_google_receipt_restore.jsp")
    fun queryReceipt(
        @Field("billType") billType: String,
        @Field("user_id") userId: String,          // 사용자 ID
        @Field("user_no") userNo: String,          // 사용자 번호
        @Field("login_jwt") loginJwt: String
    ): Call<BillingQueryReceiptModel>
}
