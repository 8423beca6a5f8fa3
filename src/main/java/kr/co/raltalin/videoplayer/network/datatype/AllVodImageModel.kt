/*
 * Holds one nullable img_url string from JSON and makes it Parcelable, so it can be parceled on
 * its own or as an element of a typed list. Unknown JSON keys are ignored during parsing.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodImageModel(
        @JsonProperty("img_url") @JsonRequired
        var img_url: String? = ""
) : Parcelable {

    override fun toString(): String {
        // A null img_url prints as an empty value: "img_url":"".
        return """{"img_url":"${img_url ?: ""}", }"""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllVodImageModel) return false

        if (img_url != other.img_url) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only img_url; null hashes to 0.
        return img_url?.hashCode() ?: 0
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // This is the only field written, and the single readString in the Parcel constructor
        // reads it back.
        writeString(img_url)
    }

    constructor(source: Parcel) : this(
            source.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodImageModel> = object : Parcelable.Creator<AllVodImageModel> {
            override fun createFromParcel(source: Parcel): AllVodImageModel = AllVodImageModel(source)
            override fun newArray(size: Int): Array<AllVodImageModel?> = arrayOfNulls(size)
        }
    }

}
