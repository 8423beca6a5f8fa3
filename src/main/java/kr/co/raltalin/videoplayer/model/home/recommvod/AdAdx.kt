/*
 * Holds three optional ad sections plus a cmparam string parsed from JSON by Gson, and parcels
 * them for Android. The sections use a null flag but the string does not, so write and read order
 * must stay postroll, cmparam, preroll, midroll.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdAdx(
    @SerializedName("postroll")
    val postroll: Postroll? = null,
    @SerializedName("cmparam")
    val cmparam: String? = null,
    @SerializedName("preroll")
    val preroll: Preroll? = null,
    @SerializedName("midroll")
    val midroll: Midroll? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (postroll == null) { out.writeInt(0) } else { out.writeInt(1); postroll.writeToParcel(out, flags) }
        // writeString accepts null and readString returns it, so this field needs no separate flag
        // int.
        out.writeString(cmparam)
        if (preroll == null) { out.writeInt(0) } else { out.writeInt(1); preroll.writeToParcel(out, flags) }
        if (midroll == null) { out.writeInt(0) } else { out.writeInt(1); midroll.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdAdx> = object : Parcelable.Creator<AdAdx> {
            // If postroll and cmparam are both null, the parcel holds 0, then the string's null
            // encoding, then the two remaining flags.
            override fun createFromParcel(parcel: Parcel) = AdAdx(
                if (parcel.readInt() == 0) null else Postroll.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Preroll.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Midroll.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<AdAdx?>(size)
        }
    }
}
