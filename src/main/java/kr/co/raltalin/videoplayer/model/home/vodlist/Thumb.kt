/*
 * Keeps the small, large and medium image strings from Gson JSON and writes them to a Parcel in
 * that declared order, not alphabetically or by size.
 */
package kr.co.raltalin.videoplayer.model.home.vodlist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Thumb(
    @SerializedName("small")
    val small: String? = null,
    @SerializedName("large")
    val large: String? = null,
    @SerializedName("medium")
    val medium: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(small)
        out.writeString(large)
        out.writeString(medium)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Thumb> {
            // Constructor arguments are positional, so the three reads land in small, large and
            // medium exactly as they were written.
            override fun createFromParcel(parcel: Parcel) = Thumb(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<Thumb>(size)
        }
    }
}
