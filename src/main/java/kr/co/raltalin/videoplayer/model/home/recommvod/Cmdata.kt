package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

/**
 * The ad block "cmdata" is carried whole; no member of it is read from this model.
 */
class Cmdata() : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Cmdata> {
        override fun createFromParcel(parcel: Parcel): Cmdata {
            return Cmdata()
        }

        override fun newArray(size: Int): Array<Cmdata?> {
            return arrayOfNulls(size)
        }
    }
}
