/*
 * Holds a code and name pair from JSON and moves it through a Parcel as two strings in that order.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DetailedSectionItem(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null
) : Parcelable {

    /**
     * createFromParcel reads code first and then name, so these two writes must stay in this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DetailedSectionItem> {
        override fun createFromParcel(parcel: Parcel): DetailedSectionItem = DetailedSectionItem(
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<DetailedSectionItem?> = arrayOfNulls(size)
    }
}
