/*
 * Holds an ad parameter string and three optional nested ad sections, mapped from JSON keys and
 * made Parcelable by hand. writeToParcel writes each present section inline after its flag.
 * Creator reads them back in the same order, using each section type's own creator.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdSbs(
    @SerializedName("cmparam")
    val cmparam: String? = null,
    @SerializedName("preroll")
    val preroll: Preroll? = null,
    @SerializedName("prerollplus")
    val prerollplus: Prerollplus? = null,
    @SerializedName("midroll")
    val midroll: Midroll? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cmparam)
        // Each nested object is preceded by a presence flag (0 or 1)
        if (preroll == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its fields straight into this parcel with no type marker.
            // The reader must therefore know which concrete type to rebuild at this position.
            preroll.writeToParcel(dest, flags)
        }
        if (prerollplus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            prerollplus.writeToParcel(dest, flags)
        }
        if (midroll == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            midroll.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AdSbs> {
        override fun createFromParcel(parcel: Parcel): AdSbs {
            val cmparam = parcel.readString()
            // parcelableCreator looks up the named type's CREATOR, so each section is rebuilt with
            // the creator for the type written at this position.
            val preroll = if (parcel.readInt() == 0) null else parcelableCreator<Preroll>().createFromParcel(parcel)
            val prerollplus = if (parcel.readInt() == 0) null else parcelableCreator<Prerollplus>().createFromParcel(parcel)
            // The test is inverted compared with the two lines above, but it still yields null on
            // a 0 flag and reads a Midroll otherwise.
            val midroll = if (parcel.readInt() != 0) parcelableCreator<Midroll>().createFromParcel(parcel) else null
            return AdSbs(
                cmparam,
                preroll,
                prerollplus,
                midroll
            )
        }

        override fun newArray(size: Int): Array<AdSbs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * As in the other model, a static CREATOR field is what Android's Parcel machinery looks
         * up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdSbs> = Creator()
    }
}
