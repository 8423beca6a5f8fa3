/*
 * Holds four optional strings parsed from JSON and parcels them as plain strings; Analytics nests
 * one of these inside its own Parcel stream.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("format") val format: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("click") val click: String? = null,
    @SerializedName("engagement") val engagement: String? = null
) : Parcelable {

    /**
     * The order is format, url, click, engagement, which matches the constructor argument order in
     * createFromParcel; reordering either side would silently swap the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(format)
        dest.writeString(url)
        dest.writeString(click)
        dest.writeString(engagement)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data = Data(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
    }
}
