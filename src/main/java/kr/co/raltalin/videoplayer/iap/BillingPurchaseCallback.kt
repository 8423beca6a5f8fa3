/*
 * Turns the server's membership-check response into two flags for the caller's lambda: whether the
 * user is ad-free and whether the check should be retried.
 */
package kr.co.raltalin.videoplayer.iap

import kr.co.raltalin.videoplayer.iap.model.BillingPurchaseModel
import kr.co.raltalin.videoplayer.player.data.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 빌링 구매 정보 콜백
 */
class BillingPurchaseCallback(
    val callback: (isAdFree: Boolean, isRetry: Boolean) -> Unit
) : Callback<BillingPurchaseModel> {
    override fun onFailure(call: Call<BillingPurchaseModel>, t: Throwable) {

        // A network or parse failure means not ad-free, with a retry requested.
        callback.invoke(false, true)
    }

    override fun onResponse(call: Call<BillingPurchaseModel>, response: Response<BillingPurchaseModel>) {

        val isSuccess = RetrofitHelper.checkResponseError(response) == RetrofitHelper.ERROR_OK
        if (!isSuccess) {
            val isAdFree = false
            callback.invoke(isAdFree, true)
            return
        }

        val model = response.body()
        // Only an exact "Y" counts as ad-free; a null body or any other value gives false with no
        // retry.
        val isAdFree = model?.billYn == "Y"

        callback.invoke(isAdFree, false)
    }
}
