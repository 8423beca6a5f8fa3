/*
 * Pairs a thumbnail string with a time string, both nullable and filled by Gson from the keys
 * thumbnail and time. Both are parceled as two strings, written and read in the same order.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SceneSource(
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("time") val time: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            this?.writeString(this@SceneSource.thumbnail)
            this?.writeString(this@SceneSource.time)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SceneSource> {
            // Reads thumbnail and then time, mirroring writeToParcel. Because both are strings,
            // swapping the order on either side would silently exchange the two values.
            override fun createFromParcel(parcel: Parcel) = SceneSource(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<SceneSource?> {
                return arrayOfNulls(size)
            }
        }
    }
}
