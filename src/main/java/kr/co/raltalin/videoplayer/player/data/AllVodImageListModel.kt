/*
 * Wraps a nullable list of AllVodImageModel items parsed from JSON and moves it through a Parcel.
 * writeTypedList flattens each item with its own writeToParcel and createTypedArrayList rebuilds
 * them through AllVodImageModel.CREATOR, so the item class's parcel order governs the list's.
 */
package kr.co.raltalin.videoplayer.player.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodImageListModel(
    @JsonProperty("items")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    var items:ArrayList<AllVodImageModel>? = null
):Parcelable {
    /**
     * A null list written by writeTypedList reads back as null, and an empty list reads back as an
     * empty list.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(AllVodImageModel.CREATOR)) {
    }

    override fun toString(): String = StringBuilder().apply {
        // Item text comes from the list's toString, which calls each item's toString, all inside
        // quotes.
        append("{\"items\":\"")
            .append(items ?: "")
            .append("\"}")
    }.toString()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodImageListModel> = object : Parcelable.Creator<AllVodImageListModel> {
            override fun createFromParcel(source: Parcel):AllVodImageListModel {
                return AllVodImageListModel(source)
            }

            override fun newArray(size: Int): Array<AllVodImageListModel?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(items)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllVodImageListModel) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items?.hashCode() ?: 0
    }

}
