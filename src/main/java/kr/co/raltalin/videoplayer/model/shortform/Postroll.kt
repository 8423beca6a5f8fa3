/*
 * Holds the string Gson reads from the "link" key, which is null when that key is absent, and
 * Parcelize makes it Parcelable.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Postroll(
        @SerializedName("link") val link: String? = null,
        ): Parcelable
