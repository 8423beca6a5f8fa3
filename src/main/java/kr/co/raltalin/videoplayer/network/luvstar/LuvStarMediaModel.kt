/*
 * Holds one media entry that Jackson reads from JSON, matching the five nullable fields by key and
 * skipping unknown keys, and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor, which is reached through CREATOR, must handle the
 * fields in the same order. The content and thumb fields are written as nested Parcelables and are
 * rebuilt by their own creators.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarMediaModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("title")
    var title: String?,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("content")
    var content: LuvStarMediaContentModel?,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("thumb")
    var thumb: LuvStarMediaThumbModel?,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("content_type")
    var content_type: String?,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("mediaid")
    var mediaid: String?
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * without the other shifts every later value. The class loaders let the nested content and
     * thumb models be rebuilt.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readParcelable(LuvStarMediaContentModel::class.java.classLoader),
        source.readParcelable(LuvStarMediaThumbModel::class.java.classLoader),
        source.readString(),
        source.readString()
    )

    /**
     * Builds JSON-like text in which null fields appear as empty strings. Content and thumb appear
     * as their own toString output placed inside quotes.
     */
    override fun toString(): String = buildString {
        append("{")
        append("\"title\":\"${title ?: ""}\",")
        append("\"content\":\"${content ?: ""}\",")
        append("\"thumb\":\"${thumb ?: ""}\",")
        append("\"content_type\":\"${content_type ?: ""}\",")
        append("\"mediaid\":\"${mediaid ?: ""}\"")
        append("}")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
            writeParcelable(content, 0)
            writeParcelable(thumb, 0)
            writeString(content_type)
            writeString(mediaid)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuvStarMediaModel> = object : Parcelable.Creator<LuvStarMediaModel> {
            override fun createFromParcel(source: Parcel): LuvStarMediaModel = LuvStarMediaModel(source)
            override fun newArray(size: Int): Array<LuvStarMediaModel?> = arrayOfNulls(size)
        }
    }
}
