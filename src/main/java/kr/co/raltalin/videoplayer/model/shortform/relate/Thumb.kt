/*
 * Carries the small, large and medium image references of a thumbnail, parsed by Gson and made
 * Parcelable by hand.
 */
package kr.co.raltalin.videoplayer.model.shortform.relate

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Thumb(
    @SerializedName(value = "small") val small: String? = null,
    @SerializedName(value = "large") val large: String? = null,
    @SerializedName(value = "medium") val medium: String? = null
) : Parcelable {



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Thumb> = object : Parcelable.Creator<Thumb> {
            override fun createFromParcel(parcel: Parcel): Thumb {
                // Reads the strings in the same order writeToParcel writes them: small, large,
                // then medium. Since all three are strings, swapping the order on either side
                // would silently exchange their values instead of failing.
                return Thumb(
                    small = parcel.readString(),
                    large = parcel.readString(),
                    medium = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Thumb?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(small)
            writeString(large)
            writeString(medium)
        }
    }
}
