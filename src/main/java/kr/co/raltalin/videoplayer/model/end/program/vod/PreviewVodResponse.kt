/*
 * Wraps an optional Vod for Gson and parcels it as an int marker, followed by the Vod's own fields
 * only when the marker is 1.
 */
package kr.co.raltalin.videoplayer.model.end.program.vod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PreviewVodResponse(
    @SerializedName("vod")
    val vod: Vod? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Vod.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (vod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Handing off to Vod.writeToParcel keeps the layout in step with
            // Vod.CREATOR.createFromParcel, which the reading constructor calls after it sees the
            // marker.
            vod.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviewVodResponse> {
        override fun createFromParcel(parcel: Parcel): PreviewVodResponse {
            return PreviewVodResponse(parcel)
        }

        override fun newArray(size: Int): Array<PreviewVodResponse?> {
            return arrayOfNulls(size)
        }
    }
}
