/*
 * Wraps a single string that Jackson fills from the JSON key "img_url" and that travels through a
 * Parcel as one string value. Only this value is written and read, which keeps the Parcel
 * constructor and writeToParcel symmetric.
 */
package kr.co.raltalin.videoplayer.player.data

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodMediaIdModel(
    @param:JsonProperty("img_url")
    var id: String? = ""
) : Parcelable {
    /**
     * readString may return null, so a restored id can be null even though the default is an empty
     * string.
     */
    constructor(source: Parcel) : this(
        source.readString()
    )

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AllVodMediaIdModel> = object : Parcelable.Creator<AllVodMediaIdModel> {
            override fun createFromParcel(source: Parcel): AllVodMediaIdModel = AllVodMediaIdModel(source)
            override fun newArray(size: Int): Array<AllVodMediaIdModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = java.lang.StringBuilder().run {
        append("{")
        // A null id prints as an empty string.
        append("\"img_url\":\"").append(if (id != null) { id } else { "" }).append("\", ")
        append("}")
        toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
    }
}
