/*
 * Sizes the promotion items for display, then switches to the main thread for the UI. It runs only
 * on a fresh start and reads the AppPromotionResponse kept under "promotion" in IntroViewModel's
 * SavedStateHandle. Each item's width becomes the screen width and its height is derived from it.
 * The server's width-to-height ratio is used when both values are positive; otherwise the image's
 * own size, loaded through Glide, is used, with a fixed 375:250 ratio as the fallback. Once items
 * are sized, promotionDialogCoroutine runs; when there are no items, intentRouteCoroutine runs
 * instead.
 */
package kr.co.raltalin.videoplayer

import android.graphics.drawable.Drawable
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kr.co.raltalin.videoplayer.model.AppPromotion
import kr.co.raltalin.videoplayer.model.AppPromotionItem
import kr.co.raltalin.videoplayer.model.AppPromotionResponse
import kr.co.raltalin.videoplayer.viewmodel.IntroViewModel
import logging.Logger

suspend fun MainActivity.promotionLoadCoroutine(savedInstanceState: Bundle?) {

    // When saved state exists, as after recreation, nothing runs, so neither the dialog nor the
    // routing is repeated.
    if(savedInstanceState == null) {
        val introModel: IntroViewModel = introViewModel
        val introResult: AppPromotionResponse? = introModel.savedStateHandle.get<AppPromotionResponse>("promotion")

        val promotion: AppPromotion? = introResult?.promotion
        // toMutableList copies only the list, and the items themselves are shared. The sizes set
        // below therefore reach promotion.android, which is passed to the dialog.
        val promotionItems: List<AppPromotionItem>? = promotion?.android?.toMutableList()

        val promotionWidth = promotion?.width ?: 0
        val promotionHeight = promotion?.height ?: 0

        if(promotionItems != null && !promotionItems.isEmpty()) {
            for (i in promotionItems.size - 1 downTo 0) {
                val item: AppPromotionItem = promotionItems!!.get(i)
                if (promotionWidth > 0 && promotionHeight > 0) {
                    // 서버에서 이미지 사이즈를 받은 경우
                    val dim = resources?.displayMetrics
                    item.width = dim?.widthPixels ?: 0
                    // For example, with server width 750, height 500 and a 1080 px screen, the
                    // item becomes 1080 x 720.
                    item.height = item.width * promotionHeight / promotionWidth
                } else {
                    var future: FutureTarget<Drawable>? = null
                    try {
                        // 이미지 로딩
                        future = Glide
                            .with(this)
                            .load(item.imageUrl)
                            .submit()

                        // Blocks for up to five seconds; a timeout throws, and the catch falls
                        // back to the fixed ratio.
                        val image = future.get(5000, TimeUnit.MILLISECONDS)
                        val dim = resources?.displayMetrics
                        item.width = dim?.widthPixels ?: 0
                        // A 500x800 image on a 1080 px screen gives 800*1080/500 = 1728. An image
                        // without an intrinsic size gets 1080*375/250 = 1620.
                        item.height =
                            if (image.intrinsicWidth > 0 && image.intrinsicHeight > 0)
                                image.intrinsicHeight * item.width / image.intrinsicWidth
                            else
                                item.width * 375 / 250
                    } catch (throwable: Throwable) {
                        Logger.d(throwable)
                        val dim = resources?.displayMetrics
                        item.width = dim?.widthPixels ?: 0
                        item.height = item.width * 375 / 250
                    } finally {
                        // The request is cleared whether the load succeeded, failed or timed out.
                        Glide.with(this).clear(future)
                    }
                }
            }

            // show bottom sheet promotion
            withContext(Dispatchers.Main) {
                promotionDialogCoroutine(promotion)
            }
        } else {
            withContext(Dispatchers.Main) {
                intentRouteCoroutine()
            }
        }
    }
}
