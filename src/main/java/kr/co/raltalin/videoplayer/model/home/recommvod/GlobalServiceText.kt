/*
 * Holds one text in two language variants, keyed ko and en, parcelled as two nullable strings in
 * that order.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GlobalServiceText (
    @SerializedName("ko") val ko: String? = null,
    @SerializedName("en") val en: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ko)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GlobalServiceText> {
        override fun createFromParcel(parcel: Parcel): GlobalServiceText {
            // Reads ko first and en second, mirroring writeToParcel; a null written by writeString
            // comes back as null.
            return GlobalServiceText(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GlobalServiceText?> {
            return arrayOfNulls(size)
        }
    }
}
