package kr.co.raltalin.videoplayer.model.myvod

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Holds thumbnail image URLs in various resolutions.
 */
@Parcelize
data class MyVodThumbnailInfo(
    @SerializedName("origin") val origin: String? = null,
    @SerializedName("small") val small: String? = null,
    @SerializedName("medium") val medium: String? = null,
    @SerializedName("large") val large: String? = null
) : Parcelable
