/*
 * Maps one preroll ad JSON object to nullable strings through Gson, and Parcelize generates its
 * Parcelable code.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Unlike Midroll, it also reads "ad_chromecast_repeat"; both repeat values are kept as raw
 * strings, not numbers.
 */
@Parcelize
data class Preroll(
        @SerializedName("adtype") val adtype: String? = null,
        @SerializedName("site") val site: String? = null,
        @SerializedName("link") val link: String? = null,
        @SerializedName("ad_repeat") val adRepeat: String? = null,
        @SerializedName("ad_chromecast_repeat") val adChromecastRepeat: String? = null,
        @SerializedName("customkeyword") val customkeyword: String? = null
        ): Parcelable
