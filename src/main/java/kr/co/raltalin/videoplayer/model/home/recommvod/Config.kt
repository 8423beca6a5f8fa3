/*
 * Wraps an optional Control object that Gson reads from the control key, and passes it through a
 * Parcel.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("control") val control: Control? = null
) :
    Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The leading int is 1 only when control exists. createFromParcel calls Control's creator
        // only then, and otherwise builds a Config with a null control.
        out.writeInt(if (control == null) 0 else 1)
        control?.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(
                if (parcel.readInt() == 0) null else Control.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}
