/*
 * Groups a cmparam string with optional preroll, prerollplus and midroll settings for Parcel
 * transfer. Each nested object is written and rebuilt by its own writeToParcel and CREATOR. The
 * stream order is cmparam, preroll, prerollplus and then midroll, with a 0/1 flag before each
 * nested object.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdSbs (

    @SerializedName("cmparam"      ) val cmparam     : String?      = null,
    @SerializedName("preroll"      ) val preroll     : Preroll?     = null,
    @SerializedName("prerollplus"  ) val prerollplus : Prerollplus? = null,
    @SerializedName("midroll"      ) val midroll     : Midroll?     = null

):Parcelable{
    /**
     * Reads in the same order as writeToParcel, and parses each nested object only when its flag
     * is non-zero; otherwise the field stays null and none of its data is consumed.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else Preroll.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Prerollplus.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) Midroll.CREATOR.createFromParcel(parcel) else null)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cmparam)
        if (preroll == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // The nested object's own fields follow directly after its flag of 1, and the same
            // flags value is passed down.
            preroll.writeToParcel(out, flags)
        }
        if (prerollplus == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            prerollplus.writeToParcel(out, flags)
        }
        if (midroll == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            midroll.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel goes through the private constructor, so it depends on the write order
     * above.
     */
    companion object CREATOR : Parcelable.Creator<AdSbs> {
        override fun createFromParcel(parcel: Parcel): AdSbs {
            return AdSbs(parcel)
        }

        override fun newArray(size: Int): Array<AdSbs?> {
            return arrayOfNulls(size)
        }
    }

}
