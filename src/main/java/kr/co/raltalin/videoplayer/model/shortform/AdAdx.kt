/*
 * Holds a postroll, preroll and midroll ad slot plus a cmparam string, parsed by Gson from the
 * annotated JSON keys, and moves them through a Parcel. The write and read sides share one field
 * order: postroll, cmparam, preroll, midroll.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdAdx(
    @SerializedName("postroll") val postroll: Postroll? = null,
    @SerializedName("cmparam") val cmparam: String? = null,
    @SerializedName("preroll") val preroll: Preroll? = null,
    @SerializedName("midroll") val midroll: Midroll? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Object fields get a 0 or 1 presence flag before their data. cmparam has no flag, because
     * Parcel.writeString records null itself.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (postroll == null) out.writeInt(0) else {
            out.writeInt(1)
            postroll.writeToParcel(out, flags)
        }
        out.writeString(cmparam)
        if (preroll == null) out.writeInt(0) else {
            out.writeInt(1)
            preroll.writeToParcel(out, flags)
        }
        if (midroll == null) out.writeInt(0) else {
            out.writeInt(1)
            midroll.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<AdAdx> {
        override fun createFromParcel(parcel: Parcel): AdAdx {
            // Reads follow the write order exactly. With only cmparam set, the reads are flag 0,
            // the string, then flags 0 and 0.
            return AdAdx(
                if (parcel.readInt() == 0) null else parcelableCreator<Postroll>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Preroll>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Midroll>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<AdAdx?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdAdx> = Creator()
    }
}
