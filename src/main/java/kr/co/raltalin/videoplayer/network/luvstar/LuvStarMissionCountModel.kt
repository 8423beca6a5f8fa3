/*
 * Wraps a single count from a JSON response, parsed by Jackson with unknown keys ignored, and
 * passes it between Android components as a Parcelable.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarMissionCountModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("count")
    var count: Int
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readInt()
    )

    /**
     * The count is printed inside quotes, so a count of 5 gives {"count":"5"}, a string value
     * rather than a number.
     */
    override fun toString(): String = buildString {
        append("{")
        append("\"count\":\"${count}\"")
        append("}")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The single int is the whole parcel, and the constructor above reads it back with readInt.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(count)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuvStarMissionCountModel> = object : Parcelable.Creator<LuvStarMissionCountModel> {
            override fun createFromParcel(source: Parcel): LuvStarMissionCountModel = LuvStarMissionCountModel(source)
            override fun newArray(size: Int): Array<LuvStarMissionCountModel?> = arrayOfNulls(size)
        }
    }
}
