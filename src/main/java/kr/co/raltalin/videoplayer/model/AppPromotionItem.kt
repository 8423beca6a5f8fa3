package kr.co.raltalin.videoplayer.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppPromotionItem(

    /** 광고 ID */
    @SerializedName(value = "id")
    val id: String? = null,

    /** [id]에 대응하는 banner image url */
    @SerializedName(value = "image_url")
    val imageUrl: String? = null,

    /** [id]에 대응하는 웹페이지/play scheme url */
    @SerializedName(value = "link_url")
    val linkUrl: String? = null,

    /** 광고 피드 image url에 대응하는 가로크기 */
    var width: Int = 0,

    /** 광고 피드 image url에 대응하는 세로크기 */
    var height: Int = 0

) : Parcelable
