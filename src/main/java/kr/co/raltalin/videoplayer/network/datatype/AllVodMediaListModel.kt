/*
 * Wraps the "items" array of media entries that forms the media part of AllVodItemModel. Jackson
 * maps it, and it is parcelled as a typed list.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired

@JsonIgnoreProperties(ignoreUnknown = true)
data class AllVodMediaListModel(
    @JsonInclude(JsonInclude.Include.NON_NULL) @JsonRequired @JsonProperty("items")
    var items: ArrayList<AllVodMediaModel>? = null
) : Parcelable {
    override fun toString(): String {
        return "{\"items\":\"${items ?: ""}\"}"
    }

    /**
     * Rebuilds the list from the count and entries that writeTypedList wrote, using
     * AllVodMediaModel.CREATOR for each element. A list written as null reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(AllVodMediaModel.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes a zero count and reads back as an empty list, not null.
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodMediaListModel> = object : Parcelable.Creator<AllVodMediaListModel> {
            override fun createFromParcel(parcel: Parcel): AllVodMediaListModel {
                return AllVodMediaListModel(parcel)
            }

            override fun newArray(size: Int): Array<AllVodMediaListModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
