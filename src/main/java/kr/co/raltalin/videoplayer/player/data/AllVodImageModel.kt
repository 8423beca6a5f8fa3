/*
 * Holds a single image URL string from JSON, with unknown keys ignored, and serves as the element
 * type that AllVodImageListModel parcels. It writes and reads exactly one string, so its parcel
 * order cannot drift.
 */
package kr.co.raltalin.videoplayer.player.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodImageModel(
    @JsonProperty("img_url")
    var img_url:String? = ""
):Parcelable {
    constructor(parcel:Parcel) : this(parcel.readString()) {
    }

    /**
     * A null URL prints as empty, giving {"img_url":"", }.
     */
    override fun toString(): String = "{\"img_url\":\"" + (img_url ?: "") + "\", }"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodImageModel> = object : Parcelable.Creator<AllVodImageModel> {
            override fun createFromParcel(source: Parcel): AllVodImageModel? {
                return AllVodImageModel(source)
            }

            override fun newArray(size: Int): Array<AllVodImageModel?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img_url)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllVodImageModel) return false

        if (img_url != other.img_url) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is just the URL's hash, 0 when null, matching equals, which compares only
        // img_url.
        return img_url?.hashCode() ?: 0
    }

}
