/*
 * Carries the cmparam, preroll and midroll values that Gson fills from the SerializedName keys,
 * and flattens them into an Android Parcel. The write and read must both go cmparam, preroll,
 * midroll, because a Parcel is read back in sequence.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdXc(
    @SerializedName("cmparam") val cmparam: String? = null,
    @SerializedName("preroll") val preroll: Preroll? = null,
    @SerializedName("midroll") val midroll: Midroll? = null
) :
    Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cmparam)
        // Writes 0 for a null nested object, or 1 followed by its contents, so createFromParcel
        // knows whether to call that type's creator.
        out.writeInt(if (preroll == null) 0 else 1)
        preroll?.writeToParcel(out, flags)
        out.writeInt(if (midroll == null) 0 else 1)
        midroll?.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdXc> {
        override fun createFromParcel(parcel: Parcel): AdXc {
            return AdXc(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Preroll.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Midroll.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AdXc?> {
            return arrayOfNulls(size)
        }
    }
}
