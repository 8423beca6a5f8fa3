/*
 * Pairs a visibility value with a tag; visible is kept as raw text, not turned into a boolean
 * here.
 */
package kr.co.raltalin.videoplayer.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntroAdVisibleTag (
    @SerializedName(value = "visible")
    val visible: String? = null,

    @SerializedName(value = "tag")
    val tag: String? = null

) : Parcelable
