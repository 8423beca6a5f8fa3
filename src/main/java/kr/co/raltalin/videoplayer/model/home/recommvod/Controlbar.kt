/*
 * Holds an optional button section and a show string. The button is parcelled through its own
 * writeToParcel behind a presence flag, and the string follows it.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Controlbar(
    @SerializedName("button") val button: Button? = null,
    @SerializedName("show") val show: String? = null
) : Parcelable {

    // The button is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (button == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            button.writeToParcel(parcel, flags)
        }
        // Written after the button's bytes, so it is read correctly only when Button.CREATOR
        // consumes exactly what the button's writeToParcel wrote.
        parcel.writeString(show)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Controlbar> {
        override fun createFromParcel(parcel: Parcel): Controlbar {
            // A zero flag skips Button.CREATOR entirely, so the following readString reads show
            // directly.
            return Controlbar(
                if (parcel.readInt() == 0) null else Button.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Controlbar?> {
            return arrayOfNulls(size)
        }
    }
}
