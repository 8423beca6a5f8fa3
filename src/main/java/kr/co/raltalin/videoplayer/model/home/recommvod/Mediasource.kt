/*
 * Describes one media source entry read from JSON by Gson; each field is a nullable string that
 * defaults to null.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize    // android에서 제공하는 코틀린 확장모듈
data class Mediasource(
    @field:SerializedName("mediarscuse") val mediarscuse: String? = null,
    @field:SerializedName("default") val jsonMemberDefault: String? = null,
    @field:SerializedName("mediaurl") val mediaurl: String? = null,
    @field:SerializedName("medianame") val medianame: String? = null,
    @field:SerializedName("quality") val quality: String? = null
) : Parcelable
