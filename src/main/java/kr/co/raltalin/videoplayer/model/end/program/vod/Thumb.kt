/*
 * Holds three optional image strings mapped by Gson and parcels them as three plain strings.
 */
package kr.co.raltalin.videoplayer.model.end.program.vod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Thumb(
    @SerializedName("small")
    val small: String? = null,
    @SerializedName("large")
    val large: String? = null,
    @SerializedName("medium")
    val medium: String? = null
) : Parcelable {
    /**
     * Reads in small, large, medium order, the same order writeToParcel uses; changing one side
     * alone would give the large value to medium and so on.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(small)
        parcel.writeString(large)
        parcel.writeString(medium)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Thumb> {
        override fun createFromParcel(parcel: Parcel): Thumb {
            return Thumb(parcel)
        }

        override fun newArray(size: Int): Array<Thumb?> {
            return arrayOfNulls(size)
        }
    }
}
