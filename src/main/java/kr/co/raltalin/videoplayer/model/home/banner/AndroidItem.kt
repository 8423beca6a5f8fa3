/*
 * Describes one banner entry with image, link, title and id strings, which Gson fills and Parcels
 * carry. Banner writes each entry with writeParcelable and reads it back with readParcelable,
 * which finds this class's CREATOR.
 */
package kr.co.raltalin.videoplayer.model.home.banner

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AndroidItem(

    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("link_url")
    val linkUrl: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("id")
    val id: String? = null

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeString(linkUrl)
        out.writeString(title)
        out.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AndroidItem> {
        override fun createFromParcel(parcel: Parcel): AndroidItem {
            // Reads the four strings in exactly the order writeToParcel wrote them. A null string
            // comes back as null, because writeString and readString keep nulls.
            return AndroidItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AndroidItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AndroidItem> = Creator()
    }
}
