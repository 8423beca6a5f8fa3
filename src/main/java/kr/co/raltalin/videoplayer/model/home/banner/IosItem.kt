/*
 * Holds the image, link and id strings of one entry in Banner's ios list, which Gson fills from
 * JSON and Parcels carry. Unlike AndroidItem, it has no title.
 */
package kr.co.raltalin.videoplayer.model.home.banner

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IosItem(

    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("link_url")
    val linkUrl: String? = null,

    @SerializedName("id")
    val id: String? = null

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeString(linkUrl)
        out.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<IosItem> {
        override fun createFromParcel(parcel: Parcel): IosItem {
            // Reads image, link and id in the order writeToParcel wrote them, so both methods must
            // change together.
            return IosItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IosItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IosItem> = Creator()
    }
}
