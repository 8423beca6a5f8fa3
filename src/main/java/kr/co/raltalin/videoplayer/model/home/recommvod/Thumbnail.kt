/*
 * Carries four image URL strings of different sizes parsed from JSON and makes them Parcelable.
 * writeToParcel writes the strings in a fixed order (small, large, origin, medium), and
 * Creator.createFromParcel reads them back in the same order.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Thumbnail(
    @SerializedName("small") val small: String? = null,
    @SerializedName("large") val large: String? = null,
    @SerializedName("origin") val origin: String? = null,
    @SerializedName("medium") val medium: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No presence flags are needed here, because writeString and readString carry null values
     * themselves.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(small)
            writeString(large)
            writeString(origin)
            writeString(medium)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Thumbnail> = Creator()
    }

    class Creator : Parcelable.Creator<Thumbnail> {
        /**
         * The named arguments map the reads to fields, but the reads still run top to bottom, so
         * this order must match the write order.
         */
        override fun createFromParcel(parcel: Parcel): Thumbnail {
            return Thumbnail(
                small = parcel.readString(),
                large = parcel.readString(),
                origin = parcel.readString(),
                medium = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Thumbnail?> {
            return arrayOfNulls(size)
        }
    }
}
