/*
 * Wraps a single count read from JSON and carries it through an Android Parcel as one int. Unknown
 * JSON keys are ignored when reading.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown=true)
data class LuvStarEventMissionCountModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty(value = "count")
    var count: Int,
) : Parcelable {
    /**
     * The number is quoted, so a count of 3 prints as {"count":"3"}.
     */
    override fun toString(): String = "{\"count\":\"${count}\"}"

    override fun describeContents() = 0

    /**
     * Writes exactly one int, which the Parcel constructor below reads back; a new field has to be
     * added to both, in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(count)

    constructor(parcel: Parcel) : this(parcel.readInt())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuvStarEventMissionCountModel> =
            object: Parcelable.Creator<LuvStarEventMissionCountModel> {
                override fun createFromParcel(source: Parcel): LuvStarEventMissionCountModel =
                    LuvStarEventMissionCountModel(source)
                override fun newArray(size: Int): Array<LuvStarEventMissionCountModel?> =
                    arrayOfNulls(size)
            }
    }
}
