package kr.co.raltalin.videoplayer.model.newhot

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Contains metadata about the media content.
 */
@Parcelize
data class Content(
    @SerializedName("division") val division: String? = null,
    @SerializedName("contentid") val contentid: String? = null,
    @SerializedName("contenttitle") val contenttitle: String? = null,
    @SerializedName("contentnumber") val contentnumber: Int? = null,
    @SerializedName("cornerid") val cornerid: Int? = null
) : Parcelable
