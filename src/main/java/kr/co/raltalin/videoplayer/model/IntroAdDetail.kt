/*
 * Carries two ad IDs that Gson reads from the "interstitial" and "exit" keys; either may be null.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntroAdDetail (

    /** 전면배너 광고 ID */
    @SerializedName(value = "interstitial")
    val interstitial: String? = null,

    /** 나가기 배너 광고 ID */
    @SerializedName(value = "exit")
    val exit: String? = null

) : Parcelable
