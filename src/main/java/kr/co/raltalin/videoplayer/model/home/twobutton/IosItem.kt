/*
 * Holds one iOS entry of the quick-button data: image URL, link URL and id, each nullable and
 * mapped by Gson from its annotated key. The parcel carries no field names, so writeToParcel and
 * CREATOR must list the three strings in the same order.
 */
package kr.co.raltalin.videoplayer.model.home.twobutton

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IosItem(

    @field:SerializedName("image_url")
    val imageUrl: String? = null,

    @field:SerializedName("link_url")
    val linkUrl: String? = null,

    @field:SerializedName("id")
    val id: String? = null
) : Parcelable {
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(this.imageUrl)
        out.writeString(this.linkUrl)
        out.writeString(this.id)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<IosItem> = object : android.os.Parcelable.Creator<IosItem> {
            override fun newArray(size: Int): Array<IosItem?> = arrayOfNulls(size)
            // Reads imageUrl, linkUrl and id in write order; unlike AndroidItem there are no title
            // fields to read.
            override fun createFromParcel(parcel: android.os.Parcel): IosItem {
                val _imageUrl: String?
                _imageUrl = parcel.readString()
                val _linkUrl: String?
                _linkUrl = parcel.readString()
                val _id: String?
                _id = parcel.readString()
                return IosItem(_imageUrl, _linkUrl, _id)
            }

        }
    }
}
