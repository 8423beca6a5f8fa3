/*
 * Carries the same four optional ad sections as Ad25, under the same JSON keys, and parcels them
 * the same way: a flag per field, then the nested section when present. Write and read order must
 * match field for field.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Ad31(
    @SerializedName("preroll")
    val preroll: Preroll? = null,
    @SerializedName("prerollplus")
    val prerollplus: Prerollplus? = null,
    @SerializedName("cmdata")
    val cmdata: Cmdata? = null,
    @SerializedName("midroll")
    val midroll: Midroll? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 marks null and writes nothing more. Flag 1 is followed by the nested section's
        // own parcel data.
        if (preroll == null) { out.writeInt(0) } else { out.writeInt(1); preroll.writeToParcel(out, flags) }
        if (prerollplus == null) { out.writeInt(0) } else { out.writeInt(1); prerollplus.writeToParcel(out, flags) }
        if (cmdata == null) { out.writeInt(0) } else { out.writeInt(1); cmdata.writeToParcel(out, flags) }
        if (midroll == null) { out.writeInt(0) } else { out.writeInt(1); midroll.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ad31> = object : Parcelable.Creator<Ad31> {
            override fun createFromParcel(parcel: Parcel) = Ad31(
                if (parcel.readInt() == 0) null else Preroll.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Prerollplus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Cmdata.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Midroll.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Ad31?>(size)
        }
    }
}
