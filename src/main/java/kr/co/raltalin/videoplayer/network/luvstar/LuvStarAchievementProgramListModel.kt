/*
 * Wraps a count and a list of achievement programs from a JSON response, and parcels both so the
 * list can travel between components. Each program is written with writeTypedList and rebuilt with
 * createTypedArrayList through LuvStarAchievementProgramModel.CREATOR, so that type's own field
 * order sets the parcel layout. The count is kept as sent rather than derived from the list size.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarAchievementProgramListModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("count") var count: Int,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("programs") var programs: ArrayList<LuvStarAchievementProgramModel>?
) : Parcelable {
    /**
     * count is read first to match the write order, and a null list written by writeTypedList
     * reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(LuvStarAchievementProgramModel.CREATOR) // LuvStarAchievementProgramModel의 CREATOR 사용
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeTypedList(programs)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // The list is rendered by ArrayList.toString, which calls each program's toString.
        return "{\"count\":\"$count\",\"programs\":\"$programs\"}"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LuvStarAchievementProgramListModel> {
            override fun createFromParcel(parcel: Parcel) = LuvStarAchievementProgramListModel(parcel)

            override fun newArray(size: Int): Array<LuvStarAchievementProgramListModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
