/*
 * Holds the list of AllVodItemModel entries that Jackson reads from the JSON key "items", skipping
 * any unknown keys, and moves that list between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel exchange only this typed list, so the two must stay in step.
 */
package kr.co.raltalin.videoplayer.player.data

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodItemListModel(
    @param:JsonInclude(JsonInclude.Include.NON_NULL)
    @param:JsonProperty("items")
    var items: ArrayList<AllVodItemModel>? = null
) : Parcelable {
    /**
     * Rebuilds each entry through AllVodItemModel.CREATOR; a list written as null is read back as
     * null rather than empty.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(AllVodItemModel.CREATOR)
    )

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AllVodItemListModel> = object : Parcelable.Creator<AllVodItemListModel> {
            override fun createFromParcel(source: Parcel): AllVodItemListModel = AllVodItemListModel(source)
            override fun newArray(size: Int): Array<AllVodItemListModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = java.lang.StringBuilder().run {
        append("{")
        // A null list is printed as an empty string between the quotes, so toString never throws
        // on missing data.
        append("\"items\":\"").append(if (items != null) { items } else { "" }).append("\"")
        append("}")
        toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeTypedList(items)
    }
}
