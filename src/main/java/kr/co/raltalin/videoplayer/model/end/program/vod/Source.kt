/*
 * Wraps an optional Mediasource for Gson and parcels it behind an int marker, which is 0 for null
 * and 1 when the nested object's own fields follow.
 */
package kr.co.raltalin.videoplayer.model.end.program.vod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Source(
    @SerializedName("mediasource")
    val mediasource: Mediasource? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Mediasource.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The marker is written even for null so that the reader always consumes exactly one int
        // and stays aligned with any data after it.
        if (mediasource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mediasource.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Source> {
        override fun createFromParcel(parcel: Parcel): Source {
            return Source(parcel)
        }

        override fun newArray(size: Int): Array<Source?> {
            return arrayOfNulls(size)
        }
    }
}
