/*
 * Gson fills this from the "promotion" JSON key; it stays null when that key is missing.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppPromotionResponse(
    @SerializedName(value = "promotion")
    val promotion: AppPromotion? = null
) : Parcelable
