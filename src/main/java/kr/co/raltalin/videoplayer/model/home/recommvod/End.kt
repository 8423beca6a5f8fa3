/*
 * Wraps one optional list section and parcels it as a presence flag, followed by the list's two
 * strings when the list is present.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class End(
    @SerializedName("list") val list: ControlBarEndList? = null
) : Parcelable {

    // The list is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            list.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<End> {
        /**
         * A non-zero flag hands the parcel to ControlBarEndList.CREATOR, which reads show and then
         * listurl. With a zero flag nothing more is read, so End(null) takes a single int.
         */
        override fun createFromParcel(parcel: Parcel): End {
            return End(
                if (parcel.readInt() == 0) null else ControlBarEndList.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<End?> {
            return arrayOfNulls(size)
        }
    }
}
