/*
 * Holds the list of AllVodMediaModel entries that Jackson reads from the JSON key "items",
 * skipping unknown keys, and transfers it between components as a Parcelable. The Parcel
 * constructor and writeToParcel handle nothing but this typed list, so their formats have to
 * match.
 */
package kr.co.raltalin.videoplayer.player.data

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodMediaListModel(
    @param:JsonInclude(JsonInclude.Include.NON_NULL)
    @param:JsonProperty("items")
    var items: ArrayList<AllVodMediaModel>? = null
) : Parcelable {
    /**
     * Elements are recreated through AllVodMediaModel.CREATOR; a list written as null is read back
     * as null.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(AllVodMediaModel.CREATOR)
    )

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AllVodMediaListModel> = object : Parcelable.Creator<AllVodMediaListModel> {
            override fun createFromParcel(source: Parcel): AllVodMediaListModel = AllVodMediaListModel(source)
            override fun newArray(size: Int): Array<AllVodMediaListModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = java.lang.StringBuilder().run {
        append("{")
        // A null list appears as an empty string rather than the text null.
        append("\"items\":\"").append(if (items != null) { items } else { "" }).append("\"")
        append("}")
        toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeTypedList(items)
    }
}
