/*
 * Wraps the "items" array of media id entries so Jackson can map it, with unknown keys dropped. It
 * can also cross Android component boundaries as a Parcelable typed list.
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
data class AllVodMediaIdListModel(
    @JsonInclude(JsonInclude.Include.NON_NULL) @JsonRequired @JsonProperty("items")
    var items: ArrayList<AllVodMediaIdModel>? = null
) : Parcelable {
    override fun toString(): String {
        return "{\"items\":\"${items ?: ""}\"}"
    }

    /**
     * createTypedArrayList reads the count written by writeTypedList and rebuilds each entry
     * through AllVodMediaIdModel.CREATOR. A null list was written as a negative count and comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(AllVodMediaIdModel.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllVodMediaIdListModel> = object : Parcelable.Creator<AllVodMediaIdListModel> {
            override fun createFromParcel(parcel: Parcel): AllVodMediaIdListModel {
                return AllVodMediaIdListModel(parcel)
            }

            override fun newArray(size: Int): Array<AllVodMediaIdListModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
