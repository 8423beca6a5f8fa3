/*
 * Holds a program's link URLs, home, review and board URLs, and link titles as nullable strings
 * mapped by Gson, and carries them across Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel share one fixed field order, because Parcel stores values by position
 * and not by name.
 */
package kr.co.raltalin.videoplayer.model.end.program.metaone

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("linkurl2")
    val linkurl2: String? = null,
    @SerializedName("homeurl")
    val homeurl: String? = null,
    @SerializedName("linkurl1")
    val linkurl1: String? = null,
    @SerializedName("linkurl3")
    val linkurl3: String? = null,
    @SerializedName("reviewurl")
    val reviewurl: String? = null,
    @SerializedName("bbsurl")
    val bbsurl: String? = null,
    @SerializedName("linktitle1")
    val linktitle1: String? = null,
    @SerializedName("linktitle3")
    val linktitle3: String? = null,
    @SerializedName("linktitle2")
    val linktitle2: String? = null
) : Parcelable {

    /**
     * Fields are written in declaration order, not in numeric order, so linkurl2 comes before
     * linkurl1 and linktitle3 before linktitle2. createFromParcel passes its reads to the
     * constructor by position, so any change here must be made there too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(linkurl2)
        parcel.writeString(homeurl)
        parcel.writeString(linkurl1)
        parcel.writeString(linkurl3)
        parcel.writeString(reviewurl)
        parcel.writeString(bbsurl)
        parcel.writeString(linktitle1)
        parcel.writeString(linktitle3)
        parcel.writeString(linktitle2)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            return Link(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every element null, ready for the framework
         * to fill with unparcelled Link objects.
         */
        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = Creator()
    }
}
