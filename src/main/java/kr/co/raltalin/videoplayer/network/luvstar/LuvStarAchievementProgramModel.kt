/*
 * Describes one achievement program as read from JSON: its ids, title, image links, mission list
 * and two flags. It is passed between components as a Parcelable. Jackson maps snake_case keys to
 * the properties, and achievement_url lands in achievement. The Parcel constructor and
 * writeToParcel share a layout of nine fields in a fixed order. The missions are nested as a
 * LuvStarMissionList parcelable, and both flags are stored as ints.
 * LuvStarAchievementProgramListModel rebuilds lists of this type through CREATOR.
 */
package kr.co.raltalin.videoplayer.network.luvstar

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMissionList

@JsonIgnoreProperties(ignoreUnknown = true)
data class LuvStarAchievementProgramModel(
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("id") var id: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("title") var title: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("icon_url") var iconUrl: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("image_url") var imageUrl: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("achievement_url") var achievement: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("missions") var missions: LuvStarMissionList?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("expanded") var expanded: Boolean,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("event_id") var eventId: String?,
    @JsonInclude(JsonInclude.Include.NON_EMPTY) @JsonProperty("expired_event") var expiredEvent: Boolean
) : Parcelable {
    /**
     * Reads match the writes one for one: five strings, then missions, expanded, eventId and
     * expiredEvent. Adding a field on only one side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(LuvStarMissionList::class.java.classLoader),
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(title)
            writeString(iconUrl)
            writeString(imageUrl)
            writeString(achievement)
            writeParcelable(missions, 0)
            // expanded is parcelled as 1 or 0 and read back as true only for 1.
            writeInt(if (expanded) 1 else 0)
            writeString(eventId)
            writeInt(if (expiredEvent) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Builds JSON-shaped text with each value in quotes, and a null field appears as the word
        // null.
        return "{\"id\":\"$id\",\"title=\":\"$title\",\"iconUrl\":\"$iconUrl\",\"imageUrl\":\"$imageUrl\",\"achievement\":\"$achievement\"" +
                "\"missions\":\"$missions\"" +
                "\"expanded\":\"$expanded\"" +
                "\"eventId\":\"$eventId\"" +
                "\"expired_event\":\"$expiredEvent\"}"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LuvStarAchievementProgramModel> {
            // createTypedArrayList calls this for each list element.
            override fun createFromParcel(parcel: Parcel): LuvStarAchievementProgramModel {
                return LuvStarAchievementProgramModel(parcel)
            }

            override fun newArray(size: Int): Array<LuvStarAchievementProgramModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
