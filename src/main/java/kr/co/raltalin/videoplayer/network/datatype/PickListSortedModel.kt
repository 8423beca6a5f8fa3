/*
 * Wraps a total count and a list of pick lists read from JSON, and passes them between Android
 * components as a Parcelable. The parcel constructor reads the count and then the list, rebuilt
 * with PickListModel.CREATOR, in the same order writeToParcel writes them.
 */
package kr.co.raltalin.videoplayer.network.datatype

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired

/**
 * totalcount is taken from the JSON as given, and nothing here keeps it equal to the size of list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PickListSortedModel(
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("totalcount")
    var totalcount: Int = 0,
    @JsonRequired
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("list")
    var list: ArrayList<PickListModel>? = null
) : Parcelable {
    constructor(source: Parcel) : this(source.readInt(), source.createTypedArrayList(PickListModel.CREATOR))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalcount)
        dest.writeTypedList(list)
    }

    override fun toString(): String = "{" +
            "\"totalcount\":\"$totalcount\"" +
            ", \"list\":\"${list ?: ""}\"" +
            "}"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickListSortedModel> = object : Parcelable.Creator<PickListSortedModel> {
            override fun createFromParcel(source: Parcel): PickListSortedModel = PickListSortedModel(source)
            override fun newArray(size: Int): Array<PickListSortedModel?> = arrayOfNulls(size)
        }
    }

}
