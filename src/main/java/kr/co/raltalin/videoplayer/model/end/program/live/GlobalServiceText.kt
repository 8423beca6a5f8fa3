/*
 * Holds two nullable texts filled by Gson from the ko and en keys, and passes them through a
 * Parcel as two strings.
 */
package kr.co.raltalin.videoplayer.model.end.program.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GlobalServiceText(
    @field:SerializedName("ko")
    val ko: String? = null,
    @field:SerializedName("en")
    val en: String? = null
) :  Parcelable {
    /**
     * Reads ko before en to match writeToParcel; swapping either side's order would exchange the
     * two values with no error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ko)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GlobalServiceText> {
        override fun createFromParcel(parcel: Parcel): GlobalServiceText {
            return GlobalServiceText(parcel)
        }

        override fun newArray(size: Int): Array<GlobalServiceText?> {
            return arrayOfNulls(size)
        }
    }
}
