/*
 * Gson fills three nullable preview strings from the keys vtt, sprite and json.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the code that writes it to and reads it from a Parcel.
 */
@Parcelize
data class Preview(
        @SerializedName("vtt") val vtt: String? = null,
        @SerializedName("sprite") val sprite: String? = null,
        @SerializedName("json") val json: String? = null
        ): Parcelable
