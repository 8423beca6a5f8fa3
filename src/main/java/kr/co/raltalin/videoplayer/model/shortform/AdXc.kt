/*
 * Holds ad settings that Gson maps from the cmparam, preroll and midroll keys, and copies them
 * through an Android Parcel by hand. writeToParcel and the Parcel constructor must take the fields
 * in the same order: the cmparam string first, then a presence flag and body for preroll, then the
 * same for midroll. Any change to one order must be made in the other.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdXc(
    @SerializedName("cmparam")
    val cmparam: String? = null,
    @SerializedName("preroll")
    val preroll: Preroll? = null,
    @SerializedName("midroll")
    val midroll: Midroll? = null
) : Parcelable {
    /**
     * Reads in write order, and a 0 flag leaves that field null without reading further. Each
     * nested body is written without its class name, so it is rebuilt with its own type's creator,
     * found through parcelableCreator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Preroll>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Midroll>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmparam)
        // A leading 0/1 marks whether the nested object follows
        if (preroll == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            preroll.writeToParcel(parcel, flags)
        }
        if (midroll == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            midroll.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdXc> {
            override fun createFromParcel(parcel: Parcel): AdXc {
                return AdXc(parcel)
            }

            override fun newArray(size: Int): Array<AdXc?> {
                return arrayOfNulls(size)
            }
        }
    }
}
