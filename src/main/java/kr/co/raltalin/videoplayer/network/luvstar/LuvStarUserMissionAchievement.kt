/*
 * Wraps one nullable achievement string that Jackson reads from the "mission_achievement" key,
 * ignoring unknown keys and omitting it when null or empty on output. The Parcel constructor and
 * writeToParcel carry that single string through a Parcel in the same slot, and CREATOR rebuilds
 * instances for the platform.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarUserMissionAchievement(
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("mission_achievement") var missionAchievement: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        missionAchievement = parcel.readString()
    )

    override fun toString(): String {
        val builder = StringBuilder()

        builder.apply {
            // There is no null fallback here, so a null value prints as
            // {"missionAchievement":"null"}. The key shown is the property name, not the JSON key.
            append("{\"missionAchievement\":\"$missionAchievement\"}")
        }

        return builder.toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(missionAchievement)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LuvStarUserMissionAchievement> {

            override fun createFromParcel(parcel: Parcel): LuvStarUserMissionAchievement {
                return LuvStarUserMissionAchievement(parcel)
            }

            override fun newArray(size: Int): Array<LuvStarUserMissionAchievement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
