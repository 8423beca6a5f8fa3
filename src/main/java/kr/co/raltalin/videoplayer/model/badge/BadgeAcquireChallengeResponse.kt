package kr.co.raltalin.videoplayer.model.badge

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 배지얻기
 */
@Parcelize
data class BadgeAcquireChallengeResponse(
    @SerializedName("result_code")
    val resultCode : String? = null ,
    @SerializedName("badge_get_flag")
    val badgeGetFlag: String? = null,// 배지획득플래그
    @SerializedName("result_msg")
    val resultMsg: String? = null

) : Parcelable
