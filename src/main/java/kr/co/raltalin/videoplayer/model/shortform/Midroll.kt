/*
 * Carries one midroll ad entry that Gson parses from JSON and that moves between Android
 * components as a Parcelable.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so a JSON key that is absent stays null instead of failing the
 * parse.
 */
@Parcelize
data class Midroll(
        @SerializedName("adtype") val adtype: String? = null,
        @SerializedName("site") val site: String? = null,
        @SerializedName("link") val link: String? = null,
        @SerializedName("ad_repeat") val adRepeat: String? = null,
        @SerializedName("customkeyword") val customkeyword: String? = null,
        ): Parcelable
