/*
 * Pairs an optional Source with an optional Info and parcels them in that fixed order, each behind
 * its own int marker, so either part can be absent on its own.
 */
package kr.co.raltalin.videoplayer.model.end.program.vod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Vod(
    @SerializedName("source")
    val source: Source? = null,
    @SerializedName("info")
    val info: Info? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Source.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Info.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            source.writeToParcel(parcel, flags)
        }
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Vod> {
        override fun createFromParcel(parcel: Parcel): Vod {
            return Vod(parcel)
        }

        override fun newArray(size: Int): Array<Vod?> {
            return arrayOfNulls(size)
        }
    }
}
