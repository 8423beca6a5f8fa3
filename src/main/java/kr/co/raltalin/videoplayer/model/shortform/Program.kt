/*
 * Gson fills each field from the lowercase JSON key in its annotation, leaving it null when the
 * key is missing, and Parcelize writes all six strings so one program can be passed between
 * Android components.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Program (
    @SerializedName("corporator"  ) val corporator  : String? = null,
    @SerializedName("programtitle") val programtitle: String? = null,
    @SerializedName("programcd"   ) val programcd   : String? = null,
    @SerializedName("section"     ) val section     : String? = null,
    @SerializedName("fullprogramid") val fullprogramid: String? = null,
    @SerializedName("programid"   ) val programid   : String? = null
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
