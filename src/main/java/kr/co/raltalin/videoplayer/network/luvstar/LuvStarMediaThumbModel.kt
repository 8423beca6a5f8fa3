/*
 * Holds the large and medium thumbnail strings of a media entry and is carried as a Parcelable
 * nested inside LuvStarMediaModel. Jackson fills it from JSON and ignores unknown keys. The Parcel
 * constructor reads the two strings in the order that writeToParcel writes them.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarMediaThumbModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("large")
    var large: String?,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("medium")
    var medium: String?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    /**
     * Null sizes print as empty strings, so large = null and medium = "m" give
     * {"large":"","medium":"m"}.
     */
    override fun toString(): String = buildString {
        append("{")
        append("\"large\":\"${large ?: ""}\",")
        append("\"medium\":\"${medium ?: ""}\"")
        append("}")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Large must stay before medium to match the order the Parcel constructor reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(large)
            writeString(medium)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuvStarMediaThumbModel> = object : Parcelable.Creator<LuvStarMediaThumbModel> {
            override fun createFromParcel(source: Parcel): LuvStarMediaThumbModel = LuvStarMediaThumbModel(source)
            override fun newArray(size: Int): Array<LuvStarMediaThumbModel?> = arrayOfNulls(size)
        }
    }
}
