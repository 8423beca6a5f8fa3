/*
 * Carries a displayable message from the recommended-VOD JSON: a show flag plus generic, Korean
 * and English text.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable strings; show is not parsed into a Boolean here.
 */
@Parcelize
data class Message(

        @field:SerializedName("show")
        val show: String? = null,

        @field:SerializedName("text")
        val text: String? = null,

        @field:SerializedName("ko")
        val ko: String? = null,

        @field:SerializedName("en")
        val en: String? = null
) : Parcelable {
}
