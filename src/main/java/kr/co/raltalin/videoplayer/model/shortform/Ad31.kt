/*
 * Holds one set of ad slot objects parsed by Gson from the JSON keys in the annotations, and moves
 * them between Android components through a hand-written Parcel format. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order: preroll, prerollplus, cmdata,
 * midroll.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import kr.co.raltalin.videoplayer.model.home.recommvod.Cmdata
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Ad31(
    @SerializedName("preroll") val preroll: Preroll? = null,
    @SerializedName("prerollplus") val prerollplus: Prerollplus? = null,
    @SerializedName("cmdata") val cmdata: Cmdata? = null,
    @SerializedName("midroll") val midroll: Midroll? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is written as an int flag, 0 for null or 1 followed by that object's own
     * parcel data. For example, with only midroll set, the parcel holds 0, 0, 0, 1 and then the
     * midroll data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (preroll == null) out.writeInt(0) else {
            out.writeInt(1)
            preroll.writeToParcel(out, flags)
        }
        if (prerollplus == null) out.writeInt(0) else {
            out.writeInt(1)
            prerollplus.writeToParcel(out, flags)
        }
        if (cmdata == null) out.writeInt(0) else {
            out.writeInt(1)
            cmdata.writeToParcel(out, flags)
        }
        if (midroll == null) out.writeInt(0) else {
            out.writeInt(1)
            midroll.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<Ad31> {
        override fun createFromParcel(parcel: Parcel): Ad31 {
            // A 0 flag leaves that slot null and reads no further data for it, so the next readInt
            // is the next field's flag.
            return Ad31(
                if (parcel.readInt() == 0) null else parcelableCreator<Preroll>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Prerollplus>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Cmdata.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Midroll>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<Ad31?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ad31> = Creator()
    }
}
