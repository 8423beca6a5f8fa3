/*
 * Holds one Android entry of the quick-button data: image and link URLs, an id and two title
 * strings. Every field is nullable and is filled by Gson through its SerializedName key.
 * Parcelable is implemented by hand. writeToParcel writes the five strings in declaration order,
 * and CREATOR reads them back in exactly that order, so the two must always change together.
 */
package kr.co.raltalin.videoplayer.model.home.twobutton

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AndroidItem(

    @field:SerializedName("image_url")
    val imageUrl: String? = null,

    @field:SerializedName("link_url")
    val linkUrl: String? = null,

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("title_en")
    val title_en: String? = null

) : Parcelable {
    /**
     * A null field is written as a null string, which readString returns as null, so absent values
     * survive the round trip unchanged.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(this.imageUrl)
        out.writeString(this.linkUrl)
        out.writeString(this.id)
        out.writeString(this.title)
        out.writeString(this.title_en)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<AndroidItem> = object : android.os.Parcelable.Creator<AndroidItem> {
            override fun newArray(size: Int): Array<AndroidItem?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: android.os.Parcel): AndroidItem {
                val _imageUrl: String?
                _imageUrl = parcel.readString()
                val _linkUrl: String?
                _linkUrl = parcel.readString()
                val _id: String?
                _id = parcel.readString()
                val _title: String?
                _title = parcel.readString()
                val _title_en: String?
                _title_en = parcel.readString()
                return AndroidItem(_imageUrl, _linkUrl, _id, _title, _title_en)
            }

        }
    }
}
