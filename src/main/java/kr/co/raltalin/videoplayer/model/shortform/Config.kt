/*
 * Wraps an optional Control that Gson maps from the control key, and copies it through a Parcel.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("control")
    val control: Control? = null
) : Parcelable {
    /**
     * The flag is read first. A 0 gives a Config with no Control, while a 1 means Control's own
     * fields follow and Control.CREATOR reads them.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Control.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the nested object follows
        if (control == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            control.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 reports that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel): Config {
                return Config(parcel)
            }

            override fun newArray(size: Int): Array<Config?> {
                return arrayOfNulls(size)
            }
        }
    }
}
