/*
 * Wraps one nullable link string that Gson parses from the "link" key, and passes it through a
 * Parcel.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Postroll(
    @SerializedName("link") val link: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Postroll> = Creator()
    }

    class Creator : Parcelable.Creator<Postroll> {
        override fun createFromParcel(parcel: Parcel): Postroll {
            return Postroll(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Postroll?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }
}
