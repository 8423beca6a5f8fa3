/*
 * Wraps an optional Data object from JSON and writes it into a Parcel behind a presence flag, so
 * the reader knows whether Data's fields follow.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Analytics(
    @SerializedName("data") val data: Data? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val data = this.data
        // A flag of 0 marks a missing Data; 1 means Data's four strings come next, and
        // createFromParcel reads them through Data.CREATOR.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Analytics> {
        override fun createFromParcel(parcel: Parcel): Analytics = Analytics(
            if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<Analytics?> = arrayOfNulls(size)
    }
}
