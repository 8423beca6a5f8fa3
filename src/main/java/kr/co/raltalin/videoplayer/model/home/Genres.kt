/*
 * Pairs a code with a name from JSON and parcels both as strings, using the same layout as
 * DetailedSectionItem.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Genres(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * newArray returns an array of nulls of the requested size for Parcelable array reads.
     */
    companion object CREATOR : Parcelable.Creator<Genres> {
        override fun createFromParcel(parcel: Parcel): Genres = Genres(
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<Genres?> = arrayOfNulls(size)
    }
}
