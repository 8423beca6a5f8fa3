/*
 * Carries one content entry parsed by Gson and moves it across an Android Parcel. writeToParcel
 * and CREATOR must mirror each other: first three strings, then each nullable Int as a presence
 * flag followed by its value only when it is present.
 */
package kr.co.raltalin.videoplayer.model.home.vodlist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("division")
    val division: String? = null,
    @SerializedName("contentid")
    val contentid: String? = null,
    @SerializedName("contenttitle")
    val contenttitle: String? = null,
    @SerializedName("contentnumber")
    val contentnumber: Int? = null,
    @SerializedName("cornerid")
    val cornerid: Int? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(division)
        out.writeString(contentid)
        out.writeString(contenttitle)
        // A single 0 flag marks null. For contentnumber 7 the parcel gets 1 then 7, so the reader
        // knows whether a second int follows.
        if (contentnumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(contentnumber)
        }
        if (cornerid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cornerid)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel) = Content(
                parcel.readString(), parcel.readString(), parcel.readString(), run {
                    // The flag is read first, and the value int is read only when the flag is
                    // non-zero, matching the writer.
                    if (parcel.readInt() == 0) null else parcel.readInt()
                }, run {
                    if (parcel.readInt() == 0) null else parcel.readInt()
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Content>(size)
        }
    }
}
