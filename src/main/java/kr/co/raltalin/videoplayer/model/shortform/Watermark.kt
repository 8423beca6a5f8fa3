/*
 * Carries four optional string settings decoded by Gson and copies them through a Parcel, using
 * four writeString calls that are read back by four readString calls in the same order.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Watermark(
    @SerializedName("usable") val usable: String? = null,
    @SerializedName("imageurl") val imageurl: String? = null,
    @SerializedName("position") val position: String? = null,
    @SerializedName("linkurl") val linkurl: String? = null
) : Parcelable {

    /**
     * writeString records null separately from an empty string, so absent values come back as
     * null. Reordering these calls without changing createFromParcel would silently swap values
     * between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(usable)
        parcel.writeString(imageurl)
        parcel.writeString(position)
        parcel.writeString(linkurl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Watermark> = object : Parcelable.Creator<Watermark> {
            // Arguments are evaluated left to right, so the first readString fills usable and the
            // last fills linkurl, mirroring writeToParcel.
            override fun createFromParcel(parcel: Parcel): Watermark {
                return Watermark(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Watermark?> {
                return arrayOfNulls(size)
            }
        }
    }
}
