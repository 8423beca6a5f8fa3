/*
 * Groups the preroll, prerollplus, cmdata and midroll ad sections parsed by Gson and writes them
 * into a Parcel. Each section gets an int flag, 0 for null and 1 for present, followed inline by
 * that section's own writeToParcel output. createFromParcel reads the flags and sections back in
 * the same order, using each type's creator.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import kr.co.raltalin.videoplayer.model.home.recommvod.Cmdata
import kotlinx.parcelize.parcelableCreator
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
    override fun describeContents(): Int = 0

    /**
     * Nested objects are written with their own writeToParcel rather than writeParcelable, so no
     * class name goes into the parcel and the reader must know each slot's type by its position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (preroll == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            preroll.writeToParcel(out, flags)
        }
        if (prerollplus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            prerollplus.writeToParcel(out, flags)
        }
        if (cmdata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cmdata.writeToParcel(out, flags)
        }
        if (midroll == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            midroll.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ad25> = object : Parcelable.Creator<Ad25> {
            override fun createFromParcel(parcel: Parcel): Ad25 {
                // parcelableCreator from kotlinx.parcelize fetches the CREATOR of the given
                // Parcelable type, which then reads the bytes that Preroll.writeToParcel produced.
                val preroll = if (parcel.readInt() == 0) null else parcelableCreator<Preroll>().createFromParcel(parcel)
                val prerollplus = if (parcel.readInt() == 0) null else parcelableCreator<Prerollplus>().createFromParcel(parcel)
                // Cmdata's CREATOR is referenced directly instead of through parcelableCreator,
                // and its presence flag is still read first.
                val cmdata = if (parcel.readInt() == 0) null else Cmdata.CREATOR.createFromParcel(parcel)
                val midroll = if (parcel.readInt() == 0) null else parcelableCreator<Midroll>().createFromParcel(parcel)
                return Ad25(preroll, prerollplus, cmdata, midroll)
            }

            override fun newArray(size: Int): Array<Ad25?> = arrayOfNulls(size)
        }
    }
}
