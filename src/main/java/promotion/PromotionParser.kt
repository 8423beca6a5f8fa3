package promotion

import com.fasterxml.jackson.databind.ObjectMapper
import kr.co.raltalin.videoplayer.push.data.PushCommonPromotionModel
import logging.Logger

object PromotionParser {
    /**
     * Reads a push "message" body ({"text": ..., "data": [...]}); null when it is not such JSON.
     */
    @JvmStatic
    fun parseCommonPromotion(message: String?): PushCommonPromotionModel? {
        if (message.isNullOrEmpty()) return null
        return try {
            ObjectMapper().readValue(message, PushCommonPromotionModel::class.java)
        } catch (e: Exception) {
            Logger.exception(e)
            null
        }
    }
}
