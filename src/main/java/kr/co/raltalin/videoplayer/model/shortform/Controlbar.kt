/*
 * Carries an optional Button and a show string from JSON, and parcels them as a flag-guarded
 * Button followed by the string.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Controlbar(
    @SerializedName("button")
    val button: Button? = null,
    @SerializedName("show")
    val show: String? = null
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Controlbar> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // the nullable button is preceded by a presence flag
        if (button == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.button.writeToParcel(out, flags)
        }
        out.writeString(show)
    }

    class Creator : Parcelable.Creator<Controlbar> {
        override fun createFromParcel(parcel: Parcel): Controlbar {
            // Reads in write order: the flag, the Button only if the flag is nonzero, then show; a
            // null show written by writeString comes back null from readString.
            return Controlbar(if (parcel.readInt() == 0) null else Button.CREATOR.createFromParcel(parcel), parcel.readString())
        }

        override fun newArray(size: Int): Array<Controlbar?> {
            return arrayOfNulls(size)
        }
    }

}
