/*
 * Holds the thumbnail URL, content URL and position text for one image, under the same snake_case
 * keys in JSON and in Kotlin, and passes them through a Parcel. All three are nullable strings.
 * The Parcel write and read orders must agree, because every field is a String and a mismatch
 * would shuffle values without any error.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown=true)
data class LuvStarImagesModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "thumbnail_url")
    var thumbnail_url: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "content_url")
    var content_url: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "content_position")
    var content_position: String?
) : Parcelable {
    /**
     * Each null prints as "", so an object with only content_url set to "a" gives
     * {"thumbnail_url":"","content_url":"a","content_position":""}.
     */
    override fun toString(): String {
        return "{" +
            "\"thumbnail_url\":\"${thumbnail_url.orEmpty()}\"" +
            ",\"content_url\":\"${content_url.orEmpty()}\"" +
            ",\"content_position\":\"${content_position.orEmpty()}\"" +
            "}"
    }

    override fun describeContents() = 0

    /**
     * The order is thumbnail, content, position, matching the three readString calls in the Parcel
     * constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(thumbnail_url)
        writeString(content_url)
        writeString(content_position)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuvStarImagesModel> = object: Parcelable.Creator<LuvStarImagesModel> {
            override fun createFromParcel(source: Parcel): LuvStarImagesModel = LuvStarImagesModel(source)
            override fun newArray(size: Int): Array<LuvStarImagesModel?> = arrayOfNulls(size)
        }
    }
}
