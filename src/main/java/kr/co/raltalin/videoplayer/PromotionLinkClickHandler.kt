package kr.co.raltalin.videoplayer

import android.content.Intent
import app.resource.parseUri
import kr.co.raltalin.videoplayer.model.AppPromotionItem

class PromotionLinkClickHandler(private val activity: MainActivity) : (AppPromotionItem?) -> Unit {
    override fun invoke(promotionItem: AppPromotionItem?) {
        val linkUrl = promotionItem?.linkUrl
        // A null item or a null or empty link is ignored; otherwise the link becomes the intent's
        // data URI and goes through onIntentReceived.
        if (linkUrl != null && !linkUrl.isEmpty()) {
            val intent = Intent().setData(parseUri(linkUrl))
            activity.onIntentReceived(intent)
        }
    }
}
