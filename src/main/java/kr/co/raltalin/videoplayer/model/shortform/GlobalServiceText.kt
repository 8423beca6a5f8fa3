/*
 * Pairs two optional strings, read from JSON keys ko and en, and parcels them as two strings with
 * no flags, since Parcel strings already carry null.
 */
package kr.co.raltalin.videoplayer.model.shortform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GlobalServiceText(
    @SerializedName("ko")
    val ko: String? = null,
    @SerializedName("en")
    val en: String? = null
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GlobalServiceText> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ko)
        out.writeString(en)
    }

    class Creator : Parcelable.Creator<GlobalServiceText> {
        override fun createFromParcel(parcel: Parcel): GlobalServiceText {
            // The first readString goes to ko and the second to en, matching the order
            // writeToParcel uses.
            return GlobalServiceText(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<GlobalServiceText?> {
            return arrayOfNulls(size)
        }
    }

}
