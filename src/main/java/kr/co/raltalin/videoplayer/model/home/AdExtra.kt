/*
 * Holds three optional strings read from JSON by Gson and moves them between Android components as
 * a Parcelable; writeToParcel and CREATOR must use the same field order.
 */
package kr.co.raltalin.videoplayer.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdExtra(
    @SerializedName("size") val size: String? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("type") val type: String? = null
) : Parcelable {

    /**
     * Writes size, tag and type in declaration order; a null string is written as null and read
     * back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(size)
        dest.writeString(tag)
        dest.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdExtra> {
        override fun createFromParcel(parcel: Parcel): AdExtra = AdExtra(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<AdExtra?> = arrayOfNulls(size)
    }
}
