/*
 * Holds watermark settings that Gson fills from JSON, using four nullable strings for the usable
 * flag, image URL, position and link URL, and parcels them as four strings. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Watermark(
    @SerializedName("usable")
    val usable: String? = null, 
    @SerializedName("imageurl")
    val imageurl: String? = null, 
    @SerializedName("position")
    val position: String? = null, 
    @SerializedName("linkurl")
    val linkurl: String? = null
) : Parcelable {

    /**
     * Reads the four strings in the order writeToParcel wrote them. A string written as null comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), 
        parcel.readString(), 
        parcel.readString(), 
        parcel.readString()    )

    /**
     * Each writeString also accepts null, so missing values need no separate flag, unlike the
     * nested fields in Vod.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(usable)
        parcel.writeString(imageurl)
        parcel.writeString(position)
        parcel.writeString(linkurl)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Watermark> {
        override fun createFromParcel(parcel: Parcel): Watermark = Watermark(parcel)

        override fun newArray(size: Int): Array<Watermark?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Watermark> = Creator()
    }
}
