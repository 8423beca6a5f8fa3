/*
 * Holds one optional string that Gson reads from the JSON key "ga_screenview", and carries it
 * through an Android Parcel as a single string.
 */
package kr.co.raltalin.videoplayer.model.end.program.metatwo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Log(
    @field:SerializedName("ga_screenview")
    val gaScreenview: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gaScreenview)
    }

    companion object CREATOR : Parcelable.Creator<Log> {
        override fun createFromParcel(parcel: Parcel): Log {
            // Reads back the one string that writeToParcel wrote. A written null comes back as
            // null, so an absent value survives the round trip.
            return Log(parcel.readString())
        }

        override fun newArray(size: Int): Array<Log?> {
            return arrayOfNulls(size)
        }
    }

}
