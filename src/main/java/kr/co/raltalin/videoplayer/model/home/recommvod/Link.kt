/*
 * Carries up to five optional link URLs with titles, plus a return link, filled by Gson from the
 * matching JSON keys and passed between Android components as a Parcelable. Writing and reading
 * depend only on position, so the order in writeToParcel must match the constructor's parameter
 * order.
 */
package kr.co.raltalin.videoplayer.model.home.recommvod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("linkurl2") val linkurl2: String? = null,
    @SerializedName("linkurl1") val linkurl1: String? = null,
    @SerializedName("linkurl4") val linkurl4: String? = null,
    @SerializedName("linkurl3") val linkurl3: String? = null,
    @SerializedName("returnlink") val returnlink: String? = null,
    @SerializedName("linktitle1") val linktitle1: String? = null,
    @SerializedName("linktitle3") val linktitle3: String? = null,
    @SerializedName("linkurl5") val linkurl5: String? = null,
    @SerializedName("linktitle2") val linktitle2: String? = null,
    @SerializedName("linktitle5") val linktitle5: String? = null,
    @SerializedName("linktitle4") val linktitle4: String? = null
) : Parcelable {
    override fun describeContents() : Int = 0

    /**
     * Writes the fields in declaration order (linkurl2, linkurl1, linkurl4 and so on), not numeric
     * order, because createFromParcel feeds its reads straight into the constructor's positions.
     */
    override fun writeToParcel(out : Parcel, flags : Int) {
        out.writeString(linkurl2)
        out.writeString(linkurl1)
        out.writeString(linkurl4)
        out.writeString(linkurl3)
        out.writeString(returnlink)
        out.writeString(linktitle1)
        out.writeString(linktitle3)
        out.writeString(linkurl5)
        out.writeString(linktitle2)
        out.writeString(linktitle5)
        out.writeString(linktitle4)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = object : Parcelable.Creator<Link> {
            // The eleven reads fill the constructor by position, so the first string becomes
            // linkurl2 and the fifth becomes returnlink; a new field must be added at the same
            // position here and in writeToParcel.
            override fun createFromParcel(parcel : Parcel) : Link
                    = Link(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size : Int) : Array<Link?> = arrayOfNulls(size)
        }
    }
}
