/*
 * Holds one row of a collection mission list: an integer view type, an optional program model and
 * an optional mission. It is written to and restored from a Parcel in a fixed order: the int, then
 * programs, then mission. The constructor and writeToParcel must change together, or fields are
 * read into the wrong slots.
 */
package kr.co.raltalin.videoplayer.luvstar.data

import android.os.Parcel
import android.os.Parcelable

import kr.co.raltalin.videoplayer.network.luvstar.LuvStarAchievementProgramModel

data class CollectionMissionListModel(
    var viewType: Int,
    var programs: LuvStarAchievementProgramModel?,
    var mission: LuvStarMission?,
) : Parcelable {
    /**
     * Each nested read uses its own class's loader so the Parcelable type can be found, and a null
     * written by writeParcelable reads back as null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readParcelable<LuvStarAchievementProgramModel>(LuvStarAchievementProgramModel::class.java.classLoader),
        source.readParcelable<LuvStarMission>(LuvStarMission::class.java.classLoader),
    )

    override fun describeContents() = 0

    override fun toString(): String {
        return "{\"viewType\":\"$viewType\",\"programs\":\"$programs\",\"mission\":\"$mission\"}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(viewType)
        writeParcelable(programs, 0)
        writeParcelable(mission, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionMissionListModel> = object : Parcelable.Creator<CollectionMissionListModel> {
            override fun createFromParcel(source: Parcel): CollectionMissionListModel = CollectionMissionListModel(source)
            override fun newArray(size: Int): Array<CollectionMissionListModel?> = arrayOfNulls(size)
        }
    }
}
