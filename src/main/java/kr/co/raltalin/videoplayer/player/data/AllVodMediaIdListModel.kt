/*
 * Holds the list of AllVodMediaIdModel entries that Jackson reads from the JSON key "items",
 * ignoring unknown keys, and carries that list through a Parcel. Only the typed list is written
 * and read, so writeToParcel and the Parcel constructor must keep the same layout.
 */
package kr.co.raltalin.videoplayer.player.data

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodMediaIdListModel(
    @param:JsonInclude(JsonInclude.Include.NON_NULL)
    @param:JsonProperty("items")
    var items: ArrayList<AllVodMediaIdModel>? = null
) : Parcelable {
    /**
     * Each element is rebuilt by AllVodMediaIdModel.CREATOR; a null list written out is restored
     * as null.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(AllVodMediaIdModel.CREATOR)
    )

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AllVodMediaIdListModel> = object : Parcelable.Creator<AllVodMediaIdListModel> {
            override fun createFromParcel(source: Parcel): AllVodMediaIdListModel = AllVodMediaIdListModel(source)
            override fun newArray(size: Int): Array<AllVodMediaIdListModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = java.lang.StringBuilder().run {
        append("{")
        // When items is null, an empty string is printed in its place.
        append("\"items\":\"").append(if (items != null) { items } else { "" }).append("\"")
        append("}")
        toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeTypedList(items)
    }
}
