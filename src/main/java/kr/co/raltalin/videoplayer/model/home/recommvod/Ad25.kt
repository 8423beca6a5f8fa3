/*
 * Holds four optional ad sections mapped from JSON keys by Gson and lets them travel through an
 * Android Parcel. writeToParcel and CREATOR must handle the fields in one fixed order, since a
 * Parcel stores no field names.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Ad25(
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
        // Null becomes flag 0. Otherwise flag 1 comes before the section's own data, so an object
        // with only prerollplus set writes 0, 1, its data, 0, 0.
        if (preroll == null) { out.writeInt(0) } else { out.writeInt(1); preroll.writeToParcel(out, flags) }
        if (prerollplus == null) { out.writeInt(0) } else { out.writeInt(1); prerollplus.writeToParcel(out, flags) }
        if (cmdata == null) { out.writeInt(0) } else { out.writeInt(1); cmdata.writeToParcel(out, flags) }
        if (midroll == null) { out.writeInt(0) } else { out.writeInt(1); midroll.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ad25> = object : Parcelable.Creator<Ad25> {
            // Each readInt takes one flag, so a nested CREATOR that reads more or less than it
            // wrote misaligns every later field.
            override fun createFromParcel(parcel: Parcel) = Ad25(
                if (parcel.readInt() == 0) null else Preroll.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Prerollplus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Cmdata.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Midroll.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Ad25?>(size)
        }
    }
}
