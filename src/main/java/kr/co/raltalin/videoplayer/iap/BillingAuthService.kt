/*
 * Declares the Retrofit form-encoded POST endpoints that send a purchase token to the server for
 * authorization. One endpoint handles batch pay, keyed by subscriptionId, and the other handles
 * charge packs, keyed by productId. Both return an unsent Call whose body parses as
 * BillingAuthModel.
 */
package kr.co.raltalin.videoplayer.iap

import kr.co.raltalin.videoplayer.iap.model.BillingAuthModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface BillingAuthService {
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestAPI/BatchPayIns4Adk")
    fun authorizeBatchPay(
        @Field("FORMAT") format: String,
        @Field("loginJwt") loginJwt: String,
        @Field("subscriptionId") subscriptionId: String,
        @Field("token") token: String,
        @Field("developerPayload") developerPayload: String,
        @Field("combiId") combiId: String
    ): Call<BillingAuthModel>

    /**
     * Same fields as authorizeBatchPay, except productId takes the place of subscriptionId.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestAPI/ChargePack4Adk")
    fun authorizeChargePack(
        @Field("FORMAT") format: String,
        @Field("loginJwt") loginJwt: String,
        @Field("productId") productId: String,
        @Field("token") token: String,
        @Field("developerPayload") developerPayload: String,
        @Field("combiId") combiId: String
    ): Call<BillingAuthModel>
}
