/*
 * Holds the small, large, origin and medium image strings of a shortform thumbnail, parsed by Gson
 * and parcelled by writing and reading the four strings in one fixed order.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Thumbnail(

    @field:SerializedName("small")
    val small: String? = null,

    @field:SerializedName("large")
    val large: String? = null,

    @field:SerializedName("origin")
    val origin: String? = null,

    @field:SerializedName("medium")
    val medium: String? = null
) : Parcelable {

    /**
     * No null flags are needed because writeString and readString carry null themselves.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(small)
            writeString(large)
            writeString(origin)
            writeString(medium)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Thumbnail> = object : Parcelable.Creator<Thumbnail> {
            // The reads must stay in the order small, large, origin, medium, because the
            // constructor takes them by position.
            override fun createFromParcel(parcel: Parcel): Thumbnail =
                Thumbnail(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<Thumbnail?>(size)
        }
    }
}
